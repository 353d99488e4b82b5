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

/**
 * Wraps HTTP calls to the platform's middle-office APIs and maps their JSON replies into local
 * DTOs.
 */
@Component
public class QuatatecInterface {

    private static final Logger log = LoggerFactory.getLogger(QuatatecInterface.class);
    @Resource
    private QuatatecProperties quatatecProperties;

    @Resource
    private QiNiuProperties qiNiuProperties;

    @Resource
    private WeixinProperties weixinProperties;

    @Autowired
    private WechatMchNewMapper wechatMchNewMapper;

    @Autowired
    private CompanyBrandRelationMapper companyBrandRelationMapper;

    @Resource
    private CompanyBrandRelationPOMapper companyBrandRelationPOMapper;

    @Autowired
    private RedisClient redisClient;

    @Autowired
    private MallLogsService mallLogsService;

    @Resource
    private IntegralOrdersMapper integralOrdersMapper;
    @Resource
    private IntegralOrdersDetailsMapper integralOrdersDetailsMapper;

    @Resource(name = "commonUserCommissionService")
    private UserCommissionService userCommissionService;

    @Autowired
    @Lazy
    private SendOrderMsgRecordService sendOrderMsgRecordService;

    @Resource
    private GoodsSkuDetailPOMapper goodsSkuDetailPOMapper;

    @Resource
    private MerchantOfflineConfigPOMapper merchantOfflineConfigPOMapper;

    //一天的时间(毫秒)
    private final static long DAY_MILLISECOND = 1000 * 60 * 60 * 24;
    
    /**
     * 获取小程序跳转信息
     */
    public JSONObject getMiniprogramRedirectConfiguration(String appid) {
        String url = quatatecProperties.getMiniprogramRedirectConfigUrl();
        Map<String, Object> map = new HashMap<String, Object>() {
            {
                put("appId", appid);
            }
        };
        // Only the reply's data field is returned. It is null if the reply has none.
        JSONObject data = doPost(url, map, "获取小程序跳转配置").getJSONObject("data");
        return data;
    }

    /**
     * 根据新接口的数据获取couponDTO
     */
    public static CouponDTO getCouponDTOByDetailData(JSONObject data) {
        //将券定义中的字段合并到券实体中
        data.getJSONObject("couponEntityPO").put("validType", data.getJSONObject("couponDefinitionPOWithBLOBs").getInteger("validType"));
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
        CouponDTO couponDTO = getCouponByJSON(data.getJSONObject("couponEntityPO"));
        return couponDTO;
    }
    
