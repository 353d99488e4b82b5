package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mzlion.easyokhttp.HttpClient;
import com.lanlania.fastboot.quatatec.config.QuatatecProperties;
import com.lanlania.fastboot.quatatec.dto.OrdersDTO;
import com.lanlania.fastboot.quatatec.dto.WxqyLoginResponseVO;
import com.lanlania.fastboot.quatatec.entity.CompanyBrandRelation;
import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;
import com.lanlania.fastboot.quatatec.entity.WechatMchNew;
import com.lanlania.fastboot.quatatec.enums.LogisticsStatusEnum;
import com.lanlania.fastboot.quatatec.enums.MallConnectorSendEnum;
import com.lanlania.fastboot.quatatec.exception.MallCommonException;
import com.lanlania.fastboot.quatatec.mapper.CompanyBrandRelationMapper;
import com.lanlania.fastboot.quatatec.mapper.WechatMchNewMapper;
import com.lanlania.fastboot.quatatec.newmapper.CompanyBrandRelationPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsSkuDetailPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MerchantOfflineConfigPOMapper;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPO;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPOExample;
import com.lanlania.fastboot.quatatec.po.GoodsSkuDetailPO;
import com.lanlania.fastboot.quatatec.po.MerchantOfflineConfigPO;
import com.lanlania.fastboot.quatatec.po.MerchantOfflineConfigPOExample;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.utils.response.SysResponseEnum;
import com.lanlania.fastboot.quatatec.vo.OrderGoodsListVO;
import com.lanlania.fastboot.quatatec.vo.OrderGoodsVO;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.util.StringUtils;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

import tk.mybatis.mapper.entity.Example;

/**
 * quatatec 提供接口 调用
 *
 */

@Component
public class QuatatecInterface {

    private static final Logger log = LoggerFactory.getLogger(QuatatecInterface.class);


    @Resource
    private QuatatecProperties quatatecProperties;

    @Autowired
    private WechatMchNewMapper wechatMchNewMapper;

    @Autowired
    private CompanyBrandRelationMapper companyBrandRelationMapper;

    @Resource
    private CompanyBrandRelationPOMapper companyBrandRelationPOMapper;

    @Autowired
    @Lazy
    private SendOrderMsgRecordService sendOrderMsgRecordService;

    @Resource
    private GoodsSkuDetailPOMapper goodsSkuDetailPOMapper;

    @Resource
    private MerchantOfflineConfigPOMapper merchantOfflineConfigPOMapper;

