package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.Activity;
import com.lanlania.fastboot.quatatec.entity.Goods;

import java.math.BigDecimal;
import java.util.List;

public interface ActivityService extends com.lanlania.fastboot.starter.common.service.CommonService<Activity> {

    /**
     * 删除这个活动用到的商品
     * @param id
     * @return
     */
    default int deleteGoodsById(Integer id) {
        // Default deletes nothing and reports 0, so a caller cannot tell a non-overriding service
        // from an activity without goods.
        return 0;
    }

    /**
     * 删除这个活动对应的限购规则
     * @param id
     * @return
     */
    default  int deleteStipulationById(Integer id) {
        return 0;
    }

    /**
     * 根据会员商品查询匹配的打折商品
     * @param merchantId 商户id
     * @param queryDiscountGoods 查询的商品
     * @return 会员打折商品
     */
    default List<Goods> queryDiscountByShopCartGoods(Integer merchantId, List<Goods> queryDiscountGoods) {
        // Default throws, so the cart discount lookup fails until an implementation overrides it.
        throw notImplementException("query discount goods");

    }

    /**
     * 根据购物车总金额查询符合金额的赠品商品
     * @param merchantId 商户id
     * @param amount 购物车总金额
     * @return 会员赠品商品
     */
    default  List<Goods> queryCurrentGiftGoodsByAmount(Integer merchantId, BigDecimal amount) {
        // Default throws as well, so gift lookup by amount fails in the same way.
        throw notImplementException("queryCurrentGiftGoodsByAmount");

    }

    /**
     * 删除活动商品
     * @param id
     */
    default  void deleteActivityGoods(Integer id) {}
}
