/*
 * Serves the bargain-activity endpoints under /reducePrice. Each handler takes the logged-in User
 * from SecurityContext, adds request parameters and that user's userNo to a query or entity, calls
 * one of the injected services, and wraps the answer. Query handlers catch any exception, log it,
 * and return a failed RestResult carrying the exception message; they treat a null or empty result
 * as "没有查到对应记录". initActivity and helpReducePrice instead return bare maps with code/msg/data
 * keys. The order endpoints fill the posted Orders with identity fields before handing it on.
 * Apart from the injected beans, the handlers share no state.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.dto.FriendsReduceDto;
import com.lanlania.fastboot.quatatec.dto.MyReducePriceDto;
import com.lanlania.fastboot.quatatec.dto.ReduceHelpResponse;
import com.lanlania.fastboot.quatatec.dto.ReducePriceDto;
import com.lanlania.fastboot.quatatec.dto.ReduceProductDto;
import com.lanlania.fastboot.quatatec.entity.Config;
import com.lanlania.fastboot.quatatec.entity.MarketActivityGoods;
import com.lanlania.fastboot.quatatec.entity.MarketActivityOrders;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.mapper.ConfigMapper;
import com.lanlania.fastboot.quatatec.service.BargainPlayersService;
import com.lanlania.fastboot.quatatec.service.MarketActivityGoodsService;
import com.lanlania.fastboot.quatatec.service.MarketActivityOrdersService;
import com.lanlania.fastboot.quatatec.service.MarketActivityService;
import com.lanlania.fastboot.quatatec.service.UserCommissionService;
import com.lanlania.fastboot.quatatec.service.UserService;
import com.lanlania.fastboot.core.rest.RestResult;
import com.lanlania.fastboot.starter.security.context.SecurityContext;
import com.lanlania.fastboot.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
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

/**
 * 土豪砍价 接口
 */
@RestController
@RequestMapping("/reducePrice")
public class ReducePriceController {
    /**
     * Records each request's input and the stack trace of every caught exception, so failures are
     * still visible after being turned into a plain message.
     */
    private static final Logger log = LoggerFactory.getLogger(ReducePriceController.class);

    @Autowired
    private MarketActivityService marketActivityService;

    @Autowired
    private MarketActivityGoodsService marketActivityGoodsService;

    @Autowired
    private MarketActivityOrdersService marketActivityOrdersService;

    @Autowired
    private UserService userService;

    @Autowired
    private BargainPlayersService bargainPlayersService;

    @Autowired
    private UserCommissionService userCommissionService;
    
    /**
     * Used directly, with no service in between, and only by getConfig.
     */
    @Autowired
    private ConfigMapper configMapper;

