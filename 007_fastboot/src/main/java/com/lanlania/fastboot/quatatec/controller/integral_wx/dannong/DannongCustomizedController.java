/*
 * Declares GET handlers under /dannong for a banner list, goods categories, goods lists and
 * details, exchange records, logistics info, coupon lists and details, and coupon exchange. None
 * of the handlers reads request input or shares state, and each one returns null.
 */
package com.lanlania.fastboot.quatatec.controller.integral_wx.dannong;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * @ClassName DannongCustomizedController.java
 * @Description 蛋农专属
 */
@RequestMapping("/dannong")
public class DannongCustomizedController {

    /**
     * Banner
     */
    @GetMapping("/dnbanner")
    public List dnbanner() {

        return null;
    }

    /**
     * 商品分类
     */
    @GetMapping("/dnGetCategory")
    public JSONObject dnGetCategory() {

        return null;
    }

    /**
     * 商品列表
     */
    @GetMapping("/dnGetGoodsList")
    public JSONObject dnGetGoodsList() {

        return null;
    }

    /**
     * 商品详情
     */
    @GetMapping("/dnGetGoodsDetail")
    public JSONObject dnGetGoodsDetail() {

        return null;
    }

    /**
     * 兑换记录
     */
    @GetMapping("/dnGetExchangeRecord")
    public JSONObject dnGetExchangeRecord() {

        return null;
    }

    /**
     * 物流信息
     */
    @GetMapping("/dnGetLogisticsInfo")
    public JSONObject dnGetLogisticsInfo() {

        return null;
    }

    /**
     * 优惠券列表
     */
    @GetMapping("/dnGetCouponList")
    public JSONObject dnGetCouponList() {

        return null;
    }

    /**
     * 优惠券详情
     */
    @GetMapping("/dnGetCouponInfo")
    public JSONObject dnGetCouponInfo() {

        return null;
    }





    /**
     * 优惠券兑换
     */
    @GetMapping("/dnExchangeCoupon")
    public JSONObject dnExchangeCoupon() {

        return null;
    }











}
