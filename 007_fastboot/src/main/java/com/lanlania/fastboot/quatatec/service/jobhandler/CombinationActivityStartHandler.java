/*
 * Scheduled job registered as combinationActivityStart that moves one combination-price activity
 * into its running state. It reads the activity by the id given as the parameter. It picks
 * ON_GOING when the stored status equals the ON code and HAS_BEEN_STOP otherwise, then writes only
 * that status value back by primary key.
 */
package com.lanlania.fastboot.quatatec.service.jobhandler;

import com.lanlania.fastboot.quatatec.enums.activity.ActivityStatusEnum;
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
 * 超级组合定时器 开始
 */
@JobHandler(value = "combinationActivityStart")
@Component
public class CombinationActivityStartHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(CombinationActivityStartHandler.class);

    @Autowired
    private ActivityPOMapper activityPOMapper;

    @Override
    public ReturnT<String> execute(String param) throws Exception {
        log.info("开启组合价活动定时器");
        Integer activityId = Integer.valueOf(param);
        // The row must exist, because its status is read directly on the following lines.
        ActivityPO activityPO = activityPOMapper.selectByPrimaryKey(activityId);
        ActivityPO updateActivity = new ActivityPO();
        // The enum code sits on the left of equals, so a null stored status falls to the stopped
        // branch instead of throwing.
        if (ActivityStatusEnum.ON.getCode().equals(activityPO.getStatus())) {
            updateActivity.setActivityStatusValue(MarketActivitySecKillStatusEnum.ON_GOING.getCode());
        } else {
            updateActivity.setActivityStatusValue(MarketActivitySecKillStatusEnum.HAS_BEEN_STOP.getCode());
        }
        updateActivity.setId(activityId);
        activityPOMapper.updateByPrimaryKeySelective(updateActivity);
        return ReturnT.SUCCESS;
    }
}
