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
 * Calls remote Quatatec endpoints for coupons, tokens, refunds and related requests.
 */
@Component
public class QuatatecInterface {

  private static final Logger log = LoggerFactory.getLogger(QuatatecInterface.class);

  /**
   * The L suffix makes the constant a long, so validDays × DAY_MILLISECOND is done in long
   * arithmetic. For example, 30 days is 2,592,000,000 ms, which would overflow an int.
   */
  private static final long DAY_MILLISECOND = 24 * 60 * 60 * 1000L;

  @Resource private QuatatecProperties quatatecProperties;

  @Resource private QiNiuProperties qiNiuProperties;

  @Resource private WeixinProperties weixinProperties;

  @Autowired private WechatMchNewMapper wechatMchNewMapper;

  @Autowired private CompanyBrandRelationMapper companyBrandRelationMapper;

  @Resource private CompanyBrandRelationPOMapper companyBrandRelationPOMapper;

  @Autowired private RedisClient redisClient;

  @Autowired private MallLogsService mallLogsService;

  @Resource private IntegralOrdersMapper integralOrdersMapper;

  @Resource private IntegralOrdersDetailsMapper integralOrdersDetailsMapper;

  @Resource(name = "commonUserCommissionService")
  private UserCommissionService userCommissionService;

  @Autowired @Lazy private SendOrderMsgRecordService sendOrderMsgRecordService;

  @Resource private GoodsSkuDetailPOMapper goodsSkuDetailPOMapper;

  @Resource private MerchantOfflineConfigPOMapper merchantOfflineConfigPOMapper;

  @Autowired private SendErpOrderMsgRecordService sendErpOrderMsgRecordService;

  /**
   * 获取小程序跳转配置信息
   */
  public JSONObject getMiniprogramRedirectConfiguration(String appid) {
    final String url = quatatecProperties.getMiniprogramRedirectConfigUrl();
    Map<String, Object> map =
        new HashMap<String, Object>() {
          {
            put("appId", appid);
          }
        };
    JSONObject result = doPost(url, map, "获取小程序跳转配置");
    // Only the "data" part of the response is returned. A response without it yields null.
    JSONObject data = result.getJSONObject("data");
    return data;
  }

  /**
   * 通过crm返回的详情数据生成内部使用的优惠券对象
   */
  public static CouponDTO getCouponDTOByDetailData(JSONObject data) {
    // 数据拼装
    data.getJSONObject("couponEntityPO")
        .put("validType", data.getJSONObject("couponDefinitionPOWithBLOBs").getInteger("validType"));
    // The definition's rule fields are copied onto the entity object so that getCouponByJSON reads
    // everything from one object. Definition values overwrite any entity values of the same name.
    // The caller's JSON is modified in place, and a missing nested object throws
    // NullPointerException.
    data.getJSONObject("couponEntityPO")
        .put("validDay", data.getJSONObject("couponDefinitionPOWithBLOBs").getInteger("validDay"));
    data.getJSONObject("couponEntityPO")
        .put(
            "superpositionMemberCard",
            data.getJSONObject("couponDefinitionPOWithBLOBs").getInteger("superpositionMemberCard"));
    data.getJSONObject("couponEntityPO")
        .put("minDiscount", data.getJSONObject("couponDefinitionPOWithBLOBs").getInteger("minDiscount"));
    data.getJSONObject("couponEntityPO")
        .put("maxCommodityNum", data.getJSONObject("couponDefinitionPOWithBLOBs").getInteger("maxCommodityNum"));
    data.getJSONObject("couponEntityPO")
        .put("minConsume", data.getJSONObject("couponDefinitionPOWithBLOBs").getInteger("minConsume"));
    data.getJSONObject("couponEntityPO")
        .put("maxPreferential", data.getJSONObject("couponDefinitionPOWithBLOBs").getBigDecimal("maxPreferential"));
    data.getJSONObject("couponEntityPO")
        .put("useChannel", data.getJSONObject("couponDefinitionPOWithBLOBs").getInteger("useChannel"));
    data.getJSONObject("couponEntityPO")
        .put(
            "applianceCommodityType",
            data.getJSONObject("couponDefinitionPOWithBLOBs").getByte("applianceCommodityType"));
    data.getJSONObject("couponEntityPO")
        .put("commodityWhitelist", data.getJSONObject("couponDefinitionPOWithBLOBs").getString("commodityWhitelist"));
    data.getJSONObject("couponEntityPO")
        .put("commodityBlacklist", data.getJSONObject("couponDefinitionPOWithBLOBs").getString("commodityBlacklist"));
    data.getJSONObject("couponEntityPO")
        .put("applianceStoreType", data.getJSONObject("couponDefinitionPOWithBLOBs").getByte("applianceStoreType"));
    data.getJSONObject("couponEntityPO")
        .put("storeWhitelist", data.getJSONObject("couponDefinitionPOWithBLOBs").getString("storeWhitelist"));
    data.getJSONObject("couponEntityPO")
        .put("storeBlacklist", data.getJSONObject("couponDefinitionPOWithBLOBs").getString("storeBlacklist"));
    CouponDTO couponDTO = QuatatecInterface.getCouponByJSON(data.getJSONObject("couponEntityPO"));
    // 券定义的数据覆盖券实体的数据
    return couponDTO;
  }

