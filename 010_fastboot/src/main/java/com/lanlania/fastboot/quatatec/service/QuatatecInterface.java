/*
 * Wraps the HTTP calls this mall makes to its configured remote services for coupons, members,
 * points, balances, stores, staff and order notifications, and turns their JSON replies into local
 * DTOs or result wrappers. Most calls go through a few private helpers. They put the configured
 * request prefix in front of the path, send a form or JSON body, log the exchange, and then either
 * throw CustomException on a missing body or a non-zero code or hand back the raw body. Order and
 * refund notifications first read the merchant's offline config and store a send record through
 * SendOrderMsgRecordService. They push only when that config allows it. Local mappers resolve
 * merchant ids to brand and company ids before several of the calls.
 */
package com.lanlania.fastboot.quatatec.service;
import com.alibaba.fastjson.JSONObject;
import com.mzlion.easyokhttp.HttpClient;
import com.lanlania.fastboot.autoconfigure.qiniu.QiNiuProperties;
import com.lanlania.fastboot.quatatec.config.QuatatecProperties;
import com.lanlania.fastboot.quatatec.config.WeixinProperties;
import com.lanlania.fastboot.quatatec.dto.CouponDTO;
import com.lanlania.fastboot.quatatec.dto.RefundDTO;
import com.lanlania.fastboot.quatatec.entity.LoginUser;
import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;
import com.lanlania.fastboot.quatatec.mapper.CompanyBrandRelationMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralOrdersDetailsMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralOrdersMapper;
import com.lanlania.fastboot.quatatec.mapper.WechatMchNewMapper;
import com.lanlania.fastboot.quatatec.newmapper.CompanyBrandRelationPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsSkuDetailPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MerchantOfflineConfigPOMapper;
import com.lanlania.fastboot.quatatec.utils.RedisClient;
import com.lanlania.fastboot.core.exception.CustomException;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;
import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.dto.OrdersDTO;
import com.lanlania.fastboot.quatatec.dto.RefundGoodsReq;
import com.lanlania.fastboot.quatatec.dto.RefundReq;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.enums.LogisticsStatusEnum;
import com.lanlania.fastboot.quatatec.enums.MallConnectorSendEnum;
import com.lanlania.fastboot.quatatec.enums.OrderActivityTypeEnum;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPO;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPOExample;
import com.lanlania.fastboot.quatatec.po.MerchantOfflineConfigPO;
import com.lanlania.fastboot.quatatec.po.MerchantOfflineConfigPOExample;
import com.lanlania.fastboot.util.StringUtils;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import org.apache.commons.collections.CollectionUtils;
import com.alibaba.fastjson.JSONArray;
import com.mzlion.easyokhttp.request.PostRequest;
import com.lanlania.fastboot.quatatec.dto.UserDiscountDTO;
import com.lanlania.fastboot.quatatec.entity.User;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import com.lanlania.fastboot.quatatec.entity.IntegralRefundOrder;
import com.lanlania.fastboot.quatatec.entity.KafkaTrack;
import com.lanlania.fastboot.quatatec.enums.OperationTypeEnum;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.Integralstore.IntegralOrderSendMqRequestVo;
import com.lanlania.fastboot.core.rest.RestResult;
import me.hao0.wechat.model.base.JSCode2SessionResponse;
import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import com.lanlania.fastboot.quatatec.dto.WxqyLoginResponseVO;
import com.lanlania.fastboot.quatatec.entity.CompanyBrandRelation;
import com.lanlania.fastboot.quatatec.entity.WechatMchNew;
import com.lanlania.fastboot.quatatec.exception.MallCommonException;
import com.lanlania.fastboot.quatatec.po.GoodsSkuDetailPO;
import com.lanlania.fastboot.quatatec.utils.response.SysResponseEnum;
import com.lanlania.fastboot.quatatec.vo.OrderGoodsListVO;
import com.lanlania.fastboot.quatatec.vo.OrderGoodsVO;
import java.util.Arrays;
import java.util.TreeMap;
import tk.mybatis.mapper.entity.Example;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlania.fastboot.quatatec.dto.SysDimSkuPoDto;
import com.lanlania.fastboot.quatatec.dto.SysParamConfigurationDTO;
import com.lanlania.fastboot.quatatec.vo.CreateMiniprgmQRCodeRequestVO;
import com.lanlania.fastboot.quatatec.vo.DrawOrderGoodsVO;
import com.lanlania.fastboot.quatatec.vo.ViewGoodsVO;
import com.lanlania.fastboot.quatatec.vo.ViewShareGoodsInformRequestVO;
import com.lanlania.fastboot.quatatec.dto.GoodsBusinessVO;
import com.lanlania.fastboot.quatatec.dto.MallOpenCardRequestVo;
import com.lanlania.fastboot.quatatec.dto.MallOpenCardResponseVo;
import com.lanlania.fastboot.quatatec.dto.SysStoreVo;
import com.lanlania.fastboot.quatatec.entity.IntegralOrders;
import com.lanlania.fastboot.quatatec.entity.IntegralOrdersDetails;
import com.lanlania.fastboot.quatatec.entity.UserCommissionAccounts;
import com.lanlania.fastboot.quatatec.service.huairen.vo.BaseResponse;
import com.lanlania.fastboot.quatatec.service.huairen.vo.GetStockRequestVO;
import com.lanlania.fastboot.quatatec.service.huairen.vo.GetStockResponseVO;
import com.lanlania.fastboot.quatatec.vo.BrowseVO;
import com.lanlania.fastboot.quatatec.vo.fegin.IntegralOrderRequestVo;
import com.lanlania.fastboot.quatatec.vo.fegin.MemberInfoModel;
import java.util.UUID;
import me.hao0.wechat.exception.WechatException;
import com.lanlania.fastboot.quatatec.entity.IntegralConfig;
import com.lanlania.fastboot.quatatec.vo.PayOfflineOrderRequestVO;
import com.lanlania.fastboot.quatatec.vo.ReturnOfflineOrderRequestVO;
import com.lanlania.fastboot.quatatec.vo.fegin.ShareGoodsOperatorRequestVO;
import com.lanlania.fastboot.quatatec.vo.selfpick.SelfPickNoticeRequestVO;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.dto.CouponDefinitionDTO;
import com.lanlania.fastboot.quatatec.dto.MktGiftBagDTO;
import com.lanlania.fastboot.quatatec.dto.StaffVO;
import com.lanlania.fastboot.quatatec.vo.rpc.CouponManualRequestVO;
import com.lanlania.fastboot.quatatec.vo.rpc.GiftBagVo;
import com.lanlania.fastboot.quatatec.vo.rpc.MerchantInfoRequestVO;
import com.lanlania.fastboot.quatatec.po.IntegralActivityGoodPO;
import com.lanlania.fastboot.quatatec.vo.recharge.CreateMbrRechargeModel;
import com.lanlania.fastboot.quatatec.vo.recharge.MbrRechargeModel;
import com.lanlania.fastboot.quatatec.vo.recharge.StaffModel;
import com.lanlania.fastboot.quatatec.vo.region.RegionModelVO;

/**
 * Spring singleton that holds only injected collaborators, so each call builds its request from
 * its arguments, the mappers and QuatatecProperties. Failure handling differs by method. Some
 * methods throw CustomException, RuntimeException or MallCommonException; others log and return
 * null, "fail" or a failed ResponseData. Each method's comment says which applies.
 */
@Component
public class QuatatecInterface {

    private static final Logger log = LoggerFactory.getLogger(QuatatecInterface.class);
    /**
     * Supplies every remote path used here and the request prefix that the helpers put in front of
     * relative paths. Some paths are passed on without the prefix: doPostJSON, doGetSan,
     * executePost and HttpPostWithJson use the URL they are given as it stands.
     */
    @Resource
    private QuatatecProperties quatatecProperties;

    /**
     * Gives the domain that a relative member avatar path is put under when member data is mapped
     * onto User.
     */
    @Resource
    private QiNiuProperties qiNiuProperties;

    /**
     * Provides the component app id sent with the WeChat jscode2session request in getSession.
     */
    @Resource
    private WeixinProperties weixinProperties;

    /**
     * Looked up by appId in wxqyLogin and getParamConfiguration to find the merchant, and by
     * merchantId in getAppid(String) to find the app id.
     */
    @Autowired
    private WechatMchNewMapper wechatMchNewMapper;

    /**
     * Entity-based relation lookups built with tk.mybatis Example that give the company id for a
     * merchant. Unlike the PO mapper below, these queries do not filter on the valid flag.
     */
    @Autowired
    private CompanyBrandRelationMapper companyBrandRelationMapper;

    /**
     * Criteria-based lookups of the merchant, brand and company relation, filtered on valid rows.
     * It also provides selectBrandIdByMerchantId for single brand-id lookups.
     */
    @Resource
    private CompanyBrandRelationPOMapper companyBrandRelationPOMapper;

    @Autowired
    private RedisClient redisClient;

    @Autowired
    private MallLogsService mallLogsService;

    /**
     * Reads the points order by its order number in pustIntegralOrder.
     */
    @Resource
    private IntegralOrdersMapper integralOrdersMapper;
    /**
     * Reads the points order details row with the same order number in pustIntegralOrder.
     */
    @Resource
    private IntegralOrdersDetailsMapper integralOrdersDetailsMapper;

    /**
     * Named bean that maps an openid to its commission account. That account supplies the member
     * number in getSingleMemberInfo.
     */
    @Resource(name = "commonUserCommissionService")
    private UserCommissionService userCommissionService;

    @Autowired
    @Lazy
    private SendOrderMsgRecordService sendOrderMsgRecordService;

    /**
     * Supplies the spec names of an order line's SKU in notifyNewOrderInfoToQW.
     */
    @Resource
    private GoodsSkuDetailPOMapper goodsSkuDetailPOMapper;

    /**
     * Reads a merchant's valid offline configs. The first row decides whether order and refund
     * notifications are pushed or only recorded.
     */
    @Resource
    private MerchantOfflineConfigPOMapper merchantOfflineConfigPOMapper;

    //一天的时间(毫秒)
    private final static long DAY_MILLISECOND = 1000 * 60 * 60 * 24;
    
    /**
     * 获取小程序跳转信息
     */
    public JSONObject getMiniprogramRedirectConfiguration(String appid) {
        // Posts the app id as a form field through doPost, which throws CustomException on a
        // missing reply or a non-zero code. The caller gets the reply's data object, or null when
        // the reply has none.
        String url = quatatecProperties.getMiniprogramRedirectConfigUrl();
        // Double-brace map: an anonymous HashMap subclass filled in its initializer. A null appid
        // reaches the remote side as an empty string, because doPost replaces null values with "".
        Map<String, Object> map = new HashMap<String, Object>() {
            {
                put("appId", appid);
            }
        };
        JSONObject data = doPost(url, map, "获取小程序跳转配置").getJSONObject("data");
        return data;
    }

    /**
     * 根据新接口的数据获取couponDTO
     */
    public static CouponDTO getCouponDTOByDetailData(JSONObject data) {
        //将券定义中的字段合并到券实体中
        data.getJSONObject("couponEntityPO").put("validType", data.getJSONObject("couponDefinitionPOWithBLOBs").getInteger("validType"));
        // Flattens the detail reply by writing each rule from couponDefinitionPOWithBLOBs onto
        // couponEntityPO, so getCouponByJSON can read a single object. The input JSON is changed
        // in place. Both nested objects must be present, because every line reads them again
        // through chained getJSONObject calls.
        data.getJSONObject("couponEntityPO").put("validDay", data.getJSONObject("couponDefinitionPOWithBLOBs").getInteger("validDay"));
        data.getJSONObject("couponEntityPO").put("superpositionMemberCard", data.getJSONObject("couponDefinitionPOWithBLOBs").getInteger("superpositionMemberCard"));
        data.getJSONObject("couponEntityPO").put("minDiscount", data.getJSONObject("couponDefinitionPOWithBLOBs").getInteger("minDiscount"));
        data.getJSONObject("couponEntityPO").put("maxCommodityNum", data.getJSONObject("couponDefinitionPOWithBLOBs").getInteger("maxCommodityNum"));
        data.getJSONObject("couponEntityPO").put("minConsume", data.getJSONObject("couponDefinitionPOWithBLOBs").getInteger("minConsume"));
        data.getJSONObject("couponEntityPO").put("maxPreferential", data.getJSONObject("couponDefinitionPOWithBLOBs").getBigDecimal("maxPreferential"));
        data.getJSONObject("couponEntityPO").put("useChannel", data.getJSONObject("couponDefinitionPOWithBLOBs").getInteger("useChannel"));
        data.getJSONObject("couponEntityPO").put("applianceCommodityType", data.getJSONObject("couponDefinitionPOWithBLOBs").getByte("applianceCommodityType"));
        data.getJSONObject("couponEntityPO").put("commodityWhitelist", data.getJSONObject("couponDefinitionPOWithBLOBs").getString("commodityWhitelist"));
        data.getJSONObject("couponEntityPO").put("commodityBlacklist", data.getJSONObject("couponDefinitionPOWithBLOBs").getString("commodityBlacklist"));
        data.getJSONObject("couponEntityPO").put("applianceStoreType", data.getJSONObject("couponDefinitionPOWithBLOBs").getByte("applianceStoreType"));
        data.getJSONObject("couponEntityPO").put("storeWhitelist", data.getJSONObject("couponDefinitionPOWithBLOBs").getString("storeWhitelist"));
        data.getJSONObject("couponEntityPO").put("storeBlacklist", data.getJSONObject("couponDefinitionPOWithBLOBs").getString("storeBlacklist"));
        // couponEntityPO now carries the entity's own fields (id, code, dates, discount) together
        // with the copied definition rules.
        CouponDTO couponDTO = getCouponByJSON(data.getJSONObject("couponEntityPO"));
        return couponDTO;
    }
    
    /**
     * json 转换为优惠券类
     */
    public static CouponDTO getCouponByJSON(JSONObject data) {
        // Builds a CouponDTO from one flat coupon JSON, whether that is an entity, a definition or
        // a list row. The preferential type decides which amount field is read, and the valid type
        // decides how the validity window is set. Fields that belong to other types stay null.
        CouponDTO couponDTO = new CouponDTO();
        couponDTO.setId(data.getInteger("couponEntityId"));
        couponDTO.setCode(data.getString("couponCode"));
        couponDTO.setCouponName(data.getString("couponName"));
        couponDTO.setDefinitionId(data.getInteger("couponDefinitionId"));
        couponDTO.setInfo(data.getString("info"));
        // preferentialType and useChannel become enums through their from methods. Only CASH
        // coupons read money as the face amount.
        couponDTO.setCouponType(CouponDTO.CouponTypeEnum.from(data.getInteger("preferentialType")));
        couponDTO.setMaxDiscountAmount(data.getBigDecimal("maxPreferential"));
        couponDTO.setCouponChannel(CouponDTO.CouponChannelEnum.from(data.getInteger("useChannel")));
        if (CouponDTO.CouponTypeEnum.CASH.equals(couponDTO.getCouponType())) {
            couponDTO.setAmount(data.getBigDecimal("money"));
        }
        if (CouponDTO.CouponTypeEnum.DISCOUNT.equals(couponDTO.getCouponType())) {
            // The remote discount is on a scale of ten, so 8.5 (15 % off) becomes 0.85. Only DISCOUNT
            // coupons read this field, and they need it to be present.
            couponDTO.setDiscount(data.getBigDecimal("discount").multiply(new BigDecimal("0.1")));
        }
        // RANGE coupons copy fixed start and end dates. AFTER coupons count a number of days from
        // the moment the coupon was received.
        couponDTO.setCouponValidType(CouponDTO.CouponValidTypeEnum.from(data.getInteger("validType")));
        if (CouponDTO.CouponValidTypeEnum.RANGE.equals(couponDTO.getCouponValidType())) {
            couponDTO.setStartValidDate(data.getDate("validDateStart"));
            couponDTO.setEndValidDate(data.getDate("validDateEnd"));
        }
        if (CouponDTO.CouponValidTypeEnum.AFTER.equals(couponDTO.getCouponValidType())) {
            couponDTO.setValidDays(data.getInteger("validDay"));
            couponDTO.setGetDate(data.getDate("createDate"));
            if (couponDTO.getGetDate() == null) { // createDate 为空时取 getDate
                couponDTO.setGetDate(data.getDate("getDate"));
            }

            // The window starts at the receive time and ends validDays whole days later, computed
            // in long milliseconds. A validDay of 7 adds 7 × 86,400,000 = 604,800,000 ms. Both the
            // receive time and validDay must be present, because getTime and the unboxing need
            // them.
            couponDTO.setStartValidDate(couponDTO.getGetDate());
            couponDTO.setEndValidDate(new Date(couponDTO.getGetDate().getTime() + couponDTO.getValidDays() * DAY_MILLISECOND));
        }
        // minConsume and the rules below are copied as read. A missing field stays null, so
        // maxCommodityNum or the black and white lists may be null for callers.
        couponDTO.setMinConsume(data.getBigDecimal("minConsume"));
        BigDecimal minDiscount = data.getBigDecimal("minDiscount");
        // A missing minDiscount means no threshold (zero). Otherwise it is scaled like discount,
        // so 9 becomes 0.9.
        couponDTO.setCanUseDiscount(minDiscount == null ? BigDecimal.ZERO : minDiscount.multiply(new BigDecimal("0.1")));
        // superpositionMemberCard is read as a Boolean and stays null when the field is absent.
        couponDTO.setIsAllowFoldUserDiscount(data.getBoolean("superpositionMemberCard"));
        couponDTO.setApplianceCommodityType(data.getByte("applianceCommodityType"));
        couponDTO.setCommodityWhitelist(data.getString("commodityWhitelist"));
        couponDTO.setCommodityBlacklist(data.getString("commodityBlacklist"));
        couponDTO.setApplianceStoreType(data.getByte("applianceStoreType"));
        couponDTO.setStoreWhitelist(data.getString("storeWhitelist"));
        couponDTO.setStoreBlacklist(data.getString("storeBlacklist"));
        couponDTO.setMaxCommodityNum(data.getInteger("maxCommodityNum"));
        return couponDTO;
    }

    /**
     * 调用中台提供的接口获取第三方平台的 accessToken (开放平台的总token)
     */
    public String getComponentAccessToken() {
        // Sends an empty form body through doPost and returns the reply's data field as a string.
        // Any failure throws CustomException. getSession calls this once for every login.
        String url = quatatecProperties.getComponentAccessTokenUrl();
        String data = doPost(url, new HashMap<>(), "获取第三方平台token").getString("data");
        return data;
    }

    /**
     * 向中台校验后台token，获取登录用户信息
     */
    public LoginUser decryptManagermentToken(String token) {
        // 请求地址
        String url = quatatecProperties.getAdminTokenValidUrl();
        // 返回结果
        JSONObject result = HttpClient.post(quatatecProperties.getRequestPrefix() + url)
                .header("stageToken", token)// 请求头
                .asBean(JSONObject.class);
        // The back-office token travels only in the stageToken header. A missing reply or a
        // non-zero code is logged with the remote message, and the caller gets a fixed re-login
        // CustomException instead.
        if (requestFail(result)) {
            // 返回值中获取异常提示
            String message = result == null ? "empty" : result.getString("message");
            // 输出日志
            log.warn("response fail : {}", message);
            throw new CustomException("用户身份过期，请重新从中台登录");
        }
        JSONObject data = result.getJSONObject("data");
        // 日志中不输出token
        JSONObject logData = (JSONObject) data.clone();
        // clone produces a separate top-level map. Removing token from the log copy therefore
        // leaves data untouched, along with the token that is set on LoginUser below.
        logData.remove("token");
        log.info("decryptManagermentToken的返回结果为{}", logData.toJSONString());
        // Maps remote field names onto LoginUser: name becomes nickName, sysCompanyId becomes
        // companyId, and brandName and brandCode become merchantName and merchantCode. Absent
        // fields become null.
        return LoginUser.builder()
                .brandId(data.getInteger("brandId"))
                .nickName(data.getString("name"))
                .companyId(data.getInteger("sysCompanyId"))
                .companyName(data.getString("companyName"))
                .companyCode(data.getString("companyCode"))
                .merchantName(data.getString("brandName"))
                .merchantCode(data.getString("brandCode"))
                .accountCode(data.getString("accountCode"))
                .onlineOrgCode(data.getString("onlineOrgCode"))
                .sysAccountId(data.getLong("sysAccountId"))
                .openOrderAccount(data.getBoolean("openOrderAccount"))
                .token(data.getString("token"))
                .build();
    }

    /**
     * Sends a refund-applied notice built from the refund's single item. The caller learns nothing
     * about the outcome: the request and the failure check run inside a try whose catch only logs
     * the message.
     */
    public void notifyRefundApplied(RefundOrder od) {
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getRefundAppliedInfoNotifyUrl();
        OrderItems item = od.getItem();
        // count comes from the refund, but both totals use the item's own sale quantity. Market
        // price 100 with quantity 2 gives standardAmount 200, and sale price 80 gives marketValue
        // 160. amountReceivable takes the refund's item amount and transactionAmount takes its
        // refund amount.
        RefundDTO build = RefundDTO.builder().count(od.getSaleQuantity()).price(item.getMarketPrice()).specification(item.getGoodsSkuNo())
                .code(od.getItem().getGoodsNo())
                .standardPrice(item.getMarketPrice())
                .standardAmount(item.getMarketPrice().multiply(BigDecimal.valueOf(item.getSaleQuantity().intValue())))
                .marketValue(item.getSalePrice().multiply(BigDecimal.valueOf(item.getSaleQuantity().intValue())))
                .amountReceivable(od.getItemAmout()).transactionAmount(od.getRefundAmount())
                .build();
        // The CustomException thrown for a failed reply is caught by the catch below, so it only
        // ends up in the log at info level.
        try {

            JSONObject result = HttpClient.textBody(url).json(build).asBean(JSONObject.class);
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ==> {}", "退款到账通知", url, JSONObject.toJSONString(build), result);
            if (requestFail(result)) {
                // 返回值中获取异常提示
                String message = result == null ? "empty" : result.getString("message");
                // 输出日志
                log.warn("response fail : {}", message);
                throw new CustomException(message);
            }
        } catch (Exception e) {
            log.info(e.getMessage());
        }
    }