    /**
     * 获取商品详情信息
     *
     * @param goodsId             商品id
     * @param marketActivityNo    活动No
     * @param skuNo               skuNo
     * @param activitySign        标记 reducePrice 土豪砍价， reduceShowRoom 样品秒杀 ，freightCoupons 运费券
     * @param showSkuNo           sku默认选中的商品的,
     * @param marketActivityOrdersNo 活动订单No
     * @return
     */
    @GetMapping("/getProductInfo")
    @ResponseBody
    public RestResult getProductInfo(@RequestParam("goodsId") String goodsId, @RequestParam("marketActivityNo") String marketActivityNo, @RequestParam(value = "skuNo", required = false) String skuNo
            , @RequestParam("activitySign") String activitySign, @RequestParam("showSkuNo") String showSkuNo, @RequestParam(value = "marketActivityOrdersNo", required = false) String marketActivityOrdersNo) {

        // The cast and the getUserNo call below run outside the try block, so a missing or
        // non-User principal ends the request with an exception instead of a RestResult.fail.
        User user = (User) SecurityContext.getUser();

        log.info("登录用户是userNo:[{}]", user.getUserNo());

        MarketActivityGoods mag = new MarketActivityGoods();
        mag.setMarketActivityNo(marketActivityNo);
        // Integer.valueOf throws NumberFormatException for a goodsId such as "12a". That also
        // happens before the try, so it is not turned into a failure result.
        mag.setGoodsId(Integer.valueOf(goodsId));
        mag.setSkuNo(skuNo);
        mag.setActivityOrderNo(marketActivityOrdersNo);
        mag.setMarketActivityNo(marketActivityNo);
        // JSON.toJSON logs the whole criteria object, so the logged values are the ones actually
        // sent to the service.
        log.info("获取商品详情入参:[{}],activitySign:[{}],showSkuNo:[{}]", JSON.toJSON(mag), activitySign, showSkuNo);

        Map<String, ReduceProductDto> map = new HashMap<>();
        ReduceProductDto reduceProductDto = null;
        // activitySign and showSkuNo are not stored on the criteria object; they are passed beside
        // it to queryActivityGoodsInfo together with the caller's userNo.
        try {
            reduceProductDto = marketActivityGoodsService.queryActivityGoodsInfo(mag, activitySign, showSkuNo, user.getUserNo());
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return RestResult.fail(e.getMessage());
        }

        // A null return, unlike an exception, gets the fixed not-found message rather than a
        // service-specific one.
        if (reduceProductDto == null) {
            return RestResult.fail("没有查到对应记录");
        }

        // The payload is a one-entry map under "result", the same key every RestResult success in
        // this controller uses.
        map.put("result", reduceProductDto);
        return RestResult.success(map);
    }

    /**
     * 首页接口查询
     *
     * @param merchantId 商户Id
     * @param pageNum    页数
     * @param pageSize   每页条数
     * @return 对应记录(分页)
     */
    @GetMapping("/queryReduce")
    @ResponseBody
    public RestResult queryReduce(@RequestHeader("merchantId") Integer merchantId, @RequestParam("pageNum") int pageNum, @RequestParam("pageSize") int pageSize) {


        // No user is read here, so the query depends only on the merchantId header and the paging
        // values.
        Map<String, PageInfo<ReducePriceDto>> map = new HashMap<>();
        PageInfo<ReducePriceDto> reducePriceDtoPageInfo = null;
        try {
            //分页查询对应的数据
            reducePriceDtoPageInfo = marketActivityService.queryReducePage(merchantId, pageNum, pageSize);

        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return RestResult.fail(e.getMessage());
        }

        // A page with no rows counts as a failure, not a success with an empty list. A client
        // asking past the last page therefore gets the not-found message.
        if (reducePriceDtoPageInfo == null || CollectionUtils.isEmpty(reducePriceDtoPageInfo.getList())) {
            return RestResult.fail("没有查到对应记录");
        }

        map.put("result", reducePriceDtoPageInfo);
        return RestResult.success(map);
    }

    /**
     * 土豪砍价-我的砍价接口
     *
     * @param pageNum    页数
     * @param pageSize   每页数
     * @param merchantId 商户号
     * @return
     */
    @GetMapping("/queryMyReduce")
    @ResponseBody
    public RestResult queryMyReduce(@RequestParam("pageNum") int pageNum, @RequestParam("pageSize") int pageSize, @RequestHeader("merchantId") Integer merchantId) {
        User user = (User) SecurityContext.getUser();
        // The request time is taken once and handed to the service, so every row in this query is
        // judged against the same instant.
        Date currentTime = new Date();
        MarketActivityOrders mao = new MarketActivityOrders();
        // The caller's userNo goes into both launchUserNo and userNo on the criteria passed to
        // queryMyReduce.
        mao.setLaunchUserNo(user.getUserNo());
        mao.setUserNo(user.getUserNo());
        log.info("登录用户是userNo:[{}]", user.getUserNo());

        Map<String, PageInfo<MyReducePriceDto>> map = new HashMap<>();
        PageInfo<MyReducePriceDto> reducePriceDtoPageInfo = null;
        try {
            //分页查询对应的数据
            reducePriceDtoPageInfo = marketActivityOrdersService.queryMyReduce(currentTime, mao, merchantId, pageNum, pageSize);

        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return RestResult.fail(e.getMessage());
        }

        // Same rule as queryReduce: a null page or an empty row list becomes the not-found
        // failure.
        if (reducePriceDtoPageInfo == null || CollectionUtils.isEmpty(reducePriceDtoPageInfo.getList())) {
            return RestResult.fail("没有查到对应记录");
        }

        map.put("result", reducePriceDtoPageInfo);
        return RestResult.success(map);
    }


