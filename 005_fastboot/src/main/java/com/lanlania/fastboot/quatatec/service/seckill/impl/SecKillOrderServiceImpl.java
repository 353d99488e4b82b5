/*
 * Checks, prices and stores flash-sale orders for the signed-in user. confirmOrder checks each
 * requested item through checkOrderItem against its activity, goods, SKU, per-user purchase count
 * and free stock rows, writes the price and commission into the item, and totals the items plus
 * shipping fee less deduction. confirmOrderOK validates shipping, reruns confirmOrder, recomputes
 * freight through getFreight and requires it to match the caller's figures. It then adds user,
 * member-level and offline-member data, reduces stock for each item, and inserts an activity-order
 * row, an orders row and one order-item row per item. The request object is changed in place and
 * returned, so every step shares one instance.
 */
package com.lanlania.fastboot.quatatec.service.seckill.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.config.MallWechatException;
import com.lanlania.fastboot.quatatec.dto.FreightCalcResponse;
import com.lanlania.fastboot.quatatec.dto.UserDiscountDTO;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.enums.MarketActivityEnum;
import com.lanlania.fastboot.quatatec.enums.OrderActivityTypeEnum;
import com.lanlania.fastboot.quatatec.enums.ShippingModeEnum;
import com.lanlania.fastboot.quatatec.newmapper.CompanyBrandRelationPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.ConfigPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsSkuDetailPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityGoodsPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityGoodsSecKillPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityOrdersPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityOrdersSecKillStockPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.OrderItemsPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.OrdersPOMapper;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPO;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPOExample;
import com.lanlania.fastboot.quatatec.po.ConfigPO;
import com.lanlania.fastboot.quatatec.po.ConfigPOExample;
import com.lanlania.fastboot.quatatec.po.GoodsPO;
import com.lanlania.fastboot.quatatec.po.GoodsSkuDetailPO;
import com.lanlania.fastboot.quatatec.po.GoodsSkuDetailPOExample;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsPOExample;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityOrdersPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityOrdersSecKillStockPOExample;
import com.lanlania.fastboot.quatatec.po.MarketActivityPO;
import com.lanlania.fastboot.quatatec.po.OrderItemsPO;
import com.lanlania.fastboot.quatatec.po.OrdersPO;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.quatatec.service.UserCommissionService;
import com.lanlania.fastboot.quatatec.service.UserService;
import com.lanlania.fastboot.quatatec.service.seckill.SecKillGoodsStockService;
import com.lanlania.fastboot.quatatec.service.seckill.SecKillOrderCheck;
import com.lanlania.fastboot.quatatec.service.seckill.SecKillOrderFreightService;
import com.lanlania.fastboot.quatatec.service.seckill.SecKillOrderService;
import com.lanlania.fastboot.quatatec.vo.seckill.order.SecKillOrderItemsConfirmVO;
import com.lanlania.fastboot.quatatec.vo.seckill.order.SecKillOrdersConfirmVO;
import com.lanlania.fastboot.starter.security.context.SecurityContext;
import com.lanlania.fastboot.util.DateUtil;
import com.lanlania.fastboot.util.RandomCodeUtil;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * 限购商品业务处理
 *
 */
@Service
public class SecKillOrderServiceImpl implements SecKillOrderService {

    private static final Logger log = LoggerFactory.getLogger(SecKillOrderServiceImpl.class);

    @Resource
    private MarketActivityGoodsSecKillPOMapper marketActivityGoodsSecKillPOMapper;

    @Resource
    private GoodsPOMapper goodsPOMapper;

    @Resource
    private MarketActivityPOMapper marketActivityPOMapper;

    @Resource
    private GoodsSkuDetailPOMapper goodsSkuDetailPOMapper;

    /**
     * Read in two ways: counting a user's valid rows for one flash-sale goods entry (purchase
     * limit) and counting a SKU's valid rows whose status is false (free stock).
     */
    @Resource
    private MarketActivityOrdersSecKillStockPOMapper marketActivityOrdersSecKillStockPOMapper;

    @Resource
    private MarketActivityGoodsPOMapper marketActivityGoodsPOMapper;

