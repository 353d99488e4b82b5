/*
 * Scheduled job registered as combinationActivityEnd that marks one combination-price activity as
 * ended. The job parameter is the activity id, and a sparse ActivityPO holding only that id and
 * the HAS_ENDED status code is written through a selective update.
 */
package com.lanlania.fastboot.quatatec.service.jobhandler;

import com.lanlania.fastboot.quatatec.enums.seckill.MarketActivitySecKillStatusEnum;
import com.lanlania.fastboot.quatatec.newmapper.ActivityPOMapper;
import com.lanlania.fastboot.quatatec.po.ActivityPO;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 超级组合定时器 结束
 */
@JobHandler(value = "combinationActivityEnd")
@Component
public class CombinationActivityEndedHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(CombinationActivityEndedHandler.class);

    @Autowired
    private ActivityPOMapper activityPOMapper;

    @Override
    public ReturnT<String> execute(String param) throws Exception {
        log.info("结束组合价活动定时器");
        // The parameter must be a decimal integer string; null or any other text makes
        // Integer.valueOf throw, and the job fails.
        Integer activityId = Integer.valueOf(param);
        ActivityPO updateActivity = new ActivityPO();
        updateActivity.setActivityStatusValue(MarketActivitySecKillStatusEnum.HAS_ENDED.getCode());
        updateActivity.setId(activityId);
        activityPOMapper.updateByPrimaryKeySelective(updateActivity);
        // Success is returned whatever the update count is, so an id that matches no row still
        // reports success.
        return ReturnT.SUCCESS;
    }
}
