/*
 * Lombok @Data request body pairing target merchant entries with the product ids to sync.
 */
package com.lanlania.fastboot.quatatec.vo.goods.batchModify;

import lombok.Data;

import java.util.List;

/**
 * 同步指定门店商品
 */
@Data
public class BatchSyncMerchantProductsVO {
    /**
     * Holds BatchSyncMerchantInfoVO objects, not bare ids.
     */
    List<BatchSyncMerchantInfoVO> merchantIds;
    List<Integer> productIds;
}
