package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mzlion.easyokhttp.HttpClient;
import com.lanlania.fastboot.quatatec.config.QuatatecProperties;
import com.lanlania.fastboot.quatatec.config.WeixinProperties;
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
import com.lanlania.fastboot.quatatec.newmapper.MerchantOfflineConfigPOMapper;
import com.lanlania.fastboot.quatatec.po.MerchantOfflineConfigPO;
import com.lanlania.fastboot.quatatec.po.MerchantOfflineConfigPOExample;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.utils.response.SysResponseEnum;
import com.lanlania.fastboot.util.StringUtils;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import me.hao0.wechat.model.base.JSCode2SessionResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

import tk.mybatis.mapper.entity.Example;

@Component
public class QuatatecInterface {
    private static final Logger log = LoggerFactory.getLogger(QuatatecInterface.class);

    @Resource
    private QuatatecProperties quatatecProperties;

    @Resource
    private WeixinProperties weixinProperties;

    @Autowired
    private WechatMchNewMapper wechatMchNewMapper;

    @Autowired
    private CompanyBrandRelationMapper companyBrandRelationMapper;

    /**
     * Injected as a lazy proxy; the target bean is resolved on first use.
     */
    @Autowired
    @Lazy
    private SendOrderMsgRecordService sendOrderMsgRecordService;

    @Resource
    private MerchantOfflineConfigPOMapper merchantOfflineConfigPOMapper;

    @Autowired
    private SendErpOrderMsgRecordService sendErpOrderMsgRecordService;

    /**
     * 通过code换取session和unionid
     */
    public JSCode2SessionResponse getSession(String appid, String code) {
        log.info("调用微信接口，获取session、unionid信息");
        String url = "https://api.weixin.qq.com/sns/component/jscode2session";
        // The double-brace map is an anonymous HashMap subclass. The component access token is
        // obtained on every call while the map is built.
        Map<String, Object> map = new HashMap<String, Object>(){{
            put("appid", appid);
            put("js_code", code);
            put("grant_type", "authorization_code");
            put("component_appid", weixinProperties.getComponentAppid());
            put("component_access_token", getComponentAccessToken());
        }};
        // doGetSan returns null when the call fails, so the result here is only usable on success.
        JSONObject result = doGetSan(url, map, "微信登陆");
        return result.toJavaObject(JSCode2SessionResponse.class);
    }

