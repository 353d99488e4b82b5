/*
 * Reads and changes per-store price and stock rows of SKUs. Lookups run by merchant and store for
 * a list of SKU numbers, by goods number within a store, or by a single SKU code in a store. A
 * pair of statements reduces and restores stock from a StorePriceStock record.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.StorePriceStock;
import com.lanlania.fastboot.core.orm.Mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface StorePriceStockMapper extends Mapper<StorePriceStock> {

    List<StorePriceStock> selectByStoreId(@Param("merchantId")long merchantId, @Param("storeId")long storeId, @Param("list")List<String> skuNos);

    List<StorePriceStock> listByGoodId(@Param("goodNo") String goodNo, @Param("storeId") long storeId);

    StorePriceStock selectLocalStockAndPrice(@Param("storeId") long storeId, @Param("skuCode") String skuCode);

    Integer inventoryReduction(StorePriceStock priceStock);
    Integer inventoryResume(StorePriceStock priceStock);

    List<StorePriceStock> listBySkuNos(@Param("merchantId")long merchantId, @Param("storeId")long storeId, @Param("list")List<String> list);
}
