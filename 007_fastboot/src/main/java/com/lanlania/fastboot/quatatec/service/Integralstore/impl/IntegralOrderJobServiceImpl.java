/*
 * Schedules a one-shot xxl-job that cancels an unpaid integral order. It reads the merchant's
 * valid config row for the allowed payment window and adds that many minutes to now. It then
 * registers a job for the integral order cancel handler, passing the order number as the parameter
 * that the handler's execute looks the order up by.
 */
package com.lanlania.fastboot.quatatec.service.Integralstore.impl;

import com.lanlania.fastboot.quatatec.enums.MarketActivityEnum;
import com.lanlania.fastboot.quatatec.newmapper.ConfigPOMapper;
import com.lanlania.fastboot.quatatec.po.ConfigPO;
import com.lanlania.fastboot.quatatec.po.ConfigPOExample;
import com.lanlania.fastboot.quatatec.service.Integralstore.IntegralOrderJobService;
import com.lanlania.fastboot.quatatec.service.jobhandler.IntegralOrderCancelJobHandler;
import com.lanlania.fastboot.quatatec.utils.DateUtil;
import com.lanlania.fastboot.quatatec.utils.jobutils.XxlJobUtil;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * <p>Description: [积分商城订单定时任务]</p>
 */
@Service
public class IntegralOrderJobServiceImpl implements IntegralOrderJobService {

    private static final Logger log = LoggerFactory.getLogger(IntegralOrderJobServiceImpl.class);

    @Value("${spring.application.name}")
    private String appName;

    @Resource
    private XxlJobUtil xxlJobUtil;

    @Resource
    private ConfigPOMapper configPOMapper;

    /**
     * 按商户配置的待支付时长(小时+分钟)，在下单后到期时取消未支付的积分订单
     */
    @Override
    public void addCustomizedIntegralOrderCancelJob(Integer merchantId, String orderNo) {
        log.info("创建积分订单:{}未支付取消任务", orderNo);
        ConfigPOExample configPOExample = new ConfigPOExample();
        configPOExample.createCriteria()
                .andMerchantIdEqualTo(merchantId)
                .andValidEqualTo(true);
        List<ConfigPO> configPOS = configPOMapper.selectByExample(configPOExample);
        // With no valid config for the merchant, no job is added and only an error is logged, so
        // the order gets no automatic cancel.
        if (CollectionUtils.isEmpty(configPOS)) {
            log.error("无法创建积分订单:{}取消任务", orderNo);
            return;
        }
        // If several valid rows exist, the first one the query returns is used.
        ConfigPO configPO = configPOS.get(0);
        int hour = configPO.getAwaitOrderPayHour() == null ? 0 : configPO.getAwaitOrderPayHour();
        int minute = configPO.getAwaitOrderPayMinute() == null ? 0 : configPO.getAwaitOrderPayMinute();
        // A null part counts as zero. For example, 1 hour with null minutes gives a job 60 minutes
        // after now, and both null schedule it for the current time.
        Date jobTime = DateUtil.addMinute(new Date(), hour * 60 + minute);
        String jobHandler = IntegralOrderCancelJobHandler.JOB_HANDLER;
        // The job key is the handler name joined with the order number, so order 123 gives
        // integralOrderCancel123, one key per order.
        xxlJobUtil.addJob(jobTime,
                "积分订单" + orderNo + "未支付取消",
                orderNo,
                "system",
                jobHandler,
                MarketActivityEnum.SEC_KILL.getType(),
                jobHandler + orderNo,
                appName);
    }
}
