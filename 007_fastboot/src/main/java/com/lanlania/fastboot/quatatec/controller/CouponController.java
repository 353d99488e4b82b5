/*
 * Exposes one GET endpoint that forwards a brand id and paging parameters to the injected
 * interface service and returns its ResponseData unchanged.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("coupon")
public class CouponController {

    private static final Logger log = LoggerFactory.getLogger(CouponController.class);

    @Resource
    private QuatatecInterface quatatecInterface;
    /**
     * 获取活动优惠券
     */
    @GetMapping(value = "/activityCoupon")
    public ResponseData getActivityCoupon(Long sysBrandId, Integer page, Integer pageSize){
        // All three parameters are optional query values and are passed through even when null.
        return quatatecInterface.getActivityCoupon(sysBrandId, page, pageSize);

    }



}
