package com.lanlania.fastboot.quatatec.service.seckill;

import com.lanlania.fastboot.quatatec.enums.seckill.MarketActivitySecKillJobStatusEnum;
import com.lanlania.fastboot.quatatec.po.MarketActivityPO;
import com.lanlania.fastboot.quatatec.po.OrdersPO;

/**
 * Scheduled jobs for seckill activities and orders. Every call is scoped by companyId, and
 * deleteJob addresses a job only by its name within that company.
 */
public interface MarketActivitySecKillJobService {

    /**
     * 营销活动任务操作
     * @param companyId
     * @param marketActivityPO
     * @param jobStatusEnum
     */
    void createActivityJob(Integer companyId, MarketActivityPO marketActivityPO, MarketActivitySecKillJobStatusEnum jobStatusEnum);

    /**
     * 删除任务
     * @param companyId
     * @param jobName
     */
    void deleteJob(Integer companyId , String jobName);

    /**
     * 创建秒杀订单失效任务
     * @param companyId
     * @param ordersPO
     * @param marketActivityPO
     */
    void createMarketActivitySecKillOrderCancelJob(Integer companyId, OrdersPO ordersPO, MarketActivityPO marketActivityPO);

}
