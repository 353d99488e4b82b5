/*
 * Declares MyBatis queries over Activity: lookup by activity id, filtering by fields of an
 * Activity example, and listing the activities linked to one goods id.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.Activity;
import com.lanlania.fastboot.core.orm.Mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ActivityMapper extends Mapper<Activity> {
    /**
     * 通过活动id，查询活动
     * @param activityId
     * @return
     */
    Activity findById(Integer activityId);


    List<Activity> selectList(Activity entity);
    List<Activity> selectGoodsActivityByGoodsId(@Param("goodsId") Integer goodsId);
}
