package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.Activity;
import com.lanlania.fastboot.quatatec.entity.ActivityGift;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.core.orm.Mapper;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 满赠活动 相关
 */
public interface ActivityGiftMapper extends Mapper<ActivityGift> {

    /**
     * 赠品活动
     * @param activityId
     * @return
     */
    ActivityGift selectListByActivityId(Integer activityId);

    /**
     * 通过活动
     * @param merchantId
     * @param activityId
     * @return
     */
    List<Goods> selectGoodsByActivityIds(@Param("merchantId") Integer merchantId,
                                         @Param("list") List<Integer> activityId,
                                         @Param("amount") BigDecimal amount);

    /**
     * 根据商品，查找赠品活动
     * @param goodsId 商品id
     * @param type 活动类型
     * @return
     */
    List<Activity> selectActivityByGoodId(@Param("goodsId") Integer goodsId, @Param("type") Integer type);
}
