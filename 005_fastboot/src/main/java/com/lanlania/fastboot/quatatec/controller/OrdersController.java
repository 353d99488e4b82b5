/*
 * Exposes the logged-in member's order endpoints: checkout preview, order creation, freight and
 * coupon pricing, order detail, cancel, confirm, delete and payment signing, plus points, card
 * balance, self-pickup stores and company checks. Most write endpoints follow the same path. The
 * merchant id from the header is first passed through qdqmService.replaceMerchantId with the goods
 * id. The request body is then filled with identity fields from SecurityContext. Finally the call
 * goes to a service. Failures are mostly rethrown as MallWechatException carrying the original
 * message, and the order service beans are shared, stateless collaborators injected by Spring.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mzlion.core.lang.Assert;
import com.mzlion.core.lang.CollectionUtils;
import com.mzlion.core.lang.StringUtils;
import com.lanlania.fastboot.quatatec.config.QuatatecProperties;
import com.lanlania.fastboot.quatatec.config.MallWechatException;
import com.lanlania.fastboot.quatatec.dto.CouponDTO;
import com.lanlania.fastboot.quatatec.dto.FreightCalcResponse;
import com.lanlania.fastboot.quatatec.dto.UserDiscountDTO;
import com.lanlania.fastboot.quatatec.entity.Config;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.OrderDeliveryDetail;
import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.enums.SelfMentionRange;
import com.lanlania.fastboot.quatatec.enums.ShippingModeEnum;
import com.lanlania.fastboot.quatatec.exception.UserException;
import com.lanlania.fastboot.quatatec.mapper.OrderDeliveryDetailMapper;
import com.lanlania.fastboot.quatatec.newmapper.ConfigPOMapper;
import com.lanlania.fastboot.quatatec.po.ConfigPO;
import com.lanlania.fastboot.quatatec.po.ConfigPOExample;
import com.lanlania.fastboot.quatatec.service.ActivityService;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.quatatec.service.CompanyBrandRelationService;
import com.lanlania.fastboot.quatatec.service.ConfigService;
import com.lanlania.fastboot.quatatec.service.CouponService;
import com.lanlania.fastboot.quatatec.service.MarketActivityService;
import com.lanlania.fastboot.quatatec.service.OrderPresellExpandService;
import com.lanlania.fastboot.quatatec.service.OrdersService;
import com.lanlania.fastboot.quatatec.service.OrdersServiceImpl;
import com.lanlania.fastboot.quatatec.service.UserCommissionService;
import com.lanlania.fastboot.quatatec.service.UserService;
import com.lanlania.fastboot.quatatec.service.qdqm.QdqmService;
import com.lanlania.fastboot.quatatec.utils.response.SysResponseEnum;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.core.rest.RestResult;
import com.lanlania.fastboot.starter.security.context.SecurityContext;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import me.hao0.wepay.model.pay.JsPayResponse;

import org.apache.commons.lang3.ArrayUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Every endpoint needs the USER role, and several read the caller's identity from SecurityContext
 * instead of trusting request values.
 */
@RestController
@RequestMapping("orders")
@PreAuthorize("hasRole('USER')")
public class OrdersController {
    private static final Logger log = LoggerFactory.getLogger(OrdersController.class);


    @Resource
    private OrdersService ordersService;
    /**
     * This bean is chosen by name and serves order lookup by id and receipt confirmation. The
     * default-injected ordersService handles pricing, creation, cancelling and payment.
     */
    @Resource(name = "commonOrdersServiceImpl")
    private OrdersService commonOrdersServiceImpl;
    @Resource
    private UserService userService;
    @Resource
    private CouponService couponService;
    @Resource
    private ActivityService activityService;
    @Resource
    private UserCommissionService userCommissionService;
    /**
     * The concrete implementation is injected alongside the interface because the points,
     * card-balance, deduction and company-check methods are called on this type directly.
     */
    @Resource
    private OrdersServiceImpl ordersServiceImpl;
    @Resource
    private ConfigPOMapper configPOMapper;

