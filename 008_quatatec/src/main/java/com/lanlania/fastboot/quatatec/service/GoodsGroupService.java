/*
 * Declares create, query, update and delete operations on goods groups, each taking a GoodsGroup
 * argument.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.GoodsGroup;

import java.util.List;

/**
 * 商品分组
 */
public interface GoodsGroupService {

    void mkGroup4Goods(GoodsGroup goodsGroup);

    List<GoodsGroup> selectGoodsGroups(GoodsGroup goodsGroup);

    void updateGoodsGroup(GoodsGroup goodsGroup);

    void deleteGoodsGroup(GoodsGroup goodsGroup);
}
