/*
 * Home-page subject image operations plus a coupon list for the mall, all declared as default
 * methods.
 */
package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.dto.CouponDTO;
import com.lanlania.fastboot.quatatec.entity.IndexSubjectImg;

import java.util.List;

public interface IndexSubjectService {

    /**
     * Default ignores its arguments, so adding does nothing unless overridden.
     */
    default void add(Integer merchantId, Integer moduleType, JSONObject jsonObject) {

    }

    default List<IndexSubjectImg> findByCondition(IndexSubjectImg indexSubjectImg) {
        // Every default lookup here returns null rather than an empty list or object.
        return null;
    }

    /**
     * Default delete is a no-op.
     */
    default void delete(Integer merchantId, Integer id) {}

    default IndexSubjectImg getIndexSubjectImg(Integer merchantId) {
        return null;
    }

    default IndexSubjectImg getIndexSubjectById(Integer id) {
        return null;
    }

    default List<IndexSubjectImg> findSubListByOn(Integer merchantId) {
        return null;
    }

    default List<CouponDTO> couponList4Mall(CouponDTO dto) {
        return null;
    }

}
