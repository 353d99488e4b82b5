package com.lanlania.fastboot.quatatec.service.qdqm;

/**
 * Resolves which merchant id to use for a goods item.
 */
public interface QdqmService {
    /**
     * 替换门店id
     * @param goodsId goodsId
     * @param merchantId merchantId
     * @return Integer
     */
    Integer replaceMerchantId(Integer goodsId,Integer merchantId);
}