    /**
     * 通知bizvane订单已经发货接口
     * 
     * @param order
     */
    public void notifySendOrderInfo(final Orders order) {
    	
    	Integer merchantId = order.getMerchantId();
		MerchantOfflineConfigPOExample merchantOfflineConfigPOExample = new MerchantOfflineConfigPOExample();
		merchantOfflineConfigPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andValidEqualTo(Boolean.TRUE);
		List<MerchantOfflineConfigPO> merchantOfflineConfigPOS = merchantOfflineConfigPOMapper.selectByExample(merchantOfflineConfigPOExample);
        // SimpleDateFormat is not thread-safe, so each call builds its own instead of sharing one
        // across concurrent requests.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getSendedOrdersInfoNotifyUrl();

        // Null point values are sent as "0". Which of the two strings is sent depends on
        // priceSystem, chosen at costPoints below.
        final String deductionIntegral = order.getDeductionIntegral() == null ? BigDecimal.ZERO.toString() : order.getDeductionIntegral().toString();
        final String points = order.getPoints() == null ? BigDecimal.ZERO.toString() : order.getPoints().toString();


        log.info("发货推送线下url:[{}]", url);


        // The order's shippingMode, priceSystem, logisticsStatus and items must be non-null,
        // because they are unboxed or streamed while the DTO is built.
        final OrdersDTO ordersDTO = OrdersDTO.builder().brandId(merchantId).orderNo(order.getOrderNo())
                .orderTime(sdf.format(order.getGmtCreate())).consigneeName(order.getShippingName())
                .consigneePhone(order.getShippingMobile()).consigneeProvince(order.getShippingProvince())
                .consigneeCity(order.getShippingCity()).consigneeArea(order.getShippingDistrict()).consigneeStreet("")
                .consigneeDetailed(order.getShippingAddress()).erpId(StringUtils.isEmpty(order.getErpId()) ? "" : order.getErpId())
                .erpStoreId(order.getErpStoreId() == null ? "" : order.getErpStoreId().toString())
                .erpGuideId(order.getErpGuideId() == null ? "" : order.getErpGuideId().toString())
                .erpGuideCode(StringUtils.isEmpty(order.getErpGuideCode()) ? "" : order.getErpGuideCode().toString())
                .erpStoreCode(StringUtils.isEmpty(order.getErpStoreCode()) ? "" : order.getErpStoreCode().toString())
                //分享导购
                .shareGuideId(order.getErpGuideId() == null ? "" : order.getErpGuideId().toString())
                .offlineCardNo(order.getOfflineCardNo())
                .commodityAmount(order.getOrderAmount())
                .standardAmount(order.getOrderAmount())
                .preferentialAmount(order.getCouponDeduction())
                .deductibleAmount(BigDecimal.ZERO)
                .otherPreferentialVolume(order.getActiveDeduction())
                //---应收货品金额
                .receivableAmount(order.getOrderAmount())
                .vipName(order.getVipName())
                .transactionAmount(order.getPayAmount())
                .isPost(order.getShippingMode().equals(0) ? "Y" : "N")
                .shippingMode(order.getShippingMode())
                .postage(order.getShippingFee())
                .payMoney(order.getPayAmount())
                .vipcouponCode(order.getCouponNo())
                .costPoints(order.getPriceSystem().intValue() == 0 ? deductionIntegral : points)
                .productCount(order.getItems().stream().mapToInt(OrderItems::getSaleQuantity).sum())
                .logisticsStatus(order.getLogisticsStatus().compareTo(LogisticsStatusEnum.SEND) == 0 ? 1 : order.getLogisticsStatus().compareTo(LogisticsStatusEnum.UN_SEND) == 0 ? 0 : 1)
                .orderItem(order.getItems().stream().map(od -> OrdersDTO.OrderItem.builder().count(od.getSaleQuantity())
                        .price(od.getMarketPrice()).specification(od.getGoodsSkuName())
                        //线下商品ID
                        .offlineGoodsId(od.getOfflineGoodsId())
                        //线下skuId
                        .offlineSkuId(od.getOfflineSkuId())
                        //吊牌价==卖价
                        .standardPrice(od.getMarketPrice())
                        //标准金额=吊牌价*数量
                        .standardAmount(od.getMarketPrice().multiply(BigDecimal.valueOf(od.getSaleQuantity())))
                        //售价*数量
                        .marketValue(od.getSalePrice().multiply(BigDecimal.valueOf(od.getSaleQuantity())))
                        //应收金额
                        .amountReceivable(od.getItemsAmount())
                        //实付金额
                        .transactionAmount(od.getItemsPayAmount())
                        .code(od.getGoodsNo())
                        .skuCode(od.getGoodsSkuNo())
                        .specCode(od.getSpecCode())
                        .goodsName(od.getGoodsName()).build()).collect(Collectors.toList()))
                .build();

            // The Boolean is null-checked before unboxing. A centre-store order sends
            // erpCenterstoreId in place of the erpId set by the builder.
            if(Objects.nonNull(order.getIsCenterStore()) && order.getIsCenterStore()) {
                ordersDTO.setErpId(order.getErpCenterstoreId());
            }

		// Only the first valid offline config row counts. With no row, the order is saved and then
		// pushed.
		if (!CollectionUtils.isEmpty(merchantOfflineConfigPOS)) {
			MerchantOfflineConfigPO merchantOfflineConfigPO = merchantOfflineConfigPOS.get(0);
			Integer isCloseConnector = merchantOfflineConfigPO.getIsCloseConnector();
			//只存表不推送连接器
			if (MallConnectorSendEnum.CLOSE_SEND.getCode().equals(isCloseConnector)) {
				// Under CLOSE_SEND the order is only recorded and the method returns before any
				// HTTP call, so no push happens and no error is raised.
				log.info("商城:{}配置不推送连接器",merchantId);
				// A failed record insert is logged and swallowed, so the push outcome never
				// depends on it.
				try{

					log.info("2订单:{}保存t_send_order_msg_record",order.getOrderNo());

					sendOrderMsgRecordService.addOrderMsgRecord(merchantId, order.getOrderNo(), order);

					log.info("2订单:{}保存t_send_order_msg_record信息:{}",order.getOrderNo(),order);

				}catch (Exception e){
					log.error("2订单:{}保存t_send_order_msg_record表失败",order.getOrderNo());
				}
				return;

			}
		}
		// The order is recorded before the push, so it is kept even when the remote call fails or
		// throws.
		try{
			log.info("2订单:{}保存t_send_order_msg_record",order.getOrderNo());

			sendOrderMsgRecordService.addOrderMsgRecord(merchantId, order.getOrderNo(), order);

			log.info("2订单:{}保存t_send_order_msg_record信息:{}",order.getOrderNo(),order);

		}catch (Exception e){
			log.error("2订单:{}保存t_send_order_msg_record表失败",order.getOrderNo());
		}

        log.info("发货推送线下入参:[{}]", JSONObject.toJSON(ordersDTO));


        final JSONObject result = HttpClient.textBody(url).json(ordersDTO).asBean(JSONObject.class);

        log.info("接口名称：{},请求地址： {} ,请求参数： {} ==> {}", "----------->订单发货通知", url, JSONObject.toJSONString(ordersDTO), result);
        // A null response is reported as "empty". Any failure here is thrown to the caller as
        // MallCommonException.
        if (requestFail(result)) {
            String message = result == null ? "empty" : result.getString("message");
            log.warn("response fail : {}", message);
            throw new MallCommonException(message);
        }

    }

