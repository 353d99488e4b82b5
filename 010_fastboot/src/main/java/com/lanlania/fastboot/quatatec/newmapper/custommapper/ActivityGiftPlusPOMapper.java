/*
 * Declares a MyBatis query that returns the ActivityGiftPlusVO list for one activity id.
 */
package com.lanlania.fastboot.quatatec.newmapper.custommapper;

import com.lanlania.fastboot.quatatec.vo.activity.ActivityGiftPlusVO;

import java.util.List;

public interface ActivityGiftPlusPOMapper {
    List<ActivityGiftPlusVO> selectListByActivityId(Integer activityId);
}
