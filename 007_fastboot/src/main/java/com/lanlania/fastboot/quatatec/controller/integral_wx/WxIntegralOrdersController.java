/*
 * Exposes the mini-program endpoints for points-mall orders: placing an order, listing a member's
 * orders with or without paging, and fetching one order. confirmGoods runs its checks in a fixed
 * order: required fields, quantity, shipping fields chosen by the SKU's distribution mode, then
 * member scope through checkMember. Only after all of these does it default the order type and
 * call the order service. When the service returns an order, two background pushes of the new
 * order number go to the shared scheduled executor. The list endpoints turn the merchant id into a
 * company id through getSysCompanyId before querying.
 */
package com.lanlania.fastboot.quatatec.controller.integral_wx;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlania.fastboot.autoconfigure.qiniu.QiNiuProperties;
import com.lanlania.fastboot.quatatec.dto.SysStoreVo;
import com.lanlania.fastboot.quatatec.entity.IntegralGoods;
import com.lanlania.fastboot.quatatec.entity.IntegralOrders;
import com.lanlania.fastboot.quatatec.idempotent.Idempotent;
import com.lanlania.fastboot.quatatec.mapper.IntegralGoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralOrdersDetailsMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralOrdersMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralRefundOrderMapper;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPO;
import com.lanlania.fastboot.quatatec.service.CompanyBrandRelationService;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.quatatec.service.IntegralOrdersService;
import com.lanlania.fastboot.quatatec.service.fegin.IntegralApiService;
import com.lanlania.fastboot.config.MallAdminException;
import com.lanlania.fastboot.util.InputValidator;
import com.lanlania.fastboot.util.StringUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/wx/orders")
public class WxIntegralOrdersController {

    private static final Logger log = LoggerFactory.getLogger(WxIntegralOrdersController.class);

    @Autowired
    private IntegralOrdersService integralOrdersService;

    @Autowired
    private IntegralGoodsMapper integralGoodsMapper;

    @Autowired
    private IntegralOrdersMapper integralOrdersMapper;

    @Autowired
    private IntegralOrdersDetailsMapper integralOrdersDetailsMapper;

    @Autowired
    private IntegralRefundOrderMapper integralRefundOrderMapper;

    @Autowired
    private QiNiuProperties qiNiuProperties;

    @Autowired
    private QuatatecInterface quatatecInterface;

    @Resource
    private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;
    @Autowired
    private IntegralApiService integralApiService;

    @Autowired
    private CompanyBrandRelationService companyBrandRelationService;

