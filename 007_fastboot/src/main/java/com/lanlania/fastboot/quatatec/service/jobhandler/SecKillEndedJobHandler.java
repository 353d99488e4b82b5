/*
 * Scheduled job registered as secKillEnded that sets one seckill activity to HAS_ENDED through
 * MarketActivitySecKillService, using the job parameter as the activity id. A null parameter and
 * any update count other than 1 both return code 500 with a message, so the scheduler records the
 * run as failed.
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
 * 秒杀结束定时任务
 *
 */
@JobHandler(value = "secKillEnded")
@Component
public class SecKillEndedJobHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(SecKillEndedJobHandler.class);

    @Autowired
    private MarketActivitySecKillService marketActivitySecKillService;

    @Override
    public ReturnT<String> execute(String param) throws Exception {
        log.info("SecKillEndedJobHandler#execute param:{}", param);
        ReturnT returnT = new ReturnT();
        if (param == null) {
            returnT.setMsg("活动id为空");
            returnT.setCode(500);
            return returnT;
        }

        Integer updatedRows = marketActivitySecKillService.updateMarketActivitySecKillActivityStatus(Integer.valueOf(param), null, MarketActivitySecKillStatusEnum.HAS_ENDED.getCode());
        // Exactly one updated row counts as success; zero rows gets the message that the activity
        // may be disabled.
        if (updatedRows ==1){
            return ReturnT.SUCCESS;
        }
        returnT.setCode(500);
        returnT.setMsg("更新条数为0，活动可能停用");
        return returnT;
    }
}
