/*
 * Declares points-store goods operations: adding and updating goods with ResponseData results,
 * listing goods by search criteria, hotness, classification or shelf state, and reading SKU stock
 * and stock logs.
 */
package com.lanlania.fastboot.quatatec.service;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.bo.IntegralGoodsSearchBO;
import com.lanlania.fastboot.quatatec.entity.IntegralGoods;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.Integralstore.goods.IntrgralGoodsSkuLogVO;

import java.util.List;

public interface IntegralGoodsService {

    /**
     * 添加商品
     *
     * @param goods
     * @return
     */
    ResponseData addGoods(IntegralGoods goods);


    /**
     * 更新商品信息
     *
     * @param goods
     * @return
     */
    ResponseData updateGoods(IntegralGoods goods);


    /**
     * 获取分销商品信息
     *
     * @param searchBO
     * @return
     */
    List<IntegralGoods> getGoods(IntegralGoodsSearchBO searchBO);


    /**
     * Despite the method name, the lookup key is a merchant id plus a SKU number rather than a
     * goods id.
     */
    IntegralGoods getGoodsById(Integer merchantId, String goodsSkuNo);


    void deleteGoods(Integer goodsId);


    List<IntegralGoods> getLowerGoods();

    List<IntegralGoods> getHotGoods(IntegralGoodsSearchBO searchBO);

    List<IntegralGoods> getGoodsByClassifyId(IntegralGoodsSearchBO searchBO);

    Integer getSkuStock(Integer skuId);

    int upperOrlower(Integer goodsId, Boolean lower);


    PageInfo getStockLog(IntrgralGoodsSkuLogVO logVO);


    /**
     * Returns paged results for the same search object that getHotGoods returns as a plain list.
     */
    PageInfo<IntegralGoods> getHotGoodsNew(IntegralGoodsSearchBO searchBO);
}