    /**
     * 卡券解锁
     */
    public void unLockCoupon(CouponDTO couponDTO) {
        // Unlocks the coupon for its member through doPost, which throws CustomException when the
        // reply is missing or its code is non-zero. A null user number is sent as an empty string.
        String url = quatatecProperties.getUnLockCouponUrl();
        Map<String, Object> map = new HashMap<String, Object>() {
            {
                put("couponCode", couponDTO.getCode());
                put("memberCode", couponDTO.getUserNo());
            }
        };
        doPost(url, map, "券解锁");
    }

    /**
     * 锁定优惠券
     */
    public void lockCoupon(CouponDTO couponDTO) {
        // A null DTO, or one without a code, returns without a request, so callers may pass orders
        // that use no coupon.
        if (couponDTO == null || couponDTO.getCode() == null) {
            return;
        }
        String url = quatatecProperties.getLockCouponUrl();
        Map<String, Object> map = new HashMap<String, Object>() {
            {
                put("couponCode", couponDTO.getCode());
                put("memberCode", couponDTO.getUserNo());
            }
        };
        doPost(url, map, "券锁定");
    }

    /**
     * 新增订单推送线下：与已支付订单推送线下走同一接口
     */
    public String notifyPaidOrderInfo(Orders o) {
        // New orders and paid orders go to the same offline endpoint. This method only forwards
        // the order and returns the same "success" or "fail".
        return notifyPaidOrderInfoOffLine(o);
    }

    /**
     * Records a new or paid order and, unless the merchant's config turns pushing off, posts it to
     * the offline paid-order endpoint. It returns "success" when pushing is off or the reply code
     * is 0. It returns "fail" for a failed reply or an exception during the push. The lookups and
     * the DTO building run outside that try, so errors there still throw.
     */
    public String notifyPaidOrderInfoOffLine(Orders o) {
        log.info("QuatatecInterface#notifyPaidOrderInfoOffLine#order:{}", JSON.toJSONString(o));
        Integer merchantId = o.getMerchantId();

        // Only valid config rows for this merchant are read; the first one decides further down
        // whether the order is pushed.
        MerchantOfflineConfigPOExample merchantOfflineConfigPOExample = new MerchantOfflineConfigPOExample();
        merchantOfflineConfigPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andValidEqualTo(true);
        List<MerchantOfflineConfigPO> merchantOfflineConfigPOS = merchantOfflineConfigPOMapper.selectByExample(merchantOfflineConfigPOExample);

        // SimpleDateFormat keeps mutable state, so a new instance is made for each call rather
        // than sharing one between requests.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getPaidOrdersInfoNotifyUrl();

        // Both points figures default to the string "0" when null. costPoints later picks one of
        // them according to the price system.
        String deductionIntegral = (o.getDeductionIntegral() == null ? BigDecimal.ZERO.toString() : o.getDeductionIntegral().toString());
        String points = (o.getPoints() == null ? BigDecimal.ZERO.toString() : o.getPoints().toString());

        // 企业信息
        OrderItems orderItems = o.getItems().get(0);
        // Enterprise details come from the first order line only, so the order must have at least
        // one item.
        String corporation = orderItems.getCorporation();
        String corporationIdCard = orderItems.getCorporationIdCard();
        Integer sealType = orderItems.getSealType();
        String uniformSocialCreditCode = orderItems.getCreditCode();
        Integer type = orderItems.getCompanyType();
        String legalName = orderItems.getLegalName();


        // The merchant id is sent as the brand id unless a valid relation row exists, in which
        // case that row's brand id replaces it.
        Integer brandId = merchantId;
        CompanyBrandRelationPOExample companyBrandRelationPOExample = new CompanyBrandRelationPOExample();
        companyBrandRelationPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andValidEqualTo(true);
        List<CompanyBrandRelationPO> companyBrandRelationPOS = companyBrandRelationPOMapper.selectByExample(companyBrandRelationPOExample);

        // When no relation row matches, this empty object is used, so merchantCode and
        // merchantName go out as null instead of causing an exception.
        CompanyBrandRelationPO companyBrandRelationPO = new CompanyBrandRelationPO();
        if (CollectionUtils.isNotEmpty(companyBrandRelationPOS)) {
            companyBrandRelationPO = companyBrandRelationPOS.get(0);
            brandId = companyBrandRelationPO.getBrandId();
        }

        // 表头对象信息
        OrdersDTO ordersDTO = OrdersDTO.builder()
                // 订单状态
                .orderStatus(o.getOrderStatus().toString())
                // 订单类型
                .orderTypeString(Objects.requireNonNull(OrderActivityTypeEnum.getNameByCode(Integer.parseInt(o.getOrdersActivityType()))).getDesc())
                // 会员手机号
                .vipPhone(o.getMobile())
                // ERP门店名称
                .erpStoreName(o.getErpStoreName())

                // 商家编码
                .merchantCode(companyBrandRelationPO.getMerchantCode())
                // 商家名称
                .merchantName(companyBrandRelationPO.getMerchantName())
                // 品牌id
                .brandId(brandId)

                // 凭证号
                .orderNo(o.getOrderNo())
                // 原交易单号
                .originalOrderNo(o.getOriginalOrderNo())
                // 下单时间
                .orderTime(sdf.format(o.getGmtCreate()))
                // 收货人姓名
                .consigneeName(o.getShippingName())
                // 电话
                .consigneePhone(o.getShippingMobile())
                // 省
                .consigneeProvince(o.getShippingProvince())
                // 市
                .consigneeCity(o.getShippingCity())
                // 区
                .consigneeArea(o.getShippingDistrict())
                // 街道
                .consigneeStreet("")
                // 详细地址
                .consigneeDetailed(o.getShippingAddress())

                // ERP门店id
                .erpId(StringUtils.isEmpty(o.getErpId()) ? "" : o.getErpId())

                .erpStoreId(o.getErpStoreId() == null ? "" : o.getErpStoreId().toString())

                .erpGuideId(o.getErpGuideId() == null ? "" : o.getErpGuideId().toString())

                .erpGuideCode(StringUtils.isEmpty(o.getErpGuideCode()) ? "" : o.getErpGuideCode().toString())

                .erpStoreCode(StringUtils.isEmpty(o.getErpStoreCode()) ? "" : o.getErpStoreCode().toString())

                // 自提门店id
                .pickStoreId(o.getPickStoreId() == null ? "" : o.getPickStoreId())
                // 自提门店工号
                .pickStoreCode(StringUtils.isEmpty(o.getPickStoreCode()) ? "" : o.getPickStoreCode())
                // 自提门店名称
                .pickStoreName(StringUtils.isEmpty(o.getPickStoreName()) ? "" : o.getPickStoreName())

                // 分享导购id
                .shareGuideId("")
                // 会员姓名
                .vipName(o.getVipName())
                .offlineCardNo(o.getOfflineCardNo())

                // 商品总额
                .commodityAmount(o.getOrderAmount())
                // 规格金额
                .standardAmount(o.getOrderAmount())
                // 优惠总额
                .preferentialAmount(o.getCouponDeduction())
                // 抵扣金额
                .deductibleAmount(BigDecimal.ZERO)
                // 抵扣余额
                .deductibleBalance(o.getDeductionBalance())
                // 其他优惠额
                .otherPreferentialVolume(o.getActiveDeduction())
                // 应收额
                .receivableAmount(o.getOrderAmount())
                // 成交金额
                .transactionAmount(o.getPayAmount())

                // 是否包邮
                .isPost(o.getShippingMode().equals(0) ? "Y" : "N")
                // 物流类型
                .shippingMode(o.getShippingMode())
                // 邮费
                .postage(o.getShippingFee())
                // 实付金额
                .payMoney(o.getPayAmount())
                // 优惠券编码
                .vipcouponCode(o.getCouponNo())
                // 消耗积分为
                .costPoints(o.getPriceSystem().intValue() == 0 ? deductionIntegral : points)
                // 商品总数量
                .productCount(o.getItems().stream().mapToInt(OrderItems::getSaleQuantity).sum())

                // 企业信息
                .companyName(corporation)
                .signetType(sealType)
                .legalPersonId(corporationIdCard)
                .legalPerson(legalName)
                .creditCode(uniformSocialCreditCode)
                .companyType("" + type)

                // 发货状态
                .logisticsStatus(o.getLogisticsStatus().compareTo(LogisticsStatusEnum.SEND) == 0 ? 1
                        : o.getLogisticsStatus().compareTo(LogisticsStatusEnum.UN_SEND) == 0 ? 0
                        : 1)
                // 商品明细
                .orderItem(o.getItems().stream().map(od -> OrdersDTO.OrderItem.builder()
                        // 商品购买数量
                        .count(od.getSaleQuantity())
                        // 商品价格
                        .price(od.getMarketPrice())
                        // 商品规格
                        .specification(od.getGoodsSkuName())
                        // 商品sku原吊牌价
                        .standardPrice(od.getMarketPrice())
                        // 子商品金额
                        .standardAmount(od.getMarketPrice().multiply(BigDecimal.valueOf(Math.abs(od.getSaleQuantity()))))
                        // 市场价值
                        .marketValue(od.getSalePrice().multiply(BigDecimal.valueOf(Math.abs(od.getSaleQuantity()))))
                        // 应收额
                        .amountReceivable(od.getItemsAmount())
                        // 成交金额
                        .transactionAmount(od.getItemsPayAmount())
                        // 商品条形码
                        .code(od.getGoodsNo())
                        // 商品sku编码
                        .skuCode(od.getGoodsSkuNo())
                        // 线下Sku id
                        .offlineSkuId(od.getOfflineSkuId())
                        // 线下商品id
                        .offlineGoodsId(od.getOfflineGoodsId())
                        .goodsName(od.getGoodsName())
                        .onlineProductName(od.getGoodsName())
                        .specCode(od.getSpecCode())
                        .build()
                ).collect(Collectors.toList())).build();
        // The DTO built above derives several values. costPoints is deductionIntegral when
        // priceSystem is 0 and points otherwise. logisticsStatus is 0 only for UN_SEND and 1 for
        // SEND or any other status. isPost is "Y" only for shippingMode 0. Each line's
        // standardAmount uses the absolute quantity, so quantity -2 at market price 50 gives 100.
        // The activity type must parse as an int that has an enum entry, or requireNonNull throws.
        // For center-store orders the ERP id is then replaced by the center-store id.
        if (Objects.nonNull(o.getIsCenterStore()) && o.getIsCenterStore()) {
            // 中央库存订单
            ordersDTO.setErpId(o.getErpCenterstoreId());
        }
        // 商城配置不推送连接器时只保存记录
        if (!CollectionUtils.isEmpty(merchantOfflineConfigPOS)) {
            // When the first config row has CLOSE_SEND, the order is only recorded and "success"
            // is returned without any HTTP call. This happens even if saving the record failed.
            MerchantOfflineConfigPO merchantOfflineConfigPO = merchantOfflineConfigPOS.get(0);
            Integer isCloseConnector = merchantOfflineConfigPO.getIsCloseConnector();
            if (MallConnectorSendEnum.CLOSE_SEND.getCode().equals(isCloseConnector)) {
                log.info("商城:{}配置不推送连接器", merchantId);
                try {
                    log.info("订单:{}保存t_send_order_msg_record", o.getOrderNo());
                    sendOrderMsgRecordService.addOrderMsgRecord(merchantId, o.getOrderNo(), o);
                    log.info("订单:{}保存t_send_order_msg_record信息:{}", o.getOrderNo(), o);
                } catch (Exception e) {
                    log.error("订单:{}保存t_send_order_msg_record表失败", o.getOrderNo());
                }
                return "success";
            }
        }

        // On this path too the record is saved before the push. A failed save is only logged, and
        // the push still goes ahead.
        try {
            log.info("订单:{}保存t_send_order_msg_record", o.getOrderNo());
            sendOrderMsgRecordService.addOrderMsgRecord(merchantId, o.getOrderNo(), o);
            log.info("订单:{}保存t_send_order_msg_record信息:{}", o.getOrderNo(), o);
        } catch (Exception e) {
            log.error("订单:{}保存t_send_order_msg_record表失败", o.getOrderNo());
        }

        // 通知线下
        try {
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "----------->订单创建通知线下", url,
                    JSONObject.toJSONString(ordersDTO));
            // The DTO goes out as a JSON body. A reply with code 0 returns "success". A failed
            // reply is logged and falls through to "fail", and any exception also returns "fail",
            // so the push itself never throws to the caller.
            JSONObject result = HttpClient.textBody(url)
                    .json(ordersDTO)
                    .asBean(JSONObject.class);
            log.info("接口名称：{},请求地址： {} ,响应参数： {}", "----------->订单创建通知线下", url, result);
            if (!requestFail(result)) {
                return "success";
            } else {
                // 出错，自行处理
                String message = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", message);
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return "fail";
        }
        return "fail";
    }

    /**
     * 仅退款通知
     */
    public void notifyRefundOrderInfo(RefundOrder od) {
        // Records a refund-only request and, unless the merchant's config turns pushing off, posts
        // it offline. Failures of both the record save and the push are logged and never reach the
        // caller.
        Integer merchantId = od.getMerchantId();

        MerchantOfflineConfigPOExample merchantOfflineConfigPOExample = new MerchantOfflineConfigPOExample();
        merchantOfflineConfigPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andValidEqualTo(true);
        List<MerchantOfflineConfigPO> merchantOfflineConfigPOS = merchantOfflineConfigPOMapper.selectByExample(merchantOfflineConfigPOExample);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getRefundNotifyUrl();
        log.info("仅退款通知:[{}]", url);

        // Single-line refund. The barcode and SKU code come from the first item, so items must be
        // non-empty. goodsName falls back to the first item's name when the refund has none.
        // Optional ids and codes become "" instead of null. gmtCreate is formatted as the refund
        // time and must be present.
        RefundReq refundReq = RefundReq.builder()
                // 退款完成时间
                .refundDate(sdf.format(od.getGmtCreate()))
                // 退款金额
                .refundMoney(od.getRefundAmount().toString())
                // 退款单号
                .refundNo(od.getRefundNo())
                // 退款原因
                .refundRemark(od.getRefundReason())

                // 品牌ID
                .brandId(merchantId + "")
                // 商品条形码
                .code(StringUtils.isEmpty(od.getItems().get(0).getGoodsNo()) ? "" : od.getItems().get(0).getGoodsNo())
                // 线下卡号
                .offlineCardNo(StringUtils.isEmpty(od.getOfflineCardNo()) ? "" : od.getOfflineCardNo())
                // ERP门店id
                .erpId(StringUtils.isEmpty(od.getErpId()) ? "" : od.getErpId())
                // 原vip单号
                .orderNo(od.getOrderNo())
                // 会员昵称
                .vipName(od.getVipName())
                // 商品SKU
                .skuCode(StringUtils.isEmpty(od.getItems().get(0).getGoodsSkuNo()) ? "" : od.getItems().get(0).getGoodsSkuNo())
                // 商品名称
                .goodsName(StringUtils.isEmpty(od.getGoodsName()) ? od.getItems().get(0).getGoodsName() : od.getGoodsName())
                // ERP门店ID
                .erpStoreId(od.getErpStoreId() == null ? "" : od.getErpStoreId().toString())
                // ERP导购ID
                .erpGuideId(od.getErpGuideId() == null ? "" : od.getErpGuideId().toString())
                // ERP导购Code
                .erpGuideCode(StringUtils.isEmpty(od.getErpGuideCode()) ? "" : od.getErpGuideCode().toString())
                // ERP店铺CODE
                .erpStoreCode(StringUtils.isEmpty(od.getErpStoreCode()) ? "" : od.getErpStoreCode().toString())


                .build();

        // 商城配置不推送连接器时只保存记录
        if (!CollectionUtils.isEmpty(merchantOfflineConfigPOS)) {
            // CLOSE_SEND on the first config row means the refund is only recorded and the method
            // returns without pushing.
            MerchantOfflineConfigPO merchantOfflineConfigPO = merchantOfflineConfigPOS.get(0);
            Integer isCloseConnector = merchantOfflineConfigPO.getIsCloseConnector();
            if (MallConnectorSendEnum.CLOSE_SEND.getCode().equals(isCloseConnector)) {
                log.info("商城:{}配置不推送连接器", merchantId);
                try {
                    sendOrderMsgRecordService.addRefundOrderMsgRecord(merchantId, od.getRefundNo(), od);
                } catch (Exception e) {
                    log.warn("订单:{}保存t_send_order_msg_record表失败", od.getOrderNo());
                }
                return;
            }
        }

        // The refund is recorded first on this path as well. The push then runs, and the
        // CustomException raised for a failed reply is caught and logged at info level, so the
        // method returns normally either way.
        try {
            sendOrderMsgRecordService.addRefundOrderMsgRecord(merchantId, od.getRefundNo(), od);
        } catch (Exception e) {
            log.warn("订单:{}保存t_send_order_msg_record表失败", od.getOrderNo());
        }
        try {
            JSONObject result = HttpClient.textBody(url)
                    .json(refundReq)
                    .asBean(JSONObject.class);
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ==> {}", "仅退款通知", url, JSONObject.toJSONString(refundReq), result);
            if (requestFail(result)) {
                // 通知中台失败，自行处理
                String message = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", message);
                throw new CustomException(message);
            }
        } catch (Exception e) {
            log.info(e.getMessage());
        }
    }

    /**
     * 退款退货通知
     */
    public void notifyRefundGoodsInfo(RefundOrder od) {
        // Records a return with refund and, unless pushing is turned off for the merchant, posts
        // every returned line offline. As with refund-only, save and push failures are logged and
        // not rethrown.
        Integer merchantId = od.getMerchantId();

        MerchantOfflineConfigPOExample merchantOfflineConfigPOExample = new MerchantOfflineConfigPOExample();
        merchantOfflineConfigPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andValidEqualTo(true);
        List<MerchantOfflineConfigPO> merchantOfflineConfigPOS = merchantOfflineConfigPOMapper.selectByExample(merchantOfflineConfigPOExample);

        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getRefundGoodsNotifyUrl();
        log.info("退款退货通知:[{}]", url);

        // Each line's amounts are price × quantity, rounded half-up to 2 places, with the quantity
        // passed through a Double. Market price 33.33 and quantity 3 give standardAmount 99.99.
        // marketValue and amountReceivable are both sale price × quantity. skuCode falls back to
        // the barcode when the line has no SKU number. The order-level code is the first line's
        // barcode, so items must be non-empty.
        RefundGoodsReq refundReq = RefundGoodsReq.builder()
                .orderNo(od.getOrderNo())
                .brandId(merchantId + "")
                .code(od.getItems().get(0).getGoodsNo())
                .orderItem(od.getItems().stream().map(e ->
                        RefundGoodsReq.OrderItemRequestVO.builder()
                                // 商品购买数量
                                .count(e.getSaleQuantity().toString())
                                // 商品价格
                                .price(e.getSalePrice().toEngineeringString())
                                // 商品规格
                                .specification(e.getGoodsSkuName())
                                // 商品码
                                .code(e.getGoodsNo())
                                // skuCode
                                .skuCode(StringUtils.isEmpty(e.getGoodsSkuNo()) ? e.getGoodsNo() : e.getGoodsSkuNo())
                                // 商品sku原吊牌价
                                .standardPrice(e.getMarketPrice().toString())
                                // 子商品金额
                                .standardAmount(e.getMarketPrice().multiply(BigDecimal.valueOf(new Double(e.getSaleQuantity() + "")))
                                        .setScale(2, BigDecimal.ROUND_HALF_UP).toString())
                                // 市场价值
                                .marketValue(e.getSalePrice().multiply(BigDecimal.valueOf(new Double(e.getSaleQuantity() + "")))
                                        .setScale(2, BigDecimal.ROUND_HALF_UP).toString())
                                // 应收额
                                .amountReceivable(e.getSalePrice().multiply(BigDecimal.valueOf(new Double(e.getSaleQuantity() + "")))
                                        .setScale(2, BigDecimal.ROUND_HALF_UP).toString())
                                // 成交金额
                                .transactionAmount(e.getItemsPayAmount().toString())
                                //规格码
                                .specCode(e.getSpecCode())
                                //线下商品id
                                .offlineGoodsId(e.getOfflineGoodsId())
                                //线下SkuID
                                .offlineSkuId(e.getOfflineSkuId())
                                // 商品实际名称
                                .goodsName(e.getGoodsName())
                                // 优惠抵额
                                .preferentialAmountToGoods(e.getItemsCouponDeduction())
                                //积分抵扣
                                .deductibleAmountToGoods(e.getItemsPointDeduction())
                                //其他优惠额
                                .otherPreferentialVolumeToGoods(e.getItemsUserDeduction())
                                .build()).collect(Collectors.toList()))
                .build();


        // 商城配置不推送连接器时只保存记录
        if (!CollectionUtils.isEmpty(merchantOfflineConfigPOS)) {
            // CLOSE_SEND on the first config row: only the record is kept, and the method returns
            // without posting.
            MerchantOfflineConfigPO merchantOfflineConfigPO = merchantOfflineConfigPOS.get(0);
            Integer isCloseConnector = merchantOfflineConfigPO.getIsCloseConnector();
            if (MallConnectorSendEnum.CLOSE_SEND.getCode().equals(isCloseConnector)) {
                log.info("商城:{}配置不推送连接器", merchantId);
                try {
                    sendOrderMsgRecordService.addRefundOrderMsgRecord(merchantId, od.getRefundNo(), od);
                } catch (Exception e) {
                    log.error("退单:{}保存t_send_order_msg_record表失败", od.getRefundNo());
                }
                return;
            }
        }


        // The record is saved before posting. A failure here is logged and does not stop the push.
        try {
            sendOrderMsgRecordService.addRefundOrderMsgRecord(merchantId, od.getRefundNo(), od);
        } catch (Exception e) {
            log.error("退单:{}保存t_send_order_msg_record表失败", od.getRefundNo());
        }

        // A failed reply raises CustomException inside the try, and the catch turns it into an
        // info log entry.
        try {
            JSONObject result = HttpClient.textBody(url)
                    .json(refundReq)
                    .asBean(JSONObject.class);
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ==> {}", "退款退货通知", url, JSONObject.toJSONString(refundReq), result);
            if (requestFail(result)) {
                // 通知中台失败，自行处理
                String message = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", message);
                throw new CustomException(message);
            }
        } catch (Exception e) {
            log.info(e.getMessage());
        }
    }

