/*
 * Wraps HTTP calls to a remote platform for coupons, member data, points and balance, stores,
 * staff and gift bags. It also pushes orders, shipments and refunds to an offline connector and
 * sends sharing and browsing events to an enterprise-chat backend. Most POST calls go through
 * doPost-style helpers: they add quatatecProperties.getRequestPrefix() to the path, form-encode a
 * map with null values turned into "", and use requestFail to treat a missing response or a
 * non-zero code as failure. The order and refund push methods share one sequence: record an ERP
 * message, check the merchant's offline config for a closed connector, record a send message, then
 * push. Static helpers turn coupon JSON into CouponDTO objects.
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
import com.lanlania.fastboot.quatatec.dto.OrdersDTO;
import com.lanlania.fastboot.quatatec.dto.RefundReq;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.enums.LogisticsStatusEnum;
import com.lanlania.fastboot.quatatec.enums.MallConnectorSendEnum;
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
import org.apache.commons.lang.exception.ExceptionUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.mzlion.easyokhttp.request.PostRequest;
import com.lanlania.fastboot.quatatec.dto.RefundGoodsReq;
import com.lanlania.fastboot.quatatec.dto.UserDiscountDTO;
import com.lanlania.fastboot.quatatec.entity.User;
import java.util.ArrayList;
import com.lanlania.fastboot.quatatec.entity.IntegralRefundOrder;
import com.lanlania.fastboot.quatatec.entity.KafkaTrack;
import com.lanlania.fastboot.quatatec.enums.OperationTypeEnum;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.core.rest.RestResult;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import com.lanlania.fastboot.quatatec.dto.WxqyLoginResponseVO;
import com.lanlania.fastboot.quatatec.entity.CompanyBrandRelation;
import com.lanlania.fastboot.quatatec.entity.WechatMchNew;
import com.lanlania.fastboot.quatatec.exception.MallCommonException;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.utils.response.SysResponseEnum;
import java.util.TreeMap;
import me.hao0.wechat.model.base.JSCode2SessionResponse;
import tk.mybatis.mapper.entity.Example;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlania.fastboot.quatatec.dto.SysDimSkuPoDto;
import com.lanlania.fastboot.quatatec.dto.SysParamConfigurationDTO;
import com.lanlania.fastboot.quatatec.po.GoodsSkuDetailPO;
import com.lanlania.fastboot.quatatec.vo.CreateMiniprgmQRCodeRequestVO;
import com.lanlania.fastboot.quatatec.vo.DrawOrderGoodsVO;
import com.lanlania.fastboot.quatatec.vo.OrderGoodsListVO;
import com.lanlania.fastboot.quatatec.vo.OrderGoodsVO;
import com.lanlania.fastboot.quatatec.vo.ViewGoodsVO;
import com.lanlania.fastboot.quatatec.vo.ViewShareGoodsInformRequestVO;
import java.util.Arrays;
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
import java.util.UUID;
import me.hao0.wechat.exception.WechatException;
import com.lanlania.fastboot.quatatec.entity.IntegralConfig;
import com.lanlania.fastboot.quatatec.vo.fegin.IntegralOrderRequestVo;
import com.lanlania.fastboot.quatatec.vo.fegin.MemberInfoModel;
import com.lanlania.fastboot.quatatec.vo.fegin.ShareGoodsOperatorRequestVO;
import com.lanlania.fastboot.quatatec.vo.selfpick.SelfPickNoticeRequestVO;
import lombok.extern.slf4j.Slf4j;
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

/**
 * Calls remote Quatatec endpoints for coupons, tokens, refunds and related requests.
 */
@Component
public class QuatatecInterface {

  private static final Logger log = LoggerFactory.getLogger(QuatatecInterface.class);

  /**
   * One day in milliseconds (86,400,000). The L suffix makes it a long, so validDays *
   * DAY_MILLISECOND in getCouponByJSON is long arithmetic; for example 30 days gives 2,592,000,000
   * ms, which would overflow an int.
   */
  private static final long DAY_MILLISECOND = 24 * 60 * 60 * 1000L;

  /**
   * Supplies the endpoint paths and the shared request prefix. Some paths are relative and get the
   * prefix inside a helper; others are prefixed by the calling method before the call.
   */
  @Resource private QuatatecProperties quatatecProperties;

  /**
   * Only its domain is used, to turn a relative avatar path from the member service into an https
   * URL.
   */
  @Resource private QiNiuProperties qiNiuProperties;

  /**
   * Supplies the component appid that getSession sends with the code exchange.
   */
  @Resource private WeixinProperties weixinProperties;

  /**
   * Used for local lookups between a mini-program appid and its merchant id (wxqyLogin,
   * getParamConfiguration, getAppid(String)).
   */
  @Autowired private WechatMchNewMapper wechatMchNewMapper;

  /**
   * tk.mybatis mapper used with Example criteria to find the company for a merchant. Unlike the PO
   * mapper below, these lookups do not filter on a valid flag.
   */
  @Autowired private CompanyBrandRelationMapper companyBrandRelationMapper;

  /**
   * Generated-style mapper for merchant-to-brand relations. Most queries here add valid = TRUE,
   * and selectBrandIdByMerchantId maps a merchant id to a brand id.
   */
  @Resource private CompanyBrandRelationPOMapper companyBrandRelationPOMapper;

  @Autowired private RedisClient redisClient;

  @Autowired private MallLogsService mallLogsService;

  /**
   * Reads the integral order header by order number for pustIntegralOrder.
   */
  @Resource private IntegralOrdersMapper integralOrdersMapper;

  /**
   * Reads the integral order detail row that pustIntegralOrder sends next to the header.
   */
  @Resource private IntegralOrdersDetailsMapper integralOrdersDetailsMapper;

  /**
   * Injected by bean name; getSingleMemberInfo uses it to find the commission account for an
   * openid and takes that account's userNo as the member code.
   */
  @Resource(name = "commonUserCommissionService")
  private UserCommissionService userCommissionService;

  @Autowired @Lazy private SendOrderMsgRecordService sendOrderMsgRecordService;

  /**
   * Used only when building the enterprise-chat order push, to read a SKU's spec names by primary
   * key.
   */
  @Resource private GoodsSkuDetailPOMapper goodsSkuDetailPOMapper;

  /**
   * Per-merchant offline settings. The push methods read the first valid row's isCloseConnector to
   * decide whether to skip the HTTP push.
   */
  @Resource private MerchantOfflineConfigPOMapper merchantOfflineConfigPOMapper;

  /**
   * Records ERP messages for orders and refunds. The push methods call it before the connector
   * check, so these records are written even when pushing is switched off.
   */
  @Autowired private SendErpOrderMsgRecordService sendErpOrderMsgRecordService;

  /**
   * 获取小程序跳转配置信息
   */
  public JSONObject getMiniprogramRedirectConfiguration(String appid) {
    // The configured path is relative; doPost adds the request prefix.
    final String url = quatatecProperties.getMiniprogramRedirectConfigUrl();
    // Double-brace initialisation creates an anonymous HashMap subclass. doPost may overwrite a
    // null appid with "" inside this map.
    Map<String, Object> map =
        new HashMap<String, Object>() {
          {
            put("appId", appid);
          }
        };
    // doPost throws CustomException on a missing response or a non-zero code, so result is
    // non-null here. The returned "data" object can still be null if the response lacks that key.
    JSONObject result = doPost(url, map, "获取小程序跳转配置");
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
    // Each put copies a field from the coupon definition onto the coupon entity JSON, so
    // getCouponByJSON can read everything from one object. These puts change the caller's data in
    // place and overwrite any same-named entity values. Both nested objects must be present, or
    // getJSONObject returns null and the put throws.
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
    // maxPreferential is copied as a BigDecimal so decimal caps keep their fraction. The other
    // numeric fields are copied as Integer or Byte.
    data.getJSONObject("couponEntityPO")
        .put("maxPreferential", data.getJSONObject("couponDefinitionPOWithBLOBs").getBigDecimal("maxPreferential"));
    data.getJSONObject("couponEntityPO")
        .put("useChannel", data.getJSONObject("couponDefinitionPOWithBLOBs").getInteger("useChannel"));
    // The appliance types are copied as Byte, matching how getCouponByJSON reads them back with
    // getByte.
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
    // The merged entity JSON carries both the entity keys (couponEntityId, couponCode, createDate,
    // getDate) and the definition rules that were just copied in.
    CouponDTO couponDTO = QuatatecInterface.getCouponByJSON(data.getJSONObject("couponEntityPO"));
    // 券定义的数据覆盖券实体的数据
    return couponDTO;
  }

  /**
   * 通过crm返回的JSON数据生成内部使用的优惠券对象
   */
  public static CouponDTO getCouponByJSON(JSONObject data) {
    // Builds the internal coupon from either an entity JSON or a definition JSON. Keys missing
    // from the JSON leave the matching DTO fields null, except canUseDiscount, which defaults to
    // zero.
    CouponDTO couponDTO = new CouponDTO();
    // couponEntityId is present on entity JSON only. For definition JSON from the activity lists,
    // id stays null and definitionId identifies the coupon.
    couponDTO.setId(data.getInteger("couponEntityId"));
    couponDTO.setCode(data.getString("couponCode"));
    couponDTO.setCouponName(data.getString("couponName"));
    couponDTO.setDefinitionId(data.getInteger("couponDefinitionId"));
    couponDTO.setInfo(data.getString("info"));
    // 金额数据初始化
    couponDTO.setCouponType(CouponDTO.CouponTypeEnum.from(data.getInteger("preferentialType")));
    // The cap is stored whatever the coupon type; a null means the JSON carried no cap.
    couponDTO.setMaxDiscountAmount(data.getBigDecimal("maxPreferential"));
    // The channel is kept so list methods can drop OFFLINE coupons or keep OFFLINE and ALL ones.
    couponDTO.setCouponChannel(CouponDTO.CouponChannelEnum.from(data.getInteger("useChannel")));
    // Only cash coupons get an amount. For other types amount stays null, and only discount
    // coupons get a discount.
    if (CouponDTO.CouponTypeEnum.CASH.equals(couponDTO.getCouponType())) {
      // 代金券：提供金额
      couponDTO.setAmount(data.getBigDecimal("money"));
    }
    // A discount coupon must carry a discount value, because multiply is called on it directly.
    // The remote value is scaled by 0.1: 85 becomes 8.5 and 90 becomes 9.0.
    if (CouponDTO.CouponTypeEnum.DISCOUNT.equals(couponDTO.getCouponType())) {
      // 折扣券
      couponDTO.setDiscount(data.getBigDecimal("discount").multiply(new BigDecimal("0.1")));
    }
    // 有效期数据初始化
    couponDTO.setCouponValidType(CouponDTO.CouponValidTypeEnum.from(data.getInteger("validType")));
    // Fixed-range coupons take their window straight from validDateStart and validDateEnd.
    if (CouponDTO.CouponValidTypeEnum.RANGE.equals(couponDTO.getCouponValidType())) {
      // 固定使用有效期
      couponDTO.setStartValidDate(data.getDate("validDateStart"));
      couponDTO.setEndValidDate(data.getDate("validDateEnd"));
    }
    // Coupons valid for N days after receipt need validDay and a receipt date. Both are unboxed in
    // the end-date sum, so a null in either throws. With validDay 3, the end is the receipt time
    // plus 259,200,000 ms.
    if (CouponDTO.CouponValidTypeEnum.AFTER.equals(couponDTO.getCouponValidType())) {
      // 领取后N天有效
      couponDTO.setValidDays(data.getInteger("validDay"));
      couponDTO.setGetDate(data.getDate("createDate"));
      // createDate为空时使用getDate
      if (couponDTO.getGetDate() == null) {
        couponDTO.setGetDate(data.getDate("getDate"));
      }
      couponDTO.setStartValidDate(couponDTO.getGetDate());
      couponDTO.setEndValidDate(
          new Date(couponDTO.getGetDate().getTime() + couponDTO.getValidDays() * DAY_MILLISECOND));
    }
    // 针对特殊逻辑crm返回使用时间区间就以券领取时间作为起始点
    Date getDate = data.getDate("getDate");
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
    // minConsume is copied as-is. In the merge helpers it arrives as an Integer and is read back
    // as a BigDecimal.
    couponDTO.setMinConsume(data.getBigDecimal("minConsume"));
    // minDiscount uses the same 0.1 scaling as discount: 80 becomes 8.0. A missing value becomes
    // BigDecimal.ZERO instead of null.
    BigDecimal minDiscount = data.getBigDecimal("minDiscount");
    couponDTO.setCanUseDiscount(
        minDiscount == null ? BigDecimal.ZERO : minDiscount.multiply(new BigDecimal("0.1")));
    // The merge helpers store this flag as an Integer. fastjson's getBoolean converts a numeric
    // value, so 1 reads as true and 0 as false.
    couponDTO.setIsAllowFoldUserDiscount(data.getBoolean("superpositionMemberCard"));
    // The commodity and store scope fields pass through unchanged: type bytes and
    // whitelist/blacklist strings in whatever format the remote side uses.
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
    // Posts an empty form. doPost throws if the call fails, so getSession cannot continue without
    // a token.
    final String url = quatatecProperties.getComponentAccessTokenUrl();
    JSONObject result = doPost(url, new HashMap<String, Object>(), "获取第三方平台token");
    // The token is the plain "data" string of the response; null if absent.
    String data = result.getString("data");
    return data;
  }