    /**
     * Per-merchant settings; checkOrderItem reads the distribution switch and the fallback
     * commission rate from the first valid row.
     */
    @Resource
    private ConfigPOMapper configPOMapper;

    @Autowired
    private UserService userService;

    @Autowired
    private SecKillGoodsStockService secKillGoodsStockService;

    @Autowired
    private UserCommissionService userCommissionService;

    /**
     * Maps a merchant to its company and brand ids, which the offline member lookup needs.
     */
    @Resource
    private CompanyBrandRelationPOMapper companyBrandRelationPOMapper;

    /**
     * Remote lookups for a member's offline profile and for store details by id.
     */
    @Autowired
    private QuatatecInterface quatatecInterface;

    @Autowired
    private SecKillOrderFreightService secKillOrderFreightService;

    @Resource
    private OrdersPOMapper ordersPOMapper;

    @Resource
    private OrderItemsPOMapper orderItemsPOMapper;

    @Resource
    private MarketActivityOrdersPOMapper marketActivityOrdersPOMapper;

    @Override
    public SecKillOrdersConfirmVO confirmOrder(SecKillOrdersConfirmVO requestVO) {
        List<SecKillOrderItemsConfirmVO> secKillOrderItems = requestVO.getSecKillOrderItems();
        // A null or empty item list fails before the user is read or any query runs.
        if (CollectionUtils.isEmpty(secKillOrderItems)) {
            throw new MallWechatException("请选择秒杀商品!");
        }
        User user = (User) SecurityContext.getUser();
        //校验用户信息
        SecKillOrderCheck.checkUserInfo(user);
        BigDecimal paySum = BigDecimal.ZERO;
        // Each item is checked and priced before its amount is added. The first failing item
        // throws, so no partial total is returned. Example: items paying 39.80 and 10.00 give
        // paySum 49.80.
        for (SecKillOrderItemsConfirmVO secKillOrderItem : secKillOrderItems) {
            checkOrderItem(secKillOrderItem, user);
            BigDecimal itemsPayAmount = secKillOrderItem.getItemsPayAmount();
            paySum = paySum.add(itemsPayAmount);
        }

        BigDecimal shippingFee = requestVO.getShippingFee();
        BigDecimal shippingDeduction = requestVO.getShippingDeduction();
        // The deduction is applied only when a fee is present. Fee 8.00 with deduction 3.00 turns
        // 49.80 into 54.80; a null fee leaves 49.80 even if a deduction is sent.
        if (shippingFee != null) {
            paySum = paySum.add(shippingFee);
            if (shippingDeduction != null) {
                paySum = paySum.subtract(shippingDeduction);
            }
        }

        requestVO.setWechatOpenid(user.getOpenid());
        requestVO.setUserId(user.getUserId());
        requestVO.setUserNo(user.getUserNo());
        requestVO.setUserName(user.getUsername());
        // The merchant comes from the first item, which checkOrderItem filled from its flash-sale
        // goods row. It replaces whatever merchant id the caller sent.
        requestVO.setMerchantId(secKillOrderItems.get(0).getMerchantId());
        // Pay and order amounts are the same value because this flow applies no discounts.
        requestVO.setPayAmount(paySum);
        requestVO.setOrderAmount(paySum);
        log.info("秒杀 confirm 订单:{}", JSON.toJSONString(requestVO));
        return requestVO;
    }