    /**
     * 土豪砍价 信息初始化接口(砍一刀按钮)
     *
     * @param marketActivityNo 活动编码
     * @param skuNo            sku编码
     * @param goodsId          商品id
     * @return
     */
    @GetMapping("/initActivity")
    @ResponseBody
    public Map<String, String> addActivity(@RequestParam("marketActivityNo") String marketActivityNo, @RequestParam("skuNo") String skuNo
            , @RequestParam("goodsId") Integer goodsId) {
        log.info("入参:marketActivityNo:[{}],skuNO:[{}]", marketActivityNo, skuNo);
        User user = (User) SecurityContext.getUser();

        Map<String, String> map = new HashMap<>();

        // The service's string result decides the response below; it stays "" if the call throws.
        String result = "";
        try {
            // code is preset to "0", so the success path only has to add data, and each failure
            // branch overwrites it with "-1".
            map.put("code", "0");
            log.info("发起人是userNo:[{}]", user.getUserNo());
            //给用户添加记录,初始化数据，活动编码
            result = marketActivityOrdersService.addMarketActivityOrders(user.getUserNo(), skuNo, marketActivityNo, goodsId);

            // Three outcomes. An empty result gives code "-1" with a message. The literal "0"
            // gives code "-1" with no msg. Any other string, for example "A123", gives
            // {"code":"0","data":"A123"}.
            if (StringUtils.isEmpty(result)) {
                map.put("code", "-1");
                map.put("msg", "未查询到结果");
            } else if ("0".equals(result)) {
                map.put("code", "-1");
            } else {
                map.put("data", result);
            }
        } catch (Exception e) {
            // Even on an exception the response keeps the same map shape, with code "-1" and the
            // exception message as msg; no data key is set on these paths.
            log.error(e.getMessage(), e);
            map.put("code", "-1");
            map.put("msg", e.getMessage());
        }
        return map;

    }

    /**
     * 获取展示页对应的信息
     *
     * @param activityOrdersNo 活动订单编号
     * @param showGoodsId      默认显示商品的id
     * @param showSkuNo        sku编码
     * @param merchantId       商户Id
     * @return
     */
    @GetMapping("getWithFriendsInfo")
    @ResponseBody
    public RestResult withFriends(@RequestParam("activityOrdersNo") String activityOrdersNo, @RequestParam("showGoodsId") String showGoodsId, @RequestParam("showSkuNo") String showSkuNo,
                                  @RequestHeader("merchantId") Integer merchantId, @RequestParam("openId") String openId) {
        log.info("点击分享链接入参:activityOrdersNo:[{}],showGoodsId:[{}],showSkuNo:[{}],merchantId:[{}]", activityOrdersNo, showGoodsId, showSkuNo, merchantId);


        // As in the other handlers, the user lookup sits outside the try, so an unauthenticated
        // call throws instead of returning RestResult.fail.
        User user = (User) SecurityContext.getUser();
        Map<String, FriendsReduceDto> map = new HashMap<>();
        FriendsReduceDto reducePriceDtoPageInfo = null;

        log.info("登录用户是userNo:[{}]", user.getUserNo());
        // openId comes from the request parameter, not from the session user. It is passed with
        // the caller's userNo and the merchantId header to queryWithFriendsInfo.
        try {
            //获取你的活动参与记录 当前减了多少
            reducePriceDtoPageInfo = marketActivityOrdersService.queryWithFriendsInfo(user.getUserNo(), activityOrdersNo, showGoodsId, showSkuNo, merchantId, openId);

        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return RestResult.fail(e.getMessage());
        }

        // A null dto means the service found nothing for this activityOrdersNo/goods/sku
        // combination and is reported with the generic not-found message.
        if (reducePriceDtoPageInfo == null) {
            return RestResult.fail("没有查到对应记录");
        }

        map.put("result", reducePriceDtoPageInfo);

        return RestResult.success(map);

    }