  /**
   * 根据stageToken获取登录信息
   */
  public LoginUser decryptManagermentToken(String token) {
    // Calls HttpClient directly instead of doPost, because the token goes in the stageToken header
    // and no form body is sent. The prefix is added by hand for the same reason.
    final String url = quatatecProperties.getAdminTokenValidUrl();
    JSONObject result =
        HttpClient.post(quatatecProperties.getRequestPrefix() + url)
            .header("stageToken", token)
            .asBean(JSONObject.class);
    // Any failure, including a missing response, is reported with one fixed re-login message. The
    // remote message is only logged.
    if (requestFail(result)) {
      String message = result == null ? "empty" : result.getString("message");
      log.warn("response fail : {}", message);
      throw new CustomException("用户身份过期，请重新从中台登录");
    }
    // A successful response must carry a data object, because toJSONString is called on it in the
    // next line.
    JSONObject data = result.getJSONObject("data");
    log.info("decryptManagermentToken的返回结果为{}", data.toJSONString());
    // Remote names differ from LoginUser names: name → nickName, sysCompanyId → companyId,
    // brandName → merchantName, brandCode → merchantCode.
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
    // Builds the full URL here because HttpClient.textBody posts a JSON body directly and skips
    // doPost's prefixing.
    final String url =
        quatatecProperties.getRequestPrefix() + quatatecProperties.getRefundAppliedInfoNotifyUrl();
    // The refund order must have an item; its prices are dereferenced while the body is built, and
    // this happens outside the try.
    OrderItems item = od.getItem();
    // count comes from the refund order, while the amounts use the item's own saleQuantity. Both
    // price and standardPrice are the market price. With market 100, sale 80 and item quantity 2,
    // standardAmount is 200 and marketValue is 160.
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
    // Any exception from here on, including the CustomException thrown for a failed response, is
    // caught below and logged at info. Remote failures never reach the caller.
    try {
      JSONObject result =
          HttpClient.textBody(url).json(build).asBean(JSONObject.class);
      log.info(
          "接口名称：{},请求地址： {} ,请求参数： {} ==> {}",
          "退款到账通知",
          url,
          JSONObject.toJSONString(build),
          result);
      // A null response or a code other than 0 counts as failure; see requestFail.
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

    /**
     * Pushes a paid order to the offline connector and reports the outcome as the string "success"
     * or "fail". A merchant with the connector closed also gets "success", without any HTTP call.
     * Steps run in this order: load config, build the DTO, record the ERP message, check the
     * connector, record the send message, then push.
     */
    public String notifyPaidOrderInfoOffLine(Orders o) {
        Integer merchantId = o.getMerchantId();
        MerchantOfflineConfigPOExample merchantOfflineConfigPOExample = new MerchantOfflineConfigPOExample();
        merchantOfflineConfigPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andValidEqualTo(Boolean.TRUE);
        // Every valid config row for the merchant is loaded, but only the first is read in the
        // connector check.
        List<MerchantOfflineConfigPO> merchantOfflineConfigPOS = this.merchantOfflineConfigPOMapper.selectByExample(merchantOfflineConfigPOExample);
        // A local formatter per call, since SimpleDateFormat keeps mutable state and is not
        // thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getPaidOrdersInfoNotifyUrl();
        // Both point values become "0" when null. costPoints later picks deductionIntegral when
        // priceSystem is 0 and points otherwise.
        String deductionIntegral = o.getDeductionIntegral() == null ? BigDecimal.ZERO.toString() : o.getDeductionIntegral().toString();
        String points = o.getPoints() == null ? BigDecimal.ZERO.toString() : o.getPoints().toString();
        // The order must have at least one item. The company, seal and legal-person fields sent
        // with the order come from the first item only.
        OrderItems orderItems = o.getItems().get(0);
        String corporation = orderItems.getCorporation();
        String corporationIdCard = orderItems.getCorporationIdCard();
        Integer sealType = orderItems.getSealType();
        String uniformSocialCreditCode = orderItems.getCreditCode();
        Integer type = orderItems.getCompanyType();
        String legalName = orderItems.getLegalName();

        // brandId starts as the merchant id and is replaced by the first valid relation's brandId.
        // Merchant 12 related to brand 34 sends 34; with no relation it sends 12.
        Integer brandId = merchantId;

        CompanyBrandRelationPOExample companyBrandRelationPOExample = new CompanyBrandRelationPOExample();
        companyBrandRelationPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andValidEqualTo(Boolean.TRUE);
        List<CompanyBrandRelationPO> companyBrandRelationPOS = this.companyBrandRelationPOMapper.selectByExample(companyBrandRelationPOExample);
        if (CollectionUtils.isNotEmpty(companyBrandRelationPOS)) {
            brandId = companyBrandRelationPOS.get(0).getBrandId();
        }


        // Order amounts: commodity, standard and receivable are all orderAmount; transaction and
        // payMoney are payAmount; deductibleAmount is zero. isPost is "Y" only for shippingMode 0.
        // productCount sums item quantities, so 2 and 3 give 5. logisticsStatus is 0 only for
        // UN_SEND and 1 for every other status. shippingMode, priceSystem and logisticsStatus must
        // be non-null. Each item line is built like notifyRefundApplied: price × quantity for
        // standardAmount and marketValue.
        OrdersDTO ordersDTO = OrdersDTO.builder()
                .brandId(brandId)
                .orderNo(o.getOrderNo())
                .orderTime(sdf.format(o.getGmtCreate()))
                //收货信息
                .consigneeName(o.getShippingName())
                .consigneePhone(o.getShippingMobile())
                .consigneeProvince(o.getShippingProvince())
                .consigneeCity(o.getShippingCity())
                .consigneeArea(o.getShippingDistrict())
                .consigneeStreet("")
                .consigneeDetailed(o.getShippingAddress())
                .erpId(StringUtils.isEmpty(o.getErpId()) ? "" : o.getErpId()) //导购ErpId
                .erpStoreId(o.getErpStoreId() == null ? "" : o.getErpStoreId().toString())//导购门店编号
                .erpGuideId(o.getErpGuideId() == null ? "" : o.getErpGuideId().toString())//导购id
                .erpGuideCode(StringUtils.isEmpty(o.getErpGuideCode()) ? "" : o.getErpGuideCode().toString())//导购编号
                .erpStoreCode(StringUtils.isEmpty(o.getErpStoreCode()) ? "" : o.getErpStoreCode().toString())//导购机构编号
                .pickStoreId(o.getPickStoreId() == null ? "" : o.getPickStoreId())
                .pickStoreCode(StringUtils.isEmpty(o.getPickStoreCode()) ? "" : o.getPickStoreCode())
                .pickStoreName(StringUtils.isEmpty(o.getPickStoreName()) ? "" : o.getPickStoreName())
                .shareGuideId("")
                .vipName(o.getVipName())
                .offlineCardNo(o.getOfflineCardNo())
                .commodityAmount(o.getOrderAmount()) //总商品金额
                .standardAmount(o.getOrderAmount()) //标准额
                .preferentialAmount(o.getCouponDeduction())//优惠金额
                .deductibleAmount(BigDecimal.ZERO)//可折算金额
                .deductibleBalance(o.getDeductionBalance()) //折算金额
                .otherPreferentialVolume(o.getActiveDeduction()) //其他优惠金额
                .receivableAmount(o.getOrderAmount()) //应收金额
                .transactionAmount(o.getPayAmount()) // 实收金额
                .isPost(o.getShippingMode().equals(0) ? "Y" : "N") //是配送  Y/N
                .shippingMode(o.getShippingMode())
                .postage(o.getShippingFee()) //邮费
                .payMoney(o.getPayAmount()) //订单支付金额
                .vipcouponCode(o.getCouponNo()) //优惠券编号
                .costPoints(o.getPriceSystem() == 0 ? deductionIntegral : points) //消耗积分/订单最终实用积分
                .productCount(o.getItems().stream().mapToInt(OrderItems::getSaleQuantity).sum()) //商品总数量
                .companyName(corporation)
                .signetType(sealType)
                .legalPersonId(corporationIdCard)
                .legalPerson(legalName)
                .creditCode(uniformSocialCreditCode)
                .companyType(type + "")
                .logisticsStatus((o.getLogisticsStatus().compareTo(LogisticsStatusEnum.SEND) == 0) ? 1 : (o.getLogisticsStatus().compareTo(LogisticsStatusEnum.UN_SEND) == 0) ? 0 : 1)//仅未发货为0
                .orderItem(o.getItems().stream().map(od -> OrdersDTO.OrderItem.builder()
                        .count(od.getSaleQuantity()) //总的数量
                        .price(od.getMarketPrice()) //吊牌价
                        .specification(od.getGoodsSkuName())
                        .standardPrice(od.getMarketPrice()) //标准价
                        .standardAmount(od.getMarketPrice().multiply(BigDecimal.valueOf(od.getSaleQuantity()))) //标准额
                        .marketValue(od.getSalePrice().multiply(BigDecimal.valueOf(od.getSaleQuantity()))) //市场价值
                        .amountReceivable(od.getItemsAmount())// 应收金额
                        .transactionAmount(od.getItemsPayAmount()) //实收金额
                        .code(od.getGoodsNo())//商品编码
                        .skuCode(od.getGoodsSkuNo()) //商品sku编码
                        .offlineSkuId(od.getOfflineSkuId())
                        .offlineGoodsId(od.getOfflineGoodsId())
                        .goodsName(od.getGoodsName())
                        .onlineProductName(od.getGoodsName())
                        .specCode(od.getSpecCode())//商品规格编码
                        .build()
                ).collect(Collectors.toList()))
                .build();
        // Objects.nonNull guards unboxing of a null Boolean. For center-store orders, the ERP id
        // sent is the center store's.
        if (Objects.nonNull(o.getIsCenterStore()) && o.getIsCenterStore()) {
            ordersDTO.setErpId(o.getErpCenterstoreId());
        }

        //保存订单msg到数据表
        try {
            // Runs before the connector check, so the ERP record is written whether or not the
            // push happens. A failure here is logged and does not stop the method.
            log.info("QuatatecInterface#notifyPaidOrderInfoOffLine方法,订单:{},保存t_send_erp_order_msg_record", o.getOrderNo());
            Boolean addOrderMsgRecordFlag = sendErpOrderMsgRecordService.addOrderMsgRecord(merchantId, o.getOrderNo(), o);
            log.info("QuatatecInterface#notifyPaidOrderInfoOffLine方法,订单:{},保存t_send_erp_order_msg_record信息结果:{}", o.getOrderNo(), addOrderMsgRecordFlag);
        } catch (Exception e) {
            log.error("QuatatecInterface#notifyPaidOrderInfoOffLine方法,订单:{},保存t_send_erp_order_msg_record表失败,e:{}", o.getOrderNo(), ExceptionUtils.getStackTrace(e));
        }

        // Only a CLOSE_SEND value in the first valid config row stops the push. With no config
        // row, the order is pushed.
        if (!CollectionUtils.isEmpty(merchantOfflineConfigPOS)) {
            MerchantOfflineConfigPO merchantOfflineConfigPO = merchantOfflineConfigPOS.get(0);
            Integer isCloseConnector = merchantOfflineConfigPO.getIsCloseConnector();
            if (MallConnectorSendEnum.CLOSE_SEND.getCode().equals(isCloseConnector)) {
                log.info("商城:{}配置不推送连接器", merchantId);
                //不推送，记录数据表
                try {
                    log.info("订单:{}保存t_send_order_msg_record", o.getOrderNo());
                    sendOrderMsgRecordService.addOrderMsgRecord(merchantId, o.getOrderNo(), o);
                    log.info("订单:{}保存t_send_order_msg_record信息:{}", o.getOrderNo(), o);
                } catch (Exception e) {
                    log.error("订单:{}保存t_send_order_msg_record表失败", o.getOrderNo());
                }
                // A closed connector returns "success" after recording the message, so callers
                // cannot tell a skipped push from a delivered one.
                return "success";
            }
        }


        //保存订单msg到数据表
        try {
            // The send record is written before the push and whatever the push's result; a
            // recording failure is only logged.
            log.info("订单:{}保存t_send_order_msg_record", o.getOrderNo());
            sendOrderMsgRecordService.addOrderMsgRecord(merchantId, o.getOrderNo(), o);
            log.info("订单:{}保存t_send_order_msg_record信息:{}", o.getOrderNo(), o);
        } catch (Exception e) {
            log.error("订单:{}保存t_send_order_msg_record表失败", o.getOrderNo());
        }

        //推送
        try {
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "----------->订单创建通知线下", url, JSONObject.toJSONString(ordersDTO));
            // Posts the DTO as a JSON text body. Transport errors are caught below and turned into
            // "fail".
            JSONObject result = HttpClient.textBody(url).json(ordersDTO).asBean(JSONObject.class);
            log.info("接口名称：{},请求地址： {} ,响应参数： {}", "----------->订单创建通知线下", url, result);
            // "success" only for a response with code 0; a null response or any other code returns
            // "fail".
            if (!requestFail(result)) {
                return "success";
            } else {
                String message = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", message);
                return "fail";
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return "fail";
        }
    }

    /**
     * Pushes a refund-only order to the connector. It returns nothing and swallows push failures,
     * so callers cannot observe them. Preparation errors before the try blocks, such as a missing
     * item or null amount, do propagate.
     */
    public void notifyRefundOrderInfo(RefundOrder od) {
        Integer merchantId = od.getMerchantId();
        MerchantOfflineConfigPOExample merchantOfflineConfigPOExample = new MerchantOfflineConfigPOExample();
        merchantOfflineConfigPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andValidEqualTo(Boolean.TRUE);
        List<MerchantOfflineConfigPO> merchantOfflineConfigPOS = this.merchantOfflineConfigPOMapper.selectByExample(merchantOfflineConfigPOExample);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Full URL built here because the push uses HttpClient.textBody directly.
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getRefundNotifyUrl();
        log.info("仅退款通知:[{}]", url);
        // The refund must have at least one item, a creation time and a refund amount. brandId is
        // the raw merchant id as a string, with no relation lookup. goodsName falls back to the
        // first item's name when the refund's own name is empty, and several ids default to "".
        RefundReq refundReq = RefundReq.builder()
                .refundDate(sdf.format(od.getGmtCreate()))
                .refundMoney(od.getRefundAmount().toString())
                .refundNo(od.getRefundNo())
                .refundRemark(od.getRefundReason())
                .brandId(String.valueOf(merchantId))
                .code(StringUtils.isEmpty(od.getItems().get(0).getGoodsNo()) ? "" : od.getItems().get(0).getGoodsNo())
                .offlineCardNo(StringUtils.isEmpty(od.getOfflineCardNo()) ? "" : od.getOfflineCardNo())
                .erpId(StringUtils.isEmpty(od.getErpId()) ? "" : od.getErpId())//导购ErpId
                .orderNo(od.getOrderNo())
                .vipName(od.getVipName())
                .skuCode(StringUtils.isEmpty(od.getItems().get(0).getGoodsSkuNo()) ? "" : od.getItems().get(0).getGoodsSkuNo())
                .goodsName(StringUtils.isEmpty(od.getGoodsName()) ? od.getItems().get(0).getGoodsName() : od.getGoodsName())
                .erpStoreId(od.getErpStoreId() == null ? "" : od.getErpStoreId().toString())//导购门店编号
                .erpGuideId(od.getErpGuideId() == null ? "" : od.getErpGuideId().toString())//导购id
                .erpGuideCode(StringUtils.isEmpty(od.getErpGuideCode()) ? "" : od.getErpGuideCode().toString())//导购编号
                .erpStoreCode(StringUtils.isEmpty(od.getErpStoreCode()) ? "" : od.getErpStoreCode().toString())//导购机构编号
                .build();

        //保存refundOrder到数据表
        try {
            // Written before the connector check, so the ERP record exists even when pushing is
            // off; failures are only logged.
            log.info("QuatatecInterface#notifyRefundOrderInfo方法,退单:{},保存t_send_erp_order_msg_record", od.getRefundNo());
            Boolean addRefundOrderMsgRecordFlag = sendErpOrderMsgRecordService.addRefundOrderMsgRecord(od.getMerchantId(), od.getRefundNo(), od);
            log.info("QuatatecInterface#notifyRefundOrderInfo方法,退单:{},保存t_send_erp_order_msg_record信息结果:{}", od.getRefundNo(), addRefundOrderMsgRecordFlag);
        } catch (Exception e) {
            log.error("QuatatecInterface#notifyRefundOrderInfo方法,退单:{},保存t_send_erp_order_msg_record表失败:{}", od.getRefundNo(), ExceptionUtils.getStackTrace(e));
        }

        // A closed connector in the first valid config stores the refund in the send-record table
        // and returns without the HTTP push.
        if (!CollectionUtils.isEmpty(merchantOfflineConfigPOS)) {
            MerchantOfflineConfigPO merchantOfflineConfigPO = merchantOfflineConfigPOS.get(0);
            Integer isCloseConnector = merchantOfflineConfigPO.getIsCloseConnector();
            if (MallConnectorSendEnum.CLOSE_SEND.getCode().equals(isCloseConnector)) {
                log.info("商城:{}配置不推送连接器", merchantId);
                //不推送，记录数据表
                try {
                    sendOrderMsgRecordService.addRefundOrderMsgRecord(merchantId, od.getRefundNo(), od);
                } catch (Exception e) {
                    log.warn("订单:{}保存t_send_order_msg_record表失败", od.getOrderNo());
                }
                return;
            }
        }

        //保存订单msg到数据表
        try {
            // The send record is written before the push regardless of its outcome.
            sendOrderMsgRecordService.addRefundOrderMsgRecord(merchantId, od.getRefundNo(), od);
        } catch (Exception e) {
            log.warn("订单:{}保存t_send_order_msg_record表失败", od.getOrderNo());
        }
        // The CustomException thrown on a failed response is caught by this same try and logged at
        // info, so the method ends normally either way.
        try {
            JSONObject result = HttpClient.textBody(url).json(refundReq).asBean(JSONObject.class);
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ==> {}", "仅退款通知", url, JSONObject.toJSONString(refundReq), result);
            if (!requestFail(result)) {
                return;
            } else {  //请求失败
                String message = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", message);
                throw new CustomException(message);
            }
        } catch (Exception e) {
            log.info(e.getMessage());
        }
    }

	/**
	 * 退单的时候,需要通知erp
	 *
	 * @param od 退货单信息
	 */
	public void notifyRefundGoodsInfo(RefundOrder od) {
		// Pushes a return-goods refund with one line per refunded item, using the same
		// record-check-record-push sequence as notifyRefundOrderInfo. Push failures are logged and
		// not rethrown.
		Integer merchantId = od.getMerchantId();
		//-校验商户是否需要推送连接器
		MerchantOfflineConfigPOExample merchantOfflineConfigPOExample = new MerchantOfflineConfigPOExample();
		merchantOfflineConfigPOExample.createCriteria()
				.andMerchantIdEqualTo(merchantId)
				.andValidEqualTo(Boolean.TRUE);
		// Loaded before the body is built; only the first row is checked later.
		List<MerchantOfflineConfigPO> merchantOfflineConfigPOS = merchantOfflineConfigPOMapper.selectByExample(merchantOfflineConfigPOExample);
		// Full URL, since the push posts a JSON text body directly.
		String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getRefundGoodsNotifyUrl();
		log.info("退款退货通知:[{}]", url);
		// Every number is sent as a string. skuCode falls back to goodsNo when the SKU number is
		// empty. Quantity goes through Double, and products are rounded half-up to 2 decimals:
		// sale 19.99 × 3 gives 59.97 for both marketValue and amountReceivable. standardAmount
		// uses the market price, and the items must be non-empty, because code is read from the
		// first one.
		RefundGoodsReq refundReq = RefundGoodsReq.builder()
				.orderNo(od.getOrderNo())
				.brandId(merchantId + "")
				.code(od.getItems().get(0).getGoodsNo())
				.orderItem(od.getItems()
						.stream()
						.map(e ->
								RefundGoodsReq.OrderItemRequestVO.builder()
										.count(e.getSaleQuantity().toString())
										.price(e.getSalePrice().toEngineeringString())
										.specification(e.getGoodsSkuName())
										.code(e.getGoodsNo())
										.skuCode(StringUtils.isEmpty(e.getGoodsSkuNo()) ? e.getGoodsNo() : e.getGoodsSkuNo())
										.standardPrice(e.getMarketPrice().toString())
										.standardAmount(e.getMarketPrice().multiply(BigDecimal.valueOf(new Double(e.getSaleQuantity() + "")))
												.setScale(2, BigDecimal.ROUND_HALF_UP).toString())
										.marketValue(e.getSalePrice().multiply(BigDecimal.valueOf(new Double(e.getSaleQuantity() + "")))
												.setScale(2, BigDecimal.ROUND_HALF_UP).toString())
										.amountReceivable(e.getSalePrice().multiply(BigDecimal.valueOf(new Double(e.getSaleQuantity() + "")))
												.setScale(2, BigDecimal.ROUND_HALF_UP).toString())
										.transactionAmount(e.getItemsPayAmount().toString())
										.specCode(e.getSpecCode())
										.offlineGoodsId(e.getOfflineGoodsId())
										.offlineSkuId(e.getOfflineSkuId())
										.goodsName(e.getGoodsName())
										.preferentialAmountToGoods(e.getItemsCouponDeduction())
										.deductibleAmountToGoods(e.getItemsPointDeduction())
										.otherPreferentialVolumeToGoods(e.getItemsUserDeduction())
										.build()
						).collect(Collectors.toList()))
				.build();
		// The ERP record comes first so it is stored even when the connector is closed.
		try {
			log.info("QuatatecInterface#notifyRefundGoodsInfo方法,退单:{},保存t_send_erp_order_msg_record", od.getRefundNo());
			Boolean addRefundOrderMsgRecordFlag = sendErpOrderMsgRecordService.addRefundOrderMsgRecord(od.getMerchantId(), od.getRefundNo(), od);
			log.info("QuatatecInterface#notifyRefundGoodsInfo方法,退单:{},保存t_send_erp_order_msg_record信息结果:{}", od.getRefundNo(), addRefundOrderMsgRecordFlag);
		} catch (Exception e) {
			log.error("QuatatecInterface#notifyRefundGoodsInfo方法,退单:{},保存t_send_erp_order_msg_record表失败:{}", od.getRefundNo(), ExceptionUtils.getStackTrace(e));
		}
		// Same connector switch as the other push methods: CLOSE_SEND in the first valid row means
		// record only, no HTTP call.
		if (!CollectionUtils.isEmpty(merchantOfflineConfigPOS)) {
			MerchantOfflineConfigPO merchantOfflineConfigPO = merchantOfflineConfigPOS.get(0);
			//-校验是否是关闭推送
			Integer isCloseConnector = merchantOfflineConfigPO.getIsCloseConnector();
			if (MallConnectorSendEnum.CLOSE_SEND.getCode().equals(isCloseConnector)) {
				log.info("商城:{}配置不推送连接器", merchantId);
				//-关闭推送不走下面的逻辑
				try {
					//-退单信息保存到t_send_order_msg_record表
					sendOrderMsgRecordService.addRefundOrderMsgRecord(merchantId, od.getRefundNo(), od);
				} catch (Exception e) {
					log.error("退单:{}保存t_send_order_msg_record表失败", od.getRefundNo());
				}
				return;
			}
		}
		// Recorded before the push; a failure here does not stop the push.
		try {
			//-退单信息保存到t_send_order_msg_record表
			sendOrderMsgRecordService.addRefundOrderMsgRecord(merchantId, od.getRefundNo(), od);
		} catch (Exception e) {
			log.error("退单:{}保存t_send_order_msg_record表失败", od.getRefundNo());
		}
		try {

			JSONObject result = HttpClient.textBody(url).json(refundReq).asBean(JSONObject.class);
			log.info("接口名称：{},请求地址： {} ,请求参数： {} ==> {}", "退款退货通知", url, JSONObject.toJSONString(refundReq), result);
			// The failure thrown here is caught right below and only logged.
			if (requestFail(result)) {
				String message = result == null ? "empty" : result.getString("message");
				log.warn("response fail : {}", message);
				throw new CustomException(message);
			}
		} catch (Exception ex) {
			//记录错误信息,但不阻塞退款流程
			log.info(ex.getMessage());

		}

	}

	/**
	 * 优惠券领取
	 *
	 * @param map 领取信息
	 * @return 返回信息
	 */
	public Map<String, Object> pickupCoupon(Map<String, Object> map) {
		// Relative path; doPost adds the prefix.
		String url = quatatecProperties.getPickCouponUrl();
		Map<String, Object> result = new HashMap<>();
		try {
			// doPost throws on transport failure or a non-zero code. A successful response with an
			// empty data object is also treated as failure.
			JSONObject data = doPost(url, map, "领取优惠券").getJSONObject("data");
			if (data != null && !data.isEmpty()) {
				// The two counters are read as Long and may be null if the remote side omits them.
				result.put("countTodaySum", data.getLong("countTodaySum"));
				result.put("countAllSum", data.getLong("countAllSum"));
			} else {
				throw new CustomException("领取优惠券失败！");
			}
		} catch (RuntimeException rex) {
			throw new CustomException(rex.getMessage());
		}

		return result;
	}

	/**
	 * 优惠券明细
	 *
	 * @param couponEntityId 优惠券定义id
	 * @return 优惠券详情
	 */
	public CouponDTO getCouponDetail(Integer couponEntityId) {
		String url = quatatecProperties.getCouponDetailUrl();
		Map<String, Object> map = new HashMap<String, Object>() {{
			put("couponEntityId", couponEntityId);
		}};

		// The detail payload must carry couponEntityPO and couponDefinitionPOWithBLOBs, which
		// getCouponDTOByDetailData merges.
		JSONObject data = doPost(url, map, "获取券详情").getJSONObject("data");
		log.info("QuatatecInterface#getCouponDetail data:{}", JSON.toJSONString(data));
		return getCouponDTOByDetailData(data);
	}

	/**
	 * 获取折扣率
	 *
	 * @param levelId levelId
	 * @return UserDiscountDTO
	 */
	public UserDiscountDTO userLevelDiscountInfo(Integer levelId) {
		// Uses doPostNoException, so a transport error or a non-zero code yields default values
		// instead of an exception.
		String url = quatatecProperties.getMemberLevelDiscountUrl();
		Map<String, Object> data = new HashMap<String, Object>() {{
			put("mbrLevelId", levelId);
		}};
		JSONObject detailsResult = doPostNoException(url, data, "获取会员等级优惠信息");
		JSONObject details = detailsResult == null ? null : detailsResult.getJSONObject("data");
		// No usable details gives a discount of 1, meaning prices are unchanged; the other fields
		// stay null.
		if (details == null || details.isEmpty()) {
			log.info("设置默认折扣信息");
			UserDiscountDTO userDiscountDTO = new UserDiscountDTO();
			userDiscountDTO.setDiscount(BigDecimal.ONE);
			return userDiscountDTO;
		}
		UserDiscountDTO userDiscountDTO = new UserDiscountDTO();
		//设置折扣
		String memberDiscount = details.getString("memberDiscount");
		// The remote discount is a percentage: "85" becomes 0.85. Dividing by 100 always has an
		// exact decimal result, so divide needs no scale. An empty value becomes 1.
		if (StringUtils.isEmpty(memberDiscount)) {
			log.info("拉取会员等级折扣率为空，将其设置为1，确保计算会员折扣不报错。");
			userDiscountDTO.setDiscount(BigDecimal.ONE);
		} else {
			userDiscountDTO.setDiscount(new BigDecimal(memberDiscount).divide(BigDecimal.valueOf(100)));
		}
		// Method and range are mapped from integer codes by their enums. The method must not be
		// null, because equals is called on it below.
		userDiscountDTO.setDiscountMethod(UserDiscountDTO.DiscountMethod.from(details.getInteger("discountMethod")));
		userDiscountDTO.setDiscountRange(UserDiscountDTO.DiscountRange.from(details.getInteger("discountControl")));
		// discountMax and discountMin must both be present, because new BigDecimal(null) throws.
		// Both are percentages scaled like the main discount: "95" becomes 0.95.
		userDiscountDTO.setDiscountMax(new BigDecimal(details.getString("discountMax")).divide(BigDecimal.valueOf(100)));
		userDiscountDTO.setDiscountMin(new BigDecimal(details.getString("discountMin")).divide(BigDecimal.valueOf(100)));
		userDiscountDTO.setMemberLevelName(details.getString("levelName"));
		// Only the fold-up method carries an extra discount, scaled the same way: "90" becomes
		// 0.9, and empty becomes 1. For other methods foldUpDiscount stays null.
		if (userDiscountDTO.getDiscountMethod().equals(UserDiscountDTO.DiscountMethod.FOLD_UP_THE_FOLD)) {
			String additionalDiscount = details.getString("additionalDiscount");
			if (StringUtils.isEmpty(additionalDiscount)) {
				userDiscountDTO.setFoldUpDiscount(BigDecimal.ONE);
			} else {
				userDiscountDTO.setFoldUpDiscount(new BigDecimal(details.getString("additionalDiscount")).divide(BigDecimal.valueOf(100)));
			}
		}
		return userDiscountDTO;
	}

	/**
	 * coupon核销
	 *
	 * @param couponDTO 优惠券
	 */
	public void validCoupon(CouponDTO couponDTO) {
		// Reports a coupon as used for an order, with verify and deduction amounts. Null fields
		// are sent as "" by doPost.
		String url = quatatecProperties.getVerifyCouponUrl();
		Map<String, Object> data = new HashMap<String, Object>() {{
			put("couponCode", couponDTO.getCode());
			put("memberCode", couponDTO.getUserNo());
			put("useBusinessCode", couponDTO.getOrderNo());
			put("profitMoney", couponDTO.getVerifyAmount());
			put("discountMoney", couponDTO.getDeductionAmount());
			put("brandId", couponDTO.getMerchantId());
		}};
		// Failure throws CustomException, so the caller sees a rejected verification as an
		// exception.
		doPost(url, data, "优惠券核销");
	}

	/**
	 * 自定义
	 * 个人优惠券
	 * 列表
	 *
	 * @param u         用户编码
	 * @param pageIndex 页码
	 * @return 列表
	 */
	public Map<String, Object> getCustomCounponList(CouponDTO u, Integer pageIndex) {
		// Returns one page of the member's coupons, at a fixed 20 per page, with the couponStatus
		// filter fixed at 20.
		String url = quatatecProperties.getUserCouponListUrl();
		Map<String, Object> map = new HashMap<String, Object>() {{
			put("memberCode", u.getUserNo());
			put("couponStatus", 20);
			put("memberInfoModel.brandId", u.getMerchantId());
			put("pageNumber", pageIndex);
			put("pageSize", 20);
		}};
		// data must be present, since the list is read from it without a null check.
		JSONObject data = doPost(url, map, "获取用户优惠券")
				.getJSONObject("data");
		log.info("data999999:{}", JSON.toJSONString(data));
		JSONArray couponArr = data.getJSONArray("list");
		Map<String, Object> result = new HashMap<>();
		List<CouponDTO> couponDTOList = new ArrayList<>();
		//筛选符合用户条件的优惠券
		for (int i = 0; i < couponArr.size(); i++) {
			// Each coupon must carry lock, because the Boolean is unboxed. use may be missing,
			// which counts as unused.
			JSONObject current = couponArr.getJSONObject(i);
			//未被锁定，未被使用才可以展示
			if (!current.getBoolean("lock") && (current.getBoolean("use") == null || !current.getBoolean("use"))) {
				// Locked or used coupons are skipped before conversion, and OFFLINE-channel
				// coupons are dropped after it.
				CouponDTO couponDTO = getCouponByJSON(current);
				if (!CouponDTO.CouponChannelEnum.OFFLINE.equals(couponDTO.getCouponChannel())) {
					couponDTOList.add(couponDTO);
				}
			}
		}
		result.put("list", couponDTOList);
		// getBooleanValue turns a missing hasNextPage into false, which ends paging on the
		// caller's side.
		result.put("hasNextPage", data.getBooleanValue("hasNextPage"));
		return result;
	}

	/**
	 * 用户可领取优惠券列表
	 *
	 * @param u memberCode
	 * @return list
	 */
	public List<CouponDTO> getCouponList(CouponDTO u) {
		// Lists coupons the member can receive, with the activity type fixed at 4.
		String url = quatatecProperties.getCouponListUrl();
		Map<String, Object> data = new HashMap<String, Object>() {{
			put("memberInfoModel.memberCode", u.getUserNo());
			put("activityType", 4);
			put("memberInfoModel.brandId", u.getMerchantId());
		}};
		JSONArray couponArray = doPost(url, data, "获取券列表").getJSONArray("data");
		// Returns null, not an empty list, when the remote list is missing or empty. A non-empty
		// list whose entries are all filtered out returns an empty list.
		if (couponArray == null || couponArray.isEmpty()) {
			return null;
		}
		List<CouponDTO> couponDTOList = new ArrayList<>();
		for (int i = 0; i < couponArray.size(); i++) {
			JSONObject current = couponArray.getJSONObject(i);
			// getBooleanValue treats a missing canReceive as false, so such entries are skipped.
			if (current.getBooleanValue("canReceive")) {
				// The definition JSON sits two levels down; both levels must exist for receivable
				// entries.
				JSONObject couponJson = current
						.getJSONObject("couponDetailResponseVO")
						.getJSONObject("couponDefinitionPO");
				//获取优惠券
				CouponDTO couponDTO = getCouponByJSON(couponJson);
				// Activity id and per-person limits come from the wrapper entry, not the
				// definition.
				couponDTO.setActivityId(current.getInteger("mktActivityId"));
				couponDTO.setPerPersonMax(current.getInteger("perPersonMax"));
				couponDTO.setPerPersonPerDayMax(current.getInteger("perPersonPerDayMax"));
				if (!CouponDTO.CouponChannelEnum.OFFLINE.equals(couponDTO.getCouponChannel())) {
					couponDTOList.add(couponDTO);
				}
			}
		}
		return couponDTOList;
	}

	/**
	 * 获取会员信息
	 *
	 * @param loginUserInfo 登录用户
	 * @return 会员信息
	 */
	public User getMemberInfo(User loginUserInfo) {
		// The member service is queried by brand, so the merchant id is first mapped to a brand
		// id. A missing mapping sends brandId as "".
		String url = quatatecProperties.getUserInfoUrl();
		Integer brandId = companyBrandRelationPOMapper.selectBrandIdByMerchantId(loginUserInfo.getMerchantId());
		Map<String, Object> data = new HashMap<String, Object>() {{
			put("memberCode", loginUserInfo.getUserNo());
			put("brandId", brandId);
		}};
		log.info("支付成功");
		JSONObject details = null;
		// Any failure, including a non-zero code, is logged and leads to a null return instead of
		// an exception.
		try {
			details = doPost(url, data, "获取会员信息").getJSONObject("data");
		} catch (Exception e) {
			log.error("获取会员数据异常" + e.getMessage(), e);
		}
		if (details == null) {
			return null;
		}
		// Builds a User from the remote fields. levelId is kept so discounts can be looked up with
		// userLevelDiscountInfo.
		User remoteUser = new User();
		remoteUser.setUserNo(details.getString("memberCode"));
		remoteUser.setUserId(details.getLong("mbrMemberId"));
		remoteUser.setBrandId(details.getInteger("brandId"));
		//商城根据会员等级id获取折扣信息,此处需要获取会员等级id
		remoteUser.setLevelId(details.getInteger("levelId"));
		remoteUser.setFullName(details.getString("name"));
		remoteUser.setOpenid(details.getString("wxOpenId"));
		remoteUser.setUserPhone(details.getString("phone"));
		//头像
		String headPortraits = details.getString("headPortraits");
		if (!StringUtils.isEmpty(headPortraits)) {
			if (!headPortraits.contains("http")) {
				headPortraits = "https://" + qiNiuProperties.getDomain() + "/" + headPortraits;
			}
		}
		// The next two reads use getBooleanValue and getLongValue, so a missing distributionState
		// becomes false and a missing countIntegral becomes 0.
		remoteUser.setHeadImgUrl(headPortraits);
		//分销状态
		remoteUser.setEnabledCommission(details.getBooleanValue("distributionState"));
		//会员积分
		remoteUser.setCountIntegral(details.getLongValue("countIntegral"));
		log.info("会员中心获取信息返回参数:[{}]", JSON.toJSON(remoteUser));
		return remoteUser;
	}

	/**
	 * 获取会员信息
	 *
	 * @param loginUserInfo loginUserInfo
	 * @return User
	 */
	public User getMemberInfo1(User loginUserInfo) {
		// Same as getMemberInfo, except brandId is the raw merchant id with no relation lookup.
		// The last two fields are also read as boxed values and stay null when missing.
		String url = quatatecProperties.getUserInfoUrl();
		Map<String, Object> data = new HashMap<String, Object>() {{
			put("memberCode", loginUserInfo.getUserNo());
			put("brandId", loginUserInfo.getMerchantId());
		}};
		JSONObject details = null;
		try {
			details = doPost(url, data, "获取会员信息").getJSONObject("data");
		} catch (Exception e) {
			log.error("获取会员数据异常" + e.getMessage(), e);
		}

		if (details == null) {
			return null;
		}
		User remoteUser = new User();
		remoteUser.setUserNo(details.getString("memberCode"));
		remoteUser.setUserId(details.getLong("mbrMemberId"));
		remoteUser.setBrandId(details.getInteger("brandId"));
		//商城根据会员等级id获取折扣信息,此处需要获取会员等级id
		remoteUser.setLevelId(details.getInteger("levelId"));
		remoteUser.setFullName(details.getString("name"));
		remoteUser.setOpenid(details.getString("wxOpenId"));
		remoteUser.setUserPhone(details.getString("phone"));
		//头像
		String headPortraits = details.getString("headPortraits");
		if (!StringUtils.isEmpty(headPortraits)) {
			if (!headPortraits.contains("http")) {
				headPortraits = "https://" + qiNiuProperties.getDomain() + "/" + headPortraits;
			}
		}
		// distributionState and countIntegral below are read with getBoolean and getLong, so
		// missing values stay null here, unlike getMemberInfo.
		remoteUser.setHeadImgUrl(headPortraits);
		//分销状态
		remoteUser.setEnabledCommission(details.getBoolean("distributionState"));
		//会员积分
		remoteUser.setCountIntegral(details.getLong("countIntegral"));
		log.info("会员中心获取信息返回参数:[{}]", JSON.toJSON(remoteUser));
		return remoteUser;
	}

	/**
	 * Main form-POST helper. The returned object is never null and always has code 0, because
	 * every other outcome throws CustomException: transport errors leave result null, and
	 * requestFail rejects null or non-zero codes. A transport error throws with the message
	 * "empty".
	 */
	private JSONObject doPost(String url, Map<String, Object> param, String interfaceName) {
		PostRequest post = HttpClient.post(quatatecProperties.getRequestPrefix() + url);
		for (Map.Entry<String, Object> stringObjectEntry : param.entrySet()) {
			// Null values are replaced inside the caller's map, because the form needs strings.
			// Callers therefore see "" where they put null.
			if (stringObjectEntry.getValue() == null) {
				stringObjectEntry.setValue("");
			}
			// Values are sent via toString, so entity objects in the map are sent as their
			// toString text.
			post.param(stringObjectEntry.getKey(), stringObjectEntry.getValue().toString());
		}
		JSONObject result = null;
		try {
			// The header is set before asBean, which executes the request.
			post.header("Content-Type", "application/x-www-from-urlencoded");
			result = post.asBean(JSONObject.class);
		} catch (Exception e) {
			log.info("QuatatecInterface#doPost:{}", interfaceName);
			log.info("QuatatecInterface#doPost error:{}" + e.getMessage(), e);
		}
		log.info("接口名称：{},请求地址： {} ,请求参数： {} ==> {}", interfaceName, quatatecProperties.getRequestPrefix() + url, JSONObject.toJSONString(param), result);
		if (requestFail(result)) {
			String message = result == null ? "empty" : result.getString("message");
			log.warn("response fail : {}", message);
			throw new CustomException(message);
		}
		return result;
	}

	/**
	 * Same flow as doPost, but the URL is used as given with no prefix, so callers pass full URLs.
	 * Parameters are still added as form params; only the Content-Type header differs.
	 */
	private JSONObject doPostJSON(String url, Map<String, Object> param, String interfaceName) {
		PostRequest post = HttpClient.post(url);

		for (Map.Entry<String, Object> stringObjectEntry : param.entrySet()) {
			if (stringObjectEntry.getValue() == null) {
				stringObjectEntry.setValue("");
			}
			post.param(stringObjectEntry.getKey(), stringObjectEntry.getValue().toString());
		}
		JSONObject result = null;
		try {
			post.header("Content-Type", "application/json");
			result = post.asBean(JSONObject.class);
		} catch (Exception e) {
			log.info("QuatatecInterface#doPostJSON error:{}" + e.getMessage(), e);
		}
		log.info("接口名称：{},请求地址： {} ,请求参数： {} ==> {}", interfaceName, url, JSONObject.toJSONString(param), result);
		// Same rule as doPost: null or a non-zero code throws CustomException.
		if (requestFail(result)) {
			String message = result == null ? "empty" : result.getString("message");
			log.warn("response fail : {}", message);
			throw new CustomException(message);
		}
		return result;
	}

    /**
     * Returns the raw response, or null when the call throws. Non-zero codes are not checked, so
     * callers such as wxqyLogin must inspect the result themselves.
     */
    private JSONObject doPostObject(String url, Map<String, Object> param, String interfaceName) {

        PostRequest post = HttpClient.post(quatatecProperties.getRequestPrefix() + url);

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
        } catch (Exception ignored) {
        }
        log.info("接口名称：{},请求地址： {} ,请求参数： {} ==> {}", interfaceName, quatatecProperties.getRequestPrefix() + url,
                JSONObject.toJSONString(param), result);
        return result;
    }

    /**
     * Identical behaviour to doPostObject: null on transport error, and any code passed back
     * unchecked. Callers read "data" themselves and fall back to defaults.
     */
    private JSONObject doPostNoException(String url, Map<String, Object> param, String interfaceName) {

        PostRequest post = HttpClient.post(quatatecProperties.getRequestPrefix() + url);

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
        } catch (Exception ignored) {
        }
        log.info("接口名称：{},请求地址： {} ,请求参数： {} ==> {}", interfaceName, quatatecProperties.getRequestPrefix() + url,
                JSONObject.toJSONString(param), result);
        return result;
    }