    @Autowired
    private MarketActivityService marketActivityService;

    @Autowired
    private ConfigService configService;

    @Autowired
    private QuatatecInterface quatatecInterface;

    @Autowired
    private QuatatecProperties quatatecProperties;

    @Resource
    private OrderDeliveryDetailMapper orderDeliveryDetailMapper;

    @Autowired
    private CompanyBrandRelationService companyBrandRelationService;

    @Autowired
    private OrderPresellExpandService orderPresellExpandService;

    @Autowired
    private QdqmService qdqmService;
    /**
     * 订单付款确认
     *
     * @param createObject
     * @see OrdersService#payConfirm(Orders) 调用此方法
     */
    @PostMapping("pay-confirm")
    public Orders payConfirm(@RequestHeader("merchantId") Integer merchantId,
                             @RequestHeader(value = "appid", required = false) String appid,
                             @RequestHeader(value = "sysStoreId", defaultValue = "505171", required = false) Integer sysStoreId,
                             @RequestHeader(value = "offlineStoreId", defaultValue = "26572", required = false) String offlineStoreId,
                             @RequestBody Orders createObject) {
        // The sysStoreId and offlineStoreId headers fall back to their annotation defaults when
        // they are absent.
        log.info("OrdersController#payConfirm merchantId:{},appid:{},sysStoreId:{},offlineStoreId:{},createObject:{}", merchantId, appid, sysStoreId, offlineStoreId, createObject);
        User user = SecurityContext.getUser();
        // From here on merchantId may differ from the header value. The replaced id, not the
        // header, is the one written into the order.
        merchantId = qdqmService.replaceMerchantId(createObject.getGoodsId(), merchantId);
        log.info("OrdersController#payConfirm user:{}", JSON.toJSONString(user));
        // When the configured list contains the caller's own merchant id (from the user, not the
        // header), an offline store id is mandatory. An empty or null list skips the check.
        Integer[] storeSelfPrice = quatatecProperties.getStoreSelfPrice();
        log.info("OrdersController#payConfirm storeSelfPrice:{}", JSON.toJSONString(storeSelfPrice));
        if (ArrayUtils.isNotEmpty(storeSelfPrice)) {
            if (Arrays.asList(storeSelfPrice).contains(user.getMerchantId())) {
                if (StringUtils.isEmpty(offlineStoreId)) {
                    throw new MallWechatException("未获取到用户门店信息");
                }
            }
        }

        // Identity fields are copied from the authenticated user, so any values the client placed
        // in the body for them are replaced.
        createObject.setUserId(user.getUserId());
        createObject.setUserNo(user.getUserNo());
        createObject.setWechatUnionId(user.getUnionid());
        createObject.setMerchantId(merchantId);
        createObject.setOfflineStoreId(offlineStoreId);
        // Concatenating with an empty string turns the Integer header into the String the entity
        // stores.
        createObject.setSysStoreId(sysStoreId + "");
        
        log.info("OrdersController#payConfirm createObject:{}", JSONObject.toJSONString(createObject));
        // A UserException is replaced by one with a fixed message asking the user to register. A
        // CustomException is rebuilt with the same message. Any other exception becomes a
        // MallWechatException, so the caller only sees those three types.
        try{
            return ordersService.payConfirm(createObject);
        }catch (UserException e) {
            throw new UserException("请授权注册后进行操作");
        }catch (CustomException e){
            log.warn(e.getMessage(),e);
            throw new CustomException(e.getMessage());
        }catch (Exception e) {
            log.warn(e.getMessage(),e);
            throw new MallWechatException(e.getMessage());
        }

    }


