/*
 * Extends the generic CommonService for SKU records with stock, sales and SKU lookup operations,
 * all given default bodies. The lookup and update methods default to returning null, while the
 * stock and sales operations throw the notImplementException result, so an implementation must
 * override whichever of them its callers use.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.dto.GoodsStockChangeResponseDTO;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.GoodsSpecRelation;
import com.lanlania.fastboot.starter.common.service.CommonService;

import java.util.List;

public interface GoodsSkuDetailService extends CommonService<GoodsSkuDetail> {
    default List<GoodsSkuDetail> findByGoodsId(Integer id) {
        return null;
    }

    default  List<GoodsSkuDetail> update(List<GoodsSkuDetail> goodsSkuDetailList,Integer goodsId){
        return null;
    };

    default List<GoodsSpecRelation> relation(List<GoodsSpecRelation> goodsSpecRelations,Integer goodsId){
        return null;
    };

    default List<GoodsStockChangeResponseDTO> inventoryResume(List<GoodsSkuDetail> skuInfo) {
        throw notImplementException("库存恢复服务" );
    }

    default List<GoodsStockChangeResponseDTO> inventoryReduction(List<GoodsSkuDetail> skuInfo) {
        throw notImplementException("减库存服务" );
    }

    default void incrementSales(List<GoodsSkuDetail> collect) {
        // Unlike the two stock methods above, this one passes an empty message.
        throw notImplementException("" );
    }

    default Integer findSkuIdBySkuNo(Integer goodsId, String goodsSkuNo) {
        return null;
    }

}