    /*
     *HttpClient请求中json请求
     */
    public String HttpPostWithJson(String url, String json) {
        // null is returned whenever the call fails.
        String returnValue = null;
        // Returns the response body, or null on any failure. BasicResponseHandler throws for HTTP
        // statuses of 300 or above, and the catch turns that into a null return.
        CloseableHttpClient httpClient = null;
        ResponseHandler<String> responseHandler = new BasicResponseHandler();
        try {
            // A new client per call; the finally block closes it even when execute throws.
            httpClient = HttpClients.createDefault();
            HttpPost httpPost = new HttpPost(url);
            log.info("json参数:{}", json);
            // The body is encoded as UTF-8 to match the declared JSON content type.
            StringEntity requestEntity = new StringEntity(json, "utf-8");
            requestEntity.setContentEncoding("UTF-8");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setEntity(requestEntity);
            returnValue = httpClient.execute(httpPost, responseHandler);

        } catch (Exception e) {
            log.error(e.getMessage());
        } finally {
            try {
                if (httpClient != null) {
                    httpClient.close();
                }
            }catch (IOException e){
                log.error(e.getMessage());
            }
        }
        return returnValue;
    }

    /**
     * Same as doPost but with a 60-second connect timeout; only consumeIntegralChange uses it.
     */
    private JSONObject doPost2(String url, Map<String, Object> param, String interfaceName) {
        log.info("获取会员数据检查调用必要参数");
        PostRequest post = HttpClient.post(quatatecProperties.getRequestPrefix() + url)
                .connectTimeout(60, TimeUnit.SECONDS);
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
     * Failure means no response or a code other than 0. A response without a code field makes
     * getInteger return null, and the equals call then throws.
     */
    private boolean requestFail(JSONObject result) {
        return result == null || !result.getInteger("code").equals(0);
    }

    /**
     * Returns points for a refunded order. The amount sent is points per unit times refunded
     * quantity: 50 × 2 sends 100. The change and business types are fixed values for this flow.
     */
    public RestResult refundIntegralChange(IntegralRefundOrder integralRefundOrder) {

        log.info("退还积分参数:{}", JSONObject.toJSONString(integralRefundOrder));
        String url = quatatecProperties.getIntegralChangeOperateUrl();

        log.info("获取的url:{}", JSONObject.toJSONString(url));

        Map<String, Object> map = new HashMap<String, Object>() {
            {
                put("memberCode", integralRefundOrder.getMemberCode());
                put("changeIntegral",
                        integralRefundOrder.getRefundIntegral() * integralRefundOrder.getRefundQuantity());
                put("changeType", 2);
                put("changeBills", integralRefundOrder.getRefundNo());
                put("businessType", 31);
            }
        };

        // doPost throws CustomException on a missing response or a non-zero code, so a rejected
        // change surfaces as an exception rather than RestResult.fail().
        JSONObject data = doPost(url, map, "操作会员积分");

        if (data == null || data.isEmpty()) {
            return RestResult.fail();
        }

        int code = data.getIntValue("code");
        return code == 0 ? RestResult.success() : RestResult.fail();
    }

    public RestResult consumeIntegralChange(String memberCode, Integer integral, String orderNo,
                                            String changeDetails) {

        // Deducts points for an order. Uses the same endpoint as the refund methods, with a
        // different change type and business type, and adds changeDetails.
        String url = quatatecProperties.getIntegralChangeOperateUrl();

        Map<String, Object> map = new HashMap<String, Object>() {
            {
                put("memberCode", memberCode);
                put("changeIntegral", integral);
                put("changeType", 1);
                put("changeBills", orderNo);
                put("businessType", 30);
                put("changeDetails", changeDetails);
            }
        };

        // doPost2 has the longer connect timeout but the same rule: failure throws instead of
        // returning fail.
        JSONObject data = doPost2(url, map, "操作会员积分");

        if (data == null || data.isEmpty()) {
            return RestResult.fail();
        }
        int code = data.getIntValue("code");

        return code == 0 ? RestResult.success() : RestResult.fail();
    }

    private JSONObject doPostCrm(String url, Map<String, Object> param, String interfaceName) {
        log.info("获取会员数据检查调用必要参数");
        PostRequest post = HttpClient.post(quatatecProperties.getRequestPrefix() + url)
                .connectTimeout(60, TimeUnit.SECONDS);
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
     * 获取用户积分
     *
     */
    public Integer getUserIntegral(String memberCode) {

        log.info("调取applet接口。。。。获取会员积分");

        // getUserIntegral, getIntegralProportion and getUserBalance call the same endpoint with
        // the same parameter and differ only in the field they read.
        String url = quatatecProperties.getMemberDeductionUrl();

        Map<String, Object> map = new HashMap<String, Object>() {
            {
                put("memberCode", memberCode);
            }
        };

        // doGet returns null on any error and does not check the code, so the null checks here
        // supply the defaults.
        JSONObject jsonObject = doGet(url, map, "获取会员积分");
        JSONObject data = jsonObject == null ? null : jsonObject.getJSONObject("data");

        // No data gives 0 points. A data object without countIntegral returns null.
        if (data == null || data.isEmpty()) {
            return 0;
        }
        return data.getInteger("countIntegral");
    }

    /**
     * 获取积分兑换比例
     *
     */
    public BigDecimal getIntegralProportion(String memberCode) {

        log.info("调用applet接口。。。获取积分兑换比例");

        String url = quatatecProperties.getMemberDeductionUrl();
        Map<String, Object> map = new HashMap<String, Object>() {

            {
                put("memberCode", memberCode);
            }
        };

        JSONObject jsonObject = doGet(url, map, "获取积分兑换比例");
        JSONObject data = jsonObject == null ? null : jsonObject.getJSONObject("data");

        if (data == null || data.isEmpty()) {
            // No data gives a ratio of 0.0. A missing discountRatio field returns null.
            return BigDecimal.valueOf(0.0);
        }
        return data.getBigDecimal("discountRatio");
    }

    /**
     * 获取用户余额
     *
     */
    public BigDecimal getUserBalance(String memberCode) {

        log.info("调用applet接口。。。获取会员卡余额");

        String url = quatatecProperties.getMemberDeductionUrl();
        Map<String, Object> map = new HashMap<String, Object>() {
            {
                put("memberCode", memberCode);
            }
        };

        JSONObject jsonObject = doGet(url, map, "获取会员卡余额");
        JSONObject data = jsonObject == null ? null : jsonObject.getJSONObject("data");

        if (data == null || data.isEmpty()) {
            return BigDecimal.valueOf(0.0);
        }
        // null when the data object lacks a balance field; 0.0 only when data itself is missing.
        BigDecimal balance = data.getBigDecimal("balance");
        return balance;
    }

    /**
     * 获取小程序appid
     *
     */
    public String getAppid(Integer brandId) {

        log.info("调用applet接口。。。获取appid");

        // Asks the remote service for the appid by brand id; compare getAppid(String), which reads
        // the local table.
        String url = quatatecProperties.getQueryAppidUrl();

        Map<String, Object> map = new HashMap<String, Object>() {

            {
                put("sysBrandId", brandId);
            }
        };

        // Here data is the whole response; the appid is its "data" string. The response code is
        // not checked.
        JSONObject data = doGet(url, map, "获取小程序appid");
        if (data == null || data.isEmpty()) {
            return null;
        }

        String appid = data.getString("data");
        return appid;
    }

    /**
     * 获取微商城优惠券
     *
     */
    public ResponseData getActivityCoupon(Long sysBrandId, Integer page, Integer pageSize) {

        log.info("调用applet.api_activityCoupon");

        String url = quatatecProperties.getActivityCouponUrl();
        Map<String, Object> map = new HashMap<String, Object>() {

            {
                put("sysBrandId", sysBrandId);
                put("page", page);
                put("pageSize", pageSize);
            }
        };
        // Returns null when nothing is returned. Otherwise the remote "data" value is wrapped
        // unchanged, whatever its shape.
        JSONObject data = doGet(url, map, "获取微商城优惠券列表");
        if (data == null || data.isEmpty()) {
            return null;
        }
        log.info("applet.api_activityCoupon查询结果" + JSON.toJSON(data.get("data")));

        return new ResponseData<>(data.get("data"));
    }

    /**
     * GET helper. The prefix is added, parameters are URL-encoded into the query string, and the
     * body is parsed as JSON. Any exception is logged and turns into a null return. Response codes
     * are left to callers.
     */
    private JSONObject doGet(String url, Map<String, Object> param, String interfaceName) {

        JSONObject jsonObject = null;

        url = quatatecProperties.getRequestPrefix() + url;

        // A new client per call, closed in the finally block whatever happens.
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
            // Builds the query string with form encoding in UTF-8: memberCode "M 1" and type 2
            // become "memberCode=M+1&type=2".
            params = EntityUtils.toString(new UrlEncodedFormEntity(list, Consts.UTF_8));
            HttpGet httpGet = new HttpGet(url + "?" + params);
            CloseableHttpResponse response = client.execute(httpGet);
            HttpEntity entity = response.getEntity();
            String string = EntityUtils.toString(entity);
            // The response is closed once the body is read into a string, before parsing.
            response.close();
            jsonObject = JSONObject.parseObject(string);
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ==> {}", interfaceName, url, JSONObject.toJSONString(param), string);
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
     * Returns points to the member for an order, using the same change type as
     * refundIntegralChange but its own business type. Failure throws via doPost.
     */
    public RestResult wscRefundIntegralChange(String memberCode, Integer integral, String orderNo) {

        String url = quatatecProperties.getIntegralChangeOperateUrl();

        Map<String, Object> map = new HashMap<String, Object>() {
            {
                put("memberCode", memberCode);
                put("changeIntegral", integral);
                put("changeType", 2);
                put("changeBills", orderNo);
                put("businessType", 36);
            }
        };

        JSONObject data = doPost(url, map, "操作会员积分");

        if (data == null || data.isEmpty()) {
            return RestResult.fail();
        }

        int code = data.getIntValue("code");
        return code == 0 ? RestResult.success() : RestResult.fail();
    }

    /**
     * Deducts points for an order, using the same change type as consumeIntegralChange but its own
     * business type and no changeDetails. Failure throws via doPost.
     */
    public RestResult wscConsumeIntegralChange(String memberCode, Integer integral, String orderNo) {

        String url = quatatecProperties.getIntegralChangeOperateUrl();

        Map<String, Object> map = new HashMap<String, Object>() {
            {
                put("memberCode", memberCode);
                put("changeIntegral", integral);
                put("changeType", 1);
                put("changeBills", orderNo);
                put("businessType", 35);
            }
        };

        JSONObject data = doPost(url, map, "操作会员积分");

        if (data == null || data.isEmpty()) {
            return RestResult.fail();
        }
        int code = data.getIntValue("code");

        return code == 0 ? RestResult.success() : RestResult.fail();
    }

    /**
     * @Description: 行为采集分析
     */
    public RestResult kafkaTrack(KafkaTrack kafkaTrack) {

        // Sends a behaviour-tracking event through executePost. Success is judged by successFlag,
        // not by the code field.
        log.info("调用大数据接口。。。行为采集分析");

        String url = quatatecProperties.getKafkaTrack();
        String kafkaBusinessNumValue = quatatecProperties.getKafkaBusinessNumValue();
        String kafkaApiKeyValue = quatatecProperties.getKafkaApiKeyValue();

        // Writes the configured business number and API key into the caller's object before
        // sending it.
        kafkaTrack.setBusinessNum(kafkaBusinessNumValue);
        kafkaTrack.setApiKey(kafkaApiKeyValue);
        JSONObject data = executePost(url, kafkaTrack);
        log.info("调用大数据接口。。。行为采集分析返回为：{}",JSON.toJSONString(data));
        // Only successFlag 1 counts as success; getIntValue reads a missing flag as 0, which is
        // failure.
        if (data != null && 1 == data.getIntValue("successFlag")) {
            return RestResult.success();
        }

        // A null response gives a plain fail; otherwise the remote message is passed on.
        return data == null ? RestResult.fail() : RestResult.fail(data.getString("message"));
    }

    /**
     * Posts any object as a JSON body, with a 10-second connect timeout and a 30-second socket
     * timeout. Returns the parsed response, or null on an IOException. Response codes are not
     * checked here.
     */
    public JSONObject executePost(String url, Object param) {
        JSONObject jsonObject = null;
        RequestConfig requestConfig = RequestConfig.custom().setConnectTimeout(10000)//连接超时时间
                .setSocketTimeout(30000)//数据传输超时时间
                .build();
        // A new client per call, closed in the finally block.
        CloseableHttpClient httpClient = HttpClients.createDefault();
        log.info("url:{}",url);
        HttpPost httpPost = new HttpPost(url);
        httpPost.setHeader("Content-Type", "application/json;charset=UTF-8");
        httpPost.setConfig(requestConfig);
        // The body is the fastjson serialisation of the whole object, so null fields follow
        // fastjson's defaults.
        String parameter = JSON.toJSONString(param);
        StringEntity se = null;
        try {
            // the api key is masked before the parameter is logged
            Object loggedParameter = JSON.parse(parameter);
            if (loggedParameter instanceof JSONObject && ((JSONObject) loggedParameter).containsKey("apiKey")) {
                ((JSONObject) loggedParameter).put("apiKey", "******");
            }
            log.info("post传json格式参数的工具方法,参数为:{}",JSON.toJSONString(loggedParameter));
            se = new StringEntity(parameter, "utf-8");
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        // se is set in the try above; the content type here overrides the charset-bearing header
        // set earlier on the request.
        se.setContentType("text/json");
        httpPost.setEntity(se);
        CloseableHttpResponse response = null;
        try {
            // Only IOException is caught. A body that is not valid JSON makes parseObject throw
            // fastjson's unchecked exception out of this method.
            response = httpClient.execute(httpPost);
            HttpEntity httpEntity = response.getEntity();
            String result = EntityUtils.toString(httpEntity, "UTF-8");
            jsonObject = JSONObject.parseObject(result);
            httpClient.close();
        } catch (IOException e) {
            log.error(e.getMessage(), e);
        } finally {
            try {
                if (httpClient != null) {
                    httpClient.close();
                }
            } catch (IOException e) {
                log.error(e.getMessage(), e);
            }
        }
        return jsonObject;
    }

    public RestResult operationBalance(String memberCode, BigDecimal balance, int code, String orderNo) {

        // The code argument doubles as changeType in the request, and its enum name is only
        // logged.
        log.info("调用applet接口，操作会员余额，操作类型为:{}", OperationTypeEnum.getOperationTypeEnum(code).getMsg());

        String url = quatatecProperties.getMemberBalanceAndIntegralUrl();

        Map<String, Object> map = new HashMap<String, Object>() {
            {
                put("memberCode", memberCode);
                put("balance", balance);
                put("changeType", code);
                put("docno", orderNo);
            }
        };

        // doPost throws on failure, so callers get an exception rather than RestResult.fail().
        JSONObject data = doPost(url, map, "操作会员余额");

        if (data == null || data.isEmpty()) {
            return RestResult.fail();
        }

        int resultCode = data.getIntValue("code");
        return resultCode == 0 ? RestResult.success() : RestResult.fail();

    }

    public RestResult operationIntegral(String memberCode, Integer integral, int code, String orderNo) {

        // Shares the endpoint with operationBalance but sends changeIntegral instead of balance.
        log.info("调用applet接口，操作会员积分，操作类型为:{}", OperationTypeEnum.getOperationTypeEnum(code).getMsg());

        String url = quatatecProperties.getMemberBalanceAndIntegralUrl();

        Map<String, Object> map = new HashMap<String, Object>() {
            {
                put("memberCode", memberCode);
                put("changeIntegral", integral);
                put("changeType", code);
                put("docno", orderNo);
            }
        };

        // Same failure behaviour as operationBalance: errors arrive as CustomException.
        JSONObject data = doPost(url, map, "操作会员积分");

        if (data == null || data.isEmpty()) {
            return RestResult.fail();
        }

        int resultCode = data.getIntValue("code");
        return resultCode == 0 ? RestResult.success() : RestResult.fail();

    }

    /**
     * 通过code换取session和unionid
     */
    public JSCode2SessionResponse getSession(String appid, String code) {
        log.info("调用微信接口，获取session、unionid信息");
        // A fixed public endpoint, so no request prefix is added and doGetSan is used.
        String url = "https://api.weixin.qq.com/sns/component/jscode2session";
        Map<String, Object> map = new HashMap<String, Object>(){{
            put("appid", appid);
            put("js_code", code);
            put("grant_type", "authorization_code");
            put("component_appid", weixinProperties.getComponentAppid());
            // Each login fetches a fresh component token with another remote call; if that call
            // fails, CustomException aborts the login.
            put("component_access_token", getComponentAccessToken());
        }};
        // doGetSan masks the token in its log; the parsed JSON is mapped onto
        // JSCode2SessionResponse.
        JSONObject result = doGetSan(url, map, "微信登陆");
        return result.toJavaObject(JSCode2SessionResponse.class);
    }

    /**
     * Same as doGet, but the URL is used as given, with no prefix. Returns the parsed body, or
     * null on any exception.
     */
    private JSONObject doGetSan(String url, Map<String, Object> param,String interfaceName){
        JSONObject jsonObject = null;
        CloseableHttpClient client = HttpClients.createDefault();
        //转换参数
        List<BasicNameValuePair> list = new ArrayList<>();
        for (Map.Entry<String, Object> entry : param.entrySet()) {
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
            logParam.computeIfPresent("component_access_token", (key, value) -> "***");
            logParam.computeIfPresent("password", (key, value) -> "***");
            log.info("接口名称：[{}],请求地址： [{}] ,请求参数： [{}] ==> 响应:[{}]", interfaceName,url, JSONObject.toJSONString(logParam), string);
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
     * Pushes a shipped order to the connector. Unlike the paid-order push, brandId is the raw
     * merchant id, shareGuideId repeats the guide id, and no company fields are sent. The push
     * itself is not wrapped in a try: a failed response throws MallCommonException, and transport
     * exceptions reach the caller.
     */
    public void notifySendOrderInfo(Orders o) {
        Integer merchantId = o.getMerchantId();

        //查找推送配置
        MerchantOfflineConfigPOExample merchantOfflineConfigPOExample = new MerchantOfflineConfigPOExample();
        merchantOfflineConfigPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andValidEqualTo(Boolean.TRUE);
        // Only the first valid row is read in the connector check below.
        List<MerchantOfflineConfigPO> merchantOfflineConfigPOS = merchantOfflineConfigPOMapper.selectByExample(merchantOfflineConfigPOExample);

        // A local formatter per call, because SimpleDateFormat is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getSendedOrdersInfoNotifyUrl();
        String deductionIntegral = o.getDeductionIntegral() == null ? BigDecimal.ZERO.toString() : o.getDeductionIntegral().toString();
        String points = o.getPoints() == null ? BigDecimal.ZERO.toString() : o.getPoints().toString();
        log.info("发货推送线下url:[{}]", url);
        // Amounts, isPost, costPoints, productCount and logisticsStatus follow the same rules as
        // notifyPaidOrderInfoOffLine: only UN_SEND gives 0, priceSystem 0 picks deductionIntegral,
        // and quantities are summed. shippingMode, priceSystem and logisticsStatus must be
        // non-null.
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
            // For center-store orders, the ERP id is replaced with the center store's, the same as
            // in the paid-order push.
            ordersDTO.setErpId(o.getErpCenterstoreId());
        }


        // Written before the connector check so it happens even when the push is skipped; failures
        // are only logged.
        try {
            log.info("QuatatecInterface#notifySendOrderInfo方法,订单:{},保存t_send_erp_order_msg_record", o.getOrderNo());
            Boolean addOrderMsgRecordFlag = sendErpOrderMsgRecordService.addOrderMsgRecord(merchantId, o.getOrderNo(), o);
            log.info("QuatatecInterface#notifySendOrderInfo方法,订单:{},保存t_send_erp_order_msg_record信息结果:{}", o.getOrderNo(), addOrderMsgRecordFlag);
        } catch (Exception e) {
            log.error("QuatatecInterface#notifySendOrderInfo方法,订单:{},保存t_send_erp_order_msg_record表失败,e:{}", o.getOrderNo(), ExceptionUtils.getStackTrace(e));
        }

        // CLOSE_SEND in the first valid config row stores the order and returns without pushing.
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
        // The send record comes before the push, and a recording failure does not stop the push.
        try {
            log.info("2订单:{}保存t_send_order_msg_record",o.getOrderNo());
            sendOrderMsgRecordService.addOrderMsgRecord(merchantId,o.getOrderNo(),o);
            log.info("2订单:{}保存t_send_order_msg_record信息:{}",o.getOrderNo(),o);
        }catch (Exception e){
            log.error("2订单:{}保存t_send_order_msg_record表失败",o.getOrderNo());
        }
        log.info("发货推送线下入参:[{}]", JSONObject.toJSON(ordersDTO));
        // Not inside a try, so a connection or serialisation error propagates to the caller.
        JSONObject result = HttpClient.textBody(url).json(ordersDTO).asBean(JSONObject.class);
        log.info("接口名称：{},请求地址： {} ,请求参数： {} ==> {}","----------->订单发货通知" , url, JSONObject.toJSONString(ordersDTO), result);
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
        // Full URL built here because executePost does not add the prefix.
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getSearchStoreUrl();
        if (pageNum == null){
            pageNum = 1;
        }
        // A final copy is needed because the anonymous map subclass below can only capture
        // effectively final locals, and pageNum is reassigned above.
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
        // Sent as a JSON body; executePost returns null on an IOException.
        JSONObject jsonObject = executePost(url, map);
        log.info("获取门店列表返参:[{}]",jsonObject);
        // Returns null on no response or no data object. A data object without appletSysStoreBos
        // also gives null.
        if(jsonObject == null || jsonObject.getJSONObject("data") == null){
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
        // refundType 1 is pushed as a refund-only order; every other value goes to the
        // return-goods push. refundType must not be null.
        if (refundOrder.getRefundType().equals(1)) {
            // 订单退款
            this.notifyRefundOrderInfo(refundOrder);
        }else{
            // 退货
            this.notifyRefundGoodsInfo(refundOrder);
        }
    }


    /**
     * Logs in an enterprise-chat guide in three steps: appid to merchant, merchant to company,
     * then the remote login. Each step that finds nothing returns a failed ResponseData instead of
     * throwing.
     */
    public ResponseData<WxqyLoginResponseVO> wxqyLogin(String appid, String code) {
        log.info("enter wxqyLogin appid:{},code:{}",appid,code);
        Example mchExample = new Example(WechatMchNew.class);
        mchExample.createCriteria().andEqualTo("appId",appid);
        List<WechatMchNew> wechatMchNewList = wechatMchNewMapper.selectByExample(mchExample);
        log.info("enter wxqyLogin request:{}",JSONObject.toJSONString(wechatMchNewList));
        // No merchant row for the appid ends the login with the merchant-not-found message.
        if(CollectionUtils.isEmpty(wechatMchNewList)){
            return ResponseUtil.getFailedMsg(SysResponseEnum.WECHAT_MCH_NOT_EXISTS.getMessage());
        }
        // If several rows match, the first row's merchant is used; the same holds for the company
        // lookup below.
        Integer merchantId = wechatMchNewList.get(0).getMerchantId();

        Example companyExample = new Example(CompanyBrandRelation.class);
        companyExample.createCriteria().andEqualTo("merchantId",merchantId);
        List<CompanyBrandRelation> companyBrandRelationList = companyBrandRelationMapper.selectByExample(companyExample);
        if(CollectionUtils.isEmpty(companyBrandRelationList)){
            return ResponseUtil.getFailedMsg(SysResponseEnum.COMPANY_NOT_EXISTS.getMessage());
        }
        Integer companyId = companyBrandRelationList.get(0).getCompanyId();

        // A fixed relative path; doPostObject adds the request prefix.
        String url = "/wechatEnterprise.api/quatatecMallRpc/getQuatatecMallLogin.do";

        // The ids are sent as strings, and TreeMap sends the parameters in key order.
        final Map<String, Object> param = new TreeMap<>();
        param.put("sysCompanyId",companyId+"");
        param.put("sysBrandId",merchantId+"");
        param.put("code",code);
        log.info("QuatatecInterface#wxqyLogin wxqyLoginRequestVO param:{}",JSON.toJSONString(param));
        // doPostObject returns null only when the call throws; a non-zero code still comes back
        // and is caught by the field check below.
        JSONObject result = this.doPostObject(url, param, "调用企微登陆接口");
        if(result == null){
            return ResponseUtil.getFailedMsg("导购账号为空");
        }
        // The whole response is mapped onto the VO, so its fields must sit at the top level of the
        // response, not under "data".
        WxqyLoginResponseVO wxqyLoginResponseVO = JSON.parseObject(result.toJSONString(), WxqyLoginResponseVO.class);
        log.info("QuatatecInterface#wxqyLogin wxqyLoginResponseVO result:{}",JSON.toJSONString(wxqyLoginResponseVO));
        // A login counts only when both the store online code and the staff code are present.
        if(StringUtils.isEmpty(wxqyLoginResponseVO.getSysStoreOnlineCode()) || StringUtils.isEmpty(wxqyLoginResponseVO.getStaffCode())){
            return ResponseUtil.getFailedMsg("导购账号为空");
        }
        return ResponseUtil.getSuccessData(wxqyLoginResponseVO);
    }

    /**
     * 推送新订单及商品信息到企微，订单缺少 sysStoreId 或 sysStaffId 时不推送
     *
     * @param orders
     */
    public void notifyNewOrderInfoToQW(Orders orders) {
        // Full URL because executePost does not add the prefix.
        String url = quatatecProperties.getRequestPrefix()+quatatecProperties.getNotifyAddOrdersQW();
        Integer merchantId = orders.getMerchantId();
        CompanyBrandRelationPOExample companyBrandRelationPOExample = new CompanyBrandRelationPOExample();
        companyBrandRelationPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andValidEqualTo(true);

        // A valid relation must exist, because get(0) runs before the store and staff check and
        // throws on an empty list.
        List<CompanyBrandRelationPO> companyBrandRelationPOS = companyBrandRelationPOMapper.selectByExample(companyBrandRelationPOExample);
        CompanyBrandRelationPO companyBrandRelationPO = companyBrandRelationPOS.get(0);
        Integer brandId = companyBrandRelationPO.getBrandId();
        Integer companyId = companyBrandRelationPO.getCompanyId();

        String shareSysStoreId = orders.getSysStoreId();
        String sysStaffId = orders.getSysStaffId();

        // Orders without both a store id and a staff id are not pushed.
        if(StringUtils.isEmpty(shareSysStoreId) || StringUtils.isEmpty(sysStaffId)) {
            log.info("订单sysStoreId或sysStaffId为空不调用企微");
            return;
        }


        // Both orderMoney and finalPrise are the item's WeChat-pay amount, and specValueList holds
        // the SKU's spec values.
        OrderGoodsVO build = OrderGoodsVO.builder().memberCode(orders.getUserNo()).orderNo(orders.getOrderNo())
                .staffCode(orders.getStaffCode()).sysBrandId(brandId).sysCompanyId(companyId)
                .sysStoreOnlineCode(orders.getShareSysStoreOnlineCode()).sysStoreId(shareSysStoreId)
                .sysStaffId(sysStaffId).shareFlag(orders.getShareFlag())
                .orderTime(orders.getGmtCreate())
                .orderGoodsListVOList(orders.getItems().stream().map(e-> {
                        ArrayList<String> specValueList = new ArrayList<>();
                        Integer skuId = e.getSkuId();


                        // Spec names come from the SKU detail row when it exists, otherwise from
                        // the item's SKU name; one of them must be non-null. Comma-separated names
                        // are split: "Red,XL" becomes ["Red", "XL"].
                        GoodsSkuDetailPO goodsSkuDetailPO = goodsSkuDetailPOMapper.selectByPrimaryKey(skuId);
                        if (goodsSkuDetailPO != null) {
                            String specNames = goodsSkuDetailPO.getSpecNames();

                            if (specNames.contains(",")) {
                                List<String> strings = Arrays.asList(specNames.split(","));
                                specValueList.addAll(strings);
                            } else {
                                specValueList.add(specNames);
                            }

                        }else {
                                String specNames =  e.getGoodsSkuName();
                                if (specNames.contains(",")) {
                                    List<String> strings = Arrays.asList(specNames.split(","));
                                    specValueList.addAll(strings);
                                } else {
                                    specValueList.add(specNames);
                            }
                        }
                        // getDiscount throws CustomException for a zero market price. The stream
                        // runs outside the try below, so that exception leaves this method.
                        BigDecimal discount = getDiscount(e);
                        log.info("计算折扣是:[{}]", discount.doubleValue());
                        OrderGoodsListVO.OrderGoodsListVOBuilder builder = OrderGoodsListVO.builder().goodsNo(e.getGoodsNo()).orderAmount(e.getSaleQuantity()).orderMoney(e.getWepayAmount());
                        return builder.discount(discount).goodsName(e.getGoodsName()).finalPrise(e.getWepayAmount()).goodsImg(e.getGoodsImg())
                                .goodsId(e.getGoodsId().toString()).salePrise(e.getSalePrice())
                                .saleNum(e.getSaleQuantity()).skuNo(e.getGoodsSkuNo()).specValueList(specValueList).build();
                    }).collect(Collectors.toList()))
                .build();
        // Failures from here on, including the MallCommonException thrown for a failed response,
        // are only logged.
        try {
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "----------->创建专属订单首单推送企微",url, JSONObject.toJSONString(build));
            JSONObject result = executePost(url, JSON.toJSON(build));
            log.info("接口名称：{},请求地址： {} ,响应参数： {}", "----------->创建专属订单首单推送企微",url, result);
            if (requestFail(result)) {
                String message = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", message);
                throw new MallCommonException(message);
            }
        } catch (Exception e) {
            log.info(e.getMessage(), e);
        }
    }

    /**
     * Expresses the pay amount as a discount on a 10-point scale. The ratio is rounded half-up to
     * 2 decimals before multiplying: 80 paid on a 100 market price gives 0.80 × 10 = 8.00. A zero
     * pay amount gives 10, and a zero market price throws. Both prices must be non-null.
     */
    private BigDecimal getDiscount(OrderItems orderItems) {

        BigDecimal marketPrice = orderItems.getMarketPrice();
        BigDecimal wepayAmount = orderItems.getWepayAmount();
        if (marketPrice.compareTo(BigDecimal.ZERO)==0) {
            throw new CustomException("计算折扣被除数不能为0");
        }
        BigDecimal dicount ;

        if (wepayAmount.compareTo(BigDecimal.ZERO)==0) {
            dicount = BigDecimal.valueOf(10);
        }else {
            dicount = wepayAmount.divide(marketPrice, 2, BigDecimal.ROUND_HALF_UP).multiply(BigDecimal.valueOf(10));
        }

        log.info("计算折扣:marketPrice:[{}]，wepayAmount:[{}]，结果:dicount:[{}]", marketPrice, wepayAmount, dicount);
        return dicount;
    }

    public void notifyPaidOrderInfoToQW(Orders orders) {
        // The path is relative; doGet adds the prefix.
        String url = quatatecProperties.getNotifyPaidOrdersQW();
        try {
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "----------->付款推送企微", url,JSONObject.toJSONString(orders.getOrderNo()));
            Map<String,Object> map = new HashMap();
            map.put("orderNo",orders.getOrderNo());
            map.put("sysStoreId",orders.getShareSysStoreId());
            map.put("sysStaffId",orders.getSysStaffId());
            // Sends the order number with the share store id and staff id. doGet returns null on
            // error, which requestFail treats as failure.
            JSONObject result = doGet(url, map, "付款推送企微");
            log.info("接口名称：{},请求地址： {} ,响应参数： {}", "----------->付款推送企微",url, result);
            // The exception thrown on failure is caught below and only logged.
            if (requestFail(result)) {
                String message = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", message);
                throw new RuntimeException(message);
            }
        } catch (Exception e) {
            log.info(e.getMessage(), e);
        }
    }

    public void notifyRefundQW(RefundOrder refundOrder) {
        Integer merchantId = refundOrder.getMerchantId();
        // Throws CustomException before any request when the merchant has no valid brand relation.
        CompanyBrandRelationPO companyBrandRelationPO = queryCompanyBrandRelationByMerchantId(merchantId);
        String url = quatatecProperties.getRequestPrefix()+quatatecProperties.getNotifyRefundQW();
        // This parameter map is only logged; the request body is the DrawOrderGoodsVO built below.
        Map<String,Object> param = new HashMap();
        param.put("orderNo",refundOrder.getOrderNo());
        // Only the first refund item is reported, with the refund's total amount.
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


        // The VO is turned into a JSONObject so executePost serialises the same field set.
        JSONObject object = JSONObject.parseObject(JSON.toJSONString(drawOrderGoodsVO));
        log.info("请求企微参数:{]",JSON.toJSONString(object));
        try {
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "----------->退款或退货退款推送企微",url,JSONObject.toJSONString(param));
            // A failed response throws inside the try and is logged below; the caller never sees
            // it.
            JSONObject result = executePost(url, object);
            log.info("接口名称：{},请求地址： {} ,响应参数： {}", "----------->退款或退货退款推送企微",url, result);
            if (requestFail(result)) {
                String message = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", message);
                throw new RuntimeException(message);
            }
        } catch (Exception e) {
            log.info(e.getMessage(), e);
        }
    }

    public void notifyBrowse(ViewGoodsVO viewGoodsVO) {
        // Sends a goods-view event; failures are logged, not thrown.
        String url = quatatecProperties.getRequestPrefix()+quatatecProperties.getNotifyBrowseGoodsQW();
        try {
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "浏览推送企微",url,JSONObject.toJSONString(viewGoodsVO));
            JSONObject result = executePost(url, JSON.toJSON(viewGoodsVO));
            log.info("接口名称：{},请求地址： {} ,响应参数： {}", "浏览推送企微",url, result);
            if (requestFail(result)) {
                String message = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", message);
                throw new RuntimeException(message);
            }
        } catch (Exception e) {
            log.info(e.getMessage(), e);
        }
    }

    public JSONObject getOfflineMemberInfo(Integer companyId, Integer brandId,String memberCode) {
        // doGet adds the prefix. The parameters are sent as a query string.
        String url = quatatecProperties.getMemberOfStoreInfo();
        Map<String,Object> param = new HashMap<>();
        param.put("memberCode",memberCode);
        param.put("companyId",companyId);
        param.put("brandId",brandId);

        log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "----------->会员中心获取会员数据", url,param);
        JSONObject result = null;
        try {

            result = doGet(url, param, "会员中心获取会员数据");
            log.info("接口名称：{},请求地址： {} ,响应参数： {}", "----------->会员中心获取会员数据",url, result);
            // A null response or a non-zero code throws RuntimeException with the remote message,
            // or "empty" when there is no response.
            if (requestFail(result)) {
                String message = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", message);
                throw new RuntimeException(message);
            }
        }catch (RuntimeException e) {
            throw new RuntimeException(e.getMessage());
        }

        return result;
    }

    /**
     * Reads the appid from the local merchant table; returns null when no row matches, and uses
     * the first row when several do.
     */
    public String getAppid(String sysBrandId) {
        //通过SysBrandId获取appid
        Example mchExample = new Example(WechatMchNew.class);
        mchExample.createCriteria().andEqualTo("merchantId",sysBrandId);
        List<WechatMchNew> wechatMchNewList = wechatMchNewMapper.selectByExample(mchExample);
        String appid = null;
        if (CollectionUtils.isNotEmpty(wechatMchNewList)){
            appid = wechatMchNewList.get(0).getAppId();
        }
        return appid;
    }

    /**
     * 获取参数列表
     * @param appid
     * @return
     */
    public ResponseData<SysParamConfigurationDTO> getParamConfiguration(String appid) {
        // Same merchant and company resolution as wxqyLogin, followed by a direct POST for the
        // parameter configuration.
        log.info("enter getParamConfiguration appid:{}",appid);
        //通过appid获取商户
        Example mchExample = new Example(WechatMchNew.class);
        mchExample.createCriteria().andEqualTo("appId",appid);
        List<WechatMchNew> wechatMchNewList = wechatMchNewMapper.selectByExample(mchExample);
        log.info("enter getParamConfiguration request:{}",JSONObject.toJSONString(wechatMchNewList));
        if (CollectionUtils.isEmpty(wechatMchNewList)){
            return ResponseUtil.getFailedMsg(SysResponseEnum.WECHAT_MCH_NOT_EXISTS.getMessage());
        }else {
            Integer merchantId = wechatMchNewList.get(0).getMerchantId();
            //获取品牌/公司
            Example companyExample = new Example(CompanyBrandRelation.class);
            companyExample.createCriteria().andEqualTo("merchantId",merchantId);
            List<CompanyBrandRelation> companyBrandRelationList = companyBrandRelationMapper.selectByExample(companyExample);
            if (CollectionUtils.isEmpty(companyBrandRelationList)){
                return ResponseUtil.getFailedMsg(SysResponseEnum.COMPANY_NOT_EXISTS.getMessage());
            }
            Integer companyId = companyBrandRelationList.get(0).getCompanyId();

            //调用 getParamConfiguration 接口
            String url = quatatecProperties.getRequestPrefix() + "/wechatEnterprise.api/getParamConfiguration";
            // Parameters are sent as strings, in key order.
            Map<String,String> param = new TreeMap<>();
            param.put("sysCompanyId",companyId+"");
            param.put("sysBrandId",merchantId+"");
            // No failure check here; a null response would make the next line throw.
            JSONObject jsonObject = HttpClient.post(url).param(param).asBean(JSONObject.class);
            // TypeReference keeps the generic type, so data is parsed as SysParamConfigurationDTO
            // rather than as a plain JSONObject.
            ResponseData<SysParamConfigurationDTO> dtoResponseData = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<ResponseData<SysParamConfigurationDTO>>(){});
            return dtoResponseData;
        }
    }