    /**
     * 附近门店列表接口
     *
     * @param lat
     * @param lng
     * @param brandId
     * @param userNo
     * @param searchValue
     * @return
     */
    public JSONArray getStoreList(String lat, String lng, String brandId, String userNo, String searchValue,Integer isWholeStore, Integer pageNum) {
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getSearchStoreUrl();
        // pageNum defaults to the first page when omitted.
        if (pageNum == null) {
            pageNum = 1;
        }
        // The anonymous map below can only capture effectively final locals, and pageNum is
        // reassigned above, so a final copy is needed.
        final Integer finalPageNum=pageNum;
        // Double-brace initialisation creates an anonymous HashMap subclass. Null arguments are
        // still put as keys with null values.
        HashMap<String,Object> map=new HashMap<String,Object>(){
            {
                put("pageNum",finalPageNum);
                put("lat",lat);
                put("lng",lng);
                put("sysBrandId",brandId);
                put("memberCode",userNo);
                put("searchValue",searchValue);
                put("isWholeStore",isWholeStore);
            }
        };
        log.info("获取门店列表入参:[{}]", JSONObject.toJSON(map));
        JSONObject jsonObject = executePost(url, map);
        log.info("获取门店列表返参:[{}]",jsonObject.toJSONString());
        // Returns null, not an empty array, when the response has no data object.
        if(jsonObject.getJSONObject("data")==null){
            return null;
        }
        JSONArray storeList = jsonObject.getJSONObject("data").getJSONArray("appletSysStoreBos");
        return storeList;
    }

    /**
     * 退货退款推送线下
     * @param refundOrder
     */
    public void wxRefundPushToOffline(RefundOrder refundOrder){
        log.info("----->退货退款推送线下参数:[{}]----->", JSON.toJSON(refundOrder));
        // refundType 1 goes to notifyRefundOrderInfo and every other value to
        // notifyRefundGoodsInfo. refundType must be non-null.
        if(refundOrder.getRefundType().equals(1)){
            notifyRefundOrderInfo(refundOrder);
        }else{
            notifyRefundGoodsInfo(refundOrder);
        }
    }

