/*
 * Declares activity operations: listing filtered by name and type, then create, fetch, delete and
 * update by id, plus a check that takes an ArrayList of ActivityGoods and returns a List of them.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.Activity;
import com.lanlania.fastboot.quatatec.entity.ActivityGoods;

import java.util.ArrayList;
import java.util.List;

public interface ActivitySanService {
    List<Activity> getActivitySanList(String activityName, Integer activityType);

    void addActivitySan(Activity po);

    Activity getActivityById(Integer id);

    int deleteActivity(Integer id);

    void updateActivity(Activity po);

    List<ActivityGoods> checkGoodInActivity(ArrayList<ActivityGoods> activityGoodsList);
}
