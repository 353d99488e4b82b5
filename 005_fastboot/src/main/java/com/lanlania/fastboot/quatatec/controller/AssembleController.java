/*
 * Serves the group-buy endpoints under "assemble" by delegating to AssembleService, with the
 * merchant taken from the merchantId request header on every call. Calls that depend on the caller
 * read the current User from SecurityContext and pass its userNo down. Orders are built in two
 * steps. confirm stamps the caller's identity onto the order and refuses when the caller is the
 * launcher. confirmOk then enriches the order from the stored user record (name, phone, member
 * level, commission flag and brand) before handing it to addOrders. The per-merchant Config is
 * read straight from ConfigMapper instead of through a service.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.config.MallWechatException;
import com.lanlania.fastboot.quatatec.dto.UserDiscountDTO;
import com.lanlania.fastboot.quatatec.entity.Config;
import com.lanlania.fastboot.quatatec.entity.MarketActivityGoods;
import com.lanlania.fastboot.quatatec.entity.MarketActivityOrders;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.mapper.ConfigMapper;
import com.lanlania.fastboot.quatatec.service.AssembleService;
import com.lanlania.fastboot.quatatec.service.CompanyBrandRelationService;
import com.lanlania.fastboot.quatatec.service.UserCommissionService;
import com.lanlania.fastboot.quatatec.service.UserService;
import com.lanlania.fastboot.starter.security.context.SecurityContext;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("assemble")
public class AssembleController {

    private static final Logger log = LoggerFactory.getLogger(AssembleController.class);

    @Autowired
    private AssembleService assembleService;

    @Resource
    private UserService userService;

    @Resource
    private UserCommissionService userCommissionService;

    @Autowired
    private ConfigMapper configMapper;

    @Autowired
    private CompanyBrandRelationService companyBrandRelationService;


    /* 获取配置 */
    @GetMapping(value = "getConfig")
    @ResponseBody
    public Config getConfig(@RequestHeader("merchantId") Integer merchantId) {
        // The query-by-example condition has only merchantId set, so selectOne matches on the
        // merchant alone.
        Config condition = new Config();
        condition.setMerchantId(merchantId);
        Config config = configMapper.selectOne(condition);
        return config;
    }

    @GetMapping(value = "getActivityGoodList")
    public List<MarketActivityGoods> getActivityGoodList(@RequestHeader("merchantId")Integer merchantId) {
        return assembleService.getActivityGoodList(merchantId);
    }

    @GetMapping(value = "getActivityGoodListByMe")
    public List<MarketActivityGoods> getActivityGoodListByMe(@RequestHeader("merchantId")Integer merchantId) {
        // The user comes from the security context rather than from a request parameter, so the
        // list is scoped to the caller's userNo.
        User user = SecurityContext.getUser();
        return assembleService.getActivityGoodListByMe(user.getUserNo(), merchantId);
    }

    @GetMapping(value = "getOrdersDetail")
    public MarketActivityOrders getOrdersDetail(@RequestHeader("merchantId") Integer merchantId, @RequestParam("activityOrdersId") Integer activityOrdersId) {
        // The lookup uses only the order id and merchant; the caller's identity is not read for
        // this endpoint.
        return assembleService.getOrdersDetail(activityOrdersId, merchantId);
    }

    @GetMapping(value = "getGoodsDetail")
    public Map getGoodsDetail(@RequestHeader("merchantId") Integer merchantId,
                              @RequestParam("goodsNo") String goodsNo,
                              @RequestParam("marketActivityNo") String marketActivityNo) {
        log.info("AssembleController#getGoodsDetail merchantId:{},goodsNo:{},marketActivityNo:{}", merchantId, goodsNo, marketActivityNo);
        User user = SecurityContext.getUser();
        log.info("AssembleController#getGoodsDetail user:{}", JSON.toJSONString(user));
        // Passing the caller's userNo lets the service shape the goods detail for this user within
        // the given activity.
        return assembleService.getGoodsDetail(goodsNo, merchantId, marketActivityNo, user.getUserNo());
    }

    @PostMapping(value = "confirm")
    public Orders confirm(@RequestHeader("merchantId") Integer merchantId,
            @RequestBody Orders orders) {
        log.info("POST...method:拼团 confirm....params===>{}", JSONObject.toJSONString(orders));
        User user = SecurityContext.getUser();
        // The identity fields are overwritten from the authenticated user and the header, so any
        // values the body sent for them are discarded.
        orders.setUserId(user.getUserId());
        orders.setUserNo(user.getUserNo());
        orders.setWechatUnionId(user.getUnionid());
        orders.setMerchantId(merchantId);
        //发起人不能参与自己发的团
        if (orders.getLaunchUserNo() != null && orders.getLaunchUserNo().equals(user.getUserNo())) {
            throw new MallWechatException("不能参与自己发起的拼团");
        }
        // This is reached when launchUserNo is null or differs from the caller's userNo, so a null
        // launcher passes the self-join check.
        return assembleService.confirm(orders);
    }

    /**
     * 生成订单
     */
    @PostMapping(value = "confirmOk")
    public Map confirmOk(@RequestHeader("merchantId") Integer merchantId,
            @RequestHeader("appid") String appid,
            @RequestBody Orders createObject) {
        User user = SecurityContext.getUser();
        log.info("wechat-AssembleController-confirmOk接口-user:{}", JSON.toJSONString(user));
        // The session user serves as the lookup condition for the stored record. Its full name,
        // phone, unionid and userNo feed the order, so a null result would throw at the
        // setUserName call below.
        User queryUser = userService.findOneByCondition(user);
        createObject.setWechatOpenid(user.getOpenid());
        createObject.setUserNo(user.getUserNo());
        createObject.setMerchantId(merchantId);
        createObject.setUserId(user.getUserId());
        createObject.setUserName(queryUser.getFullName());
        createObject.setAppid(appid);
        // The brand id is resolved from the header's merchantId by the relation service, not taken
        // from the user.
        createObject.setSysBrandId(companyBrandRelationService.getBrandIdByMerchantId(merchantId));
        // copy mutates createObject in place and returns the same instance, adding mobile and
        // member level name.
        createObject = copy(createObject, queryUser);

        //分销使用
        Boolean parentState = userCommissionService.findParentState(queryUser.getUserNo());
        // The commission flag comes from the stored user's userNo and is stored as
        // enabledCommission on the order.
        createObject.setEnabledCommission(parentState);
        // This unionid comes from the stored record, whereas confirm takes it from the session
        // user.
        createObject.setWechatUnionId(queryUser.getUnionid());

        return assembleService.addOrders(createObject);
    }

    /**
     * Fills the order's mobile and member level name from the stored user. It queries discounts
     * with a fresh User holding only brandId, sysCompanyId, unionid and userNo, so no other fields
     * reach getUserDiscountInfo. A null discount result would throw at setMemberLevelName.
     */
    private Orders copy(Orders createObject, User queryUser) {
        createObject.setMobile(queryUser.getUserPhone());
        User tempUser = new User();
        tempUser.setBrandId(queryUser.getBrandId());
        tempUser.setSysCompanyId(queryUser.getSysCompanyId());
        tempUser.setUnionid(queryUser.getUnionid());
        tempUser.setUserNo(queryUser.getUserNo());
        UserDiscountDTO memberLevel = userService.getUserDiscountInfo(tempUser);
        createObject.setMemberLevelName(memberLevel.getMemberLevelName());
        return createObject;
    }

    /**
     * 获取拼团图片
     */
    @GetMapping(value = "getAssemblePicUrl")
    public Map getAssemblePicUrl(@RequestHeader("merchantId") Integer merchantId) {
        return assembleService.getAssemblePicUrl(merchantId);
    }


}
