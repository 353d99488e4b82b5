/*
 * Declares a MyBatis query that returns the ActivityGoodsPlusVO list for one activity id.
 */
package com.lanlania.fastboot.quatatec.newmapper.custommapper;

import com.lanlania.fastboot.quatatec.vo.activity.ActivityGoodsPlusVO;

import java.util.List;

public interface ActivityGoodsPlusPOMapper {

    List<ActivityGoodsPlusVO> selectListByActivityId(Integer activityId);

}
