/*
 * Scheduled job registered as unPayOrderCancel that cancels unpaid seckill orders merchant by
 * merchant. It loads only the config rows marked valid and passes each one to
 * OrderCancelService.cancelSecKillMarketActivityOrder, logging the merchant id before and after.
 * The job parameter is not read. With no valid config, it logs a warning and still returns
 * success.
 */
package com.lanlania.fastboot.quatatec.service.jobhandler;

import com.lanlania.fastboot.quatatec.newmapper.ConfigPOMapper;
import com.lanlania.fastboot.quatatec.po.ConfigPO;
import com.lanlania.fastboot.quatatec.po.ConfigPOExample;
import com.lanlania.fastboot.quatatec.service.order.OrderCancelService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 未支付订单取消定时器
 */
@JobHandler(value = "unPayOrderCancel")
@Component
public class UNPayOrderCancelJobHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(UNPayOrderCancelJobHandler.class);

    @Autowired
    private OrderCancelService orderCancelService;

    @Resource
    private ConfigPOMapper configPOMapper;

    @Override
    public ReturnT<String> execute(String param) throws Exception {
        log.info("开始执行未支付秒杀订单扫描任务!");
        ConfigPOExample configPOExample = new ConfigPOExample();
        // Invalid configs are excluded here, so their merchants are never scanned.
        configPOExample.createCriteria().andValidEqualTo(Boolean.TRUE);
        List<ConfigPO> configPOS = configPOMapper.selectByExample(configPOExample);
        if (CollectionUtils.isEmpty(configPOS)) {
            log.warn("无config配置信息");
            return ReturnT.SUCCESS;
        }

        for (ConfigPO configPO : configPOS) {
            Integer merchantId = configPO.getMerchantId();
            log.info("开始取消mechantId:{}支付超时秒杀订单!", merchantId);
            // Configs are processed one after another on the same thread; an exception from one
            // call ends the run before later merchants are reached.
            orderCancelService.cancelSecKillMarketActivityOrder(configPO);
            log.info("结束取消mechantId:{}支付超时秒杀订单!", merchantId);
        }
        return ReturnT.SUCCESS;
    }
}