    /**
     * Resolves appid to a merchant, then to a company, and asks the enterprise WeChat service for
     * the guide bound to the login code.
     */
    public ResponseData<WxqyLoginResponseVO> wxqyLogin(String appid, String code){
        log.info("enter wxqyLogin appid:{},code:{}", appid, code);
        // 调用企微接口
        Example mchExample = new Example(WechatMchNew.class);
        mchExample.createCriteria().andEqualTo("appId", appid);
        List<WechatMchNew> wechatMchNewList = wechatMchNewMapper.selectByExample(mchExample);
        log.info("enter wxqyLogin request:{}", JSONObject.toJSONString(wechatMchNewList));
        if(CollectionUtils.isEmpty(wechatMchNewList)){
            return ResponseUtil.getFailedMsg(SysResponseEnum.WECHAT_MCH_NOT_EXISTS.getMessage());
        }
        // When several merchant rows share an appid, the first one returned wins. The same rule
        // applies to the company relation below.
        Integer merchantId = wechatMchNewList.get(0).getMerchantId();

        Example companyExample = new Example(CompanyBrandRelation.class);
        companyExample.createCriteria().andEqualTo("merchantId", merchantId);
        List<CompanyBrandRelation> companyBrandRelationList = companyBrandRelationMapper.selectByExample(companyExample);
        if(CollectionUtils.isEmpty(companyBrandRelationList)){
            return ResponseUtil.getFailedMsg(SysResponseEnum.COMPANY_NOT_EXISTS.getMessage());
        }
        Integer companyId = companyBrandRelationList.get(0).getCompanyId();

        String url="/wechatEnterprise.api/quatatecMallRpc/getQuatatecMallLogin.do";
        // TreeMap keeps the parameters ordered by key. Both ids are sent as strings.
        Map<String, Object> param=new TreeMap<>();
        param.put("sysCompanyId",companyId+"");
        param.put("sysBrandId",merchantId+"");
        param.put("code",code);
        log.info("QuatatecInterface#wxqyLogin wxqyLoginRequestVO param:{}", JSON.toJSONString(param));
        JSONObject result = doPostObject(url,param, "调用企微登陆接口");
        // A null result and a result without a store online code or staff code give the same
        // failure response.
        if (result == null){
            return ResponseUtil.getFailedMsg("导购账号为空");
        }
        WxqyLoginResponseVO wxqyLoginResponseVO  = JSON.parseObject(result.toJSONString(), WxqyLoginResponseVO.class);
        log.info("QuatatecInterface#wxqyLogin wxqyLoginResponseVO result:{}",  JSON.toJSONString(wxqyLoginResponseVO));
        if(StringUtils.isEmpty(wxqyLoginResponseVO.getSysStoreOnlineCode()) || StringUtils.isEmpty(wxqyLoginResponseVO.getStaffCode())){
            return ResponseUtil.getFailedMsg("导购账号为空");
        }
        return ResponseUtil.getSuccessData(wxqyLoginResponseVO);
    }

