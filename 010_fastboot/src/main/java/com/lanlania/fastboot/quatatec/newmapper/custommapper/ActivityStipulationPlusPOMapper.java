/*
 * Declares a MyBatis query that returns the ActivityStipulationPlusVO list for one activity id.
 */
package com.lanlania.fastboot.quatatec.newmapper.custommapper;

import com.lanlania.fastboot.quatatec.vo.activity.ActivityStipulationPlusVO;

import java.util.List;

public interface ActivityStipulationPlusPOMapper {
    List<ActivityStipulationPlusVO> selectListByActivityId(Integer activityId);
}