    /**
     * Claims a coupon with the caller's form parameters and returns the member's claim counts for
     * today and overall, under countTodaySum and countAllSum. Every failure surfaces as
     * CustomException.
     */
    public Map<String, Object> pickupCoupon(Map<String, Object> map){
        String url = quatatecProperties.getPickCouponUrl();

        Map<String, Object> result = new HashMap<>();

        try {
            // doPost already throws for a missing reply or a non-zero code. An empty data object
            // is treated as a failed claim as well.
            JSONObject data = doPost(url, map,"领取优惠券").getJSONObject("data");
            if (data == null || data.isEmpty()) {
                throw new CustomException("领取优惠券失败！");
            }
            result.put("countTodaySum", data.getLong("countTodaySum"));
            result.put("countAllSum", data.getLong("countAllSum"));
            return result;
        } catch (RuntimeException e) {
            throw new CustomException(e.getMessage());
        }
    }

    /**
     * Fetches one coupon entity with its definition and maps it through getCouponDTOByDetailData.
     * doPost throws on a failed reply, and the reply must carry data for the mapping to work.
     */
    public CouponDTO getCouponDetail(Integer couponEntityId){

        String url = quatatecProperties.getCouponDetailUrl();
        HashMap<String, Object> map = new HashMap<String, Object>() {{
            put("couponEntityId", couponEntityId);
        }};
        JSONObject data = doPost(url, map,"获取券详情").getJSONObject("data");
        log.info("QuatatecInterface#getCouponDetail data:{}", JSON.toJSONString(data));

        CouponDTO couponDTO = getCouponDTOByDetailData(data);
        return couponDTO;

    }



    /**
     * Gets the discount rules for a member level. Percentage values from the reply become factors
     * by dividing by 100. A missing reply or missing data yields a DTO whose discount is 1, with
     * the other fields left null.
     */
    public UserDiscountDTO userLevelDiscountInfo(Integer levelId) {

        String url = quatatecProperties.getMemberLevelDiscountUrl();
        HashMap<String, Object> map = new HashMap<String, Object>() {{
            put("mbrLevelId", levelId);
        }};

        // doPostNoException returns null on a transport error and hands back the body even when
        // the code is non-zero. A failed lookup therefore reaches the default branch below instead
        // of throwing.
        JSONObject response = doPostNoException(url, map, "获取会员等级优惠信息");
        JSONObject data = response == null ? null : response.getJSONObject("data");
        if (data == null || data.isEmpty()) {
            log.info("设置默认折扣信息");
            UserDiscountDTO userDiscountDTO = new UserDiscountDTO();
            userDiscountDTO.setDiscount(BigDecimal.ONE);
            return userDiscountDTO;
        }

        UserDiscountDTO userDiscountDTO = new UserDiscountDTO();

        String memberDiscount = data.getString("memberDiscount");
        if (StringUtils.isEmpty(memberDiscount)) {
            log.info("拉取会员等级折扣率为空，将其设置为1，确保计算会员折扣不报错。");
            userDiscountDTO.setDiscount(BigDecimal.ONE);
        } else {
            // memberDiscount is a percentage string, so "88" becomes 0.88. Dividing by 100 always
            // gives a terminating decimal, so divide without a scale cannot throw
            // ArithmeticException here.
            userDiscountDTO.setDiscount(new BigDecimal(memberDiscount).divide(BigDecimal.valueOf(100)));
        }
        // The method and range codes map through the DTO's from methods.
        userDiscountDTO.setDiscountMethod(UserDiscountDTO.DiscountMethod.from(data.getInteger("discountMethod")));
        userDiscountDTO.setDiscountRange(UserDiscountDTO.DiscountRange.from(data.getInteger("discountControl")));
        // discountMax and discountMin are parsed from strings without an empty check, so the reply
        // must carry both. "95" and "70" become 0.95 and 0.7.
        userDiscountDTO.setDiscountMax(new BigDecimal(data.getString("discountMax")).divide(BigDecimal.valueOf(100)));
        userDiscountDTO.setDiscountMin(new BigDecimal(data.getString("discountMin")).divide(BigDecimal.valueOf(100)));
        userDiscountDTO.setMemberLevelName(data.getString("levelName"));


        // Only the FOLD_UP_THE_FOLD method reads additionalDiscount, again as a percentage, and a
        // missing value becomes a fold-up factor of 1. For other methods foldUpDiscount stays
        // null. discountMethod must be non-null here, or equals cannot be called on it.
        if (userDiscountDTO.getDiscountMethod().equals(UserDiscountDTO.DiscountMethod.FOLD_UP_THE_FOLD)) {
            String additionalDiscount = data.getString("additionalDiscount");
            if (StringUtils.isEmpty(additionalDiscount)) {
                userDiscountDTO.setFoldUpDiscount(BigDecimal.ONE);
            } else {
                userDiscountDTO.setFoldUpDiscount(new BigDecimal(data.getString("additionalDiscount")).divide(BigDecimal.valueOf(100)));
            }
        }

        return userDiscountDTO;
    }

    /**
     * Marks a coupon as used, sending business code 1, the verified and deducted amounts, and the
     * merchant id as brandId. doPost throws CustomException when the reply fails.
     */
    public void validCoupon(CouponDTO couponDTO){
        String url = quatatecProperties.getVerifyCouponUrl();

        HashMap<String, Object> map = new HashMap<String, Object>() {{
            put("couponCode", couponDTO.getCode());
            put("memberCode", couponDTO.getUserNo());
            put("useBusinessCode", 1);
            put("profitMoney", couponDTO.getVerifyAmount());
            put("discountMoney", couponDTO.getDeductionAmount());
            put("brandId", couponDTO.getMerchantId());
        }};
        doPost(url, map,"优惠券核销");
    }

   /**
    * Returns one page of a member's coupons in status 20 as the map entries list and hasNextPage.
    * It keeps only coupons that are neither locked nor used and whose channel is not OFFLINE.
    */
   public Map<String, Object> getCustomCounponList(CouponDTO u, Integer pageIndex){
       String url = quatatecProperties.getUserCouponListUrl();
       HashMap<String, Object> map = new HashMap<String, Object>() {{
           put("memberCode", u.getUserNo());
           put("couponStatus", 20);
           put("memberInfoModel.brandId", u.getMerchantId());
           put("pageNumber", pageIndex);
           put("pageSize", 20);
       }};

       // The page size is fixed at 20, and pageIndex comes from the caller. The reply's data and
       // its list are used without a null check, so the reply must carry both.
       JSONObject data = doPost(url, map, "获取用户优惠券").getJSONObject("data");
       log.info("data999999:{}", JSON.toJSONString(data));

       JSONArray couponArr = data.getJSONArray("list");
       Map<String, Object> result = new HashMap<>();

       List<CouponDTO> couponDTOList = new ArrayList<>();
       for(int i = 0; i < couponArr.size(); i++){
           JSONObject current = couponArr.getJSONObject(i);
           // lock must be present in every row, because getBoolean's result is negated directly. A
           // missing use flag counts as unused.
           if(!current.getBoolean("lock") &&(current.getBoolean("use") == null || !current.getBoolean("use")) ){
               CouponDTO couponDTO = getCouponByJSON(current);
               if(!CouponDTO.CouponChannelEnum.OFFLINE.equals(couponDTO.getCouponChannel())) {
                   couponDTOList.add(couponDTO);
               }
           }
       }
       result.put("list",couponDTOList);
       // getBooleanValue gives false when hasNextPage is absent, which tells the caller there are
       // no more pages.
       result.put("hasNextPage",data.getBooleanValue("hasNextPage"));

       return result;
   }

    /**
     * Lists claimable coupons from marketing activities of type 4 for the member and merchant. It
     * returns null when the reply's data array is empty or missing. Otherwise it returns a list,
     * which may still be empty after filtering.
     */
    public List<CouponDTO> getCouponList(CouponDTO u){
        String url = quatatecProperties.getCouponListUrl();
        HashMap<String, Object> map = new HashMap<String, Object>() {{
            put("memberInfoModel.memberCode", u.getUserNo());
            put("activityType", 4);
            put("memberInfoModel.brandId", u.getMerchantId());
        }};

        JSONArray data = doPost(url, map, "获取券列表").getJSONArray("data");
        if(data == null || data.isEmpty()){
            return null;
        }
        List<CouponDTO> couponDTOList = new ArrayList<>();
        for(int i = 0; i < data.size(); i++){
            JSONObject current = data.getJSONObject(i);
            // Only rows with canReceive true are mapped; a missing flag reads as false.
            if(current.getBooleanValue("canReceive")){
                // The coupon rules sit under couponDetailResponseVO.couponDefinitionPO. The
                // activity id and per-person limits come from the row itself.
                JSONObject couponJson = current.getJSONObject("couponDetailResponseVO").getJSONObject("couponDefinitionPO");

                CouponDTO couponDTO = getCouponByJSON(couponJson);

                couponDTO.setActivityId(current.getInteger("mktActivityId"));
                couponDTO.setPerPersonMax(current.getInteger("perPersonMax"));
                couponDTO.setPerPersonPerDayMax(current.getInteger("perPersonPerDayMax"));

                if(!CouponDTO.CouponChannelEnum.OFFLINE.equals(couponDTO.getCouponChannel())) {
                    couponDTOList.add(couponDTO);
                }
            }
        }
        return  couponDTOList;

    }

    /**
     * Loads a member from the remote member center by user number and the brand id mapped from the
     * merchant id. Any failure, including an exception from doPost, is logged and gives null.
     */
    public User getMemberInfo(User loginUserInfo) {

        String url = quatatecProperties.getUserInfoUrl();
        // The merchant id is translated to a brand id through the relation table first. A null
        // brand id is sent as "".
        Integer brandId = companyBrandRelationPOMapper.selectBrandIdByMerchantId(loginUserInfo.getMerchantId());
        HashMap<String, Object> map = new HashMap<String, Object>() {{

            put("memberCode", loginUserInfo.getUserNo());
            put("brandId", brandId);
        }};



        log.info("支付成功");
        // 获取远程会员数据
        JSONObject data = null;
        try {
            data = doPost(url, map,"获取会员信息").getJSONObject("data");
        } catch (Exception e) {
            log.error("获取会员数据异常" + e.getMessage(), e);
        }
        if(data == null){
            return null;
        }

        User remoteUser = new User();
        remoteUser.setUserNo(data.getString("memberCode"));
        remoteUser.setUserId(data.getLong("mbrMemberId"));
        remoteUser.setBrandId(data.getInteger("brandId"));
        remoteUser.setLevelId(data.getInteger("levelId"));
        remoteUser.setFullName(data.getString("name"));
        remoteUser.setOpenid(data.getString("wxOpenId"));
        remoteUser.setUserPhone(data.getString("phone"));

        String headPortraits = data.getString("headPortraits");
        if (!StringUtils.isEmpty(headPortraits) && !headPortraits.contains("http")) {
            headPortraits = "https://" + qiNiuProperties.getDomain() + "/" + headPortraits;
        }
        remoteUser.setHeadImgUrl(headPortraits);
        // getBooleanValue and getLongValue give false and 0 when the fields are absent, whereas
        // getMemberInfo1 leaves them null.
        remoteUser.setEnabledCommission(data.getBooleanValue("distributionState"));
        remoteUser.setCountIntegral(data.getLongValue("countIntegral"));
        log.info("会员中心获取信息返回参数:[{}]", JSON.toJSON(remoteUser));
        return remoteUser;
    }


    /**
     * Same lookup and mapping as getMemberInfo, except that the merchant id is sent directly as
     * brandId. The distribution state and the points total stay null when absent.
     */
    public User getMemberInfo1(User loginUserInfo) {

        String url = quatatecProperties.getUserInfoUrl();
        HashMap<String, Object> map = new HashMap<String, Object>() {{

            put("memberCode", loginUserInfo.getUserNo());
            put("brandId", loginUserInfo.getMerchantId());
        }};

        // 获取远程会员数据
        JSONObject data = null;
        try {
            data = doPost(url, map,"获取会员信息").getJSONObject("data");
        } catch (Exception e) {
            log.error("获取会员数据异常" + e.getMessage(), e);
        }
        if(data == null){
            return null;
        }

        User remoteUser = new User();
        remoteUser.setUserNo(data.getString("memberCode"));
        remoteUser.setUserId(data.getLong("mbrMemberId"));
        remoteUser.setBrandId(data.getInteger("brandId"));
        remoteUser.setLevelId(data.getInteger("levelId"));
        remoteUser.setFullName(data.getString("name"));
        remoteUser.setOpenid(data.getString("wxOpenId"));
        remoteUser.setUserPhone(data.getString("phone"));

        String headPortraits = data.getString("headPortraits");
        if (!StringUtils.isEmpty(headPortraits) && !headPortraits.contains("http")) {
            headPortraits = "https://" + qiNiuProperties.getDomain() + "/" + headPortraits;
        }
        remoteUser.setHeadImgUrl(headPortraits);
        remoteUser.setEnabledCommission(data.getBoolean("distributionState"));
        remoteUser.setCountIntegral(data.getLong("countIntegral"));
        log.info("会员中心获取信息返回参数:[{}]", JSON.toJSON(remoteUser));
        return remoteUser;
    }

    /**
     * Shared form-POST helper for relative paths. It prefixes the path, adds each map entry as a
     * form field, sends the request, logs request and reply, and returns the parsed body. It
     * throws CustomException when the body is missing or its code is non-zero, using the remote
     * message or "empty".
     */
    private JSONObject doPost(String url, Map<String, Object> param, String interfaceName){
        PostRequest post = HttpClient
                .post(quatatecProperties.getRequestPrefix() + url);
        // Null values are replaced with "" in the caller's own map. Other values are sent through
        // toString(), so a nested object arrives as its string form.
        for (Map.Entry<String, Object> entry : param.entrySet()) {
            if(entry.getValue() == null){
                entry.setValue("");
            }
            post.param(entry.getKey(), entry.getValue().toString());
        }
        JSONObject result = null;
        // A transport or parse exception is only logged. result stays null, and the check below
        // turns that into CustomException("empty").
        try {
            post.header("Content-Type", "application/x-www-from-urlencoded");

            result = post.asBean(JSONObject.class);
        } catch (Exception e) {
            log.info("QuatatecInterface#doPost:{}", interfaceName);
            log.info("QuatatecInterface#doPost error:{}" + e.getMessage(), e);
        }
        log.info("接口名称：{},请求地址： {} ,请求参数： {} ==> {}", interfaceName,quatatecProperties.getRequestPrefix() + url,JSONObject.toJSONString(param), result);
        if (requestFail(result)){
            String message = result == null ? "empty" :result.getString("message");
            log.warn("response fail : {}", message);
            throw new CustomException(message);
        }
        return result;
    }

    /**
     * Like doPost, but the url is used exactly as given with no prefix, and the request carries an
     * application/json Content-Type header. Values are still added with param, as in doPost.
     * Failures throw CustomException in the same way.
     */
    private JSONObject doPostJSON(String url, Map<String, Object> param, String interfaceName){
        PostRequest post = HttpClient
                .post(url);
        for (Map.Entry<String, Object> entry : param.entrySet()) {
            if(entry.getValue() == null){
                entry.setValue("");
            }
            post.param(entry.getKey(), entry.getValue().toString());
        }
        JSONObject result = null;
        try {
            post.header("Content-Type", "application/json");

            result = post.asBean(JSONObject.class);
        } catch (Exception e) {
            log.info("QuatatecInterface#doPostJSON error:{}" + e.getMessage(), e);
        }
        log.info("接口名称：{},请求地址： {} ,请求参数： {} ==> {}", interfaceName,url,JSONObject.toJSONString(param), result);
        if (requestFail(result)){
            String message = result == null ? "empty" :result.getString("message");
            log.warn("response fail : {}", message);
            throw new CustomException(message);
        }
        return result;
    }
    /**
     * Like doPost, but it never throws. Any exception leaves the result null, and a reply with a
     * non-zero code is returned as it is for the caller to inspect.
     */
    private JSONObject doPostObject(String url, Map<String, Object> param, String interfaceName){
        PostRequest post = HttpClient
                .post(quatatecProperties.getRequestPrefix() + url);
        for (Map.Entry<String, Object> entry : param.entrySet()) {
            if(entry.getValue() == null){
                entry.setValue("");
            }
            post.param(entry.getKey(), entry.getValue().toString());
        }
        JSONObject result = null;
        try {
            post.header("Content-Type", "application/x-www-from-urlencoded");

            result = post.asBean(JSONObject.class);
        } catch (Exception e) {
        }
        log.info("接口名称：{},请求地址： {} ,请求参数： {} ==> {}", interfaceName, quatatecProperties.getRequestPrefix() + url, JSONObject.toJSONString(param), result);
        return result;
    }

    /**
     * Same contract as doPostObject: null on any exception, otherwise the parsed body whatever its
     * code. Callers must check for both the null and the code.
     */
    private JSONObject doPostNoException(String url, Map<String, Object> param, String interfaceName){
        PostRequest post = HttpClient
                .post(quatatecProperties.getRequestPrefix() + url);
        for (Map.Entry<String, Object> entry : param.entrySet()) {
            if(entry.getValue() == null){
                entry.setValue("");
            }
            post.param(entry.getKey(), entry.getValue().toString());
        }
        JSONObject result = null;
        try {
            post.header("Content-Type", "application/x-www-from-urlencoded");

            result = post.asBean(JSONObject.class);
        } catch (Exception e) {
        }
        log.info("接口名称：{},请求地址： {} ,请求参数： {} ==> {}", interfaceName,quatatecProperties.getRequestPrefix() + url,JSONObject.toJSONString(param), result);
        return result;
    }


    /**
     * Never throws. Any failure returns null instead of a response body, including non-2xx
     * statuses, which BasicResponseHandler raises as exceptions. The client is closed in finally on
     * every path.
     */
    public String HttpPostWithJson(String url, String json) {
        String returnValue = null;
        CloseableHttpClient httpClient = HttpClients.createDefault();
        ResponseHandler<String> responseHandler = new BasicResponseHandler();
        try {
            HttpPost httpPost = new HttpPost(url);
            log.info("json参数:{}",json);
            StringEntity requestEntity = new StringEntity(json, "utf-8");
            requestEntity.setContentEncoding("UTF-8");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setEntity(requestEntity);
            returnValue = httpClient.execute(httpPost, responseHandler);

        } catch (Exception e) {
            log.error( e.getMessage());
        } finally {
            try {
                httpClient.close();
            } catch (IOException e) {
                log.error(e.getMessage());
            }
        }
        return returnValue;
    }

    /**
     * Like doPost, but with a 60-second connect timeout on the request. Failures still throw
     * CustomException.
     */
    private JSONObject doPost2(String url, Map<String, Object> param, String interfaceName){
        log.info("获取会员数据检查调用必要参数" );
        PostRequest post = HttpClient
                .post(quatatecProperties.getRequestPrefix() + url).connectTimeout(60, TimeUnit.SECONDS);
        for (Map.Entry<String, Object> entry : param.entrySet()) {
            if(entry.getValue() == null){
                entry.setValue("");
            }
            post.param(entry.getKey(), entry.getValue().toString());
        }
        JSONObject result = null;
        try {
            post.header("Content-Type", "application/x-www-from-urlencoded");
            result = post.asBean(JSONObject.class);
        } catch (Exception e) {
            log.info("获取会员数据异常:" + e.getMessage(), e);
        }
        log.info("接口名称：{},请求地址： {} ,请求参数： {} ==> {}", interfaceName,quatatecProperties.getRequestPrefix() + url,JSONObject.toJSONString(param), result);
        if (requestFail(result)){
            String message = result == null ? "empty" :result.getString("message");
            log.warn("response fail : {}", message);
            throw new CustomException(message);
        }
        return result;
    }


    /**
     * A reply counts as successful only when it was parsed and its code is 0. The throwing helpers
     * and most notifiers here use this test.
     */
    private boolean requestFail(JSONObject result){
        return result == null || result.getInteger("code") != 0;
    }


    /**
     * 中间层操作会员积分
     * 积分退款接口
     */
    public RestResult refundIntegralChange(IntegralRefundOrder integralRefundOrder) {
        // Returns points for an ordinary refund. changeType 2 adds points and businessType 31
        // marks the refund, with the refund number as the change bill.
        log.info("退还积分参数:{}", JSONObject.toJSONString(integralRefundOrder));
        String url = quatatecProperties.getIntegralChangeOperateUrl();
        log.info("获取的url:{}", JSONObject.toJSONString(url));
        Map<String, Object> map = new HashMap<String, Object>() {{
            put("memberCode", integralRefundOrder.getMemberCode());
            // The amount is points per unit times units, both as int, so 100 points refunded for 3
            // units gives 300.
            put("changeIntegral", integralRefundOrder.getRefundIntegral().intValue() * integralRefundOrder.getRefundQuantity().intValue());
            put("changeType", 2);
            put("changeBills", integralRefundOrder.getRefundNo());
            put("businessType", 31);
        }};
        // doPost throws CustomException for a missing reply or a non-zero code. Those failures
        // reach the caller as exceptions rather than as RestResult.fail().
        JSONObject data = doPost(url, map, "操作会员积分");
        if (data == null || data.isEmpty()) {
            return RestResult.fail();
        }
        int code = data.getIntValue("code");
        return code == 0 ? RestResult.success() : RestResult.fail();
    }

    /**
     * 中间层操作会员积分
     * 积分消费接口
     */
    public RestResult consumeIntegralChange(String memberCode, Integer integral, String orderNo, String changeDetails) {
        // Deducts points for an order with businessType 30 and the caller's change details. It
        // uses doPost2 for the longer connect timeout, and failed replies throw CustomException
        // instead of returning fail.
        String url = quatatecProperties.getIntegralChangeOperateUrl();
        Map<String, Object> map = new HashMap<String, Object>() {{
            put("memberCode", memberCode);
            put("changeIntegral", integral);// 积分变化值
            put("changeType", 1);// 积分变化类型 1:扣减 2:增加
            put("changeBills", orderNo);// 积分变化单号
            put("businessType", 30);// 业务类型
            put("changeDetails",changeDetails);
        }};
        JSONObject data = doPost2(url, map, "操作会员积分");
        if (data == null || data.isEmpty()) {
            return RestResult.fail();
        }
        int code = data.getIntValue("code");
        return code == 0 ? RestResult.success() : RestResult.fail();

    }