    /**
     * Sends a GET with the parameters UTF-8 form-encoded into the query string. It returns the
     * parsed body, or null when the request or parsing throws, because the exception is only
     * logged.
     */
    private JSONObject doGetSan(String url, Map<String, Object> param,String interfaceName){
        JSONObject jsonObject = null;
        CloseableHttpClient client = HttpClients.createDefault();
        //转换参数
        List<BasicNameValuePair> list = new ArrayList<>();
        for (Map.Entry<String, Object> entry : param.entrySet()) {
            // Null values are written back into the caller's map as empty strings, so each
            // parameter is still sent as "name=" and toString() cannot fail.
            if(entry.getValue()==null){
                entry.setValue("");
            }
            list.add(new BasicNameValuePair(entry.getKey(), entry.getValue().toString()));
        }
        String params = null;
        try {
            params = EntityUtils.toString(new UrlEncodedFormEntity(list, Consts.UTF_8));
            HttpGet httpGet = new HttpGet(url + "?" + params);
            CloseableHttpResponse response = client.execute(httpGet);
            HttpEntity entity = response.getEntity();
            String string = EntityUtils.toString(entity);
            response.close();
            jsonObject = JSONObject.parseObject(string);
            // 日志中隐藏访问令牌
            Map<String, Object> logParam = new HashMap<>(param);
            // The masking is done on a copy, so the request itself used the real token. Null
            // values were already replaced by "", so the token key always carries a value here and
            // is always masked.
            logParam.computeIfPresent("component_access_token", (key, value) -> "***");
            log.info("接口名称：[{}],请求地址： [{}] ,请求参数： [{}] ==> 响应:[{}]", interfaceName,url, JSONObject.toJSONString(logParam), string);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return jsonObject;
    }

    public void notifySendOrderInfo(Orders o) {
        Integer merchantId = o.getMerchantId();

        //查找推送配置
        MerchantOfflineConfigPOExample merchantOfflineConfigPOExample = new MerchantOfflineConfigPOExample();
        merchantOfflineConfigPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andValidEqualTo(Boolean.TRUE);
        List<MerchantOfflineConfigPO> merchantOfflineConfigPOS = merchantOfflineConfigPOMapper.selectByExample(merchantOfflineConfigPOExample);

        // Created per call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getSendedOrdersInfoNotifyUrl();
        // Null amounts are sent as "0" rather than omitted.
        String deductionIntegral = o.getDeductionIntegral() == null ? BigDecimal.ZERO.toString() : o.getDeductionIntegral().toString();
        String points = o.getPoints() == null ? BigDecimal.ZERO.toString() : o.getPoints().toString();
        log.info("发货推送线下url:[{}]", url);
        OrdersDTO ordersDTO = OrdersDTO.builder()
                .brandId(merchantId)
                .orderNo(o.getOrderNo())
                .orderTime(sdf.format(o.getGmtCreate()))
                .consigneeName(o.getShippingName())
                .consigneePhone(o.getShippingMobile())
                .consigneeProvince(o.getShippingProvince())
                .consigneeCity(o.getShippingCity())
                .consigneeArea(o.getShippingDistrict())
                .consigneeStreet("")
                .consigneeDetailed(o.getShippingAddress())
                .erpId(StringUtils.isEmpty(o.getErpId())? "":o.getErpId())
                .erpStoreId(o.getErpStoreId() == null ? "" : o.getErpStoreId().toString())
                .erpGuideId(o.getErpGuideId() == null ? "" : o.getErpGuideId().toString())
                .erpGuideCode(StringUtils.isEmpty(o.getErpGuideCode()) ? "" : o.getErpGuideCode().toString())
                .erpStoreCode(StringUtils.isEmpty(o.getErpStoreCode()) ? "" : o.getErpStoreCode().toString())
                .shareGuideId(o.getErpGuideId() == null ? "" : o.getErpGuideId().toString())
                .offlineCardNo(o.getOfflineCardNo())
                .commodityAmount(o.getOrderAmount())
                .standardAmount(o.getOrderAmount())
                .preferentialAmount(o.getCouponDeduction())
                .deductibleAmount(BigDecimal.ZERO)
                .otherPreferentialVolume(o.getActiveDeduction())
                .receivableAmount(o.getOrderAmount())
                .vipName(o.getVipName())
                .transactionAmount(o.getPayAmount())
                .isPost(o.getShippingMode().equals(0)?"Y":"N")
                .shippingMode(o.getShippingMode())
                .postage(o.getShippingFee())
                .payMoney(o.getPayAmount())
                .vipcouponCode(o.getCouponNo())
                .costPoints(o.getPriceSystem() == 0 ? deductionIntegral:points)
                .productCount(o.getItems().stream().mapToInt(OrderItems::getSaleQuantity).sum())
                .logisticsStatus(o.getLogisticsStatus().compareTo(LogisticsStatusEnum.SEND) == 0 ? 1:o.getLogisticsStatus().compareTo(LogisticsStatusEnum.UN_SEND) == 0 ? 0 : 1)
                .orderItem(o.getItems().stream().map(od -> OrdersDTO.OrderItem.builder()
                        .count(od.getSaleQuantity())
                        .price(od.getMarketPrice())
                        .specification(od.getGoodsSkuName())
                        .offlineGoodsId(od.getOfflineGoodsId())
                        .offlineSkuId(od.getOfflineSkuId())
                        .standardPrice(od.getMarketPrice())
                        .standardAmount(od.getMarketPrice().multiply(BigDecimal.valueOf(od.getSaleQuantity())))
                        .marketValue(od.getSalePrice().multiply(BigDecimal.valueOf(od.getSaleQuantity())))
                        .amountReceivable(od.getItemsAmount())
                        .transactionAmount(od.getItemsPayAmount())
                        .code(od.getGoodsNo())
                        .skuCode(od.getGoodsSkuNo())
                        .specCode(od.getSpecCode())
                        .goodsName(od.getGoodsName())
                        .build()).collect(Collectors.toList()))
                .build();
        //如果是配出，将erpid换成配出门店的erpId
        if (Objects.nonNull(o.getIsCenterStore()) && o.getIsCenterStore()) {
            ordersDTO.setErpId(o.getErpCenterstoreId());
        }


        // A failure saving the ERP record is logged and ignored, so it never stops the send-record
        // or the push below.
        try {
            log.info("QuatatecInterface#notifySendOrderInfo方法,订单:{},保存t_send_erp_order_msg_record", o.getOrderNo());
            Boolean addOrderMsgRecordFlag = sendErpOrderMsgRecordService.addOrderMsgRecord(merchantId, o.getOrderNo(), o);
            log.info("QuatatecInterface#notifySendOrderInfo方法,订单:{},保存t_send_erp_order_msg_record信息结果:{}", o.getOrderNo(), addOrderMsgRecordFlag);
        } catch (Exception e) {
            log.error("QuatatecInterface#notifySendOrderInfo方法,订单:{},保存t_send_erp_order_msg_record表失败,e:{}", o.getOrderNo(), ExceptionUtils.getStackTrace(e));
        }

        // Only the first valid config for the merchant is consulted. With CLOSE_SEND the order
        // record is stored and the HTTP push is skipped. With no config or any other value, the
        // record is stored and then pushed.
        if (!CollectionUtils.isEmpty(merchantOfflineConfigPOS)){
            MerchantOfflineConfigPO merchantOfflineConfigPO = merchantOfflineConfigPOS.get(0);
            Integer isCloseConnector = merchantOfflineConfigPO.getIsCloseConnector();
            //关闭推送的直接落表
            if (MallConnectorSendEnum.CLOSE_SEND.getCode().equals(isCloseConnector)){
                log.info("商城:{}配置不推送连接器",merchantId);
                try {
                    log.info("2订单:{}保存t_send_order_msg_record",o.getOrderNo());
                    sendOrderMsgRecordService.addOrderMsgRecord(merchantId,o.getOrderNo(),o);
                    log.info("2订单:{}保存t_send_order_msg_record信息:{}",o.getOrderNo(),o);
                }catch (Exception e){
                    log.error("2订单:{}保存t_send_order_msg_record表失败",o.getOrderNo());
                }
                return;
            }
        }
        try {
            log.info("2订单:{}保存t_send_order_msg_record",o.getOrderNo());
            sendOrderMsgRecordService.addOrderMsgRecord(merchantId,o.getOrderNo(),o);
            log.info("2订单:{}保存t_send_order_msg_record信息:{}",o.getOrderNo(),o);
        }catch (Exception e){
            log.error("2订单:{}保存t_send_order_msg_record表失败",o.getOrderNo());
        }
        log.info("发货推送线下入参:[{}]", JSONObject.toJSON(ordersDTO));
        JSONObject result = HttpClient.textBody(url).json(ordersDTO).asBean(JSONObject.class);
        log.info("接口名称：{},请求地址： {} ,请求参数： {} ==> {}","----------->订单发货通知" , url, JSONObject.toJSONString(ordersDTO), result);
        // The records are saved before the push, so a failed push still leaves them stored. A
        // missing response body gives the message "empty".
        if (requestFail(result)) {
            String message = result == null ? "empty" : result.getString("message");
            log.warn("response fail : {}", message);
            throw new MallCommonException(message);
        }
    }

    /**
     * 获取门店列表
     */
    public JSONArray getStoreList(String lat, String lng, String brandId, String userNo, String searchValue, Integer isWholeStore,Integer pageNum) {
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getSearchStoreUrl();
        // A missing page number means the first page.
        if (pageNum == null){
            pageNum = 1;
        }
        // The anonymous map initializer can only capture an effectively final variable, so the
        // defaulted page number is copied here.
        final Integer finalPageNum = pageNum;
        Map<String, Object> map = new HashMap<String, Object>() {
            {
                put("pageNum", finalPageNum);
                put("lat", lat);
                put("lng", lng);
                put("sysBrandId", brandId);
                put("memberCode", userNo);
                put("searchValue", searchValue);
                put("isWholeStore", isWholeStore);
            }
        };
        log.info("获取门店列表入参:[{}]", JSONObject.toJSON(map));
        JSONObject jsonObject = executePost(url, map);
        log.info("获取门店列表返参:[{}]",jsonObject.toJSONString());
        // Returns null when the response has no data object, not an empty array. Callers must
        // check for null.
        if(jsonObject.getJSONObject("data") == null){
            return null;
        }
        JSONArray storeList = jsonObject.getJSONObject("data").getJSONArray("appletSysStoreBos");
        return storeList;
    }

    /**
     * 微信订单退货/退款推送至线下
     */
    public void wxRefundPushToOffline(RefundOrder refundOrder){
        log.info("----->退货退款推送线下参数:[{}]----->", JSON.toJSON(refundOrder));
        // Refund type 1 is an order refund. Every other value, including unknown ones, is treated
        // as a goods return. getRefundType() must be non-null.
        if (refundOrder.getRefundType().equals(1)) {
            // 订单退款
            this.notifyRefundOrderInfo(refundOrder);
        }else{
            // 退货
            this.notifyRefundGoodsInfo(refundOrder);
        }
    }


    public ResponseData<WxqyLoginResponseVO> wxqyLogin(String appid, String code) {
        log.info("enter wxqyLogin appid:{},code:{}",appid,code);
        Example mchExample = new Example(WechatMchNew.class);
        mchExample.createCriteria().andEqualTo("appId",appid);
        List<WechatMchNew> wechatMchNewList = wechatMchNewMapper.selectByExample(mchExample);
        log.info("enter wxqyLogin request:{}",JSONObject.toJSONString(wechatMchNewList));
        // Several merchants may share the app id; only the first match is used.
        if(CollectionUtils.isEmpty(wechatMchNewList)){
            return ResponseUtil.getFailedMsg(SysResponseEnum.WECHAT_MCH_NOT_EXISTS.getMessage());
        }
        Integer merchantId = wechatMchNewList.get(0).getMerchantId();

        Example companyExample = new Example(CompanyBrandRelation.class);
        companyExample.createCriteria().andEqualTo("merchantId",merchantId);
        List<CompanyBrandRelation> companyBrandRelationList = companyBrandRelationMapper.selectByExample(companyExample);
        // Only the first company linked to the merchant is used.
        if(CollectionUtils.isEmpty(companyBrandRelationList)){
            return ResponseUtil.getFailedMsg(SysResponseEnum.COMPANY_NOT_EXISTS.getMessage());
        }
        Integer companyId = companyBrandRelationList.get(0).getCompanyId();

        String url = "/wechatEnterprise.api/quatatecMallRpc/getQuatatecMallLogin.do";

        // The TreeMap sends the keys in alphabetical order. The ids are sent as strings, and a
        // null id becomes "null".
        final Map<String, Object> param = new TreeMap<>();
        param.put("sysCompanyId",companyId+"");
        param.put("sysBrandId",merchantId+"");
        param.put("code",code);
        log.info("QuatatecInterface#wxqyLogin wxqyLoginRequestVO param:{}",JSON.toJSONString(param));
        JSONObject result = this.doPostObject(url, param, "调用企微登陆接口");
        // An empty response and a response without a store code or staff code both give the same
        // "guide account empty" failure.
        if(result == null){
            return ResponseUtil.getFailedMsg("导购账号为空");
        }
        WxqyLoginResponseVO wxqyLoginResponseVO = JSON.parseObject(result.toJSONString(), WxqyLoginResponseVO.class);
        log.info("QuatatecInterface#wxqyLogin wxqyLoginResponseVO result:{}",JSON.toJSONString(wxqyLoginResponseVO));
        if(StringUtils.isEmpty(wxqyLoginResponseVO.getSysStoreOnlineCode()) || StringUtils.isEmpty(wxqyLoginResponseVO.getStaffCode())){
            return ResponseUtil.getFailedMsg("导购账号为空");
        }
        return ResponseUtil.getSuccessData(wxqyLoginResponseVO);
    }
}