    public JSONObject generateQrCode(CreateMiniprgmQRCodeRequestVO vo, String url) {

        // On entry the VO's sysBrandId holds a merchant id; it is overwritten with the mapped
        // brand id, which must exist because longValue is called on it.
        Long sysBrandId = vo.getSysBrandId();
        Integer brandId = companyBrandRelationPOMapper.selectBrandIdByMerchantId(sysBrandId.intValue());
        vo.setSysBrandId(brandId.longValue());
        log.info("merchantId:{},sysBrandId:{}",sysBrandId,brandId);

        // The caller supplies the full URL; executePost adds nothing to it.
        JSONObject code = executePost(url, vo);
        // A null response or a non-zero code throws RuntimeException. On success, the whole
        // response is returned, not only its data.
        if (requestFail(code)) {
            String message = code == null ? "empty" : code.getString("message");
            log.warn("response fail : {}", message);
            throw new RuntimeException(message);
        }
        String data = code.getString("data");
        log.info("生成的二维码是:[{}]",data);

        return code;
    }

    public List getOffLineGoodsInfo(List<SysDimSkuPoDto> dto) {
        // Full URL because executePost does not add the prefix.
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getOfflineGoodsInfoUrl();
        JSONObject code = executePost(url, dto);

        // A failed lookup throws RuntimeException; on success, data.sysDimSkuVoList must be
        // present.
        if (requestFail(code)) {
            String message = code == null ? "empty" : code.getString("message");
            log.warn("response fail : {}", message);
            throw new RuntimeException(message);
        }

        JSONObject data = code.getJSONObject("data");
        JSONArray sysDimSkuVoList = data.getJSONArray("sysDimSkuVoList");
        // Gson's TypeToken subclass keeps the List element type, so each entry becomes a
        // SysDimSkuPoDto.
        Gson gson = new Gson();

        List<SysDimSkuPoDto> list = gson.fromJson(sysDimSkuVoList.toString(), new TypeToken<List<SysDimSkuPoDto>>() {
        }.getType());

        log.info("--------------->线下商品数据:[{}]",data);
        return list;
    }

