package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.HotGoods;

import java.util.List;

/**
 * Every method has a no-op or null default, so without overrides nothing is stored and every
 * lookup returns null.
 */
public interface HotGoodsService {

    /**
     * 添加热销商品
     * @param merchantId
     * @param moduleType
     * @param dataId
     * @param goodsNo
     */
    default void add(Integer merchantId, Integer moduleType, Integer dataId, String[] goodsNo) {

    }

    /**
     * 获取热销商品
     * @param merchantId
     * @param moduleType
     * @param dataId
     * @return
     */
    default List<HotGoods> getHotGoods(Integer merchantId, Integer moduleType, Integer dataId) {
        // Looks up by the same moduleType and dataId pair that add stores under.
        return null;
    }

    /**
     * 获取首页热销商品
     * @param merchantId
     * @return
     */
    default List<HotGoods> getIndexHotGoods(Integer merchantId) {
        return null;
    }

    /**
     * 获取分类推荐商品
     * @param merchantId
     * @param id
     * @return
     */
    default List<HotGoods> getSubHotGoods(Integer merchantId, Integer id) {
        return null;
    }

}