    /**
     * 订单新增
     *
     * @param createObject
     * @return
     * @see OrdersService#add(Orders) 调用此方法
     */
    @PostMapping
    public Orders add(@RequestHeader("merchantId") Integer merchantId,
                      @RequestHeader("appid") String appid,
                      @RequestBody Orders createObject,
                      @RequestHeader(value = "sysStoreId", defaultValue = "505171", required = false) String sysStoreId,
                      @RequestHeader(value = "offlineStoreId", defaultValue = "26572", required = false) String offlineStoreId) {
        log.info("orders#add:{}", createObject);
        User user = SecurityContext.getUser();
        log.info("wechat-OrdersController-订单新增add接口-user:{}",JSON.toJSONString(user));

        //查询會員是否存在
        User queryUser = userService.findOneByCondition(user);
        log.info("wechat-OrdersController-订单新增add接口-queryUser:{}", JSON.toJSON(queryUser));
        merchantId = qdqmService.replaceMerchantId(createObject.getGoodsId(), merchantId);
        // The brand is resolved from the replaced merchant id, so an order for goods handled under
        // another merchant gets that merchant's brand.
        Integer brandIdByMerchantId = companyBrandRelationService.getBrandIdByMerchantId(merchantId);
        createObject.setSysBrandId(brandIdByMerchantId);
        createObject.setWechatOpenid(user.getOpenid());
        createObject.setUserNo(user.getUserNo());
        createObject.setMerchantId(merchantId);
        createObject.setUserId(user.getUserId());

        createObject.setUserName(queryUser.getFullName());
        createObject.setAppid(appid);

        createObject.setMobile(queryUser.getUserPhone());
        createObject.setSysStoreId(sysStoreId);
        // The member's own offline store takes priority. The header value, or its default, is used
        // only when the record has none.
        if (StringUtils.isEmpty(queryUser.getOfflineStoreId())) {
            createObject.setOfflineStoreId(offlineStoreId);
        } else {
            createObject.setOfflineStoreId(queryUser.getOfflineStoreId());
        }

        //插入订单等级信息
        User tempUser = new User();
        Orders newOrder = new Orders();
        tempUser.setBrandId(queryUser.getBrandId());
        tempUser.setSysCompanyId(queryUser.getSysCompanyId());
        tempUser.setUnionid(queryUser.getUnionid());
        tempUser.setUserNo(queryUser.getUserNo());
        UserDiscountDTO memberLevel = userService.getUserDiscountInfo(tempUser);
        createObject.setMemberLevelName(memberLevel.getMemberLevelName());
        //订单有佣金标识
        Boolean parentState = userCommissionService.findParentState(queryUser.getUserNo());
        createObject.setEnabledCommission(parentState);
        createObject.setWechatUnionId(queryUser.getUnionid());
        //自提订单 以自提门店地址和会员信息作为收货信息
        if (createObject.getShippingMode() != null && ShippingModeEnum.SELF_MENTION.getCode().equals(String.valueOf(createObject.getShippingMode()))) {
            log.info("自提订单进行参数操作");
            createObject.setShippingAddress(createObject.getPickStoreAddress());
            createObject.setShippingDistrict(null);
            createObject.setShippingMobile(queryUser.getUserPhone());
            createObject.setShippingCity(null);
            createObject.setShippingProvince(null);
            createObject.setShippingName(queryUser.getFullName());
        }
        //预减库存
        ordersService.inventoryReductionAdvance(createObject);

        try {
            // newOrder is only logged. The response is createObject with the fields set above.
            newOrder = ordersService.add(createObject);
            log.info("OrdersController#add newOrder:{}", JSON.toJSONString(newOrder));
            return createObject;
        } catch (Exception e) {
            log.warn("订单新增失败:", e);
            //恢复库存
            ordersService.inventoryResumeAdvance(createObject);
            // The order is voided only when newOrder already carries an order number. With the
            // empty Orders created above, nothing is voided.
            if (!StringUtils.isEmpty(newOrder.getOrderNo())) {
                ordersService.voidOrder(newOrder.getOrderNo());
            }
            throw new MallWechatException(e.getMessage());
        }
    }