    public void notifyOrderInfoToQWFirst(Orders orders) {
        // Full URL, since executePost does not add the prefix.
        String url = quatatecProperties.getRequestPrefix()+quatatecProperties.getSharedGoodsAddOrdersToQWUrl();



        // Only the first item's name and number are sent; the order must have at least one item.
        ViewShareGoodsInformRequestVO build = ViewShareGoodsInformRequestVO.builder().goodsName(orders.getItems().get(0).getGoodsName())
                .goodsNo(orders.getItems().get(0).getGoodsNo())
                .memberCode(orders.getUserNo())
                .staffCode(orders.getStaffCode())
                .sysCompanyId(orders.getSysCompanyId())

                .sysStoreId(orders.getShareSysStoreId())
                .sysStaffId(orders.getSysStaffId())
                .build();

        // Failures, including the RuntimeException for a failed response, are only logged.
        try {
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "----------->分享的商品被下单通知企微",url,JSONObject.toJSONString(build));
            JSONObject result = executePost(url, JSON.toJSON(build));
            log.info("接口名称：{},请求地址： {} ,响应参数： {}", "----------->分享的商品被下单通知企微",url, result);
            if (requestFail(result)) {
                String message = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", message);
                throw new RuntimeException(message);
            }
        } catch (Exception e) {
            log.info(e.getMessage(), e);
        }
    }

    /**
     * 分享商品添加购物车后推送企微
     */
    public void notifyAddCartInfoQW(ViewShareGoodsInformRequestVO build) {
        // Same pattern as the other share notifications: a full URL, a JSON body, and failures
        // only logged.
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getMemberAddGoodsShopCartToQWUrl();
        try {
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "----------->分享商品添加购物车推送企微", url, JSONObject.toJSONString(build));
            JSONObject result = this.executePost(url, JSON.toJSON(build));
            log.info("接口名称：{},请求地址： {} ,响应参数： {}", "----------->分享商品添加购物车推送企微", url, result);
            if (this.requestFail(result)) {
                String message = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", message);
                throw new RuntimeException(message);
            }
        } catch (Exception e) {
            log.info(e.getMessage(), e);
        }
    }

    public void viewShareGoodsInfo(ViewShareGoodsInformRequestVO build) {
        // Same pattern: a share-view event posted as JSON, with failures only logged.
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getViewShareGoodsInfoToQWUrl();
        try {
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "----------->分享商品被查看推送企微", url, JSONObject.toJSONString(build));
            JSONObject result = this.executePost(url, JSON.toJSON(build));
            log.info("接口名称：{},请求地址： {} ,响应参数： {}", "----------->分享商品被查看推送企微", url, result);
            if (this.requestFail(result)) {
                String message = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", message);
                throw new RuntimeException(message);
            }
        } catch (Exception e) {
            log.info(e.getMessage(), e);
        }
    }


    /**
     * Looks up a company by name and legal-person id card (type 2). doGetSan already returns null
     * on request errors, so callers may get null as well as the code -1 fallback built in the
     * catch.
     */
    public JSONObject checkCorporation(String corporation, String corporationIdCard) {
        log.info("checkCorporation进入");
        String url = quatatecProperties.getCheckCorporationInfoUrl();
        JSONObject jsonObject;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("unitName", corporation);
        map.put("idCardNumber", corporationIdCard);
        map.put("type", 2);
        try {
            jsonObject = this.doGetSan(url, map, "查询企业信息type2");
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            jsonObject = new JSONObject();
            jsonObject.put("code", -1);
            jsonObject.put("msg", "检查企业信息:2有效性接口异常");
        }
        return jsonObject;
    }

    /**
     * Checks a telephone and password pair (type 1). doGetSan masks the password in its log, but
     * the password still travels in the query string.
     */
    public JSONObject checkCorporationPassword(String corporationTel, String corporationPassword) {
        log.info("checkCorporationPassword进入");
        String url = quatatecProperties.getCheckCorporationInfoUrl();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("telephone", corporationTel);
        map.put("password", corporationPassword);
        map.put("type", 1);
        JSONObject jsonObject;
        try {
            jsonObject = this.doGetSan(url, map, "查询企业信息type1");
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            jsonObject = new JSONObject();
            jsonObject.put("code", -1);
            jsonObject.put("msg", "检查企业信息:1有效性接口异常");
        }
        return jsonObject;
    }

    /**
     * Returns the access token string, or null on any failure. doPost throws for non-zero codes
     * and the catch turns that into null.
     */
    public String obtainToken(String appid) {
        String url = quatatecProperties.getObtainTokenUrl();
        log.info("ObtainTokenUrl:{}", url);
        Map<String, Object> map = new HashMap<>(8);
        map.put("appId", appid);
        try {
            JSONObject jsonObject = this.doPost(url, map, "通过appid获取accessToken");
            if (jsonObject.getInteger("code") != 0) {
                return null;
            }
            return jsonObject.getString("data");
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return null;
        }
    }

    public ResponseData getClassifyQRCord(CompanyBrandRelationPO companyBrandRelationPO) {
        // Full URL. The result is always wrapped as success, even when executePost returned null.
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getIntegralClassifyQRCordUrl();
        log.info("QuatatecInterface_getClassifyQRCord_url:{}", url);
        JSONObject jsonObject = this.executePost(url, companyBrandRelationPO);
        return ResponseUtil.getSuccessData(jsonObject);
    }

    public JSONObject getStoreListName(SysStoreVo vo) {
        // Returns the raw response, or null on an IOException; codes are not checked.
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getIntegralGetStoreListUrl();
        JSONObject jsonObject = this.executePost(url, vo);
        return jsonObject;
    }

    public JSONObject getLevelList(Long brandId) {
        // The path is relative; doGet adds the prefix. The parameter name is the lowercase
        // "brandid".
        String url = quatatecProperties.getIntegralGetLevelListUrl();
        Map<String, Object> param = new HashMap<>();
        param.put("brandid", brandId);
        JSONObject jsonObject = this.doGet(url, param, "积分商城获取品牌下的全部会员等级信息");
        return jsonObject;
    }

    /**
     * 推送企微
     *
     * @param vo
     */
    public void notifyQw(GoodsBusinessVO vo) {
        // Errors are logged and not rethrown; the response is only logged.
        log.info("quatatecInterface中notifyQw入参:[{}]", JSON.toJSON(vo));
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getAddGoodsBusinessQWUrl();
        try {
            JSONObject jsonObject = this.executePost(url, vo);
            if (jsonObject != null) {
                log.info("quatatecInterface中notifyQw返参:[{}]", jsonObject.toString());
            }
        } catch (Exception e) {
            log.error("quatatecInterface中notifyQw异常_" + e.getMessage(), e);
        }
    }

    public JSONObject getofflineStoreById(String pickStoreId) {
        // Any failure throws via doPost; on success, the data object is returned, or null if
        // absent.
        String url = quatatecProperties.getOfflineStoreUrl();
        Map<String, Object> map = new HashMap<>();
        map.put("sysStoreId", pickStoreId);
        return doPost(url, map, "查询线下门店信息").getJSONObject("data");
    }

    /**
     * 从crm获取会员数据
     */
    public User getSingleMemberInfo(User loginUserInfo) {
        // Members are found by openid, so an empty openid returns null without a remote call.
        String openid = loginUserInfo.getOpenid();
        if (StringUtils.isEmpty(openid)) {
            log.warn("会员openid为空直接return null");
            return null;
        }
        //1.查库找出佣金账户的userNo
        UserCommissionAccounts userCommissionAccounts = this.userCommissionService.selectByOpenId(openid);
        log.info("当前openid:{}的佣金账户为:{}", openid, JSON.toJSONString(userCommissionAccounts));
        // With no commission account for the openid, there is no member code to query, so null is
        // returned.
        if (userCommissionAccounts == null) {
            return null;
        }
        //2.查询crm
        String url = quatatecProperties.getSingleUserInfo();
        //调用crm获取品牌       锁定单一品牌
        HashMap<String, Object> map = new HashMap<String, Object>() {{
            this.put("memberCode", userCommissionAccounts.getUserNo());
            this.put("brandId", loginUserInfo.getBrandId());
        }};
        JSONObject data = null;
        try {
            // Failures are logged and lead to a null return below.
            data = doPost(url, map, "获取single会员信息").getJSONObject("data");
            log.info("QuatatecInterface#getSingleMemberInfo data:{}", JSON.toJSONString(data));
        } catch (Exception e) {
            log.error("获取会员数据异常" + e.getMessage(), e);
        }
        if (data == null) {
            log.info("crm返回的会员数据为null，直接返回了");
            return null;
        }
        User remoteUser = new User();
        remoteUser.setUserNo(data.getString("memberCode"));
        remoteUser.setUserId(data.getLong("mbrMemberId"));
        remoteUser.setBrandId(data.getInteger("brandId"));
        // merchantId arrives as a number and is narrowed to int. A missing value stays null.
        remoteUser.setMerchantId(data.getLong("merchantId") == null ? null : data.getLong("merchantId").intValue());
        remoteUser.setLevelId(data.getInteger("levelId"));
        remoteUser.setFullName(data.getString("name"));
        remoteUser.setOpenid(data.getString("wxOpenId"));
        remoteUser.setUserPhone(data.getString("phone"));
        // The remote service store becomes sysStoreId and storeId becomes the offline store id.
        remoteUser.setSysStoreId(data.getLong("serviceStoreId"));
        remoteUser.setOfflineStoreId(data.getString("storeId"));
        String headPortraits = data.getString("headPortraits");
        // Same avatar rule as getMemberInfo: relative paths get the https storage domain prefix.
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
     * Looks up by member code only, with no brand, and returns the raw data object or null on any
     * failure.
     */
    public JSONObject getSingleMemberInfoJSON(String userNo) {
        //查询crm
        String url = quatatecProperties.getSingleUserInfo();
        HashMap<String, Object> map = new HashMap<String, Object>() {{
            this.put("memberCode", userNo);
        }};
        JSONObject data = null;
        try {
            data = doPost(url, map, "新增查询会员信息接口").getJSONObject("data");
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


    public ResponseData<MallOpenCardResponseVo> openCard(MallOpenCardRequestVo mallOpenCardRequestVo, BrowseVO browseVO) {
        log.info("QuatatecInterface # openCard request:{}", JSON.toJSONString(mallOpenCardRequestVo));
        // A JSON round trip turns the request into a mutable HashMap, so the extra keys below can
        // be added and doPost can rewrite null values.
        HashMap<String, Object> hashMap = JSON.parseObject(JSON.toJSONString(mallOpenCardRequestVo), HashMap.class);

        // The guide and store from the browse context are added only when non-empty.
        if (browseVO != null) {
            String sysStaffId = browseVO.getSysStaffId();
            String sysStoreId = browseVO.getSysStoreId();
            if (!StringUtils.isEmpty(sysStaffId)) {
                hashMap.put("guideId", sysStaffId);
            }
            if (!StringUtils.isEmpty(sysStoreId)) {
                hashMap.put("storeId", sysStoreId);
            }
        }
        String url = quatatecProperties.getCrmOpenCardUrl();
        // doPost sends every value as its toString text; failures throw CustomException.
        JSONObject result = doPost(url, hashMap, "调用crm注册接口");
        // Parsed as a raw ResponseData, so data is a JSON structure rather than a typed
        // MallOpenCardResponseVo.
        ResponseData<MallOpenCardResponseVo> responseData = JSON.parseObject(result.toJSONString(), ResponseData.class);
        log.info("QuatatecInterface # openCard response:{}", JSON.toJSONString(responseData));
        return responseData;
    }

    /**
     * Looks up by brand id, among valid rows only, and throws CustomException when none exists.
     */
    public CompanyBrandRelationPO queryCompanyBrandRelation(Integer brandId) {
        CompanyBrandRelationPO companyBrandRelationPO = new CompanyBrandRelationPO();
        companyBrandRelationPO.setMerchantId(brandId);
        CompanyBrandRelationPOExample companyBrandRelationPOExample = new CompanyBrandRelationPOExample();
        companyBrandRelationPOExample.createCriteria().andValidEqualTo(Boolean.TRUE).andBrandIdEqualTo(brandId);
        List<CompanyBrandRelationPO> companyBrandRelationPOS = this.companyBrandRelationPOMapper.selectByExample(companyBrandRelationPOExample);
        if (CollectionUtils.isEmpty(companyBrandRelationPOS)) {
            throw new CustomException("商户未配置品牌,无法开卡");
        }
        return companyBrandRelationPOS.get(0);
    }

    /**
     * The merchant-id counterpart of queryCompanyBrandRelation; the first valid row wins when
     * several match.
     */
    public CompanyBrandRelationPO queryCompanyBrandRelationByMerchantId(Integer merchantId) {
        CompanyBrandRelationPOExample companyBrandRelationPOExample = new CompanyBrandRelationPOExample();
        companyBrandRelationPOExample.createCriteria().andValidEqualTo(Boolean.TRUE).andMerchantIdEqualTo(merchantId);
        List<CompanyBrandRelationPO> companyBrandRelationPOS = this.companyBrandRelationPOMapper.selectByExample(companyBrandRelationPOExample);
        if (CollectionUtils.isEmpty(companyBrandRelationPOS)) {
            throw new CustomException("商户未配置品牌,无法开卡");
        }
        return companyBrandRelationPOS.get(0);
    }

    /**
     * unionId为空时抛出异常
     *
     * @param unionId
     */
    public void checkUnionId(String unionId) {
        // Empty means null or "", judged by StringUtils.isEmpty.
        if (StringUtils.isEmpty(unionId)) {
            throw new CustomException("商户未配置，暂时无法查看");
        }
    }

    /**
     * Returns the points of an integral order. A random UUID becomes the change bill, so each call
     * sends a distinct bill. The amount is saleIntegral × saleQuantity after intValue: 200 × 3
     * sends 600.
     */
    public RestResult refundIntegralChangeFor361(IntegralOrders orders) {
        log.info("退还积分参数:{}", JSONObject.toJSONString(orders));
        String url = quatatecProperties.getIntegralChangeOperateUrl();
        log.info("获取的url:{}", JSONObject.toJSONString(url));
        String changeBills = UUID.randomUUID().toString();
        HashMap<String, Object> map = new HashMap<String, Object>() {{
            this.put("memberCode", orders.getMemberCode());
            this.put("changeIntegral", orders.getSaleIntegral().intValue() * orders.getSaleQuantity().intValue());
            this.put("changeType", 2);
            this.put("changeBills", changeBills);
            this.put("businessType", 31);
        }};
        // Failure throws via doPost.
        JSONObject data = doPost(url, map, "操作会员积分");
        if (data == null || data.isEmpty()) {
            return RestResult.fail();
        }
        int code = data.getIntValue("code");
        return code == 0 ? RestResult.success() : RestResult.fail();
    }

    public RestResult pustIntegralOrder(String orderNo) {
        log.info("pustIntegralOrder参数:{}", orderNo);
        String url = quatatecProperties.getPustIntegralOrderUrl();
        log.info("获取的url:{}", JSONObject.toJSONString(url));
        //查询主单数据
        Example integralOrdersExample = new Example(IntegralOrders.class);
        integralOrdersExample.createCriteria().andEqualTo("orderNo", orderNo);
        // selectOneByExample expects at most one row per order number; tk.mybatis throws when
        // several match.
        IntegralOrders integralOrders = integralOrdersMapper.selectOneByExample(integralOrdersExample);
        if(integralOrders==null){
            log.info("pustIntegralOrder IntegralOrders为空,直接return");
            return RestResult.fail();
        }
        //查询子单数据
        Example integralOrdersDetailsExample = new Example(IntegralOrdersDetails.class);
        integralOrdersDetailsExample.createCriteria().andEqualTo("orderNo", orderNo);
        // The detail row may be absent; doPost then sends "".
        IntegralOrdersDetails integralOrdersDetails = integralOrdersDetailsMapper.selectOneByExample(integralOrdersDetailsExample);
        //请求参数
        Map<String, Object> map = new HashMap<>();
        // The entities go through doPost's toString conversion, so the remote side receives their
        // toString text, not JSON.
        map.put("integralOrders", integralOrders);
        map.put("integralOrdersDetails", integralOrdersDetails);
        map.put("brandId", integralOrders.getMerchantId());
        JSONObject data = doPost(url, map, "push积分订单");
        if (data == null || data.isEmpty()) {
            return RestResult.fail();
        }
        int code = data.getIntValue("code");
        return code == 0 ? RestResult.success() : RestResult.fail();
    }

    /**
     * 批量查询是否存在库存
     */
    public BaseResponse<List<GetStockResponseVO>> getStocks(GetStockRequestVO requestVO) {
        // Queries stock availability. Any call failure becomes WechatException with a fixed
        // zero-stock message.
        log.info("getStocks参数:{}", JSON.toJSONString(requestVO));
        String url = quatatecProperties.getHuaiRenGetStocksUrl();
        log.info("获取的url:{}", JSONObject.toJSONString(url));
        // A raw Map from a JSON round trip, so doPost can rewrite null values in it.
        Map map = JSONObject.parseObject(JSON.toJSONString(requestVO), Map.class);
        JSONObject data = null;
        try {
            data = doPost(url, map, "quatatecInterface实时获取库存接口");
        } catch (Exception e) {
            log.info("可能存在调用怀仁接口超时异常:{},e:{}", e.getMessage(), e);
            throw new WechatException("该商品库存为0");
        }
        // After a successful doPost the code is 0, and the response is parsed into a raw
        // BaseResponse.
        if (data != null && data.getInteger("code") == 0) {
            BaseResponse<List<GetStockResponseVO>> result = JSON.parseObject(data.toJSONString(), BaseResponse.class);
            return result;
        }
        return new BaseResponse<>(-1, "获取库存失败!");

    }


    /**
     * 卡号实时查询会员信息接口
     */
    public BaseResponse<MemberInfoModel> getMemberInfoByCardNo(MemberInfoModel requestVO) {
        // Converts the request to a map and posts it through doPost, which throws on failure.
        log.info("getMemberInfoByCardNo:{}", JSON.toJSONString(requestVO));
        String url = quatatecProperties.getGetMemberInfoByCardNo();
        log.info("获取的url:{}", JSONObject.toJSONString(url));
        Map<String, Object> beanMap = JSONObject.parseObject(JSON.toJSONString(requestVO), Map.class);
        // Only a code-0 response is parsed; the -1 fallback is built locally.
        JSONObject data = doPost(url, beanMap, "quatatecInterface卡号实时查询会员信息接口");
        if (data != null && data.getInteger("code") == 0) {
            BaseResponse result = com.alibaba.fastjson.JSON.parseObject(data.toJSONString(), BaseResponse.class);
            return result;
        }
        return new BaseResponse<>(-1, "卡号实时查询会员信息接口失败!");
    }

    /**
     * 积分订单信息推送接口
     */
    public BaseResponse<MemberInfoModel> pushOrderToConnector(IntegralOrderRequestVo integralOrderRequestVo) {
        log.info("pushOrderToConnector:{}", JSON.toJSONString(integralOrderRequestVo));
        // Full URL, because HttpPostWithJson does not add the prefix.
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getPushOrderToConnector();
        log.info("获取的url:{}", JSONObject.toJSONString(url));
        Map<String, Object> beanMap = JSONObject.parseObject(JSON.toJSONString(integralOrderRequestVo), Map.class);
        // HttpPostWithJson returns null on any failure; fastjson's parseObject returns null for
        // null text, which leads to the -1 fallback below.
        JSONObject data = (JSONObject) com.alibaba.fastjson.JSON.parseObject(HttpPostWithJson(url, JSON.toJSONString(beanMap)), JSONObject.class);
        if (data != null && data.getInteger("code") == 0) {
            BaseResponse result = com.alibaba.fastjson.JSON.parseObject(data.toJSONString(), BaseResponse.class);
            return result;
        }
        return new BaseResponse<>(-1, "积分订单实时推送接口失败!");
    }


    /**
     * 店铺装修页查询可领取的优惠券列表
     */
    public List<CouponDTO> getCoupon4Mall(CouponDTO dto) {
        // Same filtering as getCouponList, but by brand with paging and an optional name filter.
        String url = quatatecProperties.getCouponList4MallUrl();
        Map<String, Object> map = new HashMap<String, Object>() {{
            put("pageNum", dto.getPageNumber());
            put("pageSize", dto.getPageSize());
            put("couponName", dto.getCouponName() == null ? "" : dto.getCouponName());
            put("sysBrandId", dto.getBrandId());
        }};
        JSONObject result = doPost(url, map, "店铺装修页查询优惠券列表");
        JSONArray data = result.getJSONArray("data");
        // null when the list is missing or empty; an empty list when every entry is filtered out.
        if (data == null || data.isEmpty()) {
            return null;
        }
        List<CouponDTO> couponDTOList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            JSONObject current = data.getJSONObject(i);
            if (current.getBooleanValue("canReceive")) {
                JSONObject couponJson = current.getJSONObject("couponDetailResponseVO").getJSONObject("couponDefinitionPO");
                CouponDTO couponDTO = getCouponByJSON(couponJson);
                couponDTO.setActivityId(current.getInteger("mktActivityId"));
                couponDTO.setPerPersonMax(current.getInteger("perPersonMax"));
                couponDTO.setPerPersonPerDayMax(current.getInteger("perPersonPerDayMax"));
                if (!CouponDTO.CouponChannelEnum.OFFLINE.equals(couponDTO.getCouponChannel())) {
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
        // brandId is sent both in the query string and as a form parameter. doPost adds the prefix
        // before the query.
        String url = quatatecProperties.getCompanyStoreCategory() + "?brandId=" + brandId;
        Map<String, Object> map = new HashMap<String, Object>() {{
            put("brandId", brandId);
        }};
        JSONObject data = doPost(url, map, "获取企业千店千面配置");
        return data;
    }

    /**
     * 自提通知商秀
     *
     * @param orders
     */
    public void selfPickedOrderNoticeShow(SelfPickNoticeRequestVO orders, String changeUrl) {
        // changeUrl is supplied by the caller and appended to the request prefix.
        log.info("订单信息:{}", JSONObject.toJSONString(orders));
        String url = quatatecProperties.getRequestPrefix() + changeUrl;
        log.info("获取的url:{}", JSONObject.toJSONString(url));
        // Only these eight fields are copied from the request into the JSON body.
        JSONObject jsonObject = new JSONObject() {{
            put("buyerName", orders.getBuyerName());
            put("buyerPhone", orders.getBuyerPhone());
            put("orderNo", orders.getOrderNo());
            put("orderTime", orders.getOrderTime());
            put("refundTime", orders.getRefundTime());
            put("sysBrandId", orders.getSysBrandId());
            put("offlineStoreId", orders.getOfflineStoreId());
            put("wxNick", orders.getWxNick());
        }};
        try {
            // Called with no extra headers. The response is closed here after logging, and
            // failures are only logged.
            Response response = okHttp3PostJSON(url, jsonObject.toJSONString(), null);
            log.info("selfPickedOrderNoticeShow#response:{}", JSON.toJSON(response));
            response.close();
        } catch (Exception e) {
            e.printStackTrace();
            log.info("自提下单通知商秀 ExceptionMessage:{}", e.getMessage());
        }
    }

    /**
     * A new OkHttpClient per call. Headers with null values are skipped. The caller must close the
     * returned Response, and an IOException from execute propagates.
     */
    public Response okHttp3PostJSON(String url, String jsonStr, Map<String, String> headers) throws IOException {
        log.info("okHttp3PostJSON#jsonStr:{}" + "url:{}", jsonStr, url);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        Request.Builder requestBuilder = new Request.Builder().url(url).post(requestBody);
        if (!org.springframework.util.CollectionUtils.isEmpty(headers)) {
            for (Map.Entry<String, String> mapEntry : headers.entrySet()) {
                if (!Objects.isNull(mapEntry.getValue())) {
                    requestBuilder.addHeader(mapEntry.getKey(), String.valueOf(mapEntry.getValue()));
                }
            }
        }
        Request request = requestBuilder.build();
        OkHttpClient okHttpClient = new OkHttpClient();
        Response response = okHttpClient.newCall(request).execute();
        log.info(url + " postJSON response-->" + JSON.toJSON(response));
        return response;
    }

    /**
     * 优惠券领取情况查询接口
     *
     * @param param 请求参数
     * @return 查询结果
     */
    public ResponseData getCouponReceiveStatus(JSONObject param) {
        log.info("调用applet.getCouponReceiveStatus");
        // Full URL; executePost does not add the prefix.
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getCouponReceiveStatusUrl();
        JSONObject result = executePost(url, param);
        // A null or empty response is reported as failed; otherwise the remote data is wrapped
        // unchanged.
        if (result == null || result.isEmpty()) {
            return ResponseUtil.getFailedMsg("请求报错");
        } else {
            log.info("applet.api_getCouponReceiveStatus查询结果" + JSON.toJSON(result.get("data")));
            return new ResponseData(result.get("data"));
        }
    }

    /**
     * 商秀分享操作记录
     */
    public void insertShareGoodsOperatorUrl(ShareGoodsOperatorRequestVO shareGoodsOperatorRequestVO) {
        // Failures, including the RuntimeException for a failed response, are only logged.
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getInsertShareGoodsOperatorUrl();
        try {
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "----------->商秀分享商品操作记录", url, JSONObject.toJSONString(shareGoodsOperatorRequestVO));
            JSONObject result = executePost(url, JSON.toJSON(shareGoodsOperatorRequestVO));
            log.info("接口名称：{},请求地址： {} ,响应参数： {}", "----------->商秀分享商品操作记录", url, result);
            if (requestFail(result)) {
                String message = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", message);
                throw new RuntimeException(message);
            }
        } catch (Exception e) {
            log.error("调用商秀分享商品操作记录error:{}", e);
        }
    }

    public static void main(String[] args) throws IOException {
        String url = " https://www.test.shop.example/applet.api/IntegralMallOrderPush";
    }

    /**
     * 通知wechat操作定金预售订单
     */
    public ResponseData notifyForCloseOrderById(Integer ordersId) {
        // The order id is appended to the configured URL and also sent as a parameter. doPostJSON
        // adds no prefix, so the configured value must be a full URL.
        String url = quatatecProperties.getNotifyForCloseOrderByIdUrl() + ordersId;
        UUID.randomUUID().toString();
        Map<String, Object> map = new HashMap<String, Object>() {{
            put("ordersId", ordersId);
        }};
        // doPostJSON throws on failure; otherwise the remote code and message are copied into a
        // new ResponseData.
        JSONObject data = doPostJSON(url, map, "通知wechat操作定金预售订单");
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

    public String getIntegralShopGetDistributorName(String memberCode) {
        // Relative path; doGet adds the prefix. The response must be non-null and carry a code,
        // since both are dereferenced.
        String url = quatatecProperties.getIntegralShopGetDistributorName();
        Map<String, Object> param = new HashMap<>();
        param.put("memberCode", memberCode);
        JSONObject jsonObject = doGet(url, param, "积分商城获取订单经销商");
        Integer code = jsonObject.getInteger("code");
        String data = jsonObject.getString("data");
        // 成功
        if (SysResponseEnum.SUCCESS.getCode() == code.intValue()) {
            return data;
        } else {
            return null;
        }
    }

    /**
     * 券支付成功通知
     */
    public void payCouponSuccess(Integer convertCouponRecordId) {
        // Sent as a GET query; failures are only logged.
        Map<String, Object> map = new HashMap<>();
        map.put("convertCouponRecordId", convertCouponRecordId);
        String url = quatatecProperties.getPayCouponSuccess();
        try {
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "----------->券支付成功", url, JSONObject.toJSONString(map));
            JSONObject result = doGet(url, map, "券支付成功");
            log.info("接口名称：{},请求地址： {} ,响应参数： {}", "----------->券支付成功", url, result);
            if (requestFail(result)) {
                String message = result == null ? "empty" : result.getString("message");
                log.warn("response fail : {}", message);
                throw new RuntimeException(message);
            }
        } catch (Exception e) {
            log.error("积分商城优惠券支付失败:{}", e);
        }
    }


    /**
     * @description: 根据门店id查询门店详情
     */
    public JSONObject getStoreById(String storeId) {
        // storeId goes into the query string and the form; doPostJSON throws on failure, and the
        // returned data may be null.
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getGetStoreByIdUrl() + "?sysStoreId=" + storeId;
        Map<String, Object> map = new HashMap<>();
        map.put("sysStoreId", storeId);
        return doPostJSON(url, map, "根据门店id查询门店详情").getJSONObject("data");
    }

    /**
     * @description: 根据员工id查询员工详情
     */
    public JSONObject getStaffById(String staffId) {
        // Same pattern as getStoreById, keyed by staff id.
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getGetStaffByIdUrl() + "?sysStaffId=" + staffId;
        Map<String, Object> map = new HashMap<>();
        map.put("sysStaffId", staffId);
        return doPostJSON(url, map, "根据员工id查询员工详情").getJSONObject("data");
    }

    /**
     * 积分商城配置更新
     */
    public void updateIntegralConfig2Redis(IntegralConfig config) {
        // Posts the config as JSON through OkHttp; failures are logged and not rethrown.
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getUpdateIntegralConfig2Redis();
        log.info("获取的url:{}", JSONObject.toJSONString(url));
        JSONObject jsonObject = JSON.parseObject(JSONObject.toJSONString(config));
        log.info("配置信息:{}", JSONObject.toJSONString(jsonObject));
        try {
            Response response = okHttp3PostJSON(url, jsonObject.toJSONString(), null);
            log.info("updateIntegralConfig2Redis#response:{}", JSON.toJSON(response));
            response.close();
        } catch (Exception e) {
            e.printStackTrace();
            log.info("积分商城配置更新 ExceptionMessage:{}", e.getMessage());
        }
    }


    /**
     * 获取微商城会员列表
     */
    public ResponseData getMerchantMemberList(MemberInfoModel u, Integer pageIndex) {
        // Lists members with a fixed page size of 20. Null filter values are sent as "".
        String url = quatatecProperties.getFindAllMemberInfo();
        Map<String, Object> map = new HashMap<String, Object>() {{

            put("memberCode", u.getMemberCode());
            put("cardNo", u.getCardNo());
            put("name", u.getName());
            put("phone", u.getPhone());
            put("brandId",u.getBrandId());
            put("sysCompanyId", u.getSysCompanyId());
            put("pageNumber", pageIndex);
            put("pageSize", 20);
        }};
        // doPost throws for a non-zero code, so the code copied below is 0 on this path.
        JSONObject data = doPost(url, map, "获取微商城会员列表");
        if (data == null || data.isEmpty()) {
            return ResponseUtil.getFailedMsg("调用接口失败!");
        }
        int code = data.getIntValue("code");
        String message = data.getString("message");
        ResponseData responseData = ResponseUtil.getResponseData();
        responseData.setCode(code);
        responseData.setMessage(message);
        // The data object is sent back as a JSON string, not as an object.
        String jsonData = JSON.toJSONString(data.getJSONObject("data"));
        log.info("data999999:{}", jsonData);
        if (code==0) {
            responseData.setData(jsonData);
        }
        return responseData;
    }



    /**
     * 获取会员优惠券
     *
     * @param vo vo
     * @return com.lanlania.fastboot.quatatec.utils.response.ResponseData
     */
    public ResponseData getUserCouponList(CouponDTO vo) {
        // Returns all the member's coupons in one page and keeps only non-offline ones.
        String url = quatatecProperties.getUserCouponListUrl();
        ResponseData responseData = ResponseUtil.getResponseData();
        // A missing userNo is reported with the SUCCESS code and an explanatory message, not as a
        // failure.
        if (vo.getUserNo() == null) {
            responseData.setCode(SysResponseEnum.SUCCESS.getCode());
            responseData.setMessage("userNo不能为空");
            return responseData;
        }
        Map<String, Object> map = new HashMap<String, Object>() {{
            put("memberCode", vo.getUserNo());
            put("couponStatus", 20);
            put("memberInfoModel.brandId", vo.getMerchantId());
            put("pageNumber", 1);
            // A page size of 999999 returns the whole list in one request.
            put("pageSize", 999999);
        }};
        JSONObject object = doPost(url, map, "获取用户优惠券");
        JSONObject data = object.getJSONObject("data");
        if (data == null || data.isEmpty()) {
            return ResponseUtil.getFailedMsg("调用接口失败!");
        }
        log.info("data999999:{}", JSON.toJSONString(data));
        JSONArray couponArr = data.getJSONArray("list");
        List<CouponDTO> couponDTOList = new ArrayList<>();
        for (int i = 0; i < couponArr.size(); i++) {
            JSONObject current = couponArr.getJSONObject(i);
            // lock must be present, because the Boolean is unboxed. Used coupons are skipped, and
            // a missing use value counts as unused.
            if (current.getBoolean("lock") || (current.getBoolean("use") != null && current.getBoolean("use"))) {
                continue;
            }
            CouponDTO couponDTO = getCouponByJSON(current);

            // 只保留非线下优惠券
            if (!CouponDTO.CouponChannelEnum.OFFLINE.equals(couponDTO.getCouponChannel())) {
                couponDTOList.add(couponDTO);
            }
        }
        // Code and message come from the inner data object, not the outer response, so both may be
        // 0 and null.
        int code = data.getIntValue("code");
        String message = data.getString("message");
        responseData.setCode(code);
        responseData.setMessage(message);
        responseData.setData(couponDTOList);
        return responseData;
    }


    /**
     * Same mapping as getSingleMemberInfo, keyed by the user's own number and brand id, and also
     * sets the unionid.
     */
    public User getSingleMemberInfoById(User loginUserInfo) {
        if (loginUserInfo.getUserNo() == null) {
            return null;
        }
        String url = quatatecProperties.getUserInfoUrl();
        Map<String, Object> map = new HashMap<String, Object>() {{
            put("memberCode", loginUserInfo.getUserNo());
            put("brandId", loginUserInfo.getBrandId());
        }};

        JSONObject data = null;
        try {
            // Failures are logged and give a null return below.
            data = doPost(url, map, "获取single会员信息").getJSONObject("data");
            log.info("QuatatecInterface#getSingleMemberInfo data:{}", JSON.toJSONString(data));
        } catch (Exception e) {
            log.error("获取会员数据异常" + e.getMessage(), e);
        }
        if (data == null) {
            log.info("crm返回的会员数据为null，直接返回了");
            return null;
        }

        // 转化为User对象
        User remoteUser = new User();
        remoteUser.setUserNo(data.getString("memberCode"));
        remoteUser.setUserId(data.getLong("mbrMemberId"));
        remoteUser.setBrandId(data.getInteger("brandId"));
        remoteUser.setMerchantId(data.getLong("merchantId") == null ? null : data.getLong("merchantId").intValue());
        remoteUser.setLevelId(data.getInteger("levelId"));
        remoteUser.setFullName(data.getString("name"));
        remoteUser.setOpenid(data.getString("wxOpenId"));
        remoteUser.setUnionid(data.getString("wxUnionId"));
        remoteUser.setUserPhone(data.getString("phone"));
        remoteUser.setSysStoreId(data.getLong("serviceStoreId"));
        remoteUser.setOfflineStoreId(data.getString("storeId"));
        String headPortraits = data.getString("headPortraits");
        // Relative avatar paths get the https storage domain prefix.
        if (!StringUtils.isEmpty(headPortraits) && !headPortraits.contains("http")) {
            headPortraits = "https://" + qiNiuProperties.getDomain() + "/" + headPortraits;
        }
        remoteUser.setHeadImgUrl(headPortraits);
        remoteUser.setEnabledCommission(data.getBoolean("distributionState"));
        remoteUser.setCountIntegral(data.getLong("countIntegral"));
        log.info("会员中心获取信息返回参数:[{}]", JSON.toJSON(remoteUser));
        return remoteUser;
    }

    public void cancelUse(CouponDTO couponDTO) {
        log.info("QuatatecInterface#cancelUse couponDTO:{}", JSON.toJSONString(couponDTO));
        // Cancels a coupon's use; doPost throws on failure and the data is only logged.
        String url = quatatecProperties.getCancleCouponUseUrl();
        Map<String, Object> map = new HashMap<String, Object>() {{
            put("couponCode", couponDTO.getCode());
            put("memberCode", couponDTO.getUserNo());
            put("sysBrandId", couponDTO.getMerchantId());
        }};
        JSONObject data = doPost(url, map, "获取券取消").getJSONObject("data");
        log.info("QuatatecInterface#cancelUse data:{}", JSON.toJSONString(data));
    }

   public CouponDTO findCouponDetailByCouponCode(CouponDTO couponDTO) {
      log.info("QuatatecInterface#findCouponDetailByCouponCode couponDTO:{}", JSON.toJSONString(couponDTO));
      // Looks up a coupon by its code and brand; any failure gives null.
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
      } catch (Exception e) {
         log.error("根据券号获取优惠券详情异常" + e.getMessage(), e);
      }
      if (data == null) {
         log.info("根据券号获取优惠券详情返回的数据为null，直接返回了");
         return null;
      } else {
         // This payload uses the couponDefinitionPO key, so it goes through
         // getCouponDTOByCouponCode, not the detail helper.
         return getCouponDTOByCouponCode(data);
      }
   }

   public ResponseData<MallOpenCardResponseVo> thirdOpenCard(MallOpenCardRequestVo mallOpenCardRequestVo) {
      log.info("QuatatecInterface # thirdOpenCard request:{}", JSON.toJSONString(mallOpenCardRequestVo));
      // A JSON round trip gives a mutable map, so sex and source can be added. sex takes the
      // request's gender value.
      Map<String, Object> hashMap = JSON.parseObject(JSON.toJSONString(mallOpenCardRequestVo), HashMap.class);
      hashMap.put("sex", mallOpenCardRequestVo.getGender());
      hashMap.put("source", 1);
      String url = quatatecProperties.getThirdOpenCardUrl();
      JSONObject result = doPost(url, hashMap, "调用thirdOpenCard注册接口");
      // Parsed as a raw ResponseData, the same as openCard.
      ResponseData<MallOpenCardResponseVo> responseData = JSON.parseObject(result.toJSONString(), ResponseData.class);
      log.info("QuatatecInterface # thirdOpenCard response:{}", JSON.toJSONString(responseData));
      return responseData;
   }

   public static CouponDTO getCouponDTOByCouponCode(JSONObject data) {
      // Same merge as getCouponDTOByDetailData, but the definition sits under couponDefinitionPO.
      // The input is changed in place.
      data.getJSONObject("couponEntityPO").put("validType", data.getJSONObject("couponDefinitionPO").getInteger("validType"));
      data.getJSONObject("couponEntityPO").put("validDay", data.getJSONObject("couponDefinitionPO").getInteger("validDay"));
      data.getJSONObject("couponEntityPO").put("superpositionMemberCard", data.getJSONObject("couponDefinitionPO").getInteger("superpositionMemberCard"));
      data.getJSONObject("couponEntityPO").put("minDiscount", data.getJSONObject("couponDefinitionPO").getInteger("minDiscount"));
      data.getJSONObject("couponEntityPO").put("maxCommodityNum", data.getJSONObject("couponDefinitionPO").getInteger("maxCommodityNum"));
      data.getJSONObject("couponEntityPO").put("minConsume", data.getJSONObject("couponDefinitionPO").getInteger("minConsume"));
      data.getJSONObject("couponEntityPO").put("maxPreferential", data.getJSONObject("couponDefinitionPO").getBigDecimal("maxPreferential"));
      data.getJSONObject("couponEntityPO").put("useChannel", data.getJSONObject("couponDefinitionPO").getInteger("useChannel"));
      data.getJSONObject("couponEntityPO").put("applianceCommodityType", data.getJSONObject("couponDefinitionPO").getByte("applianceCommodityType"));
      data.getJSONObject("couponEntityPO").put("commodityWhitelist", data.getJSONObject("couponDefinitionPO").getString("commodityWhitelist"));
      data.getJSONObject("couponEntityPO").put("commodityBlacklist", data.getJSONObject("couponDefinitionPO").getString("commodityBlacklist"));
      data.getJSONObject("couponEntityPO").put("applianceStoreType", data.getJSONObject("couponDefinitionPO").getByte("applianceStoreType"));
      data.getJSONObject("couponEntityPO").put("storeWhitelist", data.getJSONObject("couponDefinitionPO").getString("storeWhitelist"));
      data.getJSONObject("couponEntityPO").put("storeBlacklist", data.getJSONObject("couponDefinitionPO").getString("storeBlacklist"));


      CouponDTO couponDTO = getCouponByJSON(data.getJSONObject("couponEntityPO"));
      return couponDTO;
   }

   public void validCouponByMD(CouponDTO couponDTO, Integer sysCompanyId, String orderNo, String verifyedStoreCode, String verifyedUser, String staffCode) {
      // Verifies a coupon offline. Both memberCode and useMemberCode are the coupon's user number,
      // and sysBrandId is the coupon's brand id.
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

      // Failure throws CustomException.
      doPost(url, map, "优惠券核销");
   }

   public ResponseData getUserOfflineCouponList(CouponDTO vo) {
      // The same remote list as getUserCouponList, with the opposite channel filter.
      String url = quatatecProperties.getUserCouponListUrl();
      ResponseData responseData = ResponseUtil.getResponseData();

      if (vo.getUserNo() == null) {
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
      if (data == null || data.isEmpty()) {
         return ResponseUtil.getFailedMsg("调用接口失败!");
      }

      log.info("data999999:{}", JSON.toJSONString(data));
      JSONArray couponArr = data.getJSONArray("list");
      List<CouponDTO> couponDTOList = new ArrayList<>();
      for (int i = 0; i < couponArr.size(); i++) {
         JSONObject current = couponArr.getJSONObject(i);
         // Locked coupons are skipped, and so are coupons whose use flag is true; lock must be
         // present.
         if (current.getBoolean("lock") || (current.getBoolean("use") != null && current.getBoolean("use"))) {
            continue;
         }
         CouponDTO couponDTO = getCouponByJSON(current);
         // Keeps OFFLINE and ALL coupons, so any coupon usable offline is listed.
         if (CouponDTO.CouponChannelEnum.OFFLINE.equals(couponDTO.getCouponChannel())
             || CouponDTO.CouponChannelEnum.ALL.equals(couponDTO.getCouponChannel())) {
            couponDTOList.add(couponDTO);
         }
      }

      int code = data.getIntValue("code");
      String message = data.getString("message");
      responseData.setCode(code);
      responseData.setMessage(message);
      responseData.setData(couponDTOList);
      return responseData;
   }

   public List<StaffVO> getStaffByAccountCode(String accountCode, Long sysCompanyId) {
      String url = quatatecProperties.getStaffByAccountCodeUrl();
      ResponseUtil.getResponseData();

      List<StaffVO> list = null;
      // Both inputs are required; if either is null, null is returned without a call.
      if (accountCode == null || sysCompanyId == null) {
         return list;
      }
      Map<String, Object> map = new HashMap<String, Object>() {
         {
            put("accountCode", accountCode);
            put("sysCompanyId", sysCompanyId);
         }
      };
      JSONObject data = doPost(url, map, "根据获取员工账号获取所属店铺信息");
      log.info("data:{}", JSON.toJSONString(data));
      // Any failure returns null; doPost would already have thrown for a non-zero code.
      if (data == null || data.getIntValue("code") != SysResponseEnum.SUCCESS.getCode()) {
         return list;
      }
      JSONArray jsonArray = data.getJSONArray("data");
      if (jsonArray == null || jsonArray.size() <= 0) {
         return list;
      }
      // Each entry becomes a StaffVO with the staff's name and code and the store's name and
      // codes.
      list = new ArrayList<StaffVO>();
      for (int i = 0; i < jsonArray.size(); i++) {
         JSONObject current = jsonArray.getJSONObject(i);
         StaffVO staffVO = new StaffVO();
         staffVO.setStaffName(current.getString("staffName"));
         staffVO.setStaffCode(current.getString("staffCode"));
         staffVO.setStoreName(current.getString("storeName"));
         staffVO.setSysStoreOfflineCode(current.getString("sysStoreOfflineCode"));
         staffVO.setSysStoreOnlineCode(current.getString("sysStoreOnlineCode"));
         list.add(staffVO);
      }
      return list;
   }

   public Boolean getOpenCardAccount(String accountCode, Integer sysCompanyId) {
      log.info("调用applet接口。。。获取账号是否支持门店开单");
      String url = quatatecProperties.getAccountByPhoneUrl();
      Map<String, Object> map = new HashMap<String, Object>() {
         {
            put("accountCode", accountCode);
            put("sysCompanyId", sysCompanyId);
         }
      };
      // doPostNoException gives null on errors; every failure path returns false.
      JSONObject result = doPostNoException(url, map, "获取账号是否支持门店开单");
      JSONObject data = result == null ? null : result.getJSONObject("data");
      if (data == null || data.isEmpty()) {
         return false;
      }
      // getBooleanValue turns a missing flag into false.
      Boolean openCard = data.getBooleanValue("openOrderAccount");
      if (openCard == null) {
         openCard = false;
      }
      return openCard;
   }

   public JSONObject getAccountInfo(String accountCode, Integer sysCompanyId) {
      log.info("调用applet接口。。。获取账号信息");
      String url = quatatecProperties.getAccountByPhoneUrl();
      Map<String, Object> map = new HashMap<String, Object>() {
         {
            put("accountCode", accountCode);
            put("sysCompanyId", sysCompanyId);
         }
      };
      // Returns the data object, or null when it is missing or empty.
      JSONObject data = doPostNoException(url, map, "获取账号信息").getJSONObject("data");
      if (data == null || data.isEmpty()) {
         return null;
      }
      return  data;
   }

   public JSONObject getVerifCode(String accountCode, String randomNum, Long sysCompanyId) {
      log.info("调用applet接口。。。发送短信验证码");
      String url = quatatecProperties.getVerifCodeUrl();
      Map<String, Object> map = new HashMap<String, Object>() {
         {
            put("accountCode", accountCode);
            put("randomNum", randomNum);
            put("sysCompanyId", sysCompanyId);
         }
      };
      // Returns the raw response, or null; the code is not checked.
      JSONObject data = doPostNoException(url, map, "获取账号是否支持门店开单");
      return data;
   }

   /**
    * Rebuilds a PageHelper PageInfo from the remote page fields. Without a code-0 response, the
    * list stays empty.
    */
   public PageInfo selectGiftBagList(GiftBagVo vo) {
      log.info("调用applet接口。。。获取卡包");
      String url = quatatecProperties.getGiftBagListUrl();
      PageInfo pageInfo = new PageInfo();
      List<MktGiftBagDTO> list = new ArrayList<>();
      Map<String, Object> map = new HashMap<String, Object>() {
         {
            put("pageNum", vo.getPageNum());
            put("pageSize", vo.getPageSize());
            put("sysCompanyId", vo.getSysCompanyId());
            put("sysBrandId", vo.getSysBrandId());
            put("organizationCode", vo.getOrganizationCode());
            put("mktGiftBagCode", vo.getMktGiftBagCode());
            put("mktGiftBagName", vo.getMktGiftBagName());
         }
      };
      JSONObject data = doPost(url, map, "获取卡包");
      if (data != null) {
         if (data != null && data.getIntValue("code") == 0) {
            // Every paging field is copied as-is; missing numbers become 0 and missing flags
            // false.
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
            pageInfo.setFirstPage(firstPage);
            pageInfo.setEndRow(endRow);
            pageInfo.setLastPage(lastPage);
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
            // Gift bags are built only when total is positive and the list is non-empty.
            if (total > 0) {
               if (jsonArray != null && jsonArray.size() > 0) {
                  for (int i = 0; i < jsonArray.size(); i++) {
                     JSONObject temp = jsonArray.getJSONObject(i);
                     MktGiftBagDTO entity = new MktGiftBagDTO();
                     entity.setMktGiftBagId(temp.getLongValue("mktGiftBagId"));
                     entity.setMktGiftBagCode(temp.getString("mktGiftBagCode"));
                     entity.setMktGiftBagName(temp.getString("mktGiftBagName"));
                     entity.setPoints(temp.getIntValue("points"));
                     entity.setRemark(temp.getString("remark"));
                     // Each bag's coupon definitions are mapped field by field; a missing list
                     // gives an empty one.
                     JSONArray coupons = temp.getJSONArray("couponDefinitionPOList");
                     List<CouponDefinitionDTO> couponList = new ArrayList<>();
                     if (coupons != null && coupons.size() > 0) {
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
         }
      }
      pageInfo.setList(list);
      return pageInfo;
   }

   public RestResult addNewTask(CouponManualRequestVO vo) {
      log.info("调用applet接口。。。手动发送优惠券");
      // Creates a manual coupon send task; mbrMemberId comes from the request's accountId and
      // sysCompanyId from its companyId.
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
      // doPost throws CustomException on failure, so the branches below only see code-0 responses.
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

   public ResponseData<String> upOrDownShelfIntegralCoupon(Long exchangeId, Boolean shelfJudge) {
      // Toggles a coupon's shelf state through a GET; doGet adds the prefix.
      String url = quatatecProperties.getAutoShelfIntegralCoupon();
      Map<String, Object> map = new HashMap<String, Object>();
      map.put("exchangeId", exchangeId);
      map.put("shelfJudge", shelfJudge);
      JSONObject jsonObject = doGet(url, map, "上下架优惠券");
      ResponseData<String> responseData = new ResponseData<String>();
      responseData.setData(jsonObject.getString("data"));
      // The response must be non-null; code, data and message are copied without checking the
      // code.
      responseData.setCode(jsonObject.getInteger("code"));
      responseData.setMessage(jsonObject.getString("message"));
      log.info("QuatatecInterface#upOrDownShelfIntegralCoupon#data:{}", JSON.toJSONString(responseData));
      return responseData;
   }

}