    /**
     * Same request, timeout and failure handling as doPost2: form body, 60-second connect timeout,
     * and CustomException on a missing reply or a non-zero code.
     */
    private JSONObject doPostCrm(String url, Map<String, Object> param, String interfaceName) {
        log.info("获取会员数据检查调用必要参数");
        PostRequest post = HttpClient.post(quatatecProperties.getRequestPrefix() + url).connectTimeout(60, TimeUnit.SECONDS);
        for (Map.Entry<String, Object> entry : param.entrySet()) {
            if (entry.getValue() == null) {
                entry.setValue("");
            }
            post.param(entry.getKey(), entry.getValue().toString());
        }
        JSONObject result = null;
        try {
            post.header("Content-Type", "application/x-www-from-urlencoded");
            result = post.asBean(JSONObject.class);
        } catch (Exception e) {
            log.info("获取会员数据异常:" + e.getMessage(), e);
        }
        log.info("接口名称：{},请求地址： {} ,请求参数： {} ==> {}", interfaceName, quatatecProperties.getRequestPrefix() + url,
                JSONObject.toJSONString(param), result);
        if (requestFail(result)) {
            String message = result == null ? "empty" : result.getString("message");
            log.warn("response fail : {}", message);
            throw new CustomException(message);
        }
        return result;
    }
    /**
     * 中间层操作会员积分
     * 获取会员积分
     */
    public Integer getUserIntegral(String memberCode) {
        // Reads the member's points total from the member deduction endpoint through doGet. A
        // failed request or missing data gives 0. A data object without countIntegral gives null.
        log.info("调取applet接口。。。。获取会员积分");
        String url = quatatecProperties.getMemberDeductionUrl();
        Map<String, Object> map = new HashMap<String, Object>() {{
            put("memberCode", memberCode);
        }};
        JSONObject jsonObject = doGet(url, map, "获取会员积分");
        JSONObject data = jsonObject == null ? null : jsonObject.getJSONObject("data");
        if (data == null || data.isEmpty()) {
            return 0;
        }
        return data.getInteger("countIntegral");

    }

    /**
     * 中间层操作会员积分
     * 获取积分兑换比例
     */
    public BigDecimal getIntegralProportion(String memberCode) {
        // Same endpoint as getUserIntegral, reading discountRatio instead. Missing data yields
        // 0.0, and the ratio itself may be null when the field is absent.
        log.info("调用applet接口。。。获取积分兑换比例");
        String url = quatatecProperties.getMemberDeductionUrl();

        Map<String, Object> map = new HashMap<String, Object>() {{
            put("memberCode", memberCode);
        }};

        JSONObject jsonObject = doGet(url, map, "获取积分兑换比例");
        JSONObject data = jsonObject == null ? null : jsonObject.getJSONObject("data");
        if (data == null || data.isEmpty()) {
            return BigDecimal.valueOf(0.0);
        }

        return data.getBigDecimal("discountRatio");

    }



    /**
     * 中间层操作会员积分
     * 获取会员卡余额
     */
    public BigDecimal getUserBalance(String memberCode) {
        // Same endpoint again, reading the stored-value card balance. Missing data yields 0.0.
        log.info("调用applet接口。。。获取会员卡余额");
        String url = quatatecProperties.getMemberDeductionUrl();
        Map<String, Object> map = new HashMap<String, Object>() {{
            put("memberCode", memberCode);
        }};
        JSONObject jsonObject = doGet(url, map, "获取会员卡余额");
        JSONObject data = jsonObject == null ? null : jsonObject.getJSONObject("data");
        if (data == null || data.isEmpty()) {
            return BigDecimal.valueOf(0.0);
        }
        BigDecimal balance = data.getBigDecimal("balance");

        return balance;
    }

    /**
     * 获取小程序appid
     */
    public String getAppid(Integer brandId) {
        // Asks the remote side for a brand's mini program app id, which is the reply's top-level
        // data string. doGet returns null on error, which gives null here. getAppid(String)
        // answers the same question from the local table.
        log.info("调用applet接口。。。获取appid");
        String url = quatatecProperties.getQueryAppidUrl();
        Map<String, Object> map = new HashMap<String, Object>() {{
            put("sysBrandId", brandId);
        }};
        JSONObject data = doGet(url, map, "获取小程序appid");
        if (data == null || data.isEmpty()) {
            return null;
        }
        String appid = data.getString("data");
        return appid;
    }

    /**
     * 获取微商城优惠券列表
     */
    public ResponseData getActivityCoupon(Long sysBrandId, Integer page, Integer pageSize) {
        // Returns a page of the mall's coupons wrapped in ResponseData, or null when doGet failed
        // or returned an empty body. The remote code is not checked, so a failed reply that has a
        // body is still wrapped.
        log.info("调用applet.api_activityCoupon");
        String url = quatatecProperties.getActivityCouponUrl();
        Map<String, Object> map = new HashMap<String, Object>() {{
            put("sysBrandId", sysBrandId);
            put("page", page);
            put("pageSize", pageSize);
        }};
        JSONObject data = doGet(url, map, "获取微商城优惠券列表");
        if (data == null || data.isEmpty()) {
            return null;
        }
        log.info("applet.api_activityCoupon查询结果" + JSON.toJSON(data.get("data")));
        return new ResponseData(data.get("data"));
    }