    /**
     * 功能描述: <br>
     * 〈获取订单运费〉
     *
     * @param orders:
     * @Return: com.lanlania.fastboot.quatatec.dto.FreightCalcResponse
     */
    @PostMapping(value = "freight")
    public FreightCalcResponse getFreight(@RequestHeader("merchantId") Integer merchantId,
                                          @RequestHeader("appid") String appid,
                                          @RequestHeader(value = "sysStoreId", defaultValue = "505171", required = false) Integer sysStoreId,
                                          @RequestHeader(value = "offlineStoreId", defaultValue = "26572", required = false) String offlineStoreId,
                                          @RequestBody Orders orders) {
        log.info("Get Freight From Orders {}", JSONObject.toJSONString(orders));
        // Freight is computed only when the shipping mode is neither self-pickup nor optional and
        // a province is given. Every other case returns zero fee and zero deduction without
        // touching the services.
        if (!(ShippingModeEnum.SELF_MENTION.getCode().equals(String.valueOf(orders.getShippingMode())) || ShippingModeEnum.OPTIONAL.getCode().equals(String.valueOf(orders.getShippingMode()))) && !org.apache.commons.lang3.StringUtils.isBlank(orders.getShippingProvince())) {


            User user = SecurityContext.getUser();
            merchantId = qdqmService.replaceMerchantId(orders.getGoodsId(), merchantId);
            orders.setUserNo(user.getUserNo());
            orders.setUserId(user.getUserId());
            orders.setMerchantId(merchantId);
            orders.setWechatUnionId(user.getUnionid());
            // Body values for the store ids win over the headers. The headers are only a fallback.
            if (StringUtils.isEmpty(orders.getSysStoreId())) {
                orders.setSysStoreId(sysStoreId + "");
            }
            if (StringUtils.isEmpty(orders.getOfflineStoreId())) {
                orders.setOfflineStoreId(offlineStoreId);
            }
            // The order is first priced through payConfirm. Its region names are then trimmed, and
            // that priced order, not the request, is what getFreight receives.
            Orders od = ordersService.payConfirm(orders);
            // The trailing suffix is removed from each region level. For example, a province of
            // "广东省" becomes "广东" before freight lookup.
            od.setShippingProvince(filterRegionName(orders.getShippingProvince(), "省"));
            od.setShippingCity(filterRegionName(orders.getShippingCity(), "市"));
            od.setShippingDistrict(filterRegionName(orders.getShippingDistrict(), "区"));

            return ordersService.getFreight(od);
        }else {
            FreightCalcResponse freightCalcResponse = new FreightCalcResponse();
            freightCalcResponse.setFreightFee(BigDecimal.ZERO);
            freightCalcResponse.setFreightDeduction(BigDecimal.ZERO);
            return freightCalcResponse;
        }
    }

    /**
     * 功能描述: <br>
     * 〈去掉区域名称中最后一个过滤字段及其后的内容〉
     *
     * @param name:   字符串
     * @param filter: 过滤内容
     * @Return: java.lang.String
     */
    private String filterRegionName(String name, String filter) {
        // Null or empty names are returned as given. Otherwise everything from the last occurrence
        // of filter onward is cut. For example, "浦东新区" with "区" finds index 3 and yields "浦东新". A
        // name without the filter is returned unchanged.
        if (StringUtils.isEmpty(name)) {
            return name;
        } else {
            int filterId = name.lastIndexOf(filter);
            if (filterId != -1) {
                return name.substring(0, filterId);
            }
        }
        return name;
    }

