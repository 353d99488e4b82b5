package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.dto.CouponDTO;
import com.lanlania.fastboot.quatatec.entity.Orders;

import java.util.Map;

/**
 * Every default here throws, so a coupon operation an implementation leaves as is fails loudly
 * instead of returning empty data.
 */
public interface CouponService extends com.lanlania.fastboot.starter.common.service.CommonService<CouponDTO> {
    /**
     * 我的优惠券
     *
     *
     * @param coupon
     * @param pageIndex
     * @param orders
     * @return
     */
    default  Map<String, Object> findMineCoupons(CouponDTO coupon, Integer pageIndex, Orders orders) {
        throw notImplementException("my coupons");
    }

    /**
     * 优惠券校验
     *
     * @param couponDTO
     * @param orders
     */
    default  void packCouponIsValid(CouponDTO couponDTO, Orders orders){
        // Returns void, so an invalid coupon can only be reported by throwing or by changing
        // couponDTO or orders.
        throw notImplementException("valid coupon");
    }

    // 锁定券

    /**
     * 锁定券
     *
     * @param couponNo
     * @param userNo
     */
    default  void lock(String couponNo, String userNo){
        throw notImplementException("锁定券");
    }

    // 解锁券

    /**
     * 解锁券
     *
     * @param couponNo
     * @param userNo
     */
    default  void unLock(String couponNo, String userNo){
        // Takes the same couponNo and userNo pair as lock, so callers must keep both to release a
        // lock.
        throw notImplementException("解锁券");
    }

    /**
     * 核销券
     *
     * @param couponDTO
     */
    default  void verify(CouponDTO couponDTO){
        throw notImplementException("核销券");
    }

    /**
     * 添加可用优惠券给会员
     *
     * @param map
     * @return
     */
    default  Map<String, Object> addCoupon(Map<String, Object> map){
        throw notImplementException("add my coupons");
    }


}