    /**
     * 获取展示页对应的信息
     *
     * @param activityOrdersNo 活动订单编号
     * @param goodsId          默认显示商品的id
     * @param showSkuNo        sku编码
     * @param openId           openId
     * @return
     */
    @GetMapping("getHelpFriendsInfo")
    @ResponseBody
    public RestResult helpFriends(@RequestParam("activityOrdersNo") String activityOrdersNo, @RequestParam("goodsId") String goodsId, @RequestParam("showSkuNo") String showSkuNo
            , @RequestParam("openId") String openId) {
        log.info("好友点击分享链接入参:activityOrdersNo:[{}],goodsId:[{}],showSkuNo:[{}]", activityOrdersNo, goodsId, showSkuNo, showSkuNo);

        User user = (User) SecurityContext.getUser();

        Map<String, FriendsReduceDto> map = new HashMap<>();
        FriendsReduceDto reducePriceDtoPageInfo = null;

        log.info("登录用户是userNo:[{}]", user.getUserNo());
        // Unlike getWithFriendsInfo, no merchantId header is read or passed here; the service gets
        // only the caller's userNo, the order number, goods, sku and openId.
        try {
            reducePriceDtoPageInfo = marketActivityOrdersService.queryHelpFriends(user.getUserNo(), activityOrdersNo, goodsId, showSkuNo, openId);

        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return RestResult.fail(e.getMessage());
        }

        if (reducePriceDtoPageInfo == null) {
            return RestResult.fail("没有查到对应记录");
        }
        map.put("result", reducePriceDtoPageInfo);

        return RestResult.success(map);

    }


    /**
     * 好友砍
     *
     * @param goodsId          默认商品刷新id
     * @param goodsNo          skuNo
     * @param activityOrdersNo 活动订单编号
     * @return
     */
    @GetMapping("helpReducePrice")
    @ResponseBody
    public Map<String, Object> helpReducePrice(@RequestParam("goodsId") String goodsId, @RequestParam("goodsNo") String goodsNo, @RequestParam("activityOrdersNo") String activityOrdersNo
            , @RequestParam("openId") String openId, @RequestParam("nickName") String nickName, @RequestParam("avatarUrl") String avatarUrl) {
        log.info("好友砍价入参:goodsId:[{}],goodsNo:[{}],activityOrdersNo:[{}]", goodsId, goodsNo, activityOrdersNo);

        User user = (User) SecurityContext.getUser();
        user.setUserNo(user.getUserNo());
        user.setWechatUserId(user.getWechatUserId());
        // The client-supplied avatarUrl, nickName and openId are written onto the User object
        // returned by SecurityContext.getUser(), not onto a copy made here, and that object then
        // goes to handleHelpFriends.
        user.setHeadImgUrl(avatarUrl);
        user.setFullName(nickName);
        user.setOpenid(openId);

        // Here code holds the integers 0 and -1, whereas initActivity puts the strings "0" and
        // "-1"; clients must handle both forms.
        Map<String, Object> map = new HashMap<>();
        ReduceHelpResponse reducePriceDtoPageInfo = null;

        log.info("登录用户是userNo:[{}]", user.getUserNo());
        try {
            //帮助好友砍价
            reducePriceDtoPageInfo = marketActivityService.handleHelpFriends(goodsId, goodsNo, user, activityOrdersNo);

        } catch (Exception e) {
            // A service exception becomes code -1 with the exception message and returns at once,
            // so no data key is set.
            log.error(e.getMessage(), e);
            map.put("code", -1);
            map.put("msg", e.getMessage());
            return map;
        }

        if (reducePriceDtoPageInfo == null) {
            map.put("code", -1);
            map.put("msg", "没有查到对应记录");
            return map;
        }
        // Success is reported only when the service returned a non-null ReduceHelpResponse, which
        // is placed under "data".
        map.put("code", 0);
        map.put("data", reducePriceDtoPageInfo);
        return map;
    }

