/*
 * Scheduled job registered as secKillStart that sets one seckill activity to ON_GOING through
 * MarketActivitySecKillService, using the job parameter as the activity id. Success requires the
 * service to report exactly one updated row. Any other count returns code 500 with a message
 * saying the activity may be disabled.
 */
package com.lanlania.fastboot.quatatec.service.jobhandler;

import com.lanlania.fastboot.quatatec.enums.seckill.MarketActivitySecKillStatusEnum;
import com.lanlania.fastboot.quatatec.service.seckill.MarketActivitySecKillService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 秒杀开始定时任务
 *
 */
@JobHandler(value = "secKillStart")
@Component
public class SecKillStartJobHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(SecKillStartJobHandler.class);

    @Autowired
    private MarketActivitySecKillService marketActivitySecKillService;

    @Override
    public ReturnT<String> execute(String param) throws Exception {
        log.info("SecKillStartJobHandler#execute param:{}", param);
        ReturnT returnT = new ReturnT();
        // A null parameter returns early with a message, before Integer.valueOf is reached.
        if (param == null) {
            returnT.setMsg("活动id为空");
            return returnT;
        }

        Integer updatedRows = marketActivitySecKillService.updateMarketActivitySecKillActivityStatus(Integer.valueOf(param), null, MarketActivitySecKillStatusEnum.ON_GOING.getCode());
        if (updatedRows ==1){
            return ReturnT.SUCCESS;
        }
        returnT.setCode(500);
        returnT.setMsg("更新条数为0，活动可能停用");
        return returnT;
    }
}
