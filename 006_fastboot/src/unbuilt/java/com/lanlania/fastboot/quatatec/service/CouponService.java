/*
 * Declares coupon operations on CouponDTO on top of CommonService's generic contract. Every
 * default here throws whatever the inherited notImplementException returns for a short label;
 * because no throws clause is declared, that throwable is unchecked. An implementation must
 * therefore override each operation it offers, or a call fails at runtime instead of returning a
 * value. lock and unLock take the same couponNo and userNo pair.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.dto.CouponDTO;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.starter.common.service.CommonService;

import java.util.Map;

public interface CouponService extends CommonService<CouponDTO> {

    default Map<String, Object> findMineCoupons(CouponDTO coupon, Integer pageIndex, Orders orders) {
        throw notImplementException("my coupons");
    }

    default void packCouponIsValid(CouponDTO couponDTO, Orders orders){
        throw notImplementException("valid coupon");
    }

    default void lock(String couponNo, String userNo) {
        throw notImplementException("锁定券");
    }

    default void unLock(String couponNo, String userNo) {
        throw notImplementException("解锁券");
    }

    default void verify(CouponDTO couponDTO) {
        throw notImplementException("核销券");
    }

    default Map<String, Object> addCoupon(Map<String, Object> map) {
        throw notImplementException("add my coupons");
    }

    default void cancelUse(CouponDTO couponDTO) {
        throw notImplementException("券取消");
    }

    default CouponDTO findCouponDetailByCouponCode(CouponDTO couponDTO) {
        throw notImplementException("根据券号获取优惠券详情");
    }

}