    /**
     * Any exception leaving this method rolls back the database writes made in its transaction,
     * including those after stock reduction.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public SecKillOrdersConfirmVO confirmOrderOK(SecKillOrdersConfirmVO orders) {
        // Read before confirmOrder replaces the merchant id with the first item's, so
        // inventoryReduction later gets the value the caller sent.
        Integer merchantId = orders.getMerchantId();

        SecKillOrderCheck.checkOrdersShippingInfo(orders);

        // Runs the full item checks again on the submitted data. checkData is the same object as
        // orders, so the item fields and totals filled here are what get copied into the rows
        // below.
        SecKillOrdersConfirmVO checkData = confirmOrder(orders);

        // getFreight also trims the province, city and district names on this object before the
        // freight lookup, except when it returns zero freight early.
        FreightCalcResponse freight = getFreight(orders);
        log.info("本次生成邮费信息:{}", JSON.toJSONString(freight));

        // The freight fee and deduction computed here must both equal the ones held on the order.
        // Otherwise the else branch rejects the order before any write.
        if (freight.getFreightFee().compareTo(checkData.getShippingFee()) == 0 && freight.getFreightDeduction().compareTo(checkData.getShippingDeduction()) == 0) {
            BigDecimal sumPayAmount = BigDecimal.ZERO;
            for (SecKillOrderItemsConfirmVO secKillOrderItem : orders.getSecKillOrderItems()) {
                // wepayAmount was set by checkOrderItem to the item price times quantity, so this
                // rebuilds the total from the server-side prices.
                sumPayAmount = sumPayAmount.add(secKillOrderItem.getWepayAmount());
            }
            sumPayAmount = sumPayAmount.add(orders.getShippingFee()).subtract(orders.getShippingDeduction());
            log.info("最新计算订单总金额:{}", sumPayAmount);
            // payAmount here is the total confirmOrder stored on this same object. Example: items
            // 39.80 and 10.00 plus fee 8.00 less deduction 3.00 give 54.80, and both totals must
            // equal it exactly by compareTo.
            if (sumPayAmount.compareTo(orders.getPayAmount()) != 0) {
                throw new MallWechatException("订单金额计算不正确,生成秒杀订单失败");
            }

            CompanyBrandRelationPOExample companyBrandRelationPOExample = new CompanyBrandRelationPOExample();
            // Uses the merchant id set by confirmOrder. The first valid relation row supplies the
            // company and brand for the offline lookup.
            companyBrandRelationPOExample.createCriteria().andMerchantIdEqualTo(checkData.getMerchantId()).andValidEqualTo(true);
            List<CompanyBrandRelationPO> companyBrandRelationPOS = companyBrandRelationPOMapper.selectByExample(companyBrandRelationPOExample);
            if (CollectionUtils.isEmpty(companyBrandRelationPOS)) {
                throw new MallWechatException("获取企业信息error,生成秒杀订单失败!");
            }
            CompanyBrandRelationPO companyBrandRelationPO = companyBrandRelationPOS.get(0);
            Integer companyId = companyBrandRelationPO.getCompanyId();
            Integer brandId = companyBrandRelationPO.getBrandId();

            User user = (User) SecurityContext.getUser();
            log.info("secKill-OrderController-订单新增confirmOK-user:{}", JSON.toJSONString(user));
            // The stored user record, not the security-context copy, supplies the full name, phone
            // and offline store written onto the order.
            User queryUser = (User) userService.findOneByCondition(user);
            log.info("secKill-OrderController-订单新增confirmOK-user:{}", JSON.toJSONString(queryUser));
            checkData.setUserName(queryUser.getFullName());
            checkData.setMobile(queryUser.getUserPhone());
            checkData.setOfflineStoreId(queryUser.getOfflineStoreId());

            // Only brand, company, unionid and user number are passed to the discount lookup.
            User tempUser = new User();
            tempUser.setBrandId(queryUser.getBrandId());
            tempUser.setSysCompanyId(queryUser.getSysCompanyId());
            tempUser.setUnionid(queryUser.getUnionid());
            tempUser.setUserNo(queryUser.getUserNo());
            UserDiscountDTO memberLevel = userService.getUserDiscountInfo(tempUser);
            checkData.setMemberLevelName(memberLevel.getMemberLevelName());

            // Records whether commission is enabled, based on the user's parent state.
            Boolean parentState = userCommissionService.findParentState(queryUser.getUserNo());
            checkData.setEnabledCommission(parentState);
            checkData.setWechatUnionId(queryUser.getUnionid());

            String userNo = checkData.getUserNo();
            //获取会员额外属性
            JSONObject offlineMemberInfo = null;
            // A failed remote call stops the order with a message for the user. A null result is
            // allowed and skips the block below.
            try {
                offlineMemberInfo = quatatecInterface.getOfflineMemberInfo(companyId, brandId, userNo);
            } catch (Exception e) {
                log.error("quatatecInterface_error:{}", e);
                throw new MallWechatException("获取会员的线下信息失败，请联系管理员");
            }
            // Any error while reading the reply is only logged, and the order continues. Values
            // set before the error stay set. For example, a missing serviceStoreId fails at
            // toString after erpId, card number and store id/code are set, leaving store name,
            // guide and vip name unset.
            try {
                if (offlineMemberInfo != null) {
                    JSONObject offlineMemberInfoJSONObject = offlineMemberInfo.getJSONObject("data");
                    log.info("给秒杀订单赋值crm会员信息:{}", offlineMemberInfoJSONObject.toJSONString());
                    String erpId = offlineMemberInfoJSONObject.getString("erpId");
                    String cardNo = offlineMemberInfoJSONObject.getString("cardNo");
                    //绑定的服务门店id
                    String serviceStoreId = offlineMemberInfoJSONObject.getString("storeId");
                    //绑定的服务门店Code
                    String serviceStoreCode = offlineMemberInfoJSONObject.getString("serviceStoreCode");
                    //服务导购工号
                    String serviceGuideCode = offlineMemberInfoJSONObject.getString("serviceGuideCode");
                    //导购id
                    String serviceGuideId = offlineMemberInfoJSONObject.getString("staffId");
                    //会员名称
                    String name = offlineMemberInfoJSONObject.getString("name");
                    //会员的绑定门店Id
                    Integer sysServiceStoreId = offlineMemberInfoJSONObject.getInteger("serviceStoreId");

                    checkData.setErpId(erpId);
                    checkData.setOfflineCardNo(cardNo);

                    checkData.setErpStoreId(serviceStoreId);
                    checkData.setErpStoreCode(serviceStoreCode);

                    //根据bm_store的id查询门店的所有信息(包括线下 storeId)
                    JSONObject storeInfo = quatatecInterface.getofflineStoreById(sysServiceStoreId.toString());
                    //获取门店名称
                    String storeName = storeInfo.getString("storeName");
                    checkData.setErpStoreName(storeName);
                    checkData.setErpGuideCode(serviceGuideCode);
                    checkData.setErpGuideId(serviceGuideId);
                    checkData.setVipName(name);
                }
            } catch (Exception e) {
                log.error("获取线下会员信息失败:{}", e);
            }
            checkData.setSysBrandId(companyBrandRelationPO.getBrandId());
            try {
                // A non-null result replaces the member level name set earlier from tempUser.
                // Failures are only logged.
                UserDiscountDTO userDiscountInfo = userService.getUserDiscountInfo(null);
                if (userDiscountInfo != null) {
                    checkData.setMemberLevelName(userDiscountInfo.getMemberLevelName());
                }
            } catch (Exception e) {
                log.error("获取会员卡等级名称失败:{}", e);
            }

            log.info("秒杀订单builder前:{}", JSON.toJSONString(checkData));
            // Completion of order fields and the order number happen after all user and member
            // data is in place, so they can use it.
            SecKillOrderCheck.fillOrder(checkData);
            SecKillOrderCheck.fillOrderNo(checkData);
            log.info("秒杀订单builder后:{}", JSON.toJSONString(checkData));

            BigDecimal payAmount = checkData.getPayAmount();
            // A zero total is rejected before stock is touched. A null total passes this check.
            if (payAmount != null && BigDecimal.ZERO.compareTo(payAmount) == 0) {
                throw new MallWechatException("秒杀商品价格不能为0,请联系管理员");
            }

            String wechatOpenid = checkData.getWechatOpenid();
            List<SecKillOrderItemsConfirmVO> secKillOrderItems = checkData.getSecKillOrderItems();
            // Stock is reduced for each item before any order row is inserted. A failure later in
            // this method rolls back with the transaction.
            for (SecKillOrderItemsConfirmVO secKillOrderItem : secKillOrderItems) {
                //更新限购商品库存,增加限购用户关系
                secKillGoodsStockService.inventoryReduction(merchantId, secKillOrderItem, wechatOpenid, userNo);
            }

            // Only the first item is used, so an order with several items gets one activity-order
            // row describing that item.
            MarketActivityOrdersPO marketActivityOrdersPO = builderMarketActivityOrder(checkData.getSecKillOrderItems().get(0), userNo);
            log.info("新增秒杀活动订单:{}", JSON.toJSONString(marketActivityOrdersPO));

            OrdersPO ordersPO = new OrdersPO();

            // Copies from orders, which is the same object as checkData, so the filled user,
            // member, freight and total fields reach the row.
            BeanUtils.copyProperties(orders, ordersPO);
            // Links the order to the activity-order row through the id the PO holds after its
            // insert.
            ordersPO.setMarketActivityOrdersId(marketActivityOrdersPO.getId());
            ordersPO.setOrdersActivityType(OrderActivityTypeEnum.MS.getCode().toString());
            log.info("ordersPO:{}", JSON.toJSONString(ordersPO));
            ordersPOMapper.insertSelective(ordersPO);
            log.info("新增秒杀订单:{}", JSON.toJSONString(ordersPO));

            // The id and order number read after the insert link each item row to this order.
            Integer ordersPOId = ordersPO.getId();
            String orderNo = ordersPO.getOrderNo();
            for (SecKillOrderItemsConfirmVO secKillOrderItem : checkData.getSecKillOrderItems()) {
                OrderItemsPO orderItemsPO = new OrderItemsPO();

                // Each item's price, commission and SKU fields, filled by checkOrderItem, are
                // copied into its row.
                BeanUtils.copyProperties(secKillOrderItem, orderItemsPO);
                orderItemsPO.setOrderId(ordersPOId);
                orderItemsPO.setOrderNo(orderNo);
                log.info("orderItemsPO:{}", JSON.toJSONString(orderItemsPO));
                orderItemsPOMapper.insertSelective(orderItemsPO);
                log.info("新增秒杀订单详情!!!:{}", JSON.toJSONString(orderItemsPO));
            }
            log.info("新增秒杀订单item成功!!!");

            // The returned object carries the new order id, so the caller can refer to the stored
            // order.
            checkData.setId(ordersPOId);
            return checkData;
        } else {
            throw new MallWechatException("两次生成的邮费不一致,生成秒杀订单失败!");
        }
    }


    @Override
    public FreightCalcResponse getFreight(SecKillOrdersConfirmVO requestVO) {
        // Returns zero freight without a lookup for store pickup, for the optional mode, or when
        // the province is blank. Otherwise it normalises the region names and delegates the
        // calculation.
        FreightCalcResponse freightCalcResponse = new FreightCalcResponse();
        Integer shippingMode = requestVO.getShippingMode();
        String shippingProvince = requestVO.getShippingProvince();
        // String.valueOf on a null mode gives the text "null", so a missing mode falls through to
        // the later checks.
        if (ShippingModeEnum.SELF_MENTION.getCode().equalsIgnoreCase(String.valueOf(shippingMode))) {
            log.info("秒杀商品-寄货到店,运费为0");
            freightCalcResponse.setFreightFee(BigDecimal.ZERO);
            freightCalcResponse.setFreightDeduction(BigDecimal.ZERO);
            return freightCalcResponse;
        } else if (ShippingModeEnum.OPTIONAL.getCode().equals(String.valueOf(shippingMode)) || StringUtils.isBlank(shippingProvince)) {
            log.info("秒杀商品-客户自选,省份为空,运费为0");
            freightCalcResponse.setFreightFee(BigDecimal.ZERO);
            freightCalcResponse.setFreightDeduction(BigDecimal.ZERO);
            return freightCalcResponse;
        }
        // Changes the caller's object, so trimmed region names persist into the stored order.
        requestVO.setShippingProvince(SecKillOrderCheck.filterRegionName(requestVO.getShippingProvince(), "省"));
        requestVO.setShippingCity(SecKillOrderCheck.filterRegionName(requestVO.getShippingCity(), "市"));
        requestVO.setShippingDistrict(SecKillOrderCheck.filterRegionName(requestVO.getShippingDistrict(), "区"));
        FreightCalcResponse freight = secKillOrderFreightService.getFreight(requestVO);
        return freight;
    }

    /**
     * 校验秒杀商品项并填充价格、佣金等信息
     */
    private void checkOrderItem(SecKillOrderItemsConfirmVO secKillOrderItemsConfirmRequest, User user) {
        // The flash-sale goods row and its activity are loaded and checked before anything the
        // client sent is trusted.
        Integer marketActivityGoodsSecKillId = secKillOrderItemsConfirmRequest.getMarketActivityGoodsSecKillId();
        MarketActivityGoodsSecKillPO marketActivityGoodsSecKillPO = marketActivityGoodsSecKillPOMapper.selectByPrimaryKey(marketActivityGoodsSecKillId);
        SecKillOrderCheck.checkSecKillGoods(marketActivityGoodsSecKillPO);
        Integer merchantId = marketActivityGoodsSecKillPO.getMerchantId();
        Integer marketActivityId = marketActivityGoodsSecKillPO.getMarketActivityId();
        MarketActivityPO marketActivityPO = marketActivityPOMapper.selectByPrimaryKey(marketActivityId);
        SecKillOrderCheck.checkActivityTime(marketActivityPO);


        Integer goodsId = marketActivityGoodsSecKillPO.getGoodsId();
        log.info("secKillOrderItemsConfirmRequest:{}", JSON.toJSONString(secKillOrderItemsConfirmRequest));
        // The client's goods id must match the flash-sale row's goods, which stops a flash-sale
        // price being applied to other goods.
        if (!goodsId.equals(secKillOrderItemsConfirmRequest.getGoodsId())) {
            throw new MallWechatException("秒杀活动商品id和选中商品id不一致!");
        }
        GoodsPO goodsPO = goodsPOMapper.selectByPrimaryKey(goodsId);
        SecKillOrderCheck.checkGoods(goodsPO);
        Long buyCountNow = 0L;
        Integer marketActivityBuyNum = marketActivityPO.getMarketActivityBuyNum();
        // A buy limit of 0 skips the query and passes a count of 0. Any other value counts this
        // user's valid rows for this flash-sale goods entry, and checkGoodsItem judges it against
        // the activity.
        if (marketActivityBuyNum != 0) {
            MarketActivityOrdersSecKillStockPOExample marketActivityOrdersSecKillStockPOExample = new MarketActivityOrdersSecKillStockPOExample();
            marketActivityOrdersSecKillStockPOExample.createCriteria().andMarketActivityGoodsSeckillIdEqualTo(marketActivityGoodsSecKillId).andUserNoEqualTo(user.getUserNo()).andValidEqualTo(true);
            buyCountNow = marketActivityOrdersSecKillStockPOMapper.countByExample(marketActivityOrdersSecKillStockPOExample);
        }
        SecKillOrderCheck.checkGoodsItem(marketActivityPO, secKillOrderItemsConfirmRequest, buyCountNow);
        log.info("marketActivityGoodsSecKillPO:{}", JSON.toJSONString(marketActivityGoodsSecKillPO));
        GoodsSkuDetailPOExample goodsSkuDetailPOExample = new GoodsSkuDetailPOExample();
        // The SKU must belong to the merchant and the goods and be enabled, not deleted and valid.
        // The first match is used.
        goodsSkuDetailPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andGoodsIdEqualTo(secKillOrderItemsConfirmRequest.getGoodsId()).andSkuNoEqualTo(secKillOrderItemsConfirmRequest.getSkuNo()).andIsEnabledEqualTo(true).andIsDelEqualTo(false).andValidEqualTo(true);
        List<GoodsSkuDetailPO> goodsSkuDetailPOS = goodsSkuDetailPOMapper.selectByExample(goodsSkuDetailPOExample);
        if (CollectionUtils.isEmpty(goodsSkuDetailPOS)) {
            throw new MallWechatException("sku:" + secKillOrderItemsConfirmRequest.getSkuNo() + "已失效,无法参与秒杀下单");
        }
        GoodsSkuDetailPO skuInfo = goodsSkuDetailPOS.get(0);

        //核对库存
        MarketActivityOrdersSecKillStockPOExample marketActivityOrdersSecKillStockPOExample = new MarketActivityOrdersSecKillStockPOExample();
        // Free stock is the number of valid rows for this flash-sale goods and SKU whose status is
        // false.
        marketActivityOrdersSecKillStockPOExample.createCriteria().andMarketActivityGoodsSeckillIdEqualTo(marketActivityGoodsSecKillId).andSkuNoEqualTo(skuInfo.getSkuNo()).andStatusEqualTo(false).andValidEqualTo(true);
        long stockCount = marketActivityOrdersSecKillStockPOMapper.countByExample(marketActivityOrdersSecKillStockPOExample);
        // The requested quantity must be at most that count, and a count of 0 always fails.
        // Example: 3 free rows allow quantity 2 or 3 and reject 4.
        if (stockCount != 0 && secKillOrderItemsConfirmRequest.getSaleQuantity() <= stockCount) {
            MarketActivityGoodsPOExample marketActivityGoodsPOExample = new MarketActivityGoodsPOExample();
            // The activity-goods row for this SKU holds the flash-sale unit price and its id is
            // stored on the item.
            marketActivityGoodsPOExample.createCriteria().andMarketActivityGoodsSeckillIdEqualTo(marketActivityGoodsSecKillId).andSkuNoEqualTo(skuInfo.getSkuNo()).andValidEqualTo(true);
            List<MarketActivityGoodsPO> marketActivityGoodsPOList = marketActivityGoodsPOMapper.selectByExample(marketActivityGoodsPOExample);
            if (CollectionUtils.isEmpty(marketActivityGoodsPOList)) {
                throw new MallWechatException("sku:" + secKillOrderItemsConfirmRequest.getSkuNo() + "无法参与秒杀活动下单");
            }
            MarketActivityGoodsPO marketActivityGoodsPO = marketActivityGoodsPOList.get(0);
            // Line price is unit price times quantity. Example: 19.90 × 2 gives 39.80.
            BigDecimal pay = marketActivityGoodsPO.getAmount().multiply(BigDecimal.valueOf(secKillOrderItemsConfirmRequest.getSaleQuantity()));
            BigDecimal goodsCommissionRate = goodsPO.getCommissionRate();
            ConfigPOExample configPOExample = new ConfigPOExample();
            configPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andValidEqualTo(true);
            List<ConfigPO> configPOS = configPOMapper.selectByExample(configPOExample);
            // A merchant without a valid config row cannot be priced, because the distribution
            // switch and default commission come from it.
            if (CollectionUtils.isEmpty(configPOS)) {
                throw new MallWechatException("生成订单失败,config不存在");
            }
            ConfigPO configPO = configPOS.get(0);

            secKillOrderItemsConfirmRequest.setMarketActivityGoodsId(marketActivityGoodsPO.getId());
            secKillOrderItemsConfirmRequest.setMerchantId(merchantId);
            secKillOrderItemsConfirmRequest.setGoodsId(goodsPO.getId());
            // Name and image come from the flash-sale goods row, while the SKU name and market
            // price come from the SKU detail.
            secKillOrderItemsConfirmRequest.setGoodsName(marketActivityGoodsSecKillPO.getMarketActivityGoodsMainName());
            secKillOrderItemsConfirmRequest.setGoodsImg(marketActivityGoodsSecKillPO.getMarketActivityGoodsMainImg());
            secKillOrderItemsConfirmRequest.setGoodsSkuNo(skuInfo.getSkuNo());
            secKillOrderItemsConfirmRequest.setGoodsSkuName(skuInfo.getSpecNames());
            secKillOrderItemsConfirmRequest.setMarketPrice(skuInfo.getMarketPrice());
            secKillOrderItemsConfirmRequest.setSalePrice(marketActivityGoodsPO.getAmount());
            secKillOrderItemsConfirmRequest.setItemsAmount(pay);
            // Shipping, member, coupon, activity and point fields are cleared, so the items pay
            // amount equals the line price set next.
            secKillOrderItemsConfirmRequest.setShippingFee(null);
            secKillOrderItemsConfirmRequest.setItemsShippingDeduction(null);
            secKillOrderItemsConfirmRequest.setUserDiscount(null);
            secKillOrderItemsConfirmRequest.setItemsUserDeduction(null);
            secKillOrderItemsConfirmRequest.setCouponDiscount(null);
            secKillOrderItemsConfirmRequest.setItemsCouponDeduction(null);
            secKillOrderItemsConfirmRequest.setActiveDiscount(null);
            secKillOrderItemsConfirmRequest.setItemsActiveDeduction(null);
            secKillOrderItemsConfirmRequest.setItemsPointDeduction(null);
            secKillOrderItemsConfirmRequest.setItemsPayAmount(pay);
            secKillOrderItemsConfirmRequest.setGmtCreate(new Date());
            // Commission is charged only when distribution is on. The goods rate is used when
            // present, otherwise the config rate.
            if (configPO.getIsDistribution()) {
                if (goodsCommissionRate == null) {
                    goodsCommissionRate = BigDecimal.valueOf(configPO.getCommission());
                }

                // The rate is a percentage. Example: 39.80 × 0.01 × 5 gives 1.99.
                BigDecimal commission = pay.multiply(new BigDecimal("0.01")).multiply(goodsCommissionRate);
                secKillOrderItemsConfirmRequest.setCommission(commission);
            } else {
                secKillOrderItemsConfirmRequest.setCommission(BigDecimal.ZERO);
            }
            // confirmOrderOK sums wepayAmount to check the order total.
            secKillOrderItemsConfirmRequest.setWepayAmount(pay);
        } else {
            // Reached when there is no free stock or the quantity exceeds it.
            throw new MallWechatException("sku:" + secKillOrderItemsConfirmRequest.getSkuNo() + "库存不足,无法下单");
        }
    }