    @Idempotent(value = "/confirmGoods", expireMillis = 5000)
    @RequestMapping(value = "/confirmGoods", method = RequestMethod.POST)
    public Map<String, Object> confirmGoods(@RequestBody IntegralOrders integralOrders) {
        log.info("确认下单...");
        Map<String, Object> map = new HashMap<>();
        //数据初步校验
        try {
            InputValidator.checkEmpty(integralOrders.getMerchantId(), "品牌id");
            InputValidator.checkEmpty(integralOrders.getMemberCode(), "会员code");
            InputValidator.checkEmpty(integralOrders.getMemberCardNo(), "会员卡号");
            InputValidator.checkEmpty(integralOrders.getMemberPhone(), "会员电话");
            InputValidator.checkEmpty(integralOrders.getGoodId(), "商品id");
            InputValidator.checkEmpty(integralOrders.getSaleQuantity(), "购买数量");
        } catch (Exception e){
            throw new MallAdminException(e.getMessage());
        }
        log.info("查看integralOrders:{}", JSONObject.toJSONString(integralOrders));
        // This check runs only after the non-empty check has passed. Because of that,
        // getSaleQuantity is not null when it is unboxed here.
        if (integralOrders.getSaleQuantity() < 1) {
            throw new MallAdminException("购买数量不得小于1件。");
        }
        InputValidator.checkEmpty(integralOrders.getGoodSkuNo(), "商品sku编号");
        String distributionMode = integralOrdersService.getDistributionModeBySkuNo(integralOrders.getGoodSkuNo(), integralOrders.getGoodId());
        // Distribution mode "0" always requires full shipping details. Mode "2" requires them only
        // when the client sent order type "0", and any other mode skips the check. The order-type
        // default below is assigned only after this point, so with mode "2" and no order type the
        // shipping check does not run.
        if ("0".equals(distributionMode)) {
            checkEmptyByShipping(integralOrders);
        } else if ("2".equals(distributionMode) && "0".equals(integralOrders.getOrderType())) {
            checkEmptyByShipping(integralOrders);
        }
        // checkMember also stores the loaded goods on integralOrders, so confirm receives the
        // order with its goods already attached.
        checkMember(integralOrders);

        // The client may send the literal string "null" as well as a real null. In both cases a
        // non-empty shipping address selects type "0" and no address selects type "1".
        if (integralOrders.getOrderType() == null || "null".equals(integralOrders.getOrderType())) {
            if (!StringUtils.isEmpty(integralOrders.getShippingAddress())) {
                integralOrders.setOrderType("0");
            } else {
                integralOrders.setOrderType("1");
            }
        }

        IntegralOrders orders = integralOrdersService.confirm(integralOrders);

        // A null result from confirm produces code -1 and no exception. Success returns code 0
        // with the new order number as data.
        if (orders != null) {
            map.put("code", 0);
            map.put("msg", "操作成功");
            map.put("data", orders.getOrderNo());

            //线程池推送积分商城订单
            scheduledThreadPoolExecutor.execute(() -> {
                log.info("积分订单pust使用线程池");
                quatatecInterface.pustIntegralOrder(orders.getOrderNo());
            });
            scheduledThreadPoolExecutor.execute(() -> {
                log.info("积分订单push使用线程池");
                integralApiService.pushOrderToConnector(orders.getOrderNo());
            });

        } else {
            map.put("code", -1);
            map.put("msg", "操作失败");
        }
        return map;
    }



    /**
     * Checks run only when the goods exist and memberScope is non-zero; otherwise the method
     * passes. A goods id with no matching row sets null goods on the order and passes as well.
     * Each failed rule throws MallAdminException with the same message.
     */
    public  void checkMember(IntegralOrders integralOrders) {

        log.info("checkMember入参:[{}]", JSON.toJSON(integralOrders));
        IntegralGoods integralGoods = integralGoodsMapper.selectByPrimaryKey(integralOrders.getGoodId());
        integralOrders.setIntegralGoods(integralGoods);
        if (null != integralGoods && integralGoods.getMemberScope() != 0) {
            log.info("该商品需要校验是否适用等级和店铺");
            if (!StringUtils.isEmpty(integralGoods.getStoreWhiteList())) {
                String storeWhiteList = integralGoods.getStoreWhiteList();
                Gson gson = new Gson();
                // The whitelist is stored as a JSON array of SysStoreVo. An empty or
                // unparseable-to-empty list skips the store rule.
                List<SysStoreVo> list =  gson.fromJson(storeWhiteList, new TypeToken<List<SysStoreVo>>(){}.getType());
                if (!CollectionUtils.isEmpty(list)) {
                    // The order's store id is compared as a string against each entry's
                    // sysStoreId. A null store id never matches, so when a whitelist exists it
                    // leads to rejection.
                    boolean matchType = !list.stream()
                                    .filter(e -> integralOrders.getStoreId() != null && integralOrders.getStoreId().toString().equals(e.getSysStoreId()))
                                    .findAny().isPresent();
                    if(matchType){
                        throw new MallAdminException("您目前属于积分卡，升级VIP卡后，便可享受礼品兑换咯~");
                    }
                }
            }

            if (!StringUtils.isEmpty(integralGoods.getMemberLevelNames())) {

                // Levels are a comma-separated list compared by exact equality without trimming.
                // For example, "Gold, Silver" splits into "Gold" and " Silver", so a member whose
                // level is "Silver" fails the check.
                String[] names = integralGoods.getMemberLevelNames().split(",");
                boolean matchLevel = !Arrays.stream(names)
                                 .filter(e -> e.equals(integralOrders.getLevelName()))
                                 .findAny().isPresent();

                 if (matchLevel) {
                     throw new MallAdminException("您目前属于积分卡，升级VIP卡后，便可享受礼品兑换咯~");
                 }
            }
        }
        log.info("商品通过校验:_商品Id:[{}]", integralOrders.getGoodId());
    }

