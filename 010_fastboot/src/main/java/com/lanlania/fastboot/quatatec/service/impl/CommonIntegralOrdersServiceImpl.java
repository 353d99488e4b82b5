/*
 * Automatically signs for a merchant's shipped integral orders once they have waited longer than
 * the merchant's configured number of days. settle first reads the merchant's IntegralConfig and
 * stops when there is none. Otherwise it selects valid SHIPPED orders whose send time is old
 * enough and rewrites each one as SIGN with the AUTOMATIC signing method.
 */
package com.lanlania.fastboot.quatatec.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.entity.IntegralConfig;
import com.lanlania.fastboot.quatatec.entity.IntegralOrders;
import com.lanlania.fastboot.quatatec.enums.IntegralOrdersStatusEnum;
import com.lanlania.fastboot.quatatec.enums.SigningMethodEnum;
import com.lanlania.fastboot.quatatec.mapper.IntegralConfigMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralGoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralOrdersMapper;
import com.lanlania.fastboot.quatatec.service.CommonIntegralOrdersService;

import java.util.Date;
import java.util.List;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

@Service
@Slf4j
public class CommonIntegralOrdersServiceImpl implements CommonIntegralOrdersService {

    @Autowired
    private IntegralOrdersMapper integralOrdersMapper;

    @Autowired
    private IntegralConfigMapper integralConfigMapper;

    @Autowired
    private IntegralGoodsMapper integralGoodsMapper;

    /**
     * 已发货订单超时自动签收
     */
    @Override
    public void settle(Integer merchantId) {
        log.info("设置自动签收和关闭");
        Example configExample = new Example(IntegralConfig.class);
        configExample.createCriteria().andEqualTo("merchantId", merchantId);
        // Under MyBatis, selectOne fails if more than one config row matches, so each merchant
        // should have a single config.
        IntegralConfig config = integralConfigMapper.selectOneByExample(configExample);
        if (config == null) {
            log.info("品牌id:{},无基本配置！", merchantId);
            return;
        }

        log.info("设置已发货订单自动签收");
        Example example = new Example(IntegralOrders.class);
        // Elapsed seconds use the database clock (SYSDATE), not the JVM's: with awaitOrderDelivery
        // 7 the limit is 7*24*3600 = 604800, so an order sent 8 days ago is signed and one sent 6
        // days ago is not.
        example.createCriteria().andEqualTo("merchantId", merchantId).andEqualTo("valid", Boolean.TRUE)
                .andEqualTo("orderStatus", IntegralOrdersStatusEnum.SHIPPED.getCode())
                .andCondition("(UNIX_TIMESTAMP(SYSDATE())-UNIX_TIMESTAMP(send_good_time)) >",
                        config.getAwaitOrderDelivery() * 24 * 3600);

        List<IntegralOrders> ordersList = integralOrdersMapper.selectByExample(example);
        for (IntegralOrders orders : ordersList) {
            orders.setOrderStatus(IntegralOrdersStatusEnum.SIGN.getCode());
            orders.setGmtModified(new Date());
            orders.setSigningMethod(SigningMethodEnum.AUTOMATIC.getCode());
            // Each order is saved on its own, and only non-null fields are written, including the
            // three just set.
            integralOrdersMapper.updateByPrimaryKeySelective(orders);
        }
        // The logged list already holds the updated status, since the objects were changed in
        // place.
        log.info("需要自动签收的订单为:{}", JSONObject.toJSONString(ordersList));
    }

    @Override
    public List<Integer> getAllMerchantId() {
        // The ids come from the goods mapper, not the config table, so an id returned here may
        // have no config; settle logs that and skips it.
        return integralGoodsMapper.getAllMerchantId();
    }
}
