package com.lanlania.fastboot.quatatec.service;

/**
 * getNotShelves returns void, so whatever it finds is handled inside the implementation.
 */
public interface CommonIntegralGoodsService {

    /**
     * 查询会员商品中已下架且已过期的商品
     *
     * @param merchantId 商户id
     */
    void getNotShelves(Integer merchantId);
}