    /**
     * json 转换为优惠券类
     */
    public static CouponDTO getCouponByJSON(JSONObject data) {
        CouponDTO couponDTO = new CouponDTO();
        couponDTO.setId(data.getInteger("couponEntityId"));
        couponDTO.setCode(data.getString("couponCode"));
        couponDTO.setCouponName(data.getString("couponName"));
        couponDTO.setDefinitionId(data.getInteger("couponDefinitionId"));
        couponDTO.setInfo(data.getString("info"));
        couponDTO.setCouponType(CouponDTO.CouponTypeEnum.from(data.getInteger("preferentialType")));
        couponDTO.setMaxDiscountAmount(data.getBigDecimal("maxPreferential"));
        couponDTO.setCouponChannel(CouponDTO.CouponChannelEnum.from(data.getInteger("useChannel")));
        // Amount is set only for CASH coupons and discount only for DISCOUNT coupons. The other
        // field stays null.
        if (CouponDTO.CouponTypeEnum.CASH.equals(couponDTO.getCouponType())) {
            couponDTO.setAmount(data.getBigDecimal("money"));
        }
        if (CouponDTO.CouponTypeEnum.DISCOUNT.equals(couponDTO.getCouponType())) {
            // The remote discount is scaled by 0.1, so a value of 85 becomes 8.5. Only DISCOUNT
            // coupons read this field, and they need it to be present.
            couponDTO.setDiscount(data.getBigDecimal("discount").multiply(new BigDecimal("0.1")));
        }
        couponDTO.setCouponValidType(CouponDTO.CouponValidTypeEnum.from(data.getInteger("validType")));
        // RANGE uses the dates as given, and AFTER derives them. Any other valid type leaves both
        // dates null.
        if (CouponDTO.CouponValidTypeEnum.RANGE.equals(couponDTO.getCouponValidType())) {
            couponDTO.setStartValidDate(data.getDate("validDateStart"));
            couponDTO.setEndValidDate(data.getDate("validDateEnd"));
        }
        if (CouponDTO.CouponValidTypeEnum.AFTER.equals(couponDTO.getCouponValidType())) {
            couponDTO.setValidDays(data.getInteger("validDay"));
            couponDTO.setGetDate(data.getDate("createDate"));
            // Some payloads carry the receive time as getDate instead of createDate, so the second
            // one is the fallback.
            if (couponDTO.getGetDate() == null) { // createDate 为空时取 getDate
                couponDTO.setGetDate(data.getDate("getDate"));
            }

            couponDTO.setStartValidDate(couponDTO.getGetDate());
            // The end date is the receive time plus validDays whole days. For example, validDay 3
            // gives T + 3 × 86,400,000 = T + 259,200,000 ms. Integer × long is computed in long,
            // so large day counts do not wrap. This line needs validDay and one of createDate or
            // getDate.
            couponDTO.setEndValidDate(new Date(couponDTO.getGetDate().getTime() + couponDTO.getValidDays() * DAY_MILLISECOND));
        }
        couponDTO.setMinConsume(data.getBigDecimal("minConsume"));
        BigDecimal minDiscount = data.getBigDecimal("minDiscount");
        // A missing minDiscount means no threshold (zero). Otherwise it is scaled like discount,
        // so 90 becomes 9.0.
        couponDTO.setCanUseDiscount(minDiscount == null ? BigDecimal.ZERO : minDiscount.multiply(new BigDecimal("0.1")));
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
        String url = quatatecProperties.getComponentAccessTokenUrl();
        // The token endpoint takes an empty body, and the token is the data string.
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
        if (requestFail(result)) {
            // 返回值中获取异常提示
            String message = result == null ? "empty" : result.getString("message");
            // 输出日志
            log.warn("response fail : {}", message);
            // Every failure, including an empty response, is reported to the user as an expired
            // login.
            throw new CustomException("用户身份过期，请重新从中台登录");
        }
        JSONObject data = result.getJSONObject("data");
        // 日志中不输出token
        JSONObject logData = (JSONObject) data.clone();
        logData.remove("token");
        log.info("decryptManagermentToken的返回结果为{}", logData.toJSONString());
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

    public void notifyRefundApplied(RefundOrder od) {
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getRefundAppliedInfoNotifyUrl();
        OrderItems item = od.getItem();
        // count comes from the refund order, but both totals use the original item's quantity. For
        // example, market price 100 × item quantity 2 gives standardAmount 200. A null price or
        // quantity throws here, outside the try.
        RefundDTO build = RefundDTO.builder().count(od.getSaleQuantity()).price(item.getMarketPrice()).specification(item.getGoodsSkuNo())
                .code(od.getItem().getGoodsNo())
                .standardPrice(item.getMarketPrice())
                .standardAmount(item.getMarketPrice().multiply(BigDecimal.valueOf(item.getSaleQuantity().intValue())))
                .marketValue(item.getSalePrice().multiply(BigDecimal.valueOf(item.getSaleQuantity().intValue())))
                .amountReceivable(od.getItemAmout()).transactionAmount(od.getRefundAmount())
                .build();
        // Any failure from here on, including the CustomException below, is caught and logged at
        // info level. The caller always returns normally.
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
        // The payload is the same as for locking, a coupon code plus a member code.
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
        // A coupon without a code has nothing to lock, so the call is skipped with no request.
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
   
}
