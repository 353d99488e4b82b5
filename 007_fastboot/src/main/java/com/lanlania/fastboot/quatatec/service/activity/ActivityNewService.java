/*
 * Contract for combination activities: save one activity (insert or update), read one with its
 * goods, remove one, and list them a page at a time; reading and removing also take the caller's
 * merchant id.
 */
package com.lanlania.fastboot.quatatec.service.activity;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.activity.PostActivityDataContainer;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.activity.CombinationActivityListVO;

/**
 * <p>Description:组合活动</p>
 */
public interface ActivityNewService {

    /**
     * 新增或修改活动
     */
    void addOrupdateCombinationActivity(PostActivityDataContainer dataContainer);

    /**
     * Another merchant's activity is answered as a missing one (null activity, no goods).
     */
    ResponseData getActivitybyId(Integer merchantId,Integer id);

    /**
     * Takes the merchant id next to the activity id so a removal can be checked against the
     * activity's owner.
     */
    ResponseData deleteActivity(Integer merchantId,Integer activityid);

    PageInfo getActivityList(CombinationActivityListVO combinationActivityListVO);
}