  /**
   * 通过crm返回的JSON数据生成内部使用的优惠券对象
   */
  public static CouponDTO getCouponByJSON(JSONObject data) {
    CouponDTO couponDTO = new CouponDTO();
    couponDTO.setId(data.getInteger("couponEntityId"));
    couponDTO.setCode(data.getString("couponCode"));
    couponDTO.setCouponName(data.getString("couponName"));
    couponDTO.setDefinitionId(data.getInteger("couponDefinitionId"));
    couponDTO.setInfo(data.getString("info"));
    // 金额数据初始化
    couponDTO.setCouponType(CouponDTO.CouponTypeEnum.from(data.getInteger("preferentialType")));
    // The maximum discount is set for every coupon type, not only discount coupons.
    couponDTO.setMaxDiscountAmount(data.getBigDecimal("maxPreferential"));
    couponDTO.setCouponChannel(CouponDTO.CouponChannelEnum.from(data.getInteger("useChannel")));
    // Only CASH sets an amount and only DISCOUNT sets a discount. Other types leave both unset.
    if (CouponDTO.CouponTypeEnum.CASH.equals(couponDTO.getCouponType())) {
      // 代金券：提供金额
      couponDTO.setAmount(data.getBigDecimal("money"));
    }
    if (CouponDTO.CouponTypeEnum.DISCOUNT.equals(couponDTO.getCouponType())) {
      // 折扣券
      couponDTO.setDiscount(data.getBigDecimal("discount").multiply(new BigDecimal("0.1")));
    }
    // 有效期数据初始化
    couponDTO.setCouponValidType(CouponDTO.CouponValidTypeEnum.from(data.getInteger("validType")));
    if (CouponDTO.CouponValidTypeEnum.RANGE.equals(couponDTO.getCouponValidType())) {
      // 固定使用有效期
      couponDTO.setStartValidDate(data.getDate("validDateStart"));
      couponDTO.setEndValidDate(data.getDate("validDateEnd"));
    }
    if (CouponDTO.CouponValidTypeEnum.AFTER.equals(couponDTO.getCouponValidType())) {
      // 领取后N天有效
      couponDTO.setValidDays(data.getInteger("validDay"));
      // createDate takes precedence over getDate as the receive date.
      couponDTO.setGetDate(data.getDate("createDate"));
      // createDate为空时使用getDate
      if (couponDTO.getGetDate() == null) {
        couponDTO.setGetDate(data.getDate("getDate"));
      }
      couponDTO.setStartValidDate(couponDTO.getGetDate());
      // The end date is the receive date plus validDays whole days. For example, 2 days after
      // midnight gives 2 × 86,400,000 ms, which is midnight two days later. This throws if neither
      // createDate nor getDate is present, or if validDay is null.
      couponDTO.setEndValidDate(
          new Date(couponDTO.getGetDate().getTime() + couponDTO.getValidDays() * DAY_MILLISECOND));
    }
    // 针对特殊逻辑crm返回使用时间区间就以券领取时间作为起始点
    Date getDate = data.getDate("getDate");
    // This runs after the validType branches and can override them. Whenever getDate and both
    // range dates are present, the coupon becomes RANGE, even when validType said AFTER.
    if (getDate != null) {
      // 券领取时间不为空
      log.info("券领取时间不为空,重新获取使用时间");
      couponDTO.setGetDate(getDate);
      Date validDateStart = data.getDate("validDateStart");
      Date validDateEnd = data.getDate("validDateEnd");
      if (validDateStart != null && validDateEnd != null) {
        // crm返回券使用范围,直接固定券规则为时间区间
        couponDTO.setCouponValidType(CouponDTO.CouponValidTypeEnum.RANGE);
        couponDTO.setStartValidDate(validDateStart);
        couponDTO.setEndValidDate(validDateEnd);
        log.info("crm返回券使用范围,直接固定券规则为时间区间");
      }
    }
    couponDTO.setMinConsume(data.getBigDecimal("minConsume"));
    BigDecimal minDiscount = data.getBigDecimal("minDiscount");
    // A missing minDiscount becomes zero. Otherwise it is scaled like discount, so 7 becomes 0.7.
    couponDTO.setCanUseDiscount(
        minDiscount == null ? BigDecimal.ZERO : minDiscount.multiply(new BigDecimal("0.1")));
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
   * 获取第三方平台接口调用凭据
   */
  public String getComponentAccessToken() {
    final String url = quatatecProperties.getComponentAccessTokenUrl();
    JSONObject result = doPost(url, new HashMap<String, Object>(), "获取第三方平台token");
    String data = result.getString("data");
    return data;
  }

  /**
   * 根据stageToken获取登录信息
   */
  public LoginUser decryptManagermentToken(String token) {
    final String url = quatatecProperties.getAdminTokenValidUrl();
    JSONObject result =
        HttpClient.post(quatatecProperties.getRequestPrefix() + url)
            .header("stageToken", token)
            .asBean(JSONObject.class);
    // Any failed or null response is reported to the user as an expired session, whatever the
    // remote message was.
    if (requestFail(result)) {
      String message = result == null ? "empty" : result.getString("message");
      log.warn("response fail : {}", message);
      throw new CustomException("用户身份过期，请重新从中台登录");
    }
    JSONObject data = result.getJSONObject("data");
    log.info("decryptManagermentToken的返回结果为{}", data.toJSONString());
    LoginUser user =
        LoginUser.builder()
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
            .token(data.getString("token"))
            .build();
    return user;
  }

  /**
   * 同步退款信息到中台
   *
   * @param od 退款单
   */
  public void notifyRefundApplied(RefundOrder od) {
    final String url =
        quatatecProperties.getRequestPrefix() + quatatecProperties.getRefundAppliedInfoNotifyUrl();
    OrderItems item = od.getItem();
    RefundDTO build =
        RefundDTO.builder()
            .count(od.getSaleQuantity())
            .price(item.getMarketPrice())
            .specification(item.getGoodsSkuNo())
            .code(od.getItem().getGoodsNo())
            .standardPrice(item.getMarketPrice())
            .standardAmount(
                item.getMarketPrice().multiply(BigDecimal.valueOf(item.getSaleQuantity())))
            .marketValue(item.getSalePrice().multiply(BigDecimal.valueOf(item.getSaleQuantity())))
            .amountReceivable(od.getItemAmout())
            .transactionAmount(od.getRefundAmount())
            .build();
    // Every failure here is only logged, including the CustomException thrown below for a failed
    // response. The caller never sees whether the refund notice was accepted.
    try {
      JSONObject result =
          HttpClient.textBody(url).json(build).asBean(JSONObject.class);
      log.info(
          "接口名称：{},请求地址： {} ,请求参数： {} ==> {}",
          "退款到账通知",
          url,
          JSONObject.toJSONString(build),
          result);
      if (requestFail(result)) {
        String message = result == null ? "empty" : result.getString("message");
        log.warn("response fail : {}", message);
        throw new CustomException(message);
      }
    } catch (Exception e) {
      log.info(e.getMessage());
    }
  }

  /**
   * 券解锁
   *
   * @param couponDTO 优惠券
   */
  public void unLockCoupon(CouponDTO couponDTO) {
    final String url = quatatecProperties.getUnLockCouponUrl();
    // Unlike lockCoupon, there is no guard here, so a null couponDTO throws before any request is
    // made.
    Map<String, Object> map =
        new HashMap<String, Object>() {
          {
            put("couponCode", couponDTO.getCode());
            put("memberCode", couponDTO.getUserNo());
          }
        };
    doPost(url, map, "券解锁");
  }

  /**
   * crm券锁定
   *
   * @param couponDTO 优惠券
   */
  public void lockCoupon(CouponDTO couponDTO) {
    // 没有券CODE时不执行锁定
    if (couponDTO == null || couponDTO.getCode() == null) {
      return;
    }
    final String url = quatatecProperties.getLockCouponUrl();
    Map<String, Object> map =
        new HashMap<String, Object>() {
          {
            put("couponCode", couponDTO.getCode());
            put("memberCode", couponDTO.getUserNo());
          }
        };
    doPost(url, map, "券锁定");
  }

}