    /**
     * Pushes a new exclusive order to enterprise WeChat, but only when the order carries both a
     * share store id and a staff id.
     */
    public void notifyNewOrderInfoToQW(Orders orders){
        final String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getNotifyAddOrdersQW();
        Integer merchantId = orders.getMerchantId();
        //查询公司编号和品牌编号
        CompanyBrandRelationPOExample companyBrandRelationPOExample = new CompanyBrandRelationPOExample();
        companyBrandRelationPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andValidEqualTo(Boolean.TRUE);
        List<CompanyBrandRelationPO> companyBrandRelationPOS = companyBrandRelationPOMapper.selectByExample(companyBrandRelationPOExample);
        // At least one valid company-brand relation must exist for the merchant, otherwise get(0)
        // throws before anything is sent.
        CompanyBrandRelationPO companyBrandRelationPO = companyBrandRelationPOS.get(0);
        Integer brandId = companyBrandRelationPO.getBrandId();
        Integer companyId = companyBrandRelationPO.getCompanyId();

        String shareSysStoreId = orders.getSysStoreId();
        String sysStaffId = orders.getSysStaffId();

        if(!StringUtils.isEmpty(shareSysStoreId) && !StringUtils.isEmpty(sysStaffId)){
            OrderGoodsVO build = OrderGoodsVO.builder()
                    .memberCode(orders.getUserNo())
                    .orderNo(orders.getOrderNo())
                    .staffCode(orders.getStaffCode())
                    .sysBrandId(brandId)
                    .sysCompanyId(companyId)
                    .sysStoreOnlineCode(orders.getShareSysStoreOnlineCode())
                    .sysStoreId(shareSysStoreId)
                    .sysStaffId(sysStaffId)
                    .shareFlag(orders.getShareFlag())
                    .orderTime(orders.getGmtCreate())
                    .orderGoodsListVOList(orders.getItems().stream().map(e->{
                        // Spec values come from the SKU detail's specNames, or from the item's
                        // goodsSkuName when no detail row exists. A value such as "Red,XL" becomes
                        // ["Red", "XL"], and a value without a comma becomes one element.
                        ArrayList<String> specValueList = new ArrayList<>();

                        //查询规格名称和规格值
                        Integer skuId = e.getSkuId();
                        // One database lookup per order item.
                        GoodsSkuDetailPO goodsSkuDetailPO = goodsSkuDetailPOMapper.selectByPrimaryKey(skuId);
                        if(goodsSkuDetailPO != null){
                            String specNames = goodsSkuDetailPO.getSpecNames();
                            if(specNames.contains(",")){
                                List<String> strings = Arrays.asList(specNames.split(","));
                                specValueList.addAll(strings);
                            } else{
                                specValueList.add(specNames);
                            }
                        } else {
                            String specNames = e.getGoodsSkuName();
                            if(specNames.contains(",")){
                                List<String> strings = Arrays.asList(specNames.split(","));
                                specValueList.addAll(strings);
                            } else{
                                specValueList.add(specNames);
                            }
                        }
                        //从orderItems中取出 wepayAmount, marketPrice 计算折扣
                        BigDecimal discount = getDiscount(e);
                            log.info("计算折扣是:[{}]",discount.doubleValue());
                        return OrderGoodsListVO.builder()
                                .goodsNo(e.getGoodsNo())
                                .orderAmount(e.getSaleQuantity())
                                .orderMoney(e.getWepayAmount())
                                 .discount(discount)
                                .goodsName(e.getGoodsName())
                                .finalPrise(e.getWepayAmount())
                                .goodsImg(e.getGoodsImg())
                                .goodsId(e.getGoodsId().toString())
                                .salePrise(e.getSalePrice())
                                .saleNum(e.getSaleQuantity())
                                .skuNo(e.getGoodsSkuNo())
                                .specValueList(specValueList)
                                .build();
                    }).collect(Collectors.toList()))
                    .build();

            // Every failure of the push, including a failed response, is only logged, so order
            // creation is never affected.
            try {
                log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "----------->创建专属订单首单推送企微", url, JSONObject.toJSONString(build));
                JSONObject result = executePost(url, JSON.toJSON(build));
                log.info("接口名称：{},请求地址： {} ,响应参数： {}", "----------->创建专属订单首单推送企微", url, result);
                if (requestFail(result)) {
                    String message = result == null ? "empty" : result.getString("message");
                    log.warn("response fail : {}", message);
                    throw new MallCommonException(message);
                }
            }catch (Exception e){
                log.info(e.getMessage(),e);
            }
        } else {
            log.info("订单sysStoreId或sysStaffId为空不调用企微");
        }
    }



    /**
     * Returns the discount on a ten-point scale. marketPrice and wepayAmount must be non-null.
     */
    private BigDecimal getDiscount(OrderItems orderItems){
        //折扣 过程数据： wepayAmount、marketPrice
        BigDecimal marketPrice = orderItems.getMarketPrice();
        BigDecimal wepayAmount = orderItems.getWepayAmount();

        // A zero market price cannot be a divisor and is rejected.
        if(marketPrice.compareTo(BigDecimal.ZERO) == 0){
            throw  new CustomException("计算折扣被除数不能为0");
        }

        BigDecimal dicount;
        // A zero paid amount gives 10, the same as no discount.
        if(wepayAmount.compareTo(BigDecimal.ZERO) == 0){
            dicount = BigDecimal.valueOf(10);
        } else {
            // The ratio is rounded to two places before scaling, so results step by 0.1. For
            // example, 79.00 / 99.00 = 0.7979… rounds to 0.80, giving 8.00.
            dicount = wepayAmount.divide(marketPrice,2, BigDecimal.ROUND_HALF_UP).multiply(BigDecimal.valueOf(10));
        }
        log.info("计算折扣:marketPrice:[{}]，wepayAmount:[{}]，结果:dicount:[{}]",
                marketPrice,wepayAmount,dicount);
        return dicount;
    }


}
