/*
 * Declares MyBatis mapper methods over activity-goods link rows: listing the goods of an activity,
 * finding activities for goods or merchants, counting, batch inserting and deleting links, and
 * filtering goods by whether they belong to an activity through a GoodsQueryDTO. None of the
 * methods carries a statement annotation, so each one is bound by its id to a statement in mapper
 * XML.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.dto.GoodsQueryDTO;
import com.lanlania.fastboot.quatatec.entity.Activity;
import com.lanlania.fastboot.quatatec.entity.ActivityGoods;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.core.orm.Mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ActivityGoodsMapper extends Mapper<ActivityGoods> {

    List<ActivityGoods> selectListByActivityId(Integer activityId);

    List<Integer> selectDistinctActivityIds(@Param("list") List<Goods> goodsList, @Param("merchantId") Integer merchantId);

    List<Integer> selectActivityGoodsIdsByActivityId(@Param("activityId") Integer activityId);

    Integer selectCountGoodsByActivity(ActivityGoods activityGoods);
    Integer insertGoodsByActivity(List<ActivityGoods> list);
    Integer deleteGoodsByActivityId(Integer activityId);
    int deleteGoodsByList(List<ActivityGoods> deleteActivityGoods);

    List<Activity> selectActivityByGoodId(@Param("goodsId") Integer goodsId, @Param("type") Integer type);
    List<Goods> selectGoodsNotInActivity(GoodsQueryDTO dto);

	List<Integer> selectGoodIdsInActivity(GoodsQueryDTO dto);
    
}
