/*
 * Per-store price and stock over CommonService<StorePriceStock>: lists by store, goods or sku
 * numbers, checks stock locally or against a remote source, fetches remote stocks, and reduces or
 * resumes stock in bulk. All methods are abstract.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.dto.GoodsStockChangeResponseDTO;
import com.lanlania.fastboot.quatatec.entity.StorePriceStock;
import com.lanlania.fastboot.quatatec.service.huairen.vo.GetStockResponseVO;
import com.lanlania.fastboot.starter.common.service.CommonService;

import java.util.List;

public interface StorePriceStockService extends CommonService<StorePriceStock> {
    /**
     * Takes primitive longs, while listBySkuNos takes a boxed Long and Integer. Only listBySkuNos
     * accepts null ids at the call without a NullPointerException from unboxing.
     */
    List<StorePriceStock> listByStoreId(long merchantId, long storeId, List<String> skuNos);

    List<StorePriceStock> listByGoodId(String goodsNo, Integer storeId);

   boolean checkStockLocal(String skuNo, Integer storeId,Integer count);

   boolean checkStockRemote(String skuNo,Integer storeId,Integer count,Integer merchantId);

   List<GetStockResponseVO> getRemoteStocks(Integer merchantId, String storeId, String merchantSpuCode);

   /**
    * 减库存服务
    * @param skuInfo
    * @return
    */
   List<GoodsStockChangeResponseDTO> inventoryReduction(List<StorePriceStock> skuInfo);

   /**
    * 库存恢复服务
    * @param skuInfo
    * @return
    */
   List<GoodsStockChangeResponseDTO> inventoryResume(List<StorePriceStock> skuInfo);

   /**
    * 根据storeId 和 skuNo 获取stock信息
    * @param skuNos
    * @param merchantId
    * @param storeId
    * @return
    */
   List<StorePriceStock> listBySkuNos(List<String> skuNos, Long merchantId, Integer storeId);
}