    /**
     * 刷新榜单对应数据
     *
     * @param activityOrdersNo 活动订单编号
     * @return
     */
    @GetMapping("/flushBarginPlays")
    @ResponseBody
    public RestResult flushBarginPlays(@RequestParam("activityOrdersNo") String activityOrdersNo) {

        // Returns the service's RestResult unchanged. There is no try block here, so exceptions
        // reach the framework instead of becoming a failure result.
        return bargainPlayersService.queryBarginPlays(activityOrdersNo);

    }

    /**
     * Fills the posted Orders from two sources before creating it. openid, userNo and userId come
     * from the session user; full name and unionId come from queryUser, which is re-read through
     * userService. Values the client sent in these fields are overwritten. The merchantId and
     * appid headers are copied in as well. queryUser is used without a null check, and nothing
     * here catches exceptions.
     */
    @PostMapping("confirmOk")
    public Integer confirmOk(@RequestHeader("merchantId") Integer merchantId, @RequestHeader("appid") String appid,
                             @RequestBody Orders orders) {
        User user = (User) SecurityContext.getUser();
        log.info("登录用户是userNo:[{}],创建订单入参:[{}],appid:[{}]", user.getUserNo(), JSON.toJSON(orders), appid);
        User queryUser = userService.findOneByCondition(user);
        orders.setWechatOpenid(user.getOpenid());
        orders.setUserNo(user.getUserNo());
        orders.setMerchantId(merchantId);
        orders.setUserId(user.getUserId());
        orders.setUserName(queryUser.getFullName());
        orders.setAppid(appid);
        orders.setWechatUnionId(queryUser.getUnionid());
        // The caller's parent state from the commission service decides the order's
        // enabledCommission flag.
        Boolean parentState = userCommissionService.findParentState(queryUser.getUserNo());
        orders.setEnabledCommission(parentState);
        orders.setWechatUnionId(queryUser.getUnionid());
        // The Integer returned by addOrder becomes the response body directly.
        return marketActivityOrdersService.addOrder(orders);
    }

    /**
     * 砍价购买
     *
     * @return
     */
    @PostMapping("confirm")
    public Orders confirm(@RequestHeader("merchantId") Integer merchantId, @RequestBody Orders orders) {
        log.info("POST...method:砍价 confirm....params===>{}", JSONObject.toJSONString(orders));
        // Unlike confirmOk, only userId, userNo, the session user's unionId and merchantId are
        // set. No appid, name, openid or commission flag is filled here.
        User user = (User) SecurityContext.getUser();
        orders.setUserId(user.getUserId());
        orders.setUserNo(user.getUserNo());
        orders.setWechatUnionId(user.getUnionid());
        orders.setMerchantId(merchantId);
        // Returns whatever Orders object the service's confirm produces, with no wrapping.
        return marketActivityOrdersService.confirm(orders);
    }

    @GetMapping("getConfig")
    @ResponseBody
    public Config getConfig(@RequestHeader("merchantId")Integer merchantId){
        // The lookup condition is a Config entity whose only field set is merchantId.
        Config condition=new Config();
        condition.setMerchantId(merchantId);
        Config config=configMapper.selectOne(condition);
        // The mapper's entity is returned as-is, not wrapped in RestResult like most handlers
        // here.
        return config;
    }

}
