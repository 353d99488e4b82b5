/*
 * Stores and reads one basic points configuration per merchant. Add and update check the required
 * fields through InputValidator, set the create or modify time and write the row. A deliver
 * auditor is required only when the deliver check is switched on. getConfig looks the row up by
 * merchant id.
 */
package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.entity.IntegralConfig;
import com.lanlania.fastboot.quatatec.mapper.IntegralConfigMapper;
import com.lanlania.fastboot.util.InputValidator;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

/**
 * 积分配置表
 *
 */
@Service
public class IntegralConfigServiceImpl implements IntegralConfigService {

    private static final Logger log = LoggerFactory.getLogger(IntegralConfigServiceImpl.class);

    @Autowired
    private IntegralConfigMapper integralConfigMapper;

    @Override
    public IntegralConfig addConfig(IntegralConfig config) {
        log.info("基本配置新增。。。");

        // The merchant id and both automatic timers (sign-off after delivery, closing of returns
        // after sign-off) must be present before anything is written.
        InputValidator.checkEmpty(config.getMerchantId(), "品牌id");
        InputValidator.checkEmpty(config.getAwaitOrderDelivery(), "已发货订单自动签收时间(天)");
        InputValidator.checkEmpty(config.getAwaitOrderReturnable(), "已签收订单自动关闭退换时间(天)");

        config.setGmtCreate(new Date());

        // isDeliverCheck is kept as a string and parsed here, so it must hold an integer; a null
        // or non-numeric value makes parseInt throw and no row is written.
        if (Integer.parseInt(config.getIsDeliverCheck()) == 1) {
            InputValidator.checkEmpty(config.getDeliverAuditorMark(), "发货审核人");
        }
        // insertSelective leaves out null fields, so columns the caller did not set keep their
        // database defaults.
        integralConfigMapper.insertSelective(config);
        return config;
    }

    @Override
    public IntegralConfig updateConfig(IntegralConfig config) {
        log.info("基本配置修改。。。{}", JSONObject.toJSONString(config));

        // Update also needs the primary key, since the row is matched by id.
        InputValidator.checkEmpty(config.getId(), "基本配置主键");
        InputValidator.checkEmpty(config.getMerchantId(), "品牌id");
        InputValidator.checkEmpty(config.getAwaitOrderDelivery(), "已发货订单自动签收时间(天)");
        InputValidator.checkEmpty(config.getAwaitOrderReturnable(), "已签收订单自动关闭退换时间(天)");

        if (Integer.parseInt(config.getIsDeliverCheck()) == 1) {
            InputValidator.checkEmpty(config.getDeliverAuditorMark(), "发货审核人");
        }

        config.setGmtModified(new Date());
        integralConfigMapper.updateByPrimaryKey(config);
        return config;
    }

    @Override
    public IntegralConfig getConfig(Integer merchantId) {
        log.info("获取基本配置,品牌id为{}", merchantId);
        Example example = new Example(IntegralConfig.class);
        example.createCriteria()
                .andEqualTo("merchantId", merchantId);
        // selectOneByExample expects at most one row per merchant and returns null when there is
        // none.
        IntegralConfig config = integralConfigMapper.selectOneByExample(example);
        return config;
    }
}
