package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.ActivityStipulation;
import com.lanlania.fastboot.core.orm.Mapper;

/**
 * 活动订单条件对象 活动对象
 */
public interface ActivityStipulationMapper extends Mapper<ActivityStipulation> {

    /**
     * 查询活动对象
     * @param activityId
     * @return
     */
    ActivityStipulation selectListByActivityId(Integer activityId);

    /**
     * 查询条件 活动
     * @param stipulation
     * @return
     */
    ActivityStipulation selectStipulationByCondition(ActivityStipulation stipulation);
}
