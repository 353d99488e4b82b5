/*
 * SKU detail service over CommonService<GoodsSkuDetail>: lookups by goods id, goods number or sku
 * number, bulk update, spec relations, stock reduction and resume, and sales increments. Lookups
 * and updates default to null, while stock changes, sales increments and the batch find throw by
 * default.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.dto.GoodsStockChangeResponseDTO;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.GoodsSpecRelation;
import com.lanlania.fastboot.starter.common.service.CommonService;

import java.util.List;

public interface GoodsSkuDetailService extends CommonService<GoodsSkuDetail> {

    default List<GoodsSkuDetail> findByGoodsId(Integer goodsId){
        return null;
    }

    /**
     * Returns null, not the updated list, so a caller that reuses the result loses the input.
     */
    default List<GoodsSkuDetail> update(List<GoodsSkuDetail> goodsSkuDetailList, Integer goodsId){
        return null;
    }

    default List<GoodsSpecRelation> relation(List<GoodsSpecRelation> goodsSpecRelations, Integer goodsId){
        return null;
    }

    /**
     * 根据商家Id 货号 查询该商品所有的sku信息
     * @param merchantId
     * @param goodsNo
     * @return
     */
    default List<GoodsSkuDetail> getSkusByGoodsNo(long merchantId, String goodsNo){
        // merchantId is a primitive long, so passing a null Long throws NullPointerException at
        // the call before the method runs.
        return null;
    }

    /**
     * 库存恢复服务
     * @param skuInfo
     * @return
     */
    default List<GoodsStockChangeResponseDTO> inventoryResume(List<GoodsSkuDetail> skuInfo){
        throw notImplementException("库存恢复服务");
    }

    /**
     * 减库存服务
     * @param skuInfo
     * @return
     */
    default List<GoodsStockChangeResponseDTO> inventoryReduction(List<GoodsSkuDetail> skuInfo){
        // Reduction and resume both throw by default, so a flow that reduces stock and later
        // resumes it fails at the first step without an override.
        throw notImplementException("减库存服务");
    }

    default void incrementSales(List<GoodsSkuDetail> collect) {
        throw notImplementException("");
    }

    /**
     * 批量查询属性
     * @param conditions
     * @return
     */
    default List<GoodsSkuDetail> findByCondition(List<GoodsSkuDetail> conditions) {
        throw notImplementException("批量查询属性");
    }

    default Integer findSkuIdBySkuNo(Integer goodsId, String goodsSkuNo) {
        // Returns a boxed null, so unboxing the sku id into an int throws NullPointerException.
        return null;
    }
}