    /**
     * Shared GET helper. It prefixes the path, URL-encodes the map as a UTF-8 query string, and
     * returns the parsed JSON body. It never throws: any error is logged and gives null. It does
     * not check the code.
     */
    private JSONObject doGet(String url, Map<String, Object> param, String interfaceName) {
        JSONObject jsonObject = null;
        url = quatatecProperties.getRequestPrefix() + url;

        // 1.获取一个httpclient对象
        CloseableHttpClient client = HttpClients.createDefault();

        List<BasicNameValuePair> list = new ArrayList<>();
        // Null values become "" in the caller's map, as in the POST helpers.
        for (Map.Entry<String, Object> entry : param.entrySet()) {
            if (entry.getValue() == null) {
                entry.setValue("");
            }
            list.add(new BasicNameValuePair(entry.getKey(), entry.getValue().toString()));
        }
        String params = null;
        try {
            // UrlEncodedFormEntity renders the pairs in form encoding, so memberCode "A 1" becomes
            // memberCode=A+1.
            params = EntityUtils.toString(new UrlEncodedFormEntity(list, Consts.UTF_8));
            HttpGet httpGet = new HttpGet(url + "?" + params);

            // 3.执行get请求
            CloseableHttpResponse response = client.execute(httpGet);
            HttpEntity entity = response.getEntity();
            String string = EntityUtils.toString(entity);
            response.close();
            jsonObject = JSONObject.parseObject(string);
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ==> {}", interfaceName, url,
                    JSONObject.toJSONString(param), string);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        } finally {
            // A new client is created for each call, and it is closed here on every path.
            try {
                client.close();
            } catch (IOException e) {
                log.error(e.getMessage(), e);
            }
        }
        return jsonObject;
    }

    /**
     * 中间层操作会员积分
     * 积分退款接口  退还扣除的积分
     */
    public RestResult wscRefundIntegralChange(String memberCode, Integer integral, String orderNo) {
        // Gives back points that were deducted for an order: changeType 2 adds, businessType is
        // 36, and the order number is the change bill. Failures from doPost throw CustomException.
        String url = quatatecProperties.getIntegralChangeOperateUrl();
        Map<String, Object> map = new HashMap<String, Object>() {{
            put("memberCode", memberCode);
            put("changeIntegral", integral);// 积分变化值
            put("changeType", 2);// 积分变化类型 1:扣减 2:增加
            put("changeBills", orderNo);// 积分变化单号
            put("businessType", 36);// 业务类型
        }};
        JSONObject data = doPost(url, map, "操作会员积分");
        if (data == null || data.isEmpty()) {
            return RestResult.fail();
        }
        int code = data.getIntValue("code");
        return code == 0 ? RestResult.success() : RestResult.fail();
    }

    /**
     * 中间层操作会员积分
     * 积分消费接口
     */
    public RestResult wscConsumeIntegralChange(String memberCode, Integer integral, String orderNo) {
        // Deducts points for an order: changeType 1, businessType 35, and the order number as the
        // change bill. Failures from doPost throw CustomException.
        String url = quatatecProperties.getIntegralChangeOperateUrl();
        Map<String, Object> map = new HashMap<String, Object>() {{
            put("memberCode", memberCode);
            put("changeIntegral", integral);// 积分变化值
            put("changeType", 1);// 积分变化类型 1:扣减 2:增加
            put("changeBills", orderNo);// 积分变化单号
            put("businessType", 35);// 业务类型
        }};
        JSONObject data = doPost(url, map, "操作会员积分");
        if (data == null || data.isEmpty()) {
            return RestResult.fail();
        }
        int code = data.getIntValue("code");
        return code == 0 ? RestResult.success() : RestResult.fail();
    }

    /**
     * 大数据采集分析
     */

    public RestResult kafkaTrack(KafkaTrack kafkaTrack) {
        // Sends one tracking event as JSON through executePost. Success requires successFlag 1 in
        // the reply. Otherwise it returns fail with the remote message, or plain fail when there
        // was no reply.
        log.info("调用大数据接口。。。行为采集分析");
        String url = quatatecProperties.getKafkaTrack();
        String kafkaBusinessNumValue = quatatecProperties.getKafkaBusinessNumValue();
        String kafkaApiKeyValue = quatatecProperties.getKafkaApiKeyValue();
        // The business number and API key from configuration are written onto the caller's object
        // before it is sent.
        kafkaTrack.setBusinessNum(kafkaBusinessNumValue);
        kafkaTrack.setApiKey(kafkaApiKeyValue);
        JSONObject data = executePost(url, kafkaTrack);
        log.info("调用大数据接口。。。行为采集分析返回为：{}", JSON.toJSONString(data));
        if (data != null && 1 == data.getIntValue("successFlag")) {
            return RestResult.success();
        }
        return data == null ? RestResult.fail() : RestResult.fail(data.getString("message"));
    }

    /**
     * Shared JSON POST helper for full URLs. It serializes param with fastjson, sends it with a
     * 10-second connect timeout and a 30-second socket timeout, and returns the parsed body, or
     * null after an IOException. It does not check the code.
     */
    private JSONObject executePost(String url, Object param) {
        JSONObject jsonObject = null;
        RequestConfig requestConfig = RequestConfig.custom()
                .setConnectTimeout(10000)
                .setSocketTimeout(30000)
                .build();
        // 创建httpClient实例
        CloseableHttpClient httpClient = null;
        httpClient = HttpClients.createDefault();
        // 创建httpPost远程连接实例
        log.info("QuatatecInterface#executePost#url:{}", url);
        HttpPost httpPost = new HttpPost(url);
        // 设置请求头
        httpPost.setHeader("Content-Type", "application/json;charset=UTF-8");
        // 为httpPost实例设置配置
        httpPost.setConfig(requestConfig);
        String parameter = JSON.toJSONString(param);
        StringEntity se = null;
        try {
            // 日志中隐去apiKey
            Object loggedParameter = JSON.parse(parameter);
            // The log copy is parsed back from the JSON text, so masking apiKey there does not
            // change the body that is sent.
            if (loggedParameter instanceof JSONObject && ((JSONObject) loggedParameter).containsKey("apiKey")) {
                ((JSONObject) loggedParameter).put("apiKey", "***");
            }
            log.info("post传json格式参数的工具方法,参数为:{}", JSON.toJSONString(loggedParameter));
            se = new StringEntity(parameter, "utf-8");
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        se.setContentType("text/json");
        httpPost.setEntity(se);
        CloseableHttpResponse response = null;
        // Only IOException is caught here. A body that is not valid JSON makes parseObject throw
        // out of the method, after the finally block has closed the client.
        try {
            // 执行http Post请求
            response = httpClient.execute(httpPost);
            HttpEntity httpEntity = response.getEntity();
            String result = null;
            // 将响应内容转换为字符串
            result = EntityUtils.toString(httpEntity, "UTF-8");
            jsonObject = JSONObject.parseObject(result);
            httpClient.close();
        } catch (IOException e) {
            log.error(e.getMessage(), e);
        } finally {
            try {
                if (httpClient != null)
                    httpClient.close();
            } catch (IOException e) {
                log.error(e.getMessage(), e);
            }
        }
        return jsonObject;
    }

    /**
     * 中间层操作会员积分
     * 余额变更接口
     */
    public RestResult operationBalance(String memberCode, BigDecimal balance, int code, String orderNo) {
        // Changes a member's balance using the caller's operation code, with the order number sent
        // as docno. doPost throws CustomException on a failed reply.
        log.info("调用applet接口，操作会员余额，操作类型为:{}", OperationTypeEnum.getOperationTypeEnum(code).getMsg());
        String url = quatatecProperties.getMemberBalanceAndIntegralUrl();
        Map<String, Object> map = new HashMap<String, Object>() {{
            put("memberCode", memberCode);
            put("balance", balance);// 余额变化值
            put("changeType", code);// 操作类型
            put("docno", orderNo);// 变化单号
        }};
        JSONObject data = doPost(url, map, "操作会员余额");
        if (data == null || data.isEmpty()) {
            return RestResult.fail();
        }
        int resultCode = data.getIntValue("code");
        return resultCode == 0 ? RestResult.success() : RestResult.fail();
    }

    /**
     * 中间层操作会员积分
     * 操作会员积分
     */
    public RestResult operationIntegral(String memberCode, Integer integral, int code, String orderNo) {
        // Changes a member's points using the caller's operation code, with the order number as
        // docno, through the same endpoint as operationBalance. doPost throws CustomException on a
        // failed reply.
        log.info("调用applet接口，操作会员积分，操作类型为:{}", OperationTypeEnum.getOperationTypeEnum(code).getMsg());
        String url = quatatecProperties.getMemberBalanceAndIntegralUrl();
        Map<String, Object> map = new HashMap<String, Object>() {{
            put("memberCode", memberCode);
            put("changeIntegral", integral);// 积分变化值
            put("changeType", code);// 操作类型
            put("docno", orderNo);// 积分变化单号
        }};
        JSONObject data = doPost(url, map, "操作会员积分");
        if (data == null || data.isEmpty()) {
            return RestResult.fail();
        }
        int resultCode = data.getIntValue("code");
        return resultCode == 0 ? RestResult.success() : RestResult.fail();
    }

    /**
     * 中间层操作会员积分，带积分变更业务类型(businessType)
     */
    public RestResult operationIntegral(String memberCode, Integer integral, int code, Integer businessType, String orderNo) {
        // Same as the four-argument operationIntegral, but it also sends businessType. A null
        // businessType is sent as "".
        log.info("调用applet接口，操作会员积分，操作类型为:{},业务类型:{}", OperationTypeEnum.getOperationTypeEnum(code).getMsg(), businessType);
        String url = quatatecProperties.getMemberBalanceAndIntegralUrl();
        Map<String, Object> map = new HashMap<String, Object>() {{
            put("memberCode", memberCode);
            put("changeIntegral", integral);// 积分变化值
            put("changeType", code);// 操作类型
            put("businessType", businessType);// 业务类型
            put("docno", orderNo);// 积分变化单号
        }};
        JSONObject data = doPost(url, map, "操作会员积分");
        if (data == null || data.isEmpty()) {
            return RestResult.fail();
        }
        int resultCode = data.getIntValue("code");
        return resultCode == 0 ? RestResult.success() : RestResult.fail();
    }


    /**
     * Posts a paid cash order as JSON to a fixed path under the request prefix. The reply, null
     * included, is passed to ResponseUtil.getSuccessData without its code being checked.
     */
    public ResponseData<Integer> sendPayedOrderMq(IntegralOrderSendMqRequestVo requestVo) {
        log.info("调用applet接口，推送现金支付成功订单:{}", JSON.toJSONString(requestVo));
        String url = quatatecProperties.getRequestPrefix() + "/applet.api/integralShopServiceRpc/sendPayedOrderMq";
        JSONObject data = executePost(url, requestVo);
        log.info("调用applet接口，推送现金支付成功订单#data:{}", JSON.toJSONString(data));
        return ResponseUtil.getSuccessData(data);
    }

    /**
     * 小程序登录，获取session、unionid信息
     */
    public JSCode2SessionResponse getSession(String appid, String code) {
        // Exchanges a mini program login code for a session through WeChat's component
        // jscode2session endpoint.
        log.info("调用微信接口，获取session、unionid信息");
        String url = "https://api.weixin.qq.com/sns/component/jscode2session";
        Map<String, Object> map = new HashMap<String, Object>() {{
            put("appid", appid);
            put("js_code", code);
            put("grant_type", "authorization_code");
            put("component_appid", weixinProperties.getComponentAppid());
            // The component access token is fetched from the remote service on every call. If that
            // fetch fails, CustomException is thrown before WeChat is contacted.
            put("component_access_token", getComponentAccessToken());
        }};
        JSONObject data = doGetSan(url, map, "微信登陆");
        // The reply's fields are mapped onto JSCode2SessionResponse. doGetSan returns null on
        // error, and this line needs a parsed reply.
        return data.toJavaObject(JSCode2SessionResponse.class);
    }

    /**
     * GET helper for full URLs. It builds the query and uses a per-call client like doGet, but
     * adds no prefix. It returns the parsed body, or null on any error.
     */
    private JSONObject doGetSan(String url, Map<String, Object> param, String interfaceName) {
        JSONObject jsonObject = null;

        // 1.获取一个httpclient对象
        CloseableHttpClient client = HttpClients.createDefault();

        List<BasicNameValuePair> list = new ArrayList<>();
        for (Map.Entry<String, Object> entry : param.entrySet()) {
            if (entry.getValue() == null) {
                entry.setValue("");
            }
            list.add(new BasicNameValuePair(entry.getKey(), entry.getValue().toString()));
        }
        String params = null;
        try {
            params = EntityUtils.toString(new UrlEncodedFormEntity(list, Consts.UTF_8));
            HttpGet httpGet = new HttpGet(url + "?" + params);

            // 3.执行get请求
            CloseableHttpResponse response = client.execute(httpGet);
            HttpEntity entity = response.getEntity();
            String string = EntityUtils.toString(entity);
            response.close();
            jsonObject = JSONObject.parseObject(string);
            // 日志中隐去access token与session_key
            Map<String, Object> loggedParam = new HashMap<>(param);
            // The log uses a copy of the parameters and a clone of the reply. Masking the access
            // token, the password and session_key therefore changes only what is logged, and the
            // caller still gets the real session_key.
            if (loggedParam.containsKey("component_access_token")) {
                loggedParam.put("component_access_token", "***");
            }
            if (loggedParam.containsKey("password")) {
                loggedParam.put("password", "***");
            }
            JSONObject loggedResponse = jsonObject == null ? null : (JSONObject) jsonObject.clone();
            if (loggedResponse != null && loggedResponse.containsKey("session_key")) {
                loggedResponse.put("session_key", "***");
            }
            log.info("接口名称：[{}],请求地址： [{}] ,请求参数： [{}] ==> 响应:[{}]", interfaceName, url,
                    JSONObject.toJSONString(loggedParam), loggedResponse);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        } finally {
            try {
                client.close();
            } catch (IOException e) {
                log.error(e.getMessage(), e);
            }
        }
        return jsonObject;
    }

    /**
     * 通知bizvane订单已经发货接口
     * 
     * @param order
     */
    public void notifySendOrderInfo(final Orders order) {
    	
    	// Records a shipped order and, unless the merchant's config turns pushing off, posts it to
    	// the shipped-order endpoint. Unlike the paid-order push, a failed reply throws
    	// MallCommonException, and transport errors are not caught.
    	Integer merchantId = order.getMerchantId();
		MerchantOfflineConfigPOExample merchantOfflineConfigPOExample = new MerchantOfflineConfigPOExample();
		merchantOfflineConfigPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andValidEqualTo(Boolean.TRUE);
		List<MerchantOfflineConfigPO> merchantOfflineConfigPOS = merchantOfflineConfigPOMapper.selectByExample(merchantOfflineConfigPOExample);
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getSendedOrdersInfoNotifyUrl();

        // Both points figures default to "0". costPoints below uses deductionIntegral when
        // priceSystem is 0 and points otherwise.
        final String deductionIntegral = order.getDeductionIntegral() == null ? BigDecimal.ZERO.toString() : order.getDeductionIntegral().toString();
        final String points = order.getPoints() == null ? BigDecimal.ZERO.toString() : order.getPoints().toString();


        log.info("发货推送线下url:[{}]", url);


        // This DTO carries no enterprise fields or order type, and sets shareGuideId from the ERP
        // guide id. Line amounts use the raw quantity, so market price 50 and quantity 2 give
        // standardAmount 100. logisticsStatus is 0 only for UN_SEND and 1 otherwise.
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

            // For a center-store order, the ERP id is replaced by the center-store id.
            if(Objects.nonNull(order.getIsCenterStore()) && order.getIsCenterStore()) {
                ordersDTO.setErpId(order.getErpCenterstoreId());
            }

		// CLOSE_SEND on the first config row: the order is only recorded, and the method returns
		// without posting.
		if (!CollectionUtils.isEmpty(merchantOfflineConfigPOS)) {
			MerchantOfflineConfigPO merchantOfflineConfigPO = merchantOfflineConfigPOS.get(0);
			Integer isCloseConnector = merchantOfflineConfigPO.getIsCloseConnector();
			//只存表不推送连接器
			if (MallConnectorSendEnum.CLOSE_SEND.getCode().equals(isCloseConnector)) {
				log.info("商城:{}配置不推送连接器",merchantId);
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
		// The order is recorded before the push; a failed save is only logged.
		try{
			log.info("2订单:{}保存t_send_order_msg_record",order.getOrderNo());

			sendOrderMsgRecordService.addOrderMsgRecord(merchantId, order.getOrderNo(), order);

			log.info("2订单:{}保存t_send_order_msg_record信息:{}",order.getOrderNo(),order);

		}catch (Exception e){
			log.error("2订单:{}保存t_send_order_msg_record表失败",order.getOrderNo());
		}

        log.info("发货推送线下入参:[{}]", JSONObject.toJSON(ordersDTO));


        // This call is outside any try, so a transport exception reaches the caller as it is.
        final JSONObject result = HttpClient.textBody(url).json(ordersDTO).asBean(JSONObject.class);

        log.info("接口名称：{},请求地址： {} ,请求参数： {} ==> {}", "----------->订单发货通知", url, JSONObject.toJSONString(ordersDTO), result);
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
        // Searches nearby stores by position, brand, member and search text, sending a JSON body
        // through executePost. It returns the appletSysStoreBos array, or null when there was no
        // reply or no data.
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getSearchStoreUrl();
        // Page 1 is used when the caller passes none. The copy below is final so that the map
        // initializer can read it.
        if (pageNum == null) {
            pageNum = 1;
        }
        final Integer finalPageNum=pageNum;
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
        log.info("获取门店列表返参:[{}]",jsonObject);
        if(jsonObject == null || jsonObject.getJSONObject("data")==null){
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
        // refundType 1 is sent as a refund-only notice, and any other value as a return with
        // refund. refundType must be non-null.
        log.info("----->退货退款推送线下参数:[{}]----->", JSON.toJSON(refundOrder));
        if(refundOrder.getRefundType().equals(1)){
            notifyRefundOrderInfo(refundOrder);
        }else{
            notifyRefundGoodsInfo(refundOrder);
        }
    }

    /**
     * Logs a guide in through the enterprise login endpoint. Before the remote call, the app id is
     * resolved locally to a merchant and the merchant to a company. A missing row at either step
     * returns a failed ResponseData.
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
        Integer merchantId = wechatMchNewList.get(0).getMerchantId();

        Example companyExample = new Example(CompanyBrandRelation.class);
        companyExample.createCriteria().andEqualTo("merchantId", merchantId);
        List<CompanyBrandRelation> companyBrandRelationList = companyBrandRelationMapper.selectByExample(companyExample);
        if(CollectionUtils.isEmpty(companyBrandRelationList)){
            return ResponseUtil.getFailedMsg(SysResponseEnum.COMPANY_NOT_EXISTS.getMessage());
        }
        Integer companyId = companyBrandRelationList.get(0).getCompanyId();

        String url="/wechatEnterprise.api/quatatecMallRpc/getQuatatecMallLogin.do";
        // A TreeMap sends the form fields in key order; all the values are strings.
        Map<String, Object> param=new TreeMap<>();
        param.put("sysCompanyId",companyId+"");
        param.put("sysBrandId",merchantId+"");
        param.put("code",code);
        log.info("QuatatecInterface#wxqyLogin wxqyLoginRequestVO param:{}", JSON.toJSONString(param));
        // doPostObject returns null on any exception but passes back replies with a non-zero code.
        // Those replies then fail the store-code and staff-code check below.
        JSONObject result = doPostObject(url,param, "调用企微登陆接口");
        if (result == null){
            return ResponseUtil.getFailedMsg("导购账号为空");
        }
        // The whole reply, not just its data field, is parsed into WxqyLoginResponseVO.
        WxqyLoginResponseVO wxqyLoginResponseVO  = JSON.parseObject(result.toJSONString(), WxqyLoginResponseVO.class);
        log.info("QuatatecInterface#wxqyLogin wxqyLoginResponseVO result:{}",  JSON.toJSONString(wxqyLoginResponseVO));
        // An empty online store code or an empty staff code counts as no guide account.
        if(StringUtils.isEmpty(wxqyLoginResponseVO.getSysStoreOnlineCode()) || StringUtils.isEmpty(wxqyLoginResponseVO.getStaffCode())){
            return ResponseUtil.getFailedMsg("导购账号为空");
        }
        return ResponseUtil.getSuccessData(wxqyLoginResponseVO);
    }

    /**
     * Pushes an order's lines to the enterprise side when the order carries both a store id and a
     * staff id. Each line's spec values come from the SKU detail or from the line's SKU name, and
     * its discount comes from getDiscount.
     */
    public void notifyNewOrderInfoToQW(Orders orders){
        final String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getNotifyAddOrdersQW();
        Integer merchantId = orders.getMerchantId();
        //查询公司编号和品牌编号
        CompanyBrandRelationPOExample companyBrandRelationPOExample = new CompanyBrandRelationPOExample();
        companyBrandRelationPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andValidEqualTo(Boolean.TRUE);
        List<CompanyBrandRelationPO> companyBrandRelationPOS = companyBrandRelationPOMapper.selectByExample(companyBrandRelationPOExample);
        // A valid relation row must exist, because the first element is read without a check.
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
                        ArrayList<String> specValueList = new ArrayList<>();

                        //查询规格名称和规格值
                        Integer skuId = e.getSkuId();
                        // The SKU detail row supplies the spec names; without one, the line's own
                        // SKU name is used. Either way the names are split on commas, so "Red,XL"
                        // becomes ["Red", "XL"] and a name without a comma becomes a single entry.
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
                            // getDiscount runs while the DTO is built, before the try below. Its
                            // CustomException for a zero market price therefore reaches the
                            // caller.
                            log.info("计算折扣是:[{}]",discount.doubleValue());
                        // orderMoney and finalPrise both carry the line's wepayAmount. goodsId
                        // must be non-null for its toString call.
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

            // Push failures, including a failed reply, are logged at info level and not rethrown.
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
     * Gives the discount as a value out of ten: wepayAmount / marketPrice, rounded half-up to 2
     * places, times 10. A line paid 85 against a market price of 100 gives 0.85 × 10 = 8.50.
     */
    private BigDecimal getDiscount(OrderItems orderItems){
        //折扣 过程数据： wepayAmount、marketPrice
        BigDecimal marketPrice = orderItems.getMarketPrice();
        BigDecimal wepayAmount = orderItems.getWepayAmount();

        // A zero market price would divide by zero, so it throws CustomException instead. Both
        // prices must be non-null.
        if(marketPrice.compareTo(BigDecimal.ZERO) == 0){
            throw  new CustomException("计算折扣被除数不能为0");
        }

        BigDecimal dicount;
        // A zero paid amount gives 10.
        if(wepayAmount.compareTo(BigDecimal.ZERO) == 0){
            dicount = BigDecimal.valueOf(10);
        } else {
            dicount = wepayAmount.divide(marketPrice,2, BigDecimal.ROUND_HALF_UP).multiply(BigDecimal.valueOf(10));
        }
        log.info("计算折扣:marketPrice:[{}]，wepayAmount:[{}]，结果:dicount:[{}]",
                marketPrice,wepayAmount,dicount);
        return dicount;
    }

    /**
     * Tells the enterprise side that an order was paid, sending the shared store id and the staff
     * id. doGet adds the prefix. Failures are logged at info level and not rethrown.
     */
    public void notifyPaidOrderInfoToQW(Orders orders){
        String url = quatatecProperties.getNotifyPaidOrdersQW();
        try {
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "----------->付款推送企微",url, JSONObject.toJSONString(orders.getOrderNo()));
            Map<String,Object> map = new HashMap<>();
            map.put("orderNo",orders.getOrderNo());
            map.put("sysStoreId",orders.getShareSysStoreId());
            map.put("sysStaffId",orders.getSysStaffId());
            JSONObject result  = doGet(url,map,"付款推送企微");
            log.info("接口名称：{},请求地址： {} ,响应参数： {}", "----------->付款推送企微",url, result);
            if (requestFail(result)) {
                String msg = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", msg);
                throw new RuntimeException(msg);
            }
        } catch (Exception e) {
            log.info(e.getMessage(), e);
        }

    }

    /**
     * Sends a refund to the enterprise side as a JSON body built from the refund and its first
     * line. The company and brand ids come from the valid relation row.
     */
    public void notifyRefundQW(RefundOrder refundOrder) {
        Integer merchantId = refundOrder.getMerchantId();
        // This lookup throws CustomException before the try when the merchant has no valid
        // relation row.
        CompanyBrandRelationPO companyBrandRelationPO = queryCompanyBrandRelationByMerchantId(merchantId);
        String url = quatatecProperties.getRequestPrefix()+quatatecProperties.getNotifyRefundQW();
        Map<String,Object> param = new HashMap<>();
        param.put("orderNo",refundOrder.getOrderNo());
        OrderItems orderItems = refundOrder.getItems().get(0);
        param.put("goodsNo",orderItems.getGoodsNo());
        param.put("goodsAmount",orderItems.getSaleQuantity()+"");
        param.put("goodsMoney",refundOrder.getRefundAmount());
        DrawOrderGoodsVO drawOrderGoodsVO = new DrawOrderGoodsVO();
        drawOrderGoodsVO.setSysCompanyId(companyBrandRelationPO.getCompanyId().longValue());
        drawOrderGoodsVO.setSysBrandId(companyBrandRelationPO.getBrandId().longValue());
        drawOrderGoodsVO.setOrderNo(refundOrder.getOrderNo());
        drawOrderGoodsVO.setGoodsNo(orderItems.getGoodsNo());
        drawOrderGoodsVO.setSkuNo(orderItems.getGoodsSkuNo());
        drawOrderGoodsVO.setGoodsAmount(orderItems.getSaleQuantity().longValue());
        drawOrderGoodsVO.setGoodsMoney(refundOrder.getRefundAmount());
        drawOrderGoodsVO.setRefundOrderNo(refundOrder.getRefundNo());
        drawOrderGoodsVO.setRefundOrderTime(refundOrder.getGmtCreate());
        // The VO goes through a JSON round trip, so executePost serializes a plain JSONObject.
        JSONObject object = JSONObject.parseObject(JSON.toJSONString(drawOrderGoodsVO));
        log.info("请求企微参数:{}",JSON.toJSONString(object));
        try {
            // param is only written to this log line; the body actually sent is object.
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "----------->退款或退货退款推送企微", url,JSONObject.toJSONString(param));
            JSONObject result  = executePost(url,object);
            log.info("接口名称：{},请求地址： {} ,响应参数： {}", "----------->退款或退货退款推送企微",url,result);
            if (requestFail(result)) {
                String msg = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", msg);
                throw new RuntimeException(msg);
            }
        } catch (Exception e) {
            log.info(e.getMessage(), e);
        }

    }







    /**
     * Sends a goods-view event as JSON. Failures are logged at info level and not rethrown.
     */
    public void notifyBrowse(ViewGoodsVO viewGoodsVO){
        String url = quatatecProperties.getRequestPrefix()+quatatecProperties.getNotifyBrowseGoodsQW();
        try {
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "浏览推送企微",url, JSONObject.toJSONString(viewGoodsVO));
            JSONObject result  = executePost(url,JSON.toJSON(viewGoodsVO));
            log.info("接口名称：{},请求地址： {} ,响应参数： {}", "浏览推送企微",url, result);
            if (requestFail(result)) {
                String msg = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", msg);
                throw new RuntimeException(msg);
            }
        } catch (Exception e) {
            log.info(e.getMessage(), e);
        }
    }

    /**
     * Reads a member's data from the member center by company, brand and member code through
     * doGet. A missing reply or a non-zero code throws RuntimeException carrying the remote
     * message or "empty".
     */
    public JSONObject getOfflineMemberInfo(Integer companyId,Integer brandId,String memberCode){
        String url = quatatecProperties.getMemberOfStoreInfo();
        Map<String,Object> map = new HashMap<>();
        map.put("memberCode",memberCode);
        map.put("companyId",companyId);
        map.put("brandId",brandId);
        log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "----------->会员中心获取会员数据",url,map);
        JSONObject result = null;
        try {
            result  = doGet(url, map, "会员中心获取会员数据");
            log.info("接口名称：{},请求地址： {} ,响应参数： {}", "----------->会员中心获取会员数据",url,result);
            if (requestFail(result)) {
                String msg = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", msg);
                throw new RuntimeException(msg);
            }
        } catch (RuntimeException e) {
            throw new RuntimeException(e.getMessage());
        }
        return result;
    }

    /**
     * Answers from the local WeChat merchant table. The first row for the merchant id gives the
     * app id, and no row gives null.
     */
    public String getAppid(String sysBrandId) {
        Example mchExample = new Example(WechatMchNew.class);
        mchExample.createCriteria().andEqualTo("merchantId", sysBrandId);
        List<WechatMchNew> wechatMchNewList = wechatMchNewMapper.selectByExample(mchExample);
        String appid = null;
        if (CollectionUtils.isNotEmpty(wechatMchNewList)) {
            appid = wechatMchNewList.get(0).getAppId();
        }
        return appid;
    }


    /**
     * 获取参数配置信息
     */
    public ResponseData<SysParamConfigurationDTO> getParamConfiguration(String appid) {
        // Loads the parameter configuration for the mini program's merchant and company. The id
        // lookups are the same as in wxqyLogin. The remote reply is parsed into a typed
        // ResponseData without a code check.
        log.info("enter getParamConfiguration appid:{}", appid);
        Example mchExample = new Example(WechatMchNew.class);
        mchExample.createCriteria().andEqualTo("appId", appid);
        List<WechatMchNew> wechatMchNewList = wechatMchNewMapper.selectByExample(mchExample);
        log.info("enter getParamConfiguration request:{}",JSONObject.toJSONString(wechatMchNewList));
        if (CollectionUtils.isEmpty(wechatMchNewList)) {
            return ResponseUtil.getFailedMsg(SysResponseEnum.WECHAT_MCH_NOT_EXISTS.getMessage());
        }
        Integer merchantId = wechatMchNewList.get(0).getMerchantId();
        Example companyExample = new Example(CompanyBrandRelation.class);
        companyExample.createCriteria().andEqualTo("merchantId", merchantId);
        List<CompanyBrandRelation> companyBrandRelationList = companyBrandRelationMapper.selectByExample(companyExample);
        if (CollectionUtils.isEmpty(companyBrandRelationList)) {
            return ResponseUtil.getFailedMsg(SysResponseEnum.COMPANY_NOT_EXISTS.getMessage());
        }
        Integer companyId = companyBrandRelationList.get(0).getCompanyId();
        String url = quatatecProperties.getRequestPrefix() + "/wechatEnterprise.api/getParamConfiguration";
        Map<String, String> param = new TreeMap<String, String>();
        param.put("sysCompanyId", companyId + "");
        param.put("sysBrandId", merchantId + "");
        // Posts straight through HttpClient to the prefixed URL. The reply must be non-null for
        // the parse below.
        JSONObject jsonObject = HttpClient.post(url).param(param).asBean(JSONObject.class);
        ResponseData<SysParamConfigurationDTO> dtoResponseData = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<ResponseData<SysParamConfigurationDTO>>() {});
        return dtoResponseData;
    }

    /**
     * Builds a mini program QR code. sysBrandId arrives as a merchant id and is replaced on the
     * caller's VO by the mapped brand id, so merchant 12 mapped to brand 3 leaves the VO holding
     * 3. A merchant without a mapping makes longValue throw.
     */
    public JSONObject generateQrCode(CreateMiniprgmQRCodeRequestVO vo, String url) {
        Long sysBrandId = vo.getSysBrandId();
        Integer brandId = companyBrandRelationPOMapper.selectBrandIdByMerchantId(sysBrandId.intValue());
        vo.setSysBrandId(brandId.longValue());
        log.info("merchantId:{},sysBrandId:{}",sysBrandId,brandId);
        JSONObject code = executePost(url,vo);
        // A missing reply or a non-zero code throws RuntimeException. Otherwise the whole reply is
        // returned, and its data is only logged.
        if (requestFail(code)) {
            String msg = code == null ? "empty" : code.getString("message");
            log.warn("response fail : {}", msg);
            throw new RuntimeException(msg);
        }
        String data = code.getString("data");
        log.info("生成的二维码是:[{}]",data);
        return code;
    }

    /**
     * Fetches offline goods data for the given SKUs and returns data.sysDimSkuVoList parsed with
     * Gson into SysDimSkuPoDto objects. A failed reply throws RuntimeException.
     */
    public List getOffLineGoodsInfo(List<SysDimSkuPoDto> dto) {
        String url = quatatecProperties.getRequestPrefix()+quatatecProperties.getOfflineGoodsInfoUrl();
        JSONObject code = executePost(url,dto);
        if (requestFail(code)) {
            String msg = code == null ? "empty" : code.getString("message");
            log.warn("response fail : {}", msg);
            throw new RuntimeException(msg);
        }
        JSONObject data = code.getJSONObject("data");
        JSONArray sysDimSkuVoList = data.getJSONArray("sysDimSkuVoList");
        Gson gson = new Gson();
        // The TypeToken keeps the element type, so Gson builds SysDimSkuPoDto objects rather than
        // generic maps.
        List list = gson.fromJson(sysDimSkuVoList.toString(), new TypeToken<List<SysDimSkuPoDto>>() {}.getType());
        log.info("--------------->线下商品数据:[{}]",data);
        return list;
    }

    /**
     * 商品下单通知企微
     */
    public void notifyOrderInfoToQWFirst(Orders orders){
        // Tells the enterprise side that shared goods were ordered, using the first line's name
        // and barcode, so items must be non-empty. Failures are logged at info level and not
        // rethrown.
        String url = quatatecProperties.getRequestPrefix()+quatatecProperties.getSharedGoodsAddOrdersToQWUrl();
        ViewShareGoodsInformRequestVO build = ViewShareGoodsInformRequestVO.builder()
                .goodsName(orders.getItems().get(0).getGoodsName())
                .goodsNo(orders.getItems().get(0).getGoodsNo())
                .memberCode(orders.getUserNo())
                .staffCode(orders.getStaffCode())
                .sysCompanyId(orders.getSysCompanyId())
                .sysStoreId(orders.getShareSysStoreId())
                .sysStaffId(orders.getSysStaffId())
                .build();
        try {
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "----------->分享的商品被下单通知企微",url, JSONObject.toJSONString(build));
            JSONObject result  = executePost(url, JSON.toJSON(build));
            log.info("接口名称：{},请求地址： {} ,响应参数： {}", "----------->分享的商品被下单通知企微",url,result);
            if (requestFail(result)) {
                String msg = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", msg);
                throw new RuntimeException(msg);
            }
        } catch (Exception e) {
            log.info(e.getMessage(), e);
        }
    }

    /**
     * 用户将分享的商品添加购物车
     */
    public void notifyAddCartInfoQW(ViewShareGoodsInformRequestVO build){
        // Sends the add-to-cart event for shared goods as JSON. Failures are logged at info level
        // and not rethrown.
        String url = quatatecProperties.getRequestPrefix()+quatatecProperties.getMemberAddGoodsShopCartToQWUrl();
        try {
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "----------->分享商品添加购物车推送企微",url, JSONObject.toJSONString(build));
            JSONObject result  = executePost(url, JSON.toJSON(build));
            log.info("接口名称：{},请求地址： {} ,响应参数： {}", "----------->分享商品添加购物车推送企微",url,result);
            if (requestFail(result)) {
                String msg = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", msg);
                throw new RuntimeException(msg);
            }
        } catch (Exception e) {
            log.info(e.getMessage(), e);
        }
    }


    /**
     * 用户将分享的商品被查看
     */
    public void viewShareGoodsInfo(ViewShareGoodsInformRequestVO build){
        // Sends the view event for shared goods as JSON. Failures are logged at info level and not
        // rethrown.
        String url = quatatecProperties.getRequestPrefix()+quatatecProperties.getViewShareGoodsInfoToQWUrl();
        try {
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "----------->分享商品被查看推送企微",url, JSONObject.toJSONString(build));
            JSONObject result  = executePost(url, JSON.toJSON(build));
            log.info("接口名称：{},请求地址： {} ,响应参数： {}", "----------->分享商品被查看推送企微",url,result);
            if (requestFail(result)) {
                String msg = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", msg);
                throw new RuntimeException(msg);
            }
        } catch (Exception e) {
            log.info(e.getMessage(), e);
        }
    }


    /**
     * 企业信息查询type = 2
     */
    public JSONObject checkCorporation(String corporation,String corporationIdCard) {
        // Checks enterprise data by unit name and ID card number with type 2, calling doGetSan on
        // the configured URL without a prefix.
        log.info("checkCorporation进入");
        String url = quatatecProperties.getCheckCorporationInfoUrl();
        Map<String, Object> map = new HashMap<>();
        map.put("unitName", corporation);
        map.put("idCardNumber", corporationIdCard);
        map.put("type",2);
        JSONObject jsonObject;
        // doGetSan catches its own request errors and returns null. Callers may therefore get null
        // as well as the code -1 object built here.
        try {
            jsonObject = doGetSan(url, map,"查询企业信息type2");
        }catch (Exception e){
            log.error(e.getMessage(),e);
            jsonObject=new JSONObject();
            jsonObject.put("code",-1);
            jsonObject.put("msg","检查企业信息:2有效性接口异常");
        }
        return jsonObject;
    }

    /**
     * 企业信息查询type = 1
     */
    public JSONObject checkCorporationPassword(String corporationTel,String corporationPassword) {
        // Checks enterprise data by phone and password with type 1; doGetSan masks the password in
        // its log. Results are handled the same way as in checkCorporation.
        log.info("checkCorporationPassword进入");
        String url = quatatecProperties.getCheckCorporationInfoUrl();
        Map<String, Object> map = new HashMap<>();
        map.put("telephone", corporationTel);
        map.put("password",corporationPassword);
        map.put("type",1);
        JSONObject jsonObject;
        try {
            jsonObject = doGetSan(url, map,"查询企业信息type1");
        }catch (Exception e){
            log.error(e.getMessage(),e);
            jsonObject=new JSONObject();
            jsonObject.put("code",-1);
            jsonObject.put("msg","检查企业信息:1有效性接口异常");
        }
        return jsonObject;
    }

    /**
     * 通过appid获取accessToken
     */
    public String obtainToken(String appid) {
        // Gets an access token for an app id. Any failure, including the CustomException doPost
        // throws for a non-zero code, is logged and returns null. Success returns the data string.
        String url = quatatecProperties.getObtainTokenUrl();
        log.info("ObtainTokenUrl:{}",url);
        Map<String, Object> map = new HashMap<>();
        map.put("appId", appid);
        JSONObject jsonObject;
       try {
           jsonObject = doPost(url, map,"通过appid获取accessToken");
           if (jsonObject.getInteger("code")!=0) {
               return null;
           }
       }catch (Exception e){
           log.error(e.getMessage(),e);
           return null;
       }
        return jsonObject.getString("data");
    }

    /**
     * 根据品牌id和门店id生产二维码信息
     * @param companyBrandRelationPO
     * @return
     */
	public ResponseData getClassifyQRCord(CompanyBrandRelationPO companyBrandRelationPO){
        // Posts the relation object as JSON to get a QR code. The reply, null included, is wrapped
        // with ResponseUtil.getSuccessData without its code being checked.
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getIntegralClassifyQRCordUrl();
        log.info("QuatatecInterface_getClassifyQRCord_url:{}", url);
        JSONObject jsonObject = executePost(url, companyBrandRelationPO);
        return ResponseUtil.getSuccessData(jsonObject);
    }
    /**
     * 积分商城，根据门店id查询门店名称
     *
     * @param vo
     * @return
     */
    public JSONObject getStoreListName(SysStoreVo vo) {
        // Posts the store query as JSON and returns the raw reply, or null after an IOException.
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getIntegralGetStoreListUrl();
        JSONObject jsonObject = executePost(url, vo);
        return jsonObject;
    }


    /**
     * 积分商城_获取品牌下的全部会员等级信息
     *
     * @param brandId
     * @return
     */
    public JSONObject getLevelList(Long brandId) {
        // Lists a brand's member levels through doGet. The query key is the lowercase brandid, and
        // the raw reply or null is returned.
        String url = quatatecProperties.getIntegralGetLevelListUrl();
        Map<String, Object> param = new HashMap<>();
        param.put("brandid", brandId);
        JSONObject jsonObject = doGet(url, param, "积分商城获取品牌下的全部会员等级信息");
        return jsonObject;
    }


    /**
     * 添加商品业务信息到企微
     *
     * @param vo
     */
    public void notifyQw(GoodsBusinessVO vo) {
        // Sends goods business data to the enterprise side as JSON. The reply is only logged, and
        // exceptions are logged as errors.
        log.info("quatatecInterface中notifyQw入参:[{}]",JSON.toJSON(vo));
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getAddGoodsBusinessQWUrl();
        try {
        JSONObject jsonObject = executePost(url, vo);
        if (jsonObject!=null) {
            log.info("quatatecInterface中notifyQw返参:[{}]",jsonObject.toString());
        }
        }
        catch (Exception e){
            log.error("quatatecInterface中notifyQw异常_"+e.getMessage(),e);
        }
    }


    /**
     * 获取门店信息
     *
     * @param pickStoreId
     * @return
     */
    public JSONObject getofflineStoreById(String pickStoreId) {
        // Reads an offline store by id and returns the reply's data object. doPost throws
        // CustomException on a failed reply.
        String url = quatatecProperties.getOfflineStoreUrl();
        Map<String, Object> map = new HashMap<>();
        map.put("sysStoreId", pickStoreId);
        return doPost(url, map, "查询线下门店信息").getJSONObject("data");

    }


    /**
     * 通过openid查询会员信息
     *
     * @param loginUserInfo
     * @return
     */
    public User getSingleMemberInfo(User loginUserInfo) {
        // Looks a member up by openid. The openid gives a commission account; that account's user
        // number and the login user's brand id go to the member endpoint; the reply is mapped onto
        // User. A missing openid, account, reply or data returns null.
        final String openid = loginUserInfo.getOpenid();
        if (StringUtils.isEmpty(openid)) {
            log.warn("会员openid为空直接return null");
            return null;
        }
        //查询当前openid所绑定的会员号
        UserCommissionAccounts userCommissionAccounts =
                userCommissionService.selectByOpenId(openid);
        log.info("当前openid:{}的佣金账户为:{}", openid, JSON.toJSONString(userCommissionAccounts));
        if (userCommissionAccounts == null) {
            return null;
        }
        final String url = quatatecProperties.getSingleUserInfo();

        HashMap map = new HashMap() {{
            put("memberCode", userCommissionAccounts.getUserNo());
            put("brandId", loginUserInfo.getBrandId());
        }};
        JSONObject data = null;
        try {
            data = doPost(url, map, "获取single会员信息")
                    .getJSONObject("data");
            log.info("QuatatecInterface#getSingleMemberInfo data:{}", JSON.toJSONString(data));
        } catch (Exception e) {
            log.error("获取会员数据异常" + e.getMessage(), e);
        }
        if (data == null) {
            log.info("crm返回的会员数据为null，直接返回了");
            return null;
        }

        //将接口获取的信息转换为User
        User remoteUser = new User();
        remoteUser.setUserNo(data.getString("memberCode"));
        remoteUser.setUserId(data.getLong("mbrMemberId"));
        remoteUser.setBrandId(data.getInteger("brandId"));
        // merchantId arrives as a number and is narrowed to int; if absent it stays null.
        remoteUser.setMerchantId(data.getLong("merchantId") == null ? null : data.getLong("merchantId").intValue());
        remoteUser.setLevelId(data.getInteger("levelId"));
        remoteUser.setFullName(data.getString("name"));
        remoteUser.setOpenid(data.getString("wxOpenId"));
        remoteUser.setUserPhone(data.getString("phone"));
        // serviceStoreId becomes the system store id, and storeId becomes the offline store id.
        remoteUser.setSysStoreId(data.getLong("serviceStoreId"));
        remoteUser.setOfflineStoreId(data.getString("storeId"));
        String headPortraits = data.getString("headPortraits");
        if (!StringUtils.isEmpty(headPortraits) && !headPortraits.contains("http")) {
            headPortraits = "https://" + qiNiuProperties.getDomain() + "/" + headPortraits;
        }
        remoteUser.setHeadImgUrl(headPortraits);
        remoteUser.setEnabledCommission(data.getBoolean("distributionState"));
        remoteUser.setCountIntegral(data.getLong("countIntegral"));
        log.info("会员中心获取信息返回参数:[{}]", JSON.toJSON(remoteUser));

        return remoteUser;


    }



    /**
     * 获取single会员信息_新增查询会员信息接口
     *
     * @param userNo 会员号
     * @return
     */
    public JSONObject getSingleMemberInfoJSON(String userNo) {
        // Fetches raw member data by member number only, without a brand id. Failures are logged
        // and give null.
        final String url = quatatecProperties.getSingleUserInfo();

        HashMap map = new HashMap() {{
            put("memberCode", userNo);
        }};
        JSONObject data = null;
        try {
            data = doPost(url, map, "新增查询会员信息接口")
                    .getJSONObject("data");
            log.info("QuatatecInterface#getSingleMemberInfoJSON data:{}", JSON.toJSONString(data));
        } catch (Exception e) {
            log.error("获取会员数据异常" + e.getMessage(), e);
        }
        if (data == null) {
            log.info("crm返回的会员数据为null，直接返回了");
            return null;
        }
        return data;
    }


    /**
     * 商城wxa开卡接口.对接crm系统
     *
     * @param mallOpenCardRequestVo
     * @return
     */
    public ResponseData<MallOpenCardResponseVo> openCard(MallOpenCardRequestVo mallOpenCardRequestVo,BrowseVO browseVO) {
        // Registers a member card at the card-opening endpoint using the request VO, and adds the
        // guide and store from browseVO when they are present. doPost throws CustomException on a
        // failed reply. Otherwise the whole reply is parsed into ResponseData.
        log.info("QuatatecInterface # openCard request:{}", JSON.toJSONString(mallOpenCardRequestVo));
        // The VO becomes a mutable map through a JSON round trip, so the extra fields can be added
        // next to its own.
        HashMap hashMap = JSON.parseObject(JSON.toJSONString(mallOpenCardRequestVo), HashMap.class);
        if (browseVO!=null){
            String sysStaffId = browseVO.getSysStaffId();
            String sysStoreId = browseVO.getSysStoreId();
            if (!StringUtils.isEmpty(sysStaffId)){
                hashMap.put("guideId",sysStaffId);
            }
            if (!StringUtils.isEmpty(sysStoreId)){
                hashMap.put("storeId",sysStoreId);
            }
        }
        String url = quatatecProperties.getCrmOpenCardUrl();
        JSONObject result = doPost(url, hashMap, "调用crm注册接口");
        ResponseData<MallOpenCardResponseVo> responseData =
                JSON.parseObject(result.toJSONString(), ResponseData.class);
        log.info("QuatatecInterface # openCard response:{}", JSON.toJSONString(responseData));
        return responseData;
    }
    /**
     * 根据品牌id查询品牌一对一关系
     *
     * @param brandId
     * @return
     */
    public CompanyBrandRelationPO queryCompanyBrandRelation(Integer brandId) {
        // Finds the valid relation row for a brand id and returns the first match. No match throws
        // CustomException.
        CompanyBrandRelationPO companyBrandRelationPO = new CompanyBrandRelationPO();
        companyBrandRelationPO.setMerchantId(brandId);
        CompanyBrandRelationPOExample companyBrandRelationPOExample = new CompanyBrandRelationPOExample();
        companyBrandRelationPOExample.createCriteria().andValidEqualTo(Boolean.TRUE).andBrandIdEqualTo(brandId);
        List<CompanyBrandRelationPO> companyBrandRelationPOS = companyBrandRelationPOMapper.selectByExample(companyBrandRelationPOExample);
        if (CollectionUtils.isEmpty(companyBrandRelationPOS)) {
            throw new CustomException("商户未配置品牌,无法开卡");
        }
        return companyBrandRelationPOS.get(0);
    }

    /**
     * 通过商家id查询品牌
     *
     * @param merchantId
     * @return
     */
    public CompanyBrandRelationPO queryCompanyBrandRelationByMerchantId(Integer merchantId) {
        // Same as queryCompanyBrandRelation, but matches on merchant id. No match throws
        // CustomException.
        CompanyBrandRelationPOExample companyBrandRelationPOExample = new CompanyBrandRelationPOExample();
        companyBrandRelationPOExample.createCriteria().andValidEqualTo(Boolean.TRUE).andMerchantIdEqualTo(merchantId);
        List<CompanyBrandRelationPO> companyBrandRelationPOS = companyBrandRelationPOMapper.selectByExample(companyBrandRelationPOExample);
        if (CollectionUtils.isEmpty(companyBrandRelationPOS)) {
            throw new CustomException("商户未配置品牌,无法开卡");
        }
        return companyBrandRelationPOS.get(0);
    }

    /**
     * 校验
     *
     * @param unionId
     */
    public void checkUnionId(String unionId) {
        // Throws CustomException for a null or empty union id; a present id passes through.
        if (StringUtils.isEmpty(unionId)) {
            throw new CustomException("商户未配置，暂时无法查看");
        }
    }


    /**
     * 退还积分 和bizvane之间
     *
     * @param orders
     * @return
     */
    public RestResult refundIntegralChangeFor361(IntegralOrders orders) {
        // Returns the points spent on a points order: points per unit times units, with changeType
        // 2 and businessType 31. A sale of 3 units at 200 points returns 600.
        log.info("退还积分参数:{}", JSONObject.toJSONString(orders));
        String url = quatatecProperties.getIntegralChangeOperateUrl();
        log.info("获取的url:{}", JSONObject.toJSONString(url));
        // A random UUID is used as the change bill number, so each call, retries included, sends a
        // new bill.
        String changeBills = UUID.randomUUID().toString();
        HashMap map = new HashMap() {{
            put("memberCode", orders.getMemberCode());
            put("changeIntegral", orders.getSaleIntegral().intValue() * orders.getSaleQuantity().intValue());
            put("changeType", 2);
            put("changeBills", changeBills);
            put("businessType", 31);
        }};
        JSONObject data =
                doPost(url, map, "操作会员积分");
        if (data == null || data.isEmpty()) {
            return RestResult.fail();
        }
        int code = data.getIntValue("code");

        return code == 0 ? RestResult.success() : RestResult.fail();
    }

    /**
     * 将订单信息实时推送至bizvane
     * @param orderNo
     * @return
     */
    public RestResult pustIntegralOrder(String orderNo) {
        // Pushes a points order together with its details to the remote service. A missing order
        // gives fail, and doPost throws CustomException on a failed reply.
        log.info("pustIntegralOrder参数:{}", orderNo);
        String url = quatatecProperties.getPustIntegralOrderUrl();
        log.info("获取的url:{}", JSONObject.toJSONString(url));

        Example integralOrdersExample = new Example(IntegralOrders.class);
        integralOrdersExample.createCriteria().andEqualTo("orderNo", orderNo);
        IntegralOrders integralOrders = integralOrdersMapper.selectOneByExample(integralOrdersExample);
        if (integralOrders == null) {
            log.info("pustIntegralOrder IntegralOrders为空,直接return");
            return RestResult.fail();
        }
        Example integralOrdersDetailsExample = new Example(IntegralOrdersDetails.class);
        integralOrdersDetailsExample.createCriteria().andEqualTo("orderNo", orderNo);
        IntegralOrdersDetails integralOrdersDetails = integralOrdersDetailsMapper.selectOneByExample(integralOrdersDetailsExample);

        Map<String,Object> map = new HashMap<>();
        // Values go through toString() in doPost, so both entities arrive as their string form. A
        // missing details row is sent as "".
        map.put("integralOrders",integralOrders);
        map.put("integralOrdersDetails",integralOrdersDetails);
        map.put("brandId",integralOrders.getMerchantId());
        JSONObject data = doPost(url, map, "push积分订单");
        if (data == null || data.isEmpty()) {
            return RestResult.fail();
        }
        int code = data.getIntValue("code");

        return code == 0 ? RestResult.success() : RestResult.fail();
    }
    /**
     * 实时获取库存
     *
     * @return
     */
    public BaseResponse<List<GetStockResponseVO>> getStocks(GetStockRequestVO requestVO) {
        // Asks for live stock. The VO goes through JSON into a map that is sent as form fields.
        log.info("getStocks参数:{}", JSON.toJSONString(requestVO));
        String url = quatatecProperties.getHuaiRenGetStocksUrl();
        log.info("获取的url:{}", JSONObject.toJSONString(url));
        Map map = (Map) JSONObject.parseObject(JSON.toJSONString(requestVO), Map.class);
        JSONObject data = null;
        try {
            data = doPost(url, map, "quatatecInterface实时获取库存接口");
        } catch (Exception e) {
            log.info("可能存在调用示例商户接口超时异常:{},e:{}", e.getMessage(), e);
            throw new WechatException("该商品库存为0");
        }

        // A reply with code 0 is parsed into BaseResponse; anything else gives a code -1 response.
        if (data != null && data.getInteger("code") == 0) {
            BaseResponse result = JSON.parseObject(data.toJSONString(), BaseResponse.class);
            return result;
        } else {
            return new BaseResponse<>(-1, "获取库存失败!");
        }
    }

    /**
     * 卡号实时查询会员信息接口
     *
     * @return
     */
    public BaseResponse<MemberInfoModel>  getMemberInfoByCardNo(MemberInfoModel requestVO) {
        // Looks a member up by card number, sending the VO as form fields. doPost throws on a
        // failed reply. Code 0 is parsed into BaseResponse, and anything else gives code -1.
        log.info("getMemberInfoByCardNo:{}", JSON.toJSONString(requestVO));
        String url = quatatecProperties.getGetMemberInfoByCardNo();
        log.info("获取的url:{}", JSONObject.toJSONString(url));
        Map map = (Map) JSONObject.parseObject(JSON.toJSONString(requestVO), Map.class);
        JSONObject data = doPost(url, map, "quatatecInterface卡号实时查询会员信息接口");


        if (data != null && data.getInteger("code") == 0) {
            BaseResponse result = JSON.parseObject(data.toJSONString(), BaseResponse.class);
            return result;
        } else {
            return new BaseResponse<>(-1, "卡号实时查询会员信息接口失败!");
        }
    }
    /**
     * 将积分变更记录实时推送至连接器接口
     *
     * @return
     */
    public BaseResponse<MemberInfoModel> pushOrderToConnector(IntegralOrderRequestVo integralOrderRequestVo) {
        // Sends a points change record to the connector as a JSON body through HttpPostWithJson,
        // which gives null on any failure. A null or non-zero reply becomes a code -1 response.
        log.info("pushOrderToConnector:{}", JSON.toJSONString(integralOrderRequestVo));
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getPushOrderToConnector();
        log.info("获取的url:{}", JSONObject.toJSONString(url));
        Map map = (Map) JSONObject.parseObject(JSON.toJSONString(integralOrderRequestVo), Map.class);
        JSONObject data = JSON.parseObject(HttpPostWithJson(url, JSON.toJSONString(map)),JSONObject.class);

        if (data != null && data.getInteger("code") == 0) {
            BaseResponse result = JSON.parseObject(data.toJSONString(), BaseResponse.class);
            return result;
        } else {
            return new BaseResponse<>(-1, "积分订单实时推送接口失败!");
        }
    }

    /**
     * 获取商城装修页面优惠券列表(跟bizvane接口)
     */
    public List<CouponDTO>  getCoupon4Mall(CouponDTO dto){
        // Lists claimable coupons for the store decoration page by brand, with paging and an
        // optional name filter. It returns null when the reply array is empty. Rows that cannot be
        // received, and offline-only coupons, are dropped.
        final String url = quatatecProperties.getCouponList4MallUrl();

        HashMap<String, Object> map = new HashMap<String, Object>() {{
            put("pageNum",dto.getPageNumber());
            put("pageSize" ,dto.getPageSize());
            // A null name filter is sent as "".
            put("couponName" ,dto.getCouponName() == null ? "" : dto.getCouponName());
            put("sysBrandId", dto.getBrandId());
        }};
        JSONArray data = doPost(url,map, "店铺装修页查询优惠券列表").getJSONArray("data");
        if (data == null || data.isEmpty()){
            return null;
        }
        CouponDTO couponDTO = null;
        List<CouponDTO> couponDTOList = new ArrayList<>();
        for (int i = 0 ; i < data.size(); i++) {
            JSONObject current = data.getJSONObject(i);

            boolean canReceive = current.getBooleanValue("canReceive");
            if (canReceive){
                JSONObject couponJson = current.getJSONObject("couponDetailResponseVO").getJSONObject("couponDefinitionPO");//券主要信息
                couponDTO = getCouponByJSON(couponJson);
                couponDTO.setActivityId(current.getInteger("mktActivityId"));
                couponDTO.setPerPersonMax(current.getInteger("perPersonMax"));//限领数量
                couponDTO.setPerPersonPerDayMax(current.getInteger("perPersonPerDayMax"));//指定每天可领取数量
                if (!CouponDTO.CouponChannelEnum.OFFLINE.equals(couponDTO.getCouponChannel())){//不显示线下优惠券
                    couponDTOList.add(couponDTO);
                }
            }
        }
        return couponDTOList;
    }

    /**
     * 获取企业千店千面配置
     */
    public JSONObject getCompanyStoreCategory(Integer brandId) {
        // The brand id is sent both in the query string and as a form field. doPost throws on a
        // failed reply, and the whole reply is returned.
        String url = quatatecProperties.getCompanyStoreCategory()+"?brandId="+brandId ;
        Map<String,Object> map = new HashMap<String,Object>(){
            {
                put("brandId", brandId) ;
            }
        };
        JSONObject data= doPost(url,map,"获取企业千店千面配置");
        return data;
    }


    /**
     * Posts a self-pickup order notice as JSON to the given path under the prefix. Errors are
     * printed and logged but not rethrown. The reply is logged and closed without its body being
     * read.
     */
    public void selfPickedOrderNoticeShow(SelfPickNoticeRequestVO orders, String changeUrl){
        log.info("订单信息:{}",JSONObject.toJSONString(orders));
        String url = quatatecProperties.getRequestPrefix()+changeUrl;
        log.info("获取的url:{}",JSONObject.toJSONString(url));
        JSONObject jsonObject = new JSONObject(){
            {
                put("buyerName", orders.getBuyerName());
                put("buyerPhone", orders.getBuyerPhone());
                put("orderNo", orders.getOrderNo());
                put("orderTime", orders.getOrderTime());
                put("refundTime", orders.getRefundTime());
                put("sysBrandId", orders.getSysBrandId());
                put("offlineStoreId", orders.getOfflineStoreId());
                put("wxNick", orders.getWxNick());
            }
        };
        try {
            Response response = okHttp3PostJSON(url, jsonObject.toJSONString(), null);
            log.info("selfPickedOrderNoticeShow#response:{}",JSON.toJSON(response));
            response.close();
        } catch (Exception e) {
            e.printStackTrace();
            log.info("自提下单通知商秀 ExceptionMessage:{}",e.getMessage());
        }
    }

    /**
     * Posts a JSON string with OkHttp and returns the open Response, which the caller must close.
     * Headers with null values are skipped, and an IOException from execute reaches the caller.
     */
    public Response okHttp3PostJSON(String url, String jsonStr,
                                    Map<String,String> headers) throws IOException {
        log.info("okHttp3PostJSON#jsonStr:{}url:{}",jsonStr,url);

        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json"),jsonStr);
        Request.Builder requestBuilder = new Request.Builder().url(url).post(requestBody);
        if (!org.springframework.util.CollectionUtils.isEmpty(headers)){
            for(Map.Entry<String, String> mapEntry:headers.entrySet()){
                if(Objects.isNull(mapEntry.getValue())){
                    continue;
                }
                requestBuilder.addHeader(mapEntry.getKey(),String.valueOf(mapEntry.getValue()));
            }
        }
        Request request = requestBuilder.build();
        // A new OkHttpClient is built for each call.
        OkHttpClient okHttpClient = new OkHttpClient();
        Response response = okHttpClient.newCall(request).execute();
        log.info(url +" postJSON response-->"+ JSON.toJSON(response));
        return response;
    }

    /**
     * Returns the reply's data wrapped in ResponseData, or a failed ResponseData when executePost
     * gave null or an empty body. The code is not checked.
     */
    public  ResponseData getCouponReceiveStatus(JSONObject param){
        log.info("调用applet.getCouponReceiveStatus");
        String url =  quatatecProperties.getRequestPrefix() + quatatecProperties.getCouponReceiveStatusUrl();
        JSONObject result = executePost(url, param);
        if (result == null || result.isEmpty()) {
            return ResponseUtil.getFailedMsg("请求报错");
        }
        log.info("applet.api_getCouponReceiveStatus查询结果"+JSON.toJSON(result.get("data")));
        return new ResponseData(result.get("data"));
    }


    /**
     * Records a shared-goods operation on the remote side as JSON. Failures are logged as errors
     * and not rethrown.
     */
    public void insertShareGoodsOperatorUrl(ShareGoodsOperatorRequestVO shareGoodsOperatorRequestVO) {
        String url =  quatatecProperties.getRequestPrefix() + quatatecProperties.getInsertShareGoodsOperatorUrl();
        try {
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "----------->商秀分享商品操作记录", url, JSONObject.toJSONString(shareGoodsOperatorRequestVO));
            JSONObject result = executePost(url,JSON.toJSON(shareGoodsOperatorRequestVO));
            log.info("接口名称：{},请求地址： {} ,响应参数： {}","----------->商秀分享商品操作记录", url,result);
            if(requestFail(result)){
                String message = result == null?"empty":result.getString("message");
                log.warn("response fail : {}", message);
                throw new RuntimeException(message);
            }
        } catch (Exception e) {
            log.error("调用商秀分享商品操作记录error:{}", e);
        }
    }

    public static void main(String[] args) throws IOException {
        String url = " https://www.test.example/applet.api/IntegralMallOrderPush";
    }

    /**
     * The order id is appended to the configured URL and also sent as a form field. doPostJSON
     * uses the URL as it is and throws CustomException on a failed reply. The reply's code and
     * message are copied into a fresh ResponseData.
     */
    public ResponseData notifyForCloseOrderById(Integer ordersId){
        String url =   quatatecProperties.getNotifyForCloseOrderByIdUrl() +ordersId;
        UUID.randomUUID().toString();
        Map<String,Object> map = new HashMap<String,Object>(){
            {
                put("ordersId", ordersId);
            }
        };
        JSONObject data= doPostJSON(url,map,"通知wechat操作定金预售订单");

        if (data == null || data.isEmpty()) {
            return ResponseUtil.getFailedMsg("调用接口失败!");
        }

        int code = data.getIntValue("code");
        String message = data.getString("message");
        ResponseData responseData = ResponseUtil.getResponseData();
        responseData.setCode(code);
        responseData.setMessage(message);
        return responseData;
    }

    /**
     * 积分商城获取订单经销商逻辑
     */
    public String getIntegralShopGetDistributorName(String memberCode) {
        // Asks for a member's distributor name through doGet. It returns the data string only when
        // the code equals the success code, and null otherwise. The reply must be non-null.
        String url =  quatatecProperties.getIntegralShopGetDistributorName();
        Map<String,Object> param = new HashMap<>();
        param.put("memberCode",memberCode);
        JSONObject jsonObject = doGet(url, param, "积分商城获取订单经销商");
        Integer code = jsonObject.getInteger("code");
        String data = jsonObject.getString("data");
        if (SysResponseEnum.SUCCESS.getCode() == code) {
            return data;
        }
        return null;
    }

    /**
     * Gets distributor names for many members in one JSON call and returns a map from member code
     * to name. A blank or failed reply, or one without a data object, gives an empty map.
     */
    public Map<String, String> getIntegralShopDistributorNameByMemberCodeList(List<String> memberCodeList) {
        String url =  quatatecProperties.getRequestPrefix() + quatatecProperties.getIntegralShopGetDistributorNameMap();
        Map<String, String> resultMap = new HashMap<>();
        Map<String,Object> map = new HashMap<String,Object>(){
            {
                // The list is itself serialized to a JSON string and sent as the value of
                // memberCodeListStr, so codes A and B arrive as the text ["A","B"].
                put("memberCodeListStr", JSON.toJSONString(memberCodeList));
            }
        };
        String responseDataStr = HttpPostWithJson(url, JSON.toJSONString(map));
        if (org.apache.commons.lang3.StringUtils.isBlank(responseDataStr)) {
            return resultMap;
        }
        log.info("QuatatecInterface#getIntegralShopDistributorNameByMemberCodeList#response:{}", responseDataStr);
        JSONObject responseData = JSON.parseObject(responseDataStr);
        if (responseData.getJSONObject("data") != null) {
            resultMap = JSON.parseObject(responseData.getString("data"), Map.class);
            log.info("QuatatecInterface#getIntegralShopDistributorNameByMemberCodeList#resultMap:{}", responseDataStr);
            return resultMap;
        }
        return new HashMap<>();
    }

    /**
     * 线下订单支付
     */
    public ResponseData payOffLineOrder(PayOfflineOrderRequestVO requestVO) {
        // Posts the offline payment as JSON to the configured URL without a prefix. A blank body
        // from HttpPostWithJson, which also covers any failure, gives a failed ResponseData.
        // Otherwise the body is parsed as it is.
        String url =  quatatecProperties.getPayOffLineOrderUrl();
        String responseDataStr = HttpPostWithJson(url, JSON.toJSONString(requestVO));
        if (org.apache.commons.lang3.StringUtils.isBlank(responseDataStr)) {
            return ResponseUtil.getFailedMsg("小程序支付接口请求失败");
        }
        log.info("QuatatecInterface#payOffLineOrder#response:{}", responseDataStr);
        return JSON.parseObject(responseDataStr, ResponseData.class);
    }

    /**
     * 线下订单退款
     */
    public ResponseData refundOffLineOrder(ReturnOfflineOrderRequestVO requestVO) {
        // Same flow as payOffLineOrder, for an offline refund, including the same failure message.
        String url =  quatatecProperties.getRefundOffLineOrderUrl();
        String responseDataStr = HttpPostWithJson(url, JSON.toJSONString(requestVO));
        if (org.apache.commons.lang3.StringUtils.isBlank(responseDataStr)) {
            return ResponseUtil.getFailedMsg("小程序支付接口请求失败");
        }
        log.info("QuatatecInterface#refundOffLineOrder#response:{}", responseDataStr);
        return JSON.parseObject(responseDataStr, ResponseData.class);
    }

    /**
     * 积分商城优惠券支付成功通知
     */
    public void payCouponSuccess(Integer convertCouponRecordId) {
        // Confirms a points-mall coupon purchase by its conversion record id through doGet. Unlike
        // the notify methods, every failure is rethrown as a RuntimeException whose message
        // carries a prefix.
        Map<String,Object> map = new HashMap<>();
        //优惠券兑换记录id
        map.put("convertCouponRecordId", convertCouponRecordId);
        String url =  quatatecProperties.getPayCouponSuccess();
        try {
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "----------->券支付成功", url, JSONObject.toJSONString(map));
            JSONObject result = doGet(url,map,"券支付成功");
            log.info("接口名称：{},请求地址： {} ,响应参数： {}","----------->券支付成功", url,result);
            if(requestFail(result)){
                String message = result == null?"empty":result.getString("message");
                log.warn("response fail : {}", message);
                throw new RuntimeException(message);
            }
        } catch (Exception e) {
            log.error("积分商城优惠券支付失败:{}", e);
            throw new RuntimeException("积分商城优惠券支付失败:" + e.getMessage());
        }
    }

    /**
     * 门店详情获取
     */
    public JSONObject getStoreById(String storeId) {
        // The store id goes into both the query string and a form field. doPostJSON throws
        // CustomException on a failed reply, and the data object is returned.
        String url =  quatatecProperties.getRequestPrefix() + quatatecProperties.getGetStoreByIdUrl() + "?sysStoreId=" + storeId;
        Map<String,Object> map = new HashMap<>();
        map.put("sysStoreId",storeId);
        return doPostJSON(url,map,"根据门店id查询门店详情").getJSONObject("data");
    }

    /**
     * 员工详情获取
     */
    public JSONObject getStaffById(String staffId) {
        // Same pattern as getStoreById, for a staff id.
        String url =  quatatecProperties.getRequestPrefix() + quatatecProperties.getGetStaffByIdUrl() + "?sysStaffId=" + staffId;
        Map<String,Object> map = new HashMap<>();
        map.put("sysStaffId",staffId);
        return doPostJSON(url,map,"根据员工id查询员工详情").getJSONObject("data");
    }

    /**
     * 积分商城配置更新
     */
    public void updateIntegralConfig2Redis(IntegralConfig config){
        // Posts the points-mall config as JSON. The reply is only logged and closed, and errors
        // are printed and logged but not rethrown.
        String url = quatatecProperties.getRequestPrefix()+quatatecProperties.getUpdateIntegralConfig2Redis();
        log.info("获取的url:{}",JSONObject.toJSONString(url));
        JSONObject jsonObject = JSON.parseObject(JSONObject.toJSONString(config));
        log.info("配置信息:{}",JSONObject.toJSONString(jsonObject));
        try {
            Response response = okHttp3PostJSON(url, jsonObject.toJSONString(), null);
            log.info("updateIntegralConfig2Redis#response:{}",JSON.toJSON(response));
            response.close();
        } catch (Exception e) {
            e.printStackTrace();
            log.info("积分商城配置更新 ExceptionMessage:{}",e.getMessage());
        }
    }

    /**
     * 微商城获取会员信息
     */
    public ResponseData getMerchantMemberList(MemberInfoModel u,Integer pageIndex){

        // Searches mall members one page at a time with a fixed page size of 20. doPost throws
        // CustomException on a failed reply. On code 0 the data object is set on the result as a
        // JSON string.
        String url= quatatecProperties.getFindAllMemberInfo();
        Map<String,Object> map = new HashMap<String,Object>(){
            {
                put("memberCode", u.getMemberCode()) ;
                put("cardNo", u.getCardNo()) ;
                put("name", u.getName()) ;
                put("phone", u.getPhone()) ;
                put("brandId", u.getBrandId()) ;
                put("sysCompanyId", u.getSysCompanyId()) ;
                put("pageNumber", pageIndex) ;
                put("pageSize", 20) ;
            }
        };
        JSONObject data= doPost(url,map,"获取微商城会员列表");

        if (data == null || data.isEmpty()) {
            return ResponseUtil.getFailedMsg("调用接口失败!");
        }

        int code = data.getIntValue("code");
        String message = data.getString("message");


        ResponseData responseData = ResponseUtil.getResponseData();
        responseData.setCode(code);
        responseData.setMessage(message);
        String jsonData = JSON.toJSONString(data.getJSONObject("data"));
        log.info("data999999:{}",jsonData);
        if(code == 0){
            responseData.setData(jsonData);
        }

        return responseData;
    }




    /**
     * 获取用户优惠券列表 在crm中获取
     */
    public ResponseData getUserCouponList(CouponDTO vo) {
        // Returns all of a member's usable online coupons in one ResponseData. A null user number
        // returns at once with the success code and a message. The page size of 999999 fetches
        // every coupon in a single page.
        String url =  quatatecProperties.getUserCouponListUrl();
        ResponseData responseData = ResponseUtil.getResponseData();
        if(vo.getUserNo() == null){
            responseData.setCode(SysResponseEnum.SUCCESS.getCode());
            responseData.setMessage("userNo不能为空");
            return responseData;
        }

        Map<String,Object> map = new HashMap<String,Object>(){
            {
                put("memberCode", vo.getUserNo()) ;
                put("couponStatus",20);
                put("memberInfoModel.brandId",vo.getMerchantId());
                put("pageNumber",1);
                put("pageSize",999999);

            }
        };
        JSONObject data= doPost(url,map,"获取用户优惠券").getJSONObject("data");

        if (data == null || data.isEmpty()) {
            return ResponseUtil.getFailedMsg("调用接口失败!");
        }
        log.info("data999999:{}",JSON.toJSONString(data));
        JSONArray couponArr = data.getJSONArray("list");
        List<CouponDTO> couponDTOList = new ArrayList<>();
        for (int i = 0; i < couponArr.size(); i++) {
            JSONObject current = couponArr.getJSONObject(i);
            // Locked, used and offline-only coupons are skipped. lock must be present in every
            // row.
            if(current.getBoolean("lock")){
                continue;
            }
            if (current.getBoolean("use")!=null && current.getBoolean("use")) {
                continue;
            }
            CouponDTO couponDTO = getCouponByJSON(current);
            // 过滤掉线下渠道的优惠券
            if(CouponDTO.CouponChannelEnum.OFFLINE.equals(couponDTO.getCouponChannel())){
                continue;
            }
            couponDTOList.add(couponDTO);
        }
        // code and message are read from the inner data object, so they are 0 and null when that
        // object lacks them.
        int code = data.getIntValue("code");
        String message = data.getString("message");

        responseData.setCode(code);
        responseData.setMessage(message);
        responseData.setData(couponDTOList);
        return responseData;
    }

    /**
     * Looks a member up by user number and the login user's brand id. A null user number, a failed
     * call or missing data gives null. Compared with getSingleMemberInfo, it also maps the level
     * name and the union id.
     */
    public User getSingleMemberInfoById(User loginUserInfo) {
        if(loginUserInfo.getUserNo() == null){
            return null;
        }
        String url =  quatatecProperties.getUserInfoUrl();
        Map<String,Object> map = new HashMap<String,Object>(){
            {
                put("memberCode", loginUserInfo.getUserNo()) ;
                put("brandId", loginUserInfo.getBrandId()) ;

            }
        };
        JSONObject data= null;
        try {
            data = doPost(url,map,"获取single会员信息").getJSONObject("data");
            log.info("QuatatecInterface#getSingleMemberInfo data:{}", JSON.toJSONString(data));
        } catch (Exception e) {
            log.error("获取会员数据异常" + e.getMessage(), e);
        }
        if(data == null){
            log.info("crm返回的会员数据为null，直接返回了");
            return null;
        }
       User remoteUser = new User();
        remoteUser.setUserNo(data.getString("memberCode"));
        remoteUser.setUserId(data.getLong("mbrMemberId"));
        remoteUser.setBrandId(data.getInteger("brandId"));
        remoteUser.setMerchantId(data.getLong("merchantId") == null ? null : data.getLong("merchantId").intValue());
        remoteUser.setLevelId(data.getInteger("levelId"));
        remoteUser.setLevelName(data.getString("levelName"));
        remoteUser.setFullName(data.getString("name"));
        remoteUser.setOpenid(data.getString("wxOpenId"));
        remoteUser.setUnionid(data.getString("wxUnionId"));
        remoteUser.setUserPhone(data.getString("phone"));
        remoteUser.setSysStoreId(data.getLong("serviceStoreId"));
        remoteUser.setOfflineStoreId(data.getString("storeId"));
        String headPortraits = data.getString("headPortraits");
        if(!StringUtils.isEmpty(headPortraits)&&!headPortraits.contains("http")){
            headPortraits = "https://"+qiNiuProperties.getDomain()+"/"+headPortraits;
        }
        remoteUser.setHeadImgUrl(headPortraits);
        remoteUser.setEnabledCommission(data.getBoolean("distributionState"));
        remoteUser.setCountIntegral(data.getLong("countIntegral"));
        log.info("会员中心获取信息返回参数:[{}]", JSON.toJSON(remoteUser));
        return remoteUser;
    }

    /**
     * 取消优惠券使用
     */
    public void cancelUse(CouponDTO couponDTO){
        // Cancels a coupon's use for the member, sending the merchant id as sysBrandId. doPost
        // throws on a failed reply, and the returned data is only logged.
        log.info("QuatatecInterface#cancelUse couponDTO:{}", JSON.toJSONString(couponDTO));
        String url =  quatatecProperties.getCancleCouponUseUrl();
        Map<String,Object> map = new HashMap<String,Object>(){
            {
                put("couponCode",couponDTO.getCode());
                put("memberCode",couponDTO.getUserNo());
                put("sysBrandId", couponDTO.getMerchantId());
            }
        };
        JSONObject data= doPost(url,map,"获取券取消").getJSONObject("data");
        log.info("QuatatecInterface#cancelUse data:{}",JSON.toJSONString(data));
    }

    /**
     * 根据券号获取优惠券详情
     */
    public CouponDTO findCouponDetailByCouponCode(CouponDTO couponDTO) {
        // Looks a coupon up by code and brand id and maps it with getCouponDTOByCouponCode. Any
        // failure is logged and gives null.
        log.info("QuatatecInterface#findCouponDetailByCouponCode couponDTO:{}", JSON.toJSONString(couponDTO));
        String url = quatatecProperties.getCouponDetailByCouponCodeUrl();
        Map<String, Object> map = new HashMap<String, Object>() {
            {
                put("couponCode", couponDTO.getCode());
                put("brandId", couponDTO.getBrandId());
            }
        };

        JSONObject data = null;
        try {
            data = doPost(url, map, "获取根据券号获取优惠券详情").getJSONObject("data");
            log.info("QuatatecInterface#findCouponDetailByCouponCode data:{}", JSON.toJSONString(data));
        }catch (Exception e){
            log.error("根据券号获取优惠券详情异常" + e.getMessage(), e);
        }

        if(data == null){
            log.info("根据券号获取优惠券详情返回的数据为null，直接返回了");
            return null;
        }
        return getCouponDTOByCouponCode(data);
    }

    /**
     * 第三方开卡接口
     * @param mallOpenCardRequestVo
     */
    public ResponseData<MallOpenCardResponseVo> thirdOpenCard( MallOpenCardRequestVo mallOpenCardRequestVo){
        // Registers a card for a third-party source. Gender is copied to sex and source is set to
        // 1 before posting. doPost throws on a failed reply, and the whole reply is parsed into
        // ResponseData.
        log.info("QuatatecInterface # thirdOpenCard request:{}", JSON.toJSONString(mallOpenCardRequestVo));
        HashMap hashMap = JSON.parseObject(JSON.toJSONString(mallOpenCardRequestVo), HashMap.class);
        hashMap.put("sex", mallOpenCardRequestVo.getGender());
        hashMap.put("source", 1);
        String url = quatatecProperties.getThirdOpenCardUrl();
        JSONObject result = doPost(url, hashMap, "调用thirdOpenCard注册接口");
        ResponseData<MallOpenCardResponseVo> responseData = JSON.parseObject(result.toJSONString(),ResponseData.class);
        log.info("QuatatecInterface # thirdOpenCard response:{}", JSON.toJSONString(responseData));
        return responseData;
    }

    /**
     * Same flattening as getCouponDTOByDetailData, but the rules come from couponDefinitionPO. The
     * input JSON is changed in place, and both nested objects must be present.
     */
    public static CouponDTO getCouponDTOByCouponCode(JSONObject data) {
        data.getJSONObject("couponEntityPO").put("validType",data.getJSONObject("couponDefinitionPO").getInteger("validType"));
        data.getJSONObject("couponEntityPO").put("validDay",data.getJSONObject("couponDefinitionPO").getInteger("validDay"));
        data.getJSONObject("couponEntityPO").put("superpositionMemberCard",data.getJSONObject("couponDefinitionPO").getInteger("superpositionMemberCard"));
        data.getJSONObject("couponEntityPO").put("minDiscount",data.getJSONObject("couponDefinitionPO").getInteger("minDiscount"));
        data.getJSONObject("couponEntityPO").put("maxCommodityNum",data.getJSONObject("couponDefinitionPO").getInteger("maxCommodityNum"));
        data.getJSONObject("couponEntityPO").put("minConsume",data.getJSONObject("couponDefinitionPO").getInteger("minConsume"));
        data.getJSONObject("couponEntityPO").put("maxPreferential",data.getJSONObject("couponDefinitionPO").getBigDecimal("maxPreferential"));
        data.getJSONObject("couponEntityPO").put("useChannel",data.getJSONObject("couponDefinitionPO").getInteger("useChannel"));
        /*商品适用范围*/
        data.getJSONObject("couponEntityPO").put("applianceCommodityType",data.getJSONObject("couponDefinitionPO").getByte("applianceCommodityType"));
        data.getJSONObject("couponEntityPO").put("commodityWhitelist",data.getJSONObject("couponDefinitionPO").getString("commodityWhitelist"));
        data.getJSONObject("couponEntityPO").put("commodityBlacklist",data.getJSONObject("couponDefinitionPO").getString("commodityBlacklist"));
        /*门店适用范围*/
        data.getJSONObject("couponEntityPO").put("applianceStoreType",data.getJSONObject("couponDefinitionPO").getByte("applianceStoreType"));
        data.getJSONObject("couponEntityPO").put("storeWhitelist",data.getJSONObject("couponDefinitionPO").getString("storeWhitelist"));
        data.getJSONObject("couponEntityPO").put("storeBlacklist",data.getJSONObject("couponDefinitionPO").getString("storeBlacklist"));

        final CouponDTO couponDTO = getCouponByJSON(data.getJSONObject("couponEntityPO")) ;
        return couponDTO;
    }

    /**
     * 依买单线下验券接口
     */
    public void validCouponByMD(final CouponDTO couponDTO, final Integer sysCompanyId, final String orderNo, final String verifyedStoreCode, final String verifyedUser, final String staffCode) {
        // Verifies a coupon for an offline purchase. The member code is sent as both memberCode
        // and useMemberCode, and the order number as businessCode; the store, verifier and staff
        // are sent for the record. doPost throws on a failed reply.
        String url = quatatecProperties.getVerifyOfflineCouponUrl();
        Map<String, Object> map = new HashMap<String, Object>() {
            {
                put("couponCode", couponDTO.getCode());
                put("memberCode", couponDTO.getUserNo());
                put("useMemberCode", couponDTO.getUserNo());
                put("businessCode", orderNo);
                put("profitMoney", couponDTO.getVerifyAmount());
                put("discountMoney", couponDTO.getDeductionAmount());
                put("sysBrandId", couponDTO.getBrandId());
                put("sysCompanyId", sysCompanyId);
                put("verifyedStoreCode", verifyedStoreCode);
                put("verifyedUser", verifyedUser);
                put("staffCode", staffCode);
            }
        };
        doPost(url, map, "优惠券核销");
    }

    /**
     * Same fetch as getUserCouponList, but keeps coupons usable offline, meaning channel OFFLINE
     * or ALL, while still skipping locked and used ones. A reply without data gives a failed
     * ResponseData.
     */
    public ResponseData getUserOfflineCouponList(final CouponDTO vo) {
        String url = quatatecProperties.getUserCouponListUrl();
        ResponseData responseData = ResponseUtil.getResponseData();
        if(vo.getUserNo() == null){
            responseData.setCode(SysResponseEnum.SUCCESS.getCode());
            responseData.setMessage("userNo不能为空");
            return responseData;
        }
        Map<String, Object> map = new HashMap<String, Object>() {
            {
                put("memberCode", vo.getUserNo());
                put("couponStatus", 20);
                put("memberInfoModel.brandId", vo.getMerchantId());
                put("pageNumber", 1);
                put("pageSize", 999999);
            }
        };
        JSONObject data = doPost(url, map, "获取用户优惠券").getJSONObject("data");
        if (data != null &&! data.isEmpty()) {
            log.info("data999999:{}" , JSON.toJSONString(data));
            JSONArray couponArr = data.getJSONArray("list");
            List<CouponDTO> couponDTOList = new ArrayList<>();

            for (int i = 0; i < couponArr.size(); i++) {
                // 可用,未锁定
                JSONObject current = couponArr.getJSONObject(i);
                if (!current.getBoolean("lock") && (current.getBoolean("use") == null || !current.getBoolean("use"))) {
                    CouponDTO couponDTO = getCouponByJSON(current);
                    //只要线下优惠券
                    if (CouponDTO.CouponChannelEnum.OFFLINE.equals(couponDTO.getCouponChannel()) || CouponDTO.CouponChannelEnum.ALL.equals(couponDTO.getCouponChannel())) {
                        couponDTOList.add(couponDTO);
                    }
                }
            }
                int code = data.getIntValue("code");
                String message = data.getString("message");
                responseData.setCode(code);
                responseData.setMessage(message);
                responseData.setData(couponDTOList);
                return responseData;
            }
        return ResponseUtil.getFailedMsg("调用接口失败!");
      }

    /**
     * Lists the stores of a staff account within a company. Null arguments, a non-success code or
     * an empty array give null. Otherwise there is one StaffVO per row.
     */
    public List<StaffVO> getStaffByAccountCode(final String accountCode,final Long sysCompanyId) {
        String url = quatatecProperties.getStaffByAccountCodeUrl();
        ResponseUtil.getResponseData();
        List<StaffVO> list = null;
        if(accountCode == null || sysCompanyId == null){
            return list;
        }
        Map<String, Object> map = new HashMap<String, Object>() {
            {
                put("accountCode", accountCode);
                put("sysCompanyId", sysCompanyId);
            }
        };
        JSONObject data = doPost(url, map, "根据获取员工账号获取所属店铺信息");
        log.info("data:{}" , JSON.toJSONString(data));
        if (data != null && data.getIntValue("code") == SysResponseEnum.SUCCESS.getCode()) {
            JSONArray jsonArray = data.getJSONArray("data");
            if (jsonArray != null && jsonArray.size() > 0) {
                list = new ArrayList<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject current = jsonArray.getJSONObject(i);
                    StaffVO staffVO = new StaffVO();
                    // getLongValue gives 0 when sysStoreId is absent.
                    staffVO.setStoreId(current.getLongValue("sysStoreId"));
                    staffVO.setStaffName(current.getString("staffName"));
                    staffVO.setStaffCode(current.getString("staffCode"));
                    staffVO.setStoreName(current.getString("storeName"));
                    staffVO.setSysStoreOfflineCode(current.getString("sysStoreOfflineCode"));
                    staffVO.setSysStoreOnlineCode(current.getString("sysStoreOnlineCode"));
                    list.add(staffVO);
                }
            }
         return list;
        }
        return list;
    }

    /*
     *获取账号是否支持门店开单
     */
    public Boolean getOpenCardAccount(final String accountCode,final Integer sysCompanyId) {
        // Tells whether an account may open orders in store. doPostNoException never throws, so
        // any failure, empty data or missing flag gives false.
        log.info("调用applet接口。。。获取账号是否支持门店开单");
        String url = quatatecProperties.getAccountByPhoneUrl();
        Map<String, Object> map = new HashMap<String, Object>() {
            {
                put("accountCode", accountCode);
                put("sysCompanyId",sysCompanyId);
            }
        };
        JSONObject result = doPostNoException(url, map, "获取账号是否支持门店开单");
        JSONObject data = result == null ? null : result.getJSONObject("data");
        if (data != null &&! data.isEmpty()) {
            Boolean openCard = data.getBooleanValue("openOrderAccount");
           if(openCard == null){
               openCard = false;
           }
           return openCard;
        }
        return false;
    }

    /*
     *获取账号信息
     */
    public JSONObject getAccountInfo(final String accountCode,final Integer sysCompanyId) {
        // Returns the account's data object, or null when that object is empty. The reply from
        // doPostNoException must be non-null here.
        log.info("调用applet接口。。。获取账号信息");
        String url = quatatecProperties.getAccountByPhoneUrl();
        Map<String, Object> map = new HashMap<String, Object>() {
            {
                put("accountCode", accountCode);
                put("sysCompanyId",sysCompanyId);
            }
        };
        JSONObject data = doPostNoException(url, map, "获取账号信息").getJSONObject("data");
        if (data != null &&! data.isEmpty()) {
            return data;
        }
        return null;
    }

    /*
     *获取短信验证码
     */
    public JSONObject getVerifCode(final String accountCode,final String randomNum,final Long sysCompanyId,final Long sysBrandId) {
        // Requests an SMS code for the account and returns the raw reply, or null after an
        // exception. The code is not checked.
        log.info("调用applet接口。。。发送短信验证码");
        String url = quatatecProperties.getVerifCodeUrl();
        Map<String, Object> map = new HashMap<String, Object>() {
            {
                put("accountCode", accountCode);
                put("randomNum",randomNum);
                put("sysCompanyId",sysCompanyId);
                put("sysBrandId",sysBrandId);
            }
        };
        JSONObject data = doPostNoException(url, map, "获取账号是否支持门店开单");
        return data;
    }

    /**
     * Fetches a page of gift bags and copies the PageHelper fields and the list into a PageInfo,
     * with firstPage and lastPage going to the navigate fields. doPost throws on a failed reply.
     */
    public PageInfo selectGiftBagList(final GiftBagVo vo) {
        log.info("调用applet接口。。。获取卡包");
        String url = quatatecProperties.getGiftBagListUrl();
        PageInfo pageInfo = new PageInfo();
        List<MktGiftBagDTO> list = new ArrayList<>();
        Map<String, Object> map = new HashMap<String, Object>() {
            {
                put("pageNum", vo.getPageNum());
                put("pageSize",vo.getPageSize());
                put("sysCompanyId",vo.getSysCompanyId());
                put("sysBrandId",vo.getSysBrandId());
                put("organizationCode",vo.getOrganizationCode());
                put("mktGiftBagCode",vo.getMktGiftBagCode());
                put("mktGiftBagName",vo.getMktGiftBagName());
            }
        };
        JSONObject data = doPost(url, map, "获取卡包");
        if (data != null && data.getIntValue("code") == 0) {
            JSONObject page = data.getJSONObject("data");
            int total = page.getIntValue("total");
            int firstPage = page.getIntValue("firstPage");
            int endRow = page.getIntValue("endRow");
            int lastPage = page.getIntValue("lastPage");
            int nextPage = page.getIntValue("nextPage");
            int pageNum = page.getIntValue("pageNum");
            int pageSize = page.getIntValue("pageSize");
            int pages = page.getIntValue("pages");
            int prePage = page.getIntValue("prePage");
            int size = page.getIntValue("size");
            int startRow = page.getIntValue("startRow");
            boolean isFirstPage = page.getBooleanValue("isFirstPage");
            boolean isLastPage = page.getBooleanValue("isLastPage");
            boolean hasNextPage = page.getBooleanValue("hasNextPage");
            boolean hasPreviousPage = page.getBooleanValue("hasPreviousPage");
            pageInfo.setTotal(total);
            pageInfo.setNavigateFirstPage(firstPage);
            pageInfo.setEndRow(endRow);
            pageInfo.setNavigateLastPage(lastPage);
            pageInfo.setNextPage(nextPage);
            pageInfo.setPageNum(pageNum);
            pageInfo.setPageSize(pageSize);
            pageInfo.setPages(pages);
            pageInfo.setPrePage(prePage);
            pageInfo.setSize(size);
            pageInfo.setStartRow(startRow);
            pageInfo.setIsFirstPage(isFirstPage);
            pageInfo.setIsLastPage(isLastPage);
            pageInfo.setHasNextPage(hasNextPage);
            pageInfo.setHasPreviousPage(hasPreviousPage);
            JSONArray jsonArray = page.getJSONArray("list");
            // Rows are mapped only when total is positive and the list has rows. Otherwise the
            // PageInfo keeps its paging fields with an empty list.
            if (total > 0 && jsonArray != null && jsonArray.size() > 0) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject temp = jsonArray.getJSONObject(i);
                    MktGiftBagDTO entity = new MktGiftBagDTO();
                    entity.setMktGiftBagId(temp.getLongValue("mktGiftBagId"));
                    entity.setMktGiftBagCode(temp.getString("mktGiftBagCode"));
                    entity.setMktGiftBagName(temp.getString("mktGiftBagName"));
                    entity.setPoints(temp.getIntValue("points"));
                    entity.setRemark(temp.getString("remark"));
                    JSONArray coupons = temp.getJSONArray("couponDefinitionPOList");
                    List<CouponDefinitionDTO> couponList = new ArrayList<>();
                   if(coupons != null && coupons.size() > 0){
                       for (int j = 0; j < coupons.size(); j++) {
                           JSONObject tempCoupon = coupons.getJSONObject(j);
                           CouponDefinitionDTO coupon = new CouponDefinitionDTO();
                           coupon.setCouponName(tempCoupon.getString("couponName"));
                           coupon.setDiscount(tempCoupon.getBigDecimal("discount"));
                           coupon.setMoney(tempCoupon.getBigDecimal("money"));
                           coupon.setUseChannel(tempCoupon.getByte("useChannel"));
                           coupon.setPreferentialType(tempCoupon.getByte("preferentialType"));
                           coupon.setValidType(tempCoupon.getByte("validType"));
                           coupon.setValidDay(tempCoupon.getInteger("validDay"));
                           coupon.setValidDateStart(tempCoupon.getDate("validDateStart"));
                           coupon.setValidDateEnd(tempCoupon.getDate("validDateEnd"));
                           coupon.setValidTimeState(tempCoupon.getBoolean("validTimeState"));
                           couponList.add(coupon);
                       }
                   }
                    entity.setCouponDefinitionPOList(couponList);
                    list.add(entity);
                }
            }
        }
        pageInfo.setList(list);
        return pageInfo;
    }

    /**
     * Creates a manual coupon-send task, sending accountId as mbrMemberId and companyId as
     * sysCompanyId. doPost throws CustomException for a missing reply or a non-zero code, and that
     * exception reaches the caller.
     */
    public RestResult addNewTask(CouponManualRequestVO vo) {
        log.info("调用applet接口。。。手动发送优惠券");
        String url = quatatecProperties.getAddNewTaskUrl();
        JSONObject data = new JSONObject();
        Map<String, Object> map = new HashMap<String, Object>() {
            {
                put("taskName", vo.getTaskName());
                put("mktGiftBagId", vo.getMktGiftBagId());
                put("sendTimeStr", vo.getSendTimeStr());
                put("sendType", vo.getSendType());
                put("totalNumber", vo.getTotalNumber());
                put("totalPages", vo.getTotalPages());
                put("couponDefinitionId", vo.getCouponDefinitionId());
                put("mobile", vo.getMobile());
                put("brandId", vo.getBrandId());
                put("mbrMemberId", vo.getAccountId());
                put("sysCompanyId", vo.getCompanyId());
            }
        };
        data = doPost(url, map, "获取手动发送优惠券");
        if (data == null) {
            return RestResult.fail("优惠券发送失败");
        }
        if (data != null && data.getIntValue("code") == 0) {
            return RestResult.success("");
        } else {
            return RestResult.fail(data.getString("message"));
        }
    }

    /**
     * Lists merchants by the search fields, sending isShowDefault as isDefault. The whole reply
     * goes back as a JSON string inside RestResult.success. doPost throws on a failed reply.
     */
    public RestResult selectMerchantListByCondition(MerchantInfoRequestVO vo) {
        log.info("调用applet接口。。。获取微商城的商户列表");
        String url = quatatecProperties.getMerchantListByCondition();
        PageInfo pageInfo = new PageInfo();
        List<MktGiftBagDTO> list = new ArrayList<>();
        String result = "";
        Map<String, Object> map = new HashMap<String, Object>() {
            {
                put("pageNumber", vo.getPageNumber());
                put("pageSize", vo.getPageSize());
                put("brandId", vo.getBrandId());
                put("merchantName", vo.getMerchantName());
                put("merchantCode", vo.getMerchantCode());
                put("merchantStatus", vo.getMerchantStatus());
                put("storeName", vo.getStoreName());
                put("offlineStoreCode", vo.getOfflineStoreCode());
                put("isDefault", vo.getIsShowDefault());
            }
        };
        JSONObject data = doPost(url, map, "获取微商城的商户列表");
        return RestResult.success(JSON.toJSONString(data));
    }

    /**
     * 区县树
     */
    public RestResult queryRegionTreeJson() {
        // Reads the region tree. A reply with code 0 and a non-empty array is parsed into
        // RegionModelVO objects. The result is always success, with an empty list when there was
        // nothing to parse.
        log.info("调用applet接口。。。解析文件查询区域treeJson");
        String url = quatatecProperties.getQueryRegionTreeJson();
        List<RegionModelVO> list = null;

        Map<String, Object> map = new HashMap<String, Object>() {{
            put("pageNum", "1");
        }};
        JSONObject data = doPost(url, map, "解析文件查询区域treeJson");
        if (data != null && data.getIntValue("code") == 0) {
            JSONArray jsonArray = data.getJSONArray("data");
            if (jsonArray != null && jsonArray.size() > 0) {
                list = JSONObject.parseArray(jsonArray.toJSONString(), RegionModelVO.class);

            }
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        return RestResult.success(list);

    }

    /**
     * 根据卡号或手机号查询会员信息
     */
    public ResponseData findSingleMemberInfo(MemberInfoModel u) {
        // Finds a member by card number or phone, and at least one of them must be non-blank. The
        // result starts as FAILED and stays that way for missing input or missing data. Otherwise
        // the data object is wrapped.
        String url = quatatecProperties.getSingleUserInfo();
        ResponseData responseData = new ResponseData();
        responseData.setCode(SysResponseEnum.FAILED.getCode());
        if (org.apache.commons.lang3.StringUtils.isBlank(u.getCardNo())
                && org.apache.commons.lang3.StringUtils.isBlank(u.getPhone())) {
            responseData.setMessage("cardNo或者phone不能为空");
            return responseData;
        }
        Map<String, Object> map = new HashMap<String, Object>() {{
            put("cardNo", u.getCardNo());
            put("phone", u.getPhone());
            put("brandId", u.getBrandId());
            put("sysCompanyId", u.getSysCompanyId());
        }};
        JSONObject data = null;
        try {
            data = doPost(url, map, "获取微商城会员信息").getJSONObject("data");
            log.info("QuatatecInterface#findSingleMemberInfoJSON data:{}", JSON.toJSONString(data));
        } catch (Exception e) {
            log.error("获取会员数据异常" + e.getMessage(), e);
        }
        if(data == null) {
			log.info("crm返回的会员数据为null，直接返回了");
			responseData.setMessage("crm返回会员数据为null");
			return responseData;
		}
        return new ResponseData(data);
    }

    /**
     * 获取会员储值卡快速充值
     */
    public ResponseData getMbrQuickRecharge(MbrRechargeModel vo) {
        // Gets the quick-recharge options for a brand and recharge store; both ids are required.
        // Failures are logged and give a FAILED ResponseData.
        String url = quatatecProperties.getMbrQuickRecharge();
        ResponseData responseData = new ResponseData();
        responseData.setCode(SysResponseEnum.FAILED.getCode());
        if (vo.getSysBrandId() == null) {
            responseData.setMessage("sysBrandId不能为空");
            return responseData;
        }
        if (vo.getMbrRechargeStoreId() == null) {
            responseData.setMessage("mbrRechargeStoreId不能为空");
            return responseData;
        }
        Map<String, Object> map = new HashMap<String, Object>() {{
            put("sysBrandId", vo.getSysBrandId());
            put("mbrRechargeStoreId", vo.getMbrRechargeStoreId());
        }};
        JSONObject data = null;
        try {
            data = doPost(url, map, "获取储值卡快速充值").getJSONObject("data");
            log.info("QuatatecInterface#getMbrQuickRechargeInfoJSON data:{}", JSON.toJSONString(data));
        } catch (Exception e) {
            log.error("获取储值卡快速充值异常" + e.getMessage(), e);
        }
        if(data == null) {
			log.info("获取储值卡快速充值数据为null，直接返回了");
			responseData.setMessage("获取储值卡快速充值数据为null");
			return responseData;
		}
        return new ResponseData(data);
    }

    /**
     * 获取门店的店铺员工列表
     */
    public ResponseData getScreenStaff(StaffModel vo) {
        // Lists the active staff of a store, with status true and an optional search value.
        // Company, brand and store ids are required. Failures are logged and give a FAILED
        // ResponseData.
        String url = quatatecProperties.getScreenStaff();
        ResponseData responseData = new ResponseData();
        responseData.setCode(SysResponseEnum.FAILED.getCode());
        if (vo.getSysCompanyId() == null) {
            responseData.setMessage("sysCompanyId不能为空");
            return responseData;
        }
        if (vo.getSysBrandId() == null) {
            responseData.setMessage("sysBrandId不能为空");
            return responseData;
        }
        if (vo.getSysStoreId() == null) {
            responseData.setMessage("sysStoreId不能为空");
            return responseData;
        }
        Map<String, Object> map = new HashMap<String, Object>() {{
            put("sysBrandId", vo.getSysBrandId());
            put("sysCompanyId", vo.getSysCompanyId());
            put("sysStoreId", vo.getSysStoreId());
            put("status", true);
            put("searchValue", vo.getSearchValue());
        }};
        JSONObject data = null;
        try {
            data = doPost(url, map, "获取门店的店铺员工列表").getJSONObject("data");
            log.info("QuatatecInterface#getScreenStaffInfoJSON data:{}", JSON.toJSONString(data));
        } catch (Exception e) {
            log.error("获取门店的店铺员工列表异常" + e.getMessage(), e);
        }
        if(data == null) {
			log.info("获取门店的店铺员工列表数据为null，直接返回了");
			responseData.setMessage("获取门店的店铺员工列表数据为null");
			return responseData;
		}
        return new ResponseData(data);
    }

    /**
     * 会员储值
     */
    public ResponseData createMrbRecharge(CreateMbrRechargeModel vo) {
        // Creates a stored-value recharge after checking every required field in order. The first
        // missing field sets the message and returns FAILED.
        String url = quatatecProperties.getCreateMbrRecharge();
        ResponseData responseData = new ResponseData();
        responseData.setCode(SysResponseEnum.FAILED.getCode());
        if (vo.getSysCompanyId() == null) {
            responseData.setMessage("sysCompanyId不能为空");
            return responseData;
        }
        if (vo.getSysBrandId() == null) {
            responseData.setMessage("sysBrandId不能为空");
            return responseData;
        }
        if (vo.getSysStoreId() == null) {
            responseData.setMessage("sysStoreId不能为空");
            return responseData;
        }
        if (vo.getMemberCode() == null) {
            responseData.setMessage("memberCode不能为空");
            return responseData;
        }
        if (vo.getMbrRechargeExplainId() == null) {
            responseData.setMessage("mbrRechargeExplainId不能为空");
            return responseData;
        }
        if (vo.getMbrQuickRechargeId() == null) {
            responseData.setMessage("mbrQuickRechargeId不能为空");
            return responseData;
        }
        if (vo.getMoney() == null || vo.getMoney().equals("0")) {
            responseData.setMessage("money不能为空");
            return responseData;
        }
        if (vo.getStaffCode() == null) {
            responseData.setMessage("staffCode不能为空");
            return responseData;
        }
        if (vo.getStaffName() == null) {
            responseData.setMessage("staffName不能为空");
            return responseData;
        }
        if (vo.getSysStoreName() == null) {
            responseData.setMessage("sysStoreName不能为空");
            return responseData;
        }
        Map<String, Object> map = new HashMap<String, Object>() {{
            put("sysCompanyId", vo.getSysCompanyId());
            put("sysBrandId", vo.getSysBrandId());
            put("sysStoreId", vo.getSysStoreId());
            put("mbrRechargeExplainId", vo.getMbrRechargeExplainId());
            put("mbrQuickRechargeId", vo.getMbrQuickRechargeId());
            put("memberCode", vo.getMemberCode());
            put("money", vo.getMoney());
            // The payment voucher number and the trade number are always sent empty.
            put("wxPayVoucherNo", "");
            put("outTradeNo", "");
            put("staffCode", vo.getStaffCode());
            put("staffName", vo.getStaffName());
            put("sysStoreName", vo.getSysStoreName());
            put("sysStoreCode", vo.getSysStoreCode());
        }};

        JSONObject data = null;
        try {
            data = doPost(url, map, "获取储值卡充值");
            log.info("QuatatecInterface#getCreateMrbRechargeInfoJSON data:{}", JSON.toJSONString(data));
        } catch (Exception e) {
            log.error("获取储值卡充值异常" + e.getMessage(), e);
        }
        // Success requires code 0. An exception from doPost is logged above and, like any other
        // failure, gives the FAILED result with the recharge-failed message.
        if (data != null && data.getIntValue("code") == 0) {
            responseData.setCode(SysResponseEnum.SUCCESS.getCode());
            responseData.setMessage(SysResponseEnum.SUCCESS.getMessage());
            return responseData;
        }
        log.info("充值失败");
        responseData.setMessage("充值失败");
        return responseData;
    }


    /**
     * Asks the remote side to drop its cached points activity. Only code 0 counts as success, and
     * the reply must be non-null.
     */
    public ResponseData deleteAppletRedis(Long merchantId, Long integralActivityId) {
        String url = quatatecProperties.getDeleteNSRedis();
        ResponseData responseData = new ResponseData();
        responseData.setCode(SysResponseEnum.FAILED.getCode());
        HashMap<String, Object> map = new HashMap<>();
        map.put("activityId",integralActivityId);
        map.put("brandId",merchantId);
        Integer data = doGet(url, map, "删除积分活动缓存").getInteger("code");
        log.info("QuatatecInterface#deleteAppletRedis data:{}",JSON.toJSONString(data));
        if(!new Integer(0).equals(data)){
            log.info("删除积分活动缓存失败");
            responseData.setMessage("删除积分活动缓存失败");
            return responseData;
        }
        responseData.setCode(SysResponseEnum.SUCCESS.getCode());
        responseData.setMessage(SysResponseEnum.SUCCESS.getMessage());
        return responseData;
    }

    /**
     * Reads the points coupons currently on shelf for a brand. Any code other than 0 gives an
     * empty list; otherwise data is parsed into IntegralActivityGoodPO objects. The reply must be
     * non-null.
     */
    public List<IntegralActivityGoodPO> getNSActivityShelfCoupon(Integer merchantId) {
        String url = quatatecProperties.getGetShelfIntegralCoupon();
        HashMap<String, Object> map = new HashMap<>();
        map.put("brandId",merchantId);
        JSONObject jsonObject = doGet(url, map, "删除积分活动缓存");
        log.info("QuatatecInterface#getNSActivityShelfCoupon data:{}",JSON.toJSONString(jsonObject));
        if(!new Integer(0).equals(jsonObject.get("code"))){
            log.info("没有上架的优惠券");
            return new ArrayList<>();
        }
        return JSON.parseArray(jsonObject.getString("data"), IntegralActivityGoodPO.class);
    }

    /**
     * Puts a points coupon exchange on or off shelf and copies the reply's data, code and message
     * into a ResponseData. The reply must be non-null.
     */
    public ResponseData<String> upOrDownShelfIntegralCoupon(Long exchangeId,Boolean shelfJudge) {
        String url = quatatecProperties.getAutoShelfIntegralCoupon();
        HashMap<String, Object> map = new HashMap<>();
        map.put("exchangeId",exchangeId);
        map.put("shelfJudge",shelfJudge);
        JSONObject jsonObject =doGet(url, map, "上下架优惠券");
        ResponseData<String> responseData = new ResponseData<>();
        responseData.setData(jsonObject.getString("data"));
        responseData.setCode(jsonObject.getInteger("code"));
        responseData.setMessage(jsonObject.getString("message"));
        log.info("QuatatecInterface#upOrDownShelfIntegralCoupon#data:{}",JSON.toJSONString(responseData));
        return responseData;
    }
   
}