    /**
     * 根据订单id获取订单信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public Orders getOrdersById(@PathVariable("id") Integer id) {
        log.info("获取订单详情进入。。");
        User user = SecurityContext.getUser();
        // The session user's merchantId is overwritten with its brandId. The config and discount
        // lookups below use this value.
        user.setMerchantId(user.getBrandId());
        log.info("获取订单详情user:[{}]", JSON.toJSON(user));

        Orders orders = commonOrdersServiceImpl.findById(id);
        Assert.notNull(orders, "订单不存在");

        Integer[] storeSelfPrice = quatatecProperties.getStoreSelfPrice();
        if (storeSelfPrice != null && storeSelfPrice.length != 0) {
            // Only orders of a merchant in the configured list with shipping vendor "ZYPS" get the
            // deliverer's phone and name copied from the delivery detail row for this order id.
            if (Arrays.asList(storeSelfPrice).contains(orders.getMerchantId())) {
                if ("ZYPS".equals(orders.getShippingVendor())) {
                    //自营配送查询配送员信息
                    OrderDeliveryDetail odd = new OrderDeliveryDetail();
                    odd.setOrderId(id);
                    odd = orderDeliveryDetailMapper.selectOne(odd);
                    orders.setDeliverPhone(odd.getDeliverPhone());
                    orders.setDeliverPersonName(odd.getDeliverName());
                }
            }
        }

        //转换订单结果
        orders = marketActivityService.convertOrdersResult(orders);
        Assert.notNull(orders, "订单不存在");
        if (!orders.getUserNo().equals(user.getUserNo())) {
            throw new MallWechatException("订单未找到");
        }
        //如果价格不是系统价  不用显示会员价
        if(orders.getPriceSystem().equals(0)){
            //判断商品价格 查看价格显示配置
            Config config = configService.findSysConfig(user.getMerchantId());
            if (config != null) {
                if (user != null) {
                    if (config.getPriceDisplay().equals(1)) {
                        UserDiscountDTO userDiscountDTO = userService.getUserDiscountInfo(user);
                        if (userDiscountDTO != null) {
                            if (userDiscountDTO.getDiscount() != null) {
                                //获取VIP价格
                                List<OrderItems> items = orders.getItems();
                                items.forEach(hotGoods -> {
                                    // vipPrice is salePrice times discount, rounded half up to two
                                    // decimals. For example, 19.99 × 0.85 = 16.9915 gives 16.99.
                                    hotGoods.setVipPrice(hotGoods.getSalePrice().multiply(userDiscountDTO.getDiscount()).setScale(2, BigDecimal.ROUND_HALF_UP));
                                });

                            }
                        }
                    }
                }
            }

        }
        return orders;
    }

    @DeleteMapping("{id}")
    public void deleteOrders(@PathVariable Integer id) {
        // Loading through getOrdersById runs its not-found and ownership checks first, so only the
        // caller's own order reaches delete.
        Orders od = this.getOrdersById(id);
        ordersService.delete(od.getId());
    }

    /**
     * 根据卡券金额计算订单优惠金额
     *
     * @param createObject
     * @return
     */
    @PostMapping("amount")
    public Orders calumniateByCoupons(@RequestHeader("merchantId") Integer merchantId,
                                      @RequestHeader("appid") String appid,
                                      @RequestHeader(value = "sysStoreId", defaultValue = "505171", required = false) Integer sysStoreId,
                                      @RequestHeader(value = "offlineStoreId", defaultValue = "26572", required = false) String offlineStoreId,
                                      @RequestBody Orders createObject) {
        log.info("OrdersController#calumniateByCoupons merchantId:{},appid:{},sysStoreId:{},offlineStoreId:{},createObject:{}", merchantId, appid, sysStoreId, offlineStoreId, createObject);
        // Body store ids take precedence, and the headers fill them only when missing. The coupon
        // is then looked up and passed with the order to the service, which computes the
        // discounted amounts.
        merchantId = qdqmService.replaceMerchantId(createObject.getGoodsId(), merchantId);
        createObject.setMerchantId(merchantId);
        User user = SecurityContext.getUser();
        createObject.setUserNo(user.getUserNo());
        //添加商户ID
        createObject.setMerchantId(merchantId);
        createObject.setUserId(user.getUserId());
        createObject.setAppid(appid);
        createObject.setWechatUnionId(user.getUnionid());
        if (StringUtils.isEmpty(createObject.getSysStoreId())) {
            createObject.setSysStoreId(sysStoreId + "");
        }
        if (StringUtils.isEmpty(createObject.getOfflineStoreId())) {
            createObject.setOfflineStoreId(offlineStoreId);
        }
        // couponNo must be a numeric string. Integer.valueOf throws NumberFormatException for null
        // or non-numeric values before any service call.
        CouponDTO couponDTO = couponService.findById(Integer.valueOf(createObject.getCouponNo()));
        log.info("OrdersController#calumniateByCoupons couponDTO:{}", JSON.toJSONString(couponDTO));
        //根据卡券计算订单金额
        Orders calcByCoupon = ordersService.calcOrdersByCoupons(couponDTO, createObject);

        return calcByCoupon;
    }

