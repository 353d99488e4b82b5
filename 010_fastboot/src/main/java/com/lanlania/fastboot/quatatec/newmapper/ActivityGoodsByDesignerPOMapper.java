package com.lanlania.fastboot.quatatec.newmapper;

import java.util.List;

/**
 * 活动商品
 *
 */
public interface ActivityGoodsByDesignerPOMapper extends ActivityGoodsPOMapper {

    /**
     * 根据活动获取所有 商品
     *
     * @param activityId 活动 id
     * @return 商品 id 列表
     */
    List<Integer> selectActivityGoodsIdsByActivityId(Integer activityId);

}