    /**
     * Loads the flash-sale goods row and its activity again to get the activity number. It then
     * inserts a flash-sale activity-order row for the given item and user and returns the row.
     */
    public MarketActivityOrdersPO builderMarketActivityOrder(SecKillOrderItemsConfirmVO secKillOrderItem, String userNo) {
        Integer marketActivityGoodsSecKillId = secKillOrderItem.getMarketActivityGoodsSecKillId();
        MarketActivityGoodsSecKillPO marketActivityGoodsSecKillPO = marketActivityGoodsSecKillPOMapper.selectByPrimaryKey(marketActivityGoodsSecKillId);
        Integer marketActivityId = marketActivityGoodsSecKillPO.getMarketActivityId();
        MarketActivityPO marketActivityPO = marketActivityPOMapper.selectByPrimaryKey(marketActivityId);
        String marketActivityNo = marketActivityPO.getActivityNo();
        // The number is "MS", then the current time as yyyyMMddHHmmss, then
        // RandomCodeUtil.randCode(8).
        String activityOrdersNo = "MS" + DateUtil.format(LocalDateTime.now(),  "yyyyMMddHHmmss") + RandomCodeUtil.randCode(8);
        MarketActivityOrdersPO marketActivityOrdersPO = new MarketActivityOrdersPO();
        marketActivityOrdersPO.setActivityOrdersNo(activityOrdersNo);
        marketActivityOrdersPO.setActivityNo(marketActivityNo);
        marketActivityOrdersPO.setGoodsNo(secKillOrderItem.getGoodsNo());
        marketActivityOrdersPO.setGoodsName(marketActivityGoodsSecKillPO.getMarketActivityGoodsMainName());
        marketActivityOrdersPO.setGoodsSkuNo(secKillOrderItem.getSkuNo());
        marketActivityOrdersPO.setGoodsSkuName(secKillOrderItem.getGoodsSkuName());
        marketActivityOrdersPO.setActivityOrdersType(MarketActivityEnum.SEC_KILL.getType().toString());
        marketActivityOrdersPO.setUserNo(userNo);
        // The same user number is stored as both buyer and launching user, since a flash-sale
        // order has no separate initiator.
        marketActivityOrdersPO.setLaunchUserNo(userNo);
        marketActivityOrdersPO.setMerchantId(secKillOrderItem.getMerchantId());
        marketActivityOrdersPO.setGoodsId(secKillOrderItem.getGoodsId());
        marketActivityOrdersPO.setMarketActivityGoodsId(secKillOrderItem.getMarketActivityGoodsId());
        marketActivityOrdersPO.setGmtCreate(new Date());
        // Every new activity-order row starts with status "1".
        marketActivityOrdersPO.setOrdersStatus("1");
        marketActivityOrdersPOMapper.insertSelective(marketActivityOrdersPO);
        return marketActivityOrdersPO;
    }
}