    /**
     * 根据订单金额赠送商品
     *
     * @param amount
     * @return
     */
    @GetMapping(value = "active-goods")
    public List<Goods> getActiveGoods(@RequestHeader("merchantId") Integer merchantId, BigDecimal amount, Integer goodsId) {
        // amount and goodsId have no annotation, so they bind from query parameters. Gift goods
        // are chosen by the possibly replaced merchant id and the order amount.
        merchantId = qdqmService.replaceMerchantId(goodsId, merchantId);
        return activityService.queryCurrentGiftGoodsByAmount(merchantId, amount);
    }


    /**
     * 确认收货
     *
     * @param ordersId
     */
    @PutMapping("confirm")
    public void updateOrdersToConfirm(Integer ordersId) {
        User user = SecurityContext.getUser();
        // Only the id and the caller's user id are set, letting the confirm service scope the
        // update to the current user.
        Orders orders = new Orders();
        orders.setUserId(user.getUserId());
        orders.setId(ordersId);
        commonOrdersServiceImpl.confirm(orders);
    }

    /**
     * 取消订单
     *
     * @param appid
     * @return
     */
    @PostMapping("close")
    public JSONObject close(@RequestHeader("appid") String appid, HttpServletRequest request) {
        // The id is read raw from the request and parsed with Integer.parseInt, which throws
        // NumberFormatException if it is missing or not numeric.
        String idPara = request.getParameter("id");
        log.info("取消订单接口入参id:{}", idPara);
        Integer id = Integer.parseInt(idPara);
        User user = SecurityContext.getUser();
        JSONObject result = new JSONObject();
        result.put("code", 0);
        // A positive count from the pre-sell preprocessing returns the pre-sell partial-payment
        // code and message without calling cancel. A count of zero or less falls through to a
        // normal cancel.
        int i = orderPresellExpandService.cancelPreSellOrderPreprocessing(id);
        if(i>0){
            result.put("code", SysResponseEnum.ORDER_PRE_SELL_PART_PAY_COMMIT.getCode());
            result.put("msg", SysResponseEnum.ORDER_PRE_SELL_PART_PAY_COMMIT.getMessage());
            log.info("取消订单接口入参result:{}", JSON.toJSONString(result));
            return result;
        }

        try {
            // The fourth argument is passed as null. On success the response keeps code 0 with no
            // msg.
            ordersService.cancel(appid, user.getUserId(), id, null);
        } catch (Exception e) {
            log.warn("取消订单接口异常:" + e.getMessage(),e);
            throw new MallWechatException(e.getMessage());
        }
        return result;
    }

