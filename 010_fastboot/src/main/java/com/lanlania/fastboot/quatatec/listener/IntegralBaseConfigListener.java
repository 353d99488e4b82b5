/*
 * Caches the valid integral base config rows in memory as a key-to-value map once the application
 * has started, and answers lookups from that map. run triggers load; getConfigValue only reads the
 * map.
 */
package com.lanlania.fastboot.quatatec.listener;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.enums.integral.IntegralBaseConfigEnum;
import com.lanlania.fastboot.quatatec.newmapper.IntegralBaseConfigPOMapper;
import com.lanlania.fastboot.quatatec.po.IntegralBaseConfigPO;
import com.lanlania.fastboot.quatatec.po.IntegralBaseConfigPOExample;

import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.stereotype.Component;

/**
 * @Description 积分基础配置监听器
 */
@Component
public class IntegralBaseConfigListener implements ApplicationRunner {

    private static final Logger log = LoggerFactory.getLogger(IntegralBaseConfigListener.class);

    @Resource
    private IntegralBaseConfigPOMapper integralBaseConfigPOMapper;

    /**
     * Filled by load, so before run has executed every lookup yields null.
     */
    private final HashMap<String, String> integralBaseConfigMap = new HashMap<>();

    /**
     * The map is never cleared, so a repeated load adds and overwrites entries but keeps keys that
     * are no longer in the table.
     */
    public void load(){
        IntegralBaseConfigPOExample integralBaseConfigPOExample =  new IntegralBaseConfigPOExample();
        integralBaseConfigPOExample.createCriteria().andValidEqualTo(Boolean.TRUE);
        List<IntegralBaseConfigPO> integralBaseConfigPOS = integralBaseConfigPOMapper.selectByExample(integralBaseConfigPOExample);
        // If two valid rows share a config key, the later one in the query result overwrites the
        // earlier.
        for (IntegralBaseConfigPO integralBaseConfigPO : integralBaseConfigPOS){
            integralBaseConfigMap.put(integralBaseConfigPO.getConfigKey(), integralBaseConfigPO.getConfigValue());
        }
        log.info("加载数据。。。:{}",JSON.toJSONString(integralBaseConfigMap));
    }

    @Override
    public void run(ApplicationArguments args) throws Exception {
        this.load();
    }

    /**
     * 获取已加载map中的configValue值
     * @param integralBaseConfigEnum
     * @return
     */
    public String getConfigValue(IntegralBaseConfigEnum integralBaseConfigEnum) {
        // Returns null for a key that has no valid row.
        String value = integralBaseConfigMap.get(integralBaseConfigEnum.getKey());
        return value;
    }

}