    @RequestMapping(value = "/getOrderListByStatus/{merchantId}/{orderStatus}/{memberCode}/{pageNum}/{pageSize}", method = RequestMethod.GET)
    public JSONObject getOrderListByStatus(@PathVariable(value = "merchantId")Integer merchantId,
                                           @PathVariable(value = "orderStatus", required = false) String orderStatus,
                                           @PathVariable(value = "memberCode")String memberCode,
                                           @PathVariable(value = "pageNum")Integer pageNum,
                                           @PathVariable(value = "pageSize")Integer pageSize) {
        log.info("查询订单列表...");
        log.info("merchantId/orderStatus/memberCode:{}", merchantId + "/" + orderStatus + "/" + memberCode);
        // getSysCompanyId may return null when the merchant has no company relation. That null is
        // passed straight to the service.
        PageInfo<IntegralOrders> orderListByStatus = integralOrdersService.getOrderListByStatus(getSysCompanyId(merchantId), merchantId, orderStatus, memberCode, pageNum, pageSize);
        JSONObject obj = new JSONObject();
        obj.put("code", 0);
        obj.put("data", orderListByStatus);
        return obj;
    }



    /**
     * This variant takes no paging segments and returns the plain list rather than a PageInfo
     * wrapped with a code.
     */
    @RequestMapping(value = "/getOrderListByStatus/{merchantId}/{orderStatus}/{memberCode}", method = RequestMethod.GET)
    public  List<IntegralOrders> getOrderListByStatus(@PathVariable(value = "merchantId")Integer merchantId,
                                             @PathVariable(value = "orderStatus")String orderStatus,
                                             @PathVariable(value = "memberCode")String memberCode) {
        log.info("查询订单列表...");
        log.info("merchantId/orderStatus/memberCode:{}", merchantId + "/" + orderStatus + "/" + memberCode);
        return integralOrdersService.getOrderListByStatus(getSysCompanyId(merchantId), merchantId, orderStatus, memberCode);
    }

    @RequestMapping(value = "/getOrderById/{orderId}", method = RequestMethod.GET)
    public IntegralOrders getOrderById(@PathVariable(value = "orderId") Integer orderId) {
        log.info("获取订单详情...");
        return integralOrdersService.getOrderById(orderId);

    }

    /**
     * Each of the six shipping fields is rejected if it is empty or equals the literal
     * "undefined", which a JavaScript client can send for an unset value.
     */
    private void checkEmptyByShipping(IntegralOrders integralOrders) {
        if (StringUtils.isEmpty(integralOrders.getShippingName()) || StringUtils.isEmpty(integralOrders.getShippingMobile())
                || StringUtils.isEmpty(integralOrders.getShippingProvince()) || StringUtils.isEmpty(integralOrders.getShippingCity())
                || StringUtils.isEmpty(integralOrders.getShippingDistrict()) || StringUtils.isEmpty(integralOrders.getShippingAddress())
                || "undefined".equals(integralOrders.getShippingName()) || "undefined".equals(integralOrders.getShippingMobile())
                || "undefined".equals(integralOrders.getShippingProvince()) || "undefined".equals(integralOrders.getShippingCity())
                || "undefined".equals(integralOrders.getShippingDistrict()) || "undefined".equals(integralOrders.getShippingAddress())
        ) {
            throw new MallAdminException("请完善收货信息！");
        }

    }


    /**
     * 品牌所属企业id(订单按企业查询)
     */
    private Long getSysCompanyId(Integer merchantId) {
        CompanyBrandRelationPO companyBrandRelationPO = companyBrandRelationService.getPOByMerchantId(merchantId);
        // Null is returned both when no relation exists and when the relation has no company id.
        // Otherwise the id is widened to Long.
        if (companyBrandRelationPO == null || companyBrandRelationPO.getCompanyId() == null) {
            return null;
        }
        return companyBrandRelationPO.getCompanyId().longValue();
    }
}