    /**
     * 订单签名
     *
     * @param appid
     * @return
     */
    @GetMapping("payment")
    public JsPayResponse getJspayResponse(@RequestHeader("appid") String appid, Integer ordersId) {
        JsPayResponse jsPayResponse = null;
        try {
            // Any failure while building the payment signature is logged and rethrown as
            // MallWechatException with the original message. On success the service result is
            // returned as is.
            jsPayResponse = ordersService.payment(ordersId, appid);
            log.info("支付签名返回===>{}", JSONObject.toJSONString(jsPayResponse));
        } catch (Exception e) {
            log.warn("获取微信支付签名失败:msg:[{}]_[{}]", e.getMessage(),e);
            throw new MallWechatException(e.getMessage());
        }
        return jsPayResponse;
    }


    /**
     * 微商城会员获取会员积分余额
     *
     * @param userNo
     * @return 会员积分余额
     */

    @GetMapping("/getUserIntegral")
    public Integer getUserIntegral(@RequestParam("userNo") String userNo) {
        log.info("获取会员积分余额");
        User user = SecurityContext.getUser();
        // The userNo request parameter is still required by the mapping, but its value is replaced
        // by the session user's number. Results therefore always belong to the caller.
        userNo = user.getUserNo();
        return ordersServiceImpl.getUserIntegral(userNo);
    }


    /**
     * 获取积分兑换比例
     *
     * @param userNo
     * @return
     */
    @GetMapping("/getIntegralProportion")
    public BigDecimal getIntegralProportion(@RequestParam("userNo") String userNo) {
        log.info("获取积分兑换比例");
        User user = SecurityContext.getUser();
        // As with points, the required userNo parameter is overwritten by the authenticated user's
        // number before the ratio is fetched.
        userNo = user.getUserNo();
        return ordersServiceImpl.getIntegralProportion(userNo);
    }

    /**
     * 微商城会员获取会员卡余额
     *
     * @param userNo
     * @return
     */
    @GetMapping("/getUserBalance")
    public BigDecimal getUserBalance(@RequestParam("userNo") String userNo) {
        log.info("获取会员卡余额");
        User user = SecurityContext.getUser();
        // The balance is looked up for the session user's number. The incoming userNo only has to
        // be present.
        userNo = user.getUserNo();
        return ordersServiceImpl.getUserBalance(userNo);
    }


    /**
     * 微商城扣减积分
     *
     * @param integral
     * @return
     */
    @GetMapping("/wscConsumeIntegralChange")
    public RestResult wscConsumeIntegralChange(@RequestParam("userNo") String memberCode,
                                               @RequestParam("integral") Integer integral,
                                               @RequestParam("orderNo") String orderNo) {
        log.info("微商城扣减积分");
        User user = SecurityContext.getUser();
        // The deduction is applied to the authenticated member. The userNo parameter is bound as
        // memberCode and then replaced, while integral and orderNo are passed through unchanged.
        memberCode = user.getUserNo();
        return ordersServiceImpl.wscConsumeIntegralChange(memberCode, integral, orderNo);
    }

    /**
     * 微商城扣减会员卡余额
     *
     * @param balance
     * @return
     */

    @GetMapping("/wscConsumeBalance")
    public RestResult wscConsumeBalance(@RequestParam("userNo") String memberCode,
                                        @RequestParam("balance") BigDecimal balance,
                                        @RequestParam("orderNo") String orderNo) {
        log.info("微商城扣减余额");
        User user = SecurityContext.getUser();
        // Same rule as the points deduction: the balance is taken from the session user's card,
        // and only balance and orderNo come from the request.
        memberCode = user.getUserNo();
        return ordersServiceImpl.wscConsumeBalance(memberCode, balance, orderNo);
    }

