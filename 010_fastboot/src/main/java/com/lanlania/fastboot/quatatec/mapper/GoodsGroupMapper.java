/*
 * Data-access interface for GoodsGroup records, adding bind, query, update and delete operations
 * to the generic Mapper; each takes one GoodsGroup as its only argument.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.GoodsGroup;
import com.lanlania.fastboot.core.orm.Mapper;

import java.util.List;

public interface GoodsGroupMapper extends Mapper<GoodsGroup> {
    /**
     * 绑定分组及商品
     * @param goodsGroup
     */
    void mkGroup4Goods(GoodsGroup goodsGroup);

    /**
     * 查询商品的分类及分组
     * @param goodsGroup
     * @return
     */
    List<GoodsGroup> selectGoodsGroups(GoodsGroup goodsGroup);

    /**
     * 更新商品组
     * @param goodsGroup
     */
    void updateGoodsGroup(GoodsGroup goodsGroup);

    /**
     * Like the update, it returns nothing, so callers get no count of affected rows.
     */
    void deleteGoodsGroup(GoodsGroup goodsGroup);
}
