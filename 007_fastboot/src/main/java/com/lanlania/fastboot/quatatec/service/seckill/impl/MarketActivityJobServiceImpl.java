/*
 * Schedules and removes timed jobs through XxlJobUtil for sec-kill activities and their unpaid
 * orders. createActivityJob turns an activity and a job kind into a run time, a description, a
 * parameter and a business code, then registers the job with this application's name as executor.
 * createMarketActivitySecKillOrderCancelJob does the same for one order, taking its run time from
 * the merchant's config and the activity. Both register jobs under the SEC_KILL business type.
 * deleteJob removes jobs by that type and a business code, so callers must rebuild the exact code
 * the create methods produced.
 */
package com.lanlania.fastboot.quatatec.service.seckill.impl;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.enums.MarketActivityEnum;
import com.lanlania.fastboot.quatatec.enums.seckill.MarketActivitySecKillJobStatusEnum;
import com.lanlania.fastboot.quatatec.newmapper.ConfigPOMapper;
import com.lanlania.fastboot.quatatec.po.ConfigPO;
import com.lanlania.fastboot.quatatec.po.ConfigPOExample;
import com.lanlania.fastboot.quatatec.po.MarketActivityPO;
import com.lanlania.fastboot.quatatec.po.OrdersPO;
import com.lanlania.fastboot.quatatec.service.seckill.MarketActivitySecKillJobService;
import com.lanlania.fastboot.quatatec.utils.DateUtil;
import com.lanlania.fastboot.quatatec.utils.jobutils.XxlJobUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 活动任务
 *
 */
@Service
public class MarketActivityJobServiceImpl implements MarketActivitySecKillJobService {

    private static final Logger log = LoggerFactory.getLogger(MarketActivityJobServiceImpl.class);
    /**
     * Application name from configuration, passed as the executor name of every job this class
     * registers.
     */
    @Value("${spring.application.name}")
    private String appName;
    @Autowired
    private XxlJobUtil xxlJobUtil;
    @Resource
    private ConfigPOMapper configPOMapper;



    /**
     * 创建活动任务
     *
     * @param merchantId
     * @param po
     * @param secKillJobStatusEnum
     */
    @Override
    public void createActivityJob(Integer merchantId, MarketActivityPO po, MarketActivitySecKillJobStatusEnum secKillJobStatusEnum) {

        // The run time starts as the activity end time and is replaced only when the job kind's
        // lastName matches one of the three known kinds, so any other kind runs at the end time.
        // Kinds are compared by lastName, not by enum identity. A null activity id becomes an
        // empty string, so names and codes then hold only the enum parts.
        log.info("createActivityRemindJob merchantId:{} po:{}", merchantId, JSON.toJSON(po));
        //id
        String id = String.valueOf((po.getId() == null ? "" : po.getId()));

        //1.jobTime 执行时间 2.jobName 任务名称 3.jobDesc 任务描述 4.jobParam 任务参数 5.jobAuthor 创建人 6.jobHandler 任务方法 7.bizType 业务类型 8.bizCode 业务编码 9.executorName 执行器
        Date jobTime = po.getActivityEndTime();
        //活动开始
        if (MarketActivitySecKillJobStatusEnum.ACTIVITY_START_JOB.getLastName().equals(secKillJobStatusEnum.getLastName())) {
            jobTime = po.getActivityBeginTime();
            log.info("创建活动开始任务 活动时间:{}", jobTime);
            //活动结束
        } else if (MarketActivitySecKillJobStatusEnum.ACTIVITY_ENDED_JOB.getLastName().equals(secKillJobStatusEnum.getLastName())) {
            jobTime = po.getActivityEndTime();
            log.info("创建活动结束任务 活动时间:{}", jobTime);
            //活动提醒
        } else if (MarketActivitySecKillJobStatusEnum.ACTIVITY_REMIND_JOB.getLastName().equals(secKillJobStatusEnum.getLastName())) {
            jobTime = po.getActivityBeginTime();
            // The reminder runs the activity's message lead minutes before the begin time, and
            // that lead must not be null because it is unboxed. Calendar is lenient by default, so
            // a negative minute rolls back into the previous hour: a begin time of 10:05 with a
            // lead of 15 sets the minute to -10, which yields 09:50.
            Calendar c = Calendar.getInstance();
            c.setTime(jobTime);
            //分钟
            c.set(Calendar.MINUTE, (c.get(Calendar.MINUTE) - po.getMarketActivityAwaitMessageSend()));
            //jobTime执行时间
            jobTime = c.getTime();
            log.info("创建活动提醒任务 活动时间:{}", jobTime);
        }
        //job任务名称规则 prefix+id+lastName
        String jobName = secKillJobStatusEnum.getPrefix() + id + secKillJobStatusEnum.getLastName();
        //handler
        String jobHandler = secKillJobStatusEnum.getJobHandler();
        //jobDesc 任务描述 prefix+id+lastNameCn
        String jobDesc = secKillJobStatusEnum.getPrefix() + id + secKillJobStatusEnum.getLastNameCn();
        //jobAuthor 创建人
        String author = secKillJobStatusEnum.getAuthor();
        //jobParam 任务参数 id
        String param = id;
        //executorName 执行器
        String appName = this.appName;
        //bizType 业务类型
        int businessType = MarketActivityEnum.SEC_KILL.getType();
        //bizCode 业务编码 id+lastName
        String bizCode = id + secKillJobStatusEnum.getLastName();
        //创建job
        xxlJobUtil.addJob(jobTime,
                jobDesc,
                param,
                author,
                jobHandler,
                businessType,
                bizCode,
                appName);
    }