    /**
     * 获取自提门店列表
     *
     * @param merchantId :
     * @param lat:
     * @param lng:
     * @param userNo:
     * @Return: java.util.Map
     */
    @GetMapping("storeList")
    public Map<String, Object> getStoreList(@RequestHeader("merchantId") String merchantId, @RequestParam("lat") String lat,
                                            @RequestParam("lng") String lng, @RequestParam("userNo") String userNo,
                                            @RequestParam("searchValue") String searchValue,@RequestParam(value = "pageNum",required = false) Integer pageNum) {
        log.info("自提获取门店列表");
        Map<String, Object> map = new HashMap();
        JSONArray storeList = null;
        // A non-empty userNo parameter is used as given. Only an empty one falls back to the
        // session user.
        if (StringUtils.isEmpty(userNo)) {
            User user = SecurityContext.getUser();
            userNo = user.getUserNo();
        }
        ConfigPOExample configPOExample = new ConfigPOExample();
        // The merchantId header must be numeric, or Integer.valueOf throws before any lookup.
        Integer merchantID = Integer.valueOf(merchantId);
        configPOExample.createCriteria().andValidEqualTo(true).andMerchantIdEqualTo(merchantID);
        List<ConfigPO> configPOS = configPOMapper.selectByExample(configPOExample);
        log.info("查询出的配置");
        // Exactly one valid config row per merchant is required. Zero rows or several rows each
        // end the request with code -1 and an explanatory msg instead of an exception.
        if (CollectionUtils.isEmpty(configPOS)) {
            map.put("code", -1);
            map.put("msg", "没有查到该商户配置信息，请联系管理员");
            return map;
        }
        if (configPOS.size() > 1) {
            map.put("code", -1);
            map.put("msg", "有多个配置信息，请联系管理员");
            return map;
        }
        //如果是空 设置为默认值
        Integer isWholeStore = configPOS.get(0).getSelfMentionRange();
        if (isWholeStore == null) {
            log.info("该数据没有配置自提范围，默认是服务门店");
            isWholeStore = SelfMentionRange.SERVICE_STORE.getCode();
        }
        try {
            // Failures from the store query become a code -1 response carrying the exception
            // message. A null list gives code -1 with a not-found message. On success data holds
            // the list serialized as a JSON string, not as a nested array.
            storeList = quatatecInterface.getStoreList(lat, lng, merchantId, userNo, searchValue, isWholeStore,pageNum);
        } catch (Exception e) {
            log.warn(e.getMessage(),e);
            map.put("code", -1);
            map.put("msg", e.getMessage());
            return map;
        }
        if (storeList == null) {
            map.put("code", -1);
            map.put("msg", "没有查到对应记录");
            return map;
        }
        map.put("code", 0);
        map.put("data", storeList.toJSONString());
        return map;
    }


    @GetMapping("checkCompany")
    public JSONObject checkCompanyInfoValid(@RequestParam(value = "corporation", required = false) String corporation,
                                            @RequestParam(value = "corporationIdCard", required = false) String corporationIdCard,
                                            @RequestParam(value = "corporationTel", required = false) String corporationTel,
                                            @RequestParam(value = "corporationPassword", required = false) String corporationPassword
    ) {
        // All four parameters are optional and are wrapped in one OrderItems on a new Orders.
        // Validation sees a single item whose fields may be null.
        Orders orders = new Orders();
        OrderItems orderItems = new OrderItems();
        orderItems.setCorporation(corporation);
        orderItems.setCorporationIdCard(corporationIdCard);
        orderItems.setCorporationPassword(corporationPassword);
        orderItems.setCorporationTel(corporationTel);
        List<OrderItems> list = new ArrayList<>();
        list.add(orderItems);
        orders.setItems(list);
        return ordersServiceImpl.checkCompanyValid(orders);
    }

    /**
     * 根据门店id查询线下门店信息
     */
    @GetMapping("/getOfflineStoreInfo/{sysStoreId}")
    public JSONObject queryOfflineStoreInfo(@PathVariable("sysStoreId") String sysStoreId) {
        // The path variable is passed straight to the store interface, and its JSON result is
        // returned unchanged.
        return quatatecInterface.getofflineStoreById(sysStoreId);
    }
}
