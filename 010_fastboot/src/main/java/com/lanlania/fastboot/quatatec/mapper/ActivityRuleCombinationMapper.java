package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.Activity;
import com.lanlania.fastboot.quatatec.entity.ActivityRuleCombination;

import java.util.List;

import org.apache.ibatis.annotations.Param;

import tk.mybatis.mapper.common.Mapper;

/**
 * 组合购活动
 */
public interface ActivityRuleCombinationMapper extends Mapper<ActivityRuleCombination> {
    /**
     * 根据商品，查找组合活动
     * @param goodsId 商品id
     * @param type 活动类型
     * @return
     */
    List<Activity> selectActivityByGoodId(@Param("goodsId") Integer goodsId, @Param("type") Integer type);
}