    /**
     * 删除任务
     *
     * @param merchantId
     * @param bizCode
     */
    @Override
    public void deleteJob(Integer merchantId, String bizCode) {
        log.info("deleteSecKillExec");
        // Jobs are matched only by SEC_KILL type and business code. Activity jobs use the id plus
        // the kind's lastName as that code, while order-cancel jobs use the job handler plus the
        // order number, so the caller must pass the matching form.
        xxlJobUtil.removeByBiz(MarketActivityEnum.SEC_KILL.getType(), bizCode);
    }


    /**
     * 创建秒杀活动订单自动取消job
     *
     * @param ordersPO             订单po
     * @param marketActivityPO     秒杀活动po
     * @param merchantId           商家id
     */
    @Override
    public void createMarketActivitySecKillOrderCancelJob(Integer merchantId, OrdersPO ordersPO, MarketActivityPO marketActivityPO) {
        //订单号
        String orderNo = ordersPO.getOrderNo();
        log.info("创建秒杀活动关闭订单:{}任务", orderNo);
        // Reads the merchant's valid config rows to find the order-confirm wait.
        ConfigPOExample configPOExample = new ConfigPOExample();
        configPOExample.createCriteria()
                .andMerchantIdEqualTo(merchantId)
                .andValidEqualTo(true);
        List<ConfigPO> configPOS = configPOMapper.selectByExample(configPOExample);
        // With no valid config row, no cancel job is created: the method logs an error and
        // returns.
        if (CollectionUtils.isEmpty(configPOS)) {
            log.error("无法创建秒杀订单:{}取消任务", orderNo);
            return;
        }
        // Only the first row returned is used when several are valid.
        ConfigPO configPO = configPOS.get(0);
        //配置关闭订单时间
        Integer awaitOrderConfirm = configPO.getAwaitOrderConfirm();
        //秒杀活动关闭订单时间
        Integer marketActivityAwaitOrderClose = marketActivityPO.getMarketActivityAwaitOrderClose();
        /*取关闭订单时间短的*/
        int closeMinute = Math.min(awaitOrderConfirm, marketActivityAwaitOrderClose);
        // The job runs after the shorter of the two waits, counted from the order's creation time,
        // and both waits are unboxed so they must be non-null. For example, a config wait of 30
        // and an activity wait of 15 give 15, so an order created at 12:00 gets a job at 12:15.
        // The business code is the job handler followed by the order number.
        Date gmtCreate = ordersPO.getGmtCreate();
        //下单时间加关闭分钟数
        Date jobTime = DateUtil.addMinute(gmtCreate,closeMinute);
        //取消秒杀活动关闭订单任务Job类型
        MarketActivitySecKillJobStatusEnum activityOrderNoPayClose = MarketActivitySecKillJobStatusEnum.ACTIVITY_ORDER_NO_PAY_CLOSE;
        //job任务名称规则 prefix+订单号+lastName
        String jobName =   activityOrderNoPayClose.getPrefix() + orderNo + activityOrderNoPayClose.getLastName();
        //handler
        String jobHandler = activityOrderNoPayClose.getJobHandler();
        //jobDesc 任务描述 prefix+订单号+lastNameCn
        String jobDesc =   activityOrderNoPayClose.getPrefix() + orderNo + activityOrderNoPayClose.getLastNameCn();
        //jobAuthor 创建人
        String author =    activityOrderNoPayClose.getAuthor();
        //jobParam 任务参数 订单号
        String jobParam = orderNo;
        //executorName 执行器
        String appName =   this.appName;
        //bizType 业务类型
        int businessType = MarketActivityEnum.SEC_KILL.getType();
        //bizCode 业务编码 jobHandler+订单号
        String bizCode = activityOrderNoPayClose.getJobHandler()+orderNo;
        //创建job
        xxlJobUtil.addJob(jobTime,
                jobDesc,
                jobParam,
                author,
                jobHandler,
                businessType,
                bizCode,
                appName);
    }

}
