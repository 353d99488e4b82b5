/*
 * Serves coupon endpoints under "coupons" for callers holding the USER role. Each endpoint reads
 * the current user from SecurityContext and passes its userNo with a brand or merchant id to
 * CouponService or QuatatecInterface. The listing endpoints put user.getBrandId() into the DTO's
 * merchantId. The pickup and receive-status calls send user.getMerchantId() as brandId.
 * getMyCoupon also builds an Orders object, with store ids filled from the body or the headers,
 * for the service to use.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.alibaba.fastjson.JSONObject;
import com.mzlion.core.lang.StringUtils;
import com.lanlania.fastboot.quatatec.dto.CouponDTO;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.quatatec.service.CouponService;
import com.lanlania.fastboot.quatatec.service.OrdersService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.core.context.PageContext;
import com.lanlania.fastboot.starter.security.context.SecurityContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("coupons")
@PreAuthorize("hasRole('USER')")
public class CouponController {

    private final static Logger log = LoggerFactory.getLogger(CouponController.class);

    @Resource
    private CouponService couponService;

    @Resource(name = "commonOrdersServiceImpl")
    private OrdersService commonOrdersServiceImpl;

    @Resource
    private QuatatecInterface quatatecInterface;


    /**
     * 查询所有有效优惠券
     */
    @GetMapping
    public List<CouponDTO> getCoupons() {
        User user = SecurityContext.getUser();
        // The DTO carries only userNo and the user's brandId as merchantId, and these are the sole
        // filters passed to findByCondition.
        return couponService.findByCondition(CouponDTO.builder().userNo(user.getUserNo()).merchantId(user.getBrandId()).build());
    }

    /**
     * 微信端我的优惠券
     *
     * @param orders
     */
    @PostMapping("mine-box")
    public Map<String, Object> getMyCoupon(
            @RequestHeader("merchantId") Integer merchantId,
            @RequestHeader("appid") String appid,
            @RequestHeader(value = "sysStoreId", required = false, defaultValue = "505171") Integer sysStoreId,
            @RequestHeader(value = "offlineStoreId", required = false, defaultValue = "26572") String offlineStoreId,
            @RequestBody Orders orders) {
        log.info("CouponController#getMyCoupon merchantId:{},appid:{},sysStoreId:{},offlineStoreId:{},createObject:{}", merchantId, appid, sysStoreId, offlineStoreId, orders);
        // The page index comes from PageContext rather than from a request parameter.
        Integer pageIndex = PageContext.pageIndex();
        User user = SecurityContext.getUser();
        orders.setMerchantId(merchantId);
        orders.setUserNo(user.getUserNo());
        orders.setMerchantId(merchantId);
        orders.setUserId(user.getUserId());
        orders.setAppid(appid);
        orders.setWechatUnionId(user.getUnionid());

        // Store ids in the body take precedence; the header values fill only empty ones. For
        // example, with neither the body field nor the header present, sysStoreId becomes the
        // string "505171" from the default.
        if (StringUtils.isEmpty(orders.getSysStoreId())) {
            orders.setSysStoreId(sysStoreId + "");
        }
        if (StringUtils.isEmpty(orders.getOfflineStoreId())) {
            orders.setOfflineStoreId(offlineStoreId);
        }

        // The service receives the user filter, the page index and the enriched orders together.
        return couponService.findMineCoupons(CouponDTO.builder().userNo(user.getUserNo()).merchantId(user.getBrandId()).build(), pageIndex, orders);
    }


    /**
     * 领取优惠券
     */
    @PostMapping("mine")
    public Map<String, Object> pickupCoupon(CouponDTO couponDTO) {
        User user = SecurityContext.getUser();
        Map map = new HashMap();
        // The map keys use the dotted names that addCoupon receives, and activityType is always 4
        // here.
        map.put("memberInfoModel.brandId", user.getMerchantId());
        map.put("memberInfoModel.memberCode", user.getUserNo());
        map.put("couponDefinitionId", couponDTO.getDefinitionId());
        map.put("mktActivityId", couponDTO.getActivityId());
        map.put("activityType", 4);
        return couponService.addCoupon(map);
    }

    @GetMapping("mine/{id}")
    public CouponDTO getDetailById(@PathVariable Integer id) {
        return couponService.findById(id);
    }

    @GetMapping("/getCouponReceiveStatus")
    public ResponseData getCouponReceiveStatus(Long couponIds) {
        User user = SecurityContext.getUser();
        JSONObject param = new JSONObject();
        param.put("memberCode", user.getUserNo());
        param.put("couponIds", couponIds);
        param.put("brandId", user.getMerchantId());
        // The ResponseData from QuatatecInterface is returned unchanged.
        return quatatecInterface.getCouponReceiveStatus(param);
    }

}
