/*
 * Holds settings bound from configuration keys under the "quatatec" prefix and exposes them as one
 * injectable Spring bean. Spring Boot fills each field through its setter by matching relaxed key
 * names, so quatatec.request-prefix reaches requestPrefix. Every field is read and written
 * independently, with no state shared between them, so the order in which they bind does not
 * matter. No field sets a default, so any key that is not configured leaves its field null.
 */
package com.lanlania.fastboot.quatatec.config;

import java.util.List;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * Lombok generates the getters and setters that JavaBean property binding calls, along with
 * equals, hashCode and toString over every field.
 */
@Data
@Configuration
@ConfigurationProperties("quatatec")
public class QuatatecProperties {

    /**
     * Like every String field here, the value is stored verbatim, with no URL parsing or
     * validation when it binds.
     */
    private String requestPrefix;
    private String componentAccessTokenUrl;
    private String userInfoUrl;
    private String couponListUrl;
    private String userCouponListUrl;
    private String pickCouponUrl;
    private String couponDetailUrl;
    private String verifyCouponUrl;
    private String lockCouponUrl;
    private String unLockCouponUrl;
    private String authorizationToken;
    private String adminTokenValidUrl;
    private String memberLevelDiscountUrl;
    private String paidOrdersInfoNotifyUrl;
    private String refundAppliedInfoNotifyUrl;
    private String miniprogramRedirectConfigUrl;
    private String integralChangeOperateUrl;
    private String queryAppidUrl;
    private String kafkaTrack;
    private String kafkaBusinessNumValue;
    private String kafkaApiKeyValue;
    private String memberDeductionUrl;
    private String memberBalanceAndIntegralUrl;
    private String appletQueryCouponByExchangeCodeUrl;
    private String sendedOrdersInfoNotifyUrl;
    private String searchStoreUrl;
    private String appletLoginUrl;
    private String refundNotifyUrl;
    private String refundGoodsNotifyUrl;
    private String memberOfStoreInfo;
    private String notifyAddOrdersQW;
    private String notifyPaidOrdersQW;
    private String notifyBrowseGoodsQW;
    private String notifyRefundQW;
    private String generateQrcodeUrl;
    private String offlineGoodsInfoUrl;
    private String memberAddGoodsShopCartToQWUrl;
    private String sharedGoodsAddOrdersToQWUrl;
    private String viewShareGoodsInfoToQWUrl;
    private String checkCorporationInfoUrl;
    private String obtainTokenUrl;
    private String integralGetStoreListUrl;
    private String integralGetLevelListUrl;
    private String addGoodsBusinessQWUrl;
    private String offlineStoreUrl;
    private String singleUserInfo;
    private String crmOpenCardUrl;
    /**
     * Binds from a comma-separated value or indexed keys such as quatatec.store-self-price[0].
     * Stays null when no value is configured.
     */
    private Integer[] storeSelfPrice;
    private String pustIntegralOrderUrl;
    private String huaiRenGetStocksUrl;
    private String getMemberInfoByCardNo;
    private String pushOrderToConnector;
    private String couponList4MallUrl;
    private String companyStoreCategory;
    /**
     * Binds from a comma-separated value or from indexed keys such as quatatec.brand-api-token[0].
     * It stays null rather than becoming an empty list when no value is configured.
     */
    private List<String> brandApiToken;
    private String activityCouponUrl;
    private String couponReceiveStatusUrl;
    private String integralShopOrdersPush;
    private String insertShareGoodsOperatorUrl;
    private String payCouponSuccess;
    private String notifyForCloseOrderByIdUrl;
    private String integralShopGetDistributorName;
    private String getStoreByIdUrl;
    private String getStaffByIdUrl;
    private String updateIntegralConfig2Redis;
    private String caiQiShiMc3Url;
    private String findAllMemberInfo;
    private String cancleCouponUseUrl;
    private String couponDetailByCouponCodeUrl;
    private String thirdOpenCardUrl;
    private String verifyOfflineCouponUrl;
    private String staffByAccountCodeUrl;
    private String accountByPhoneUrl;
    private String verifCodeUrl;
    private String giftBagListUrl;
    private String addNewTaskUrl;
    private String autoShelfIntegralCoupon;
    private String showSelfPickedOrderNoticeUrl;
    private String showSelfPickedOrderRefundNoticeUrl;
    private String integralClassifyQRCordUrl;

    /**
     * Although the name ends in Map, the field is a plain String, so the binder never splits it
     * into entries. Any structure inside it has to be parsed by whoever reads it.
     */
    private String integralShopGetDistributorNameMap;

    private String payOffLineOrderUrl;

    private String refundOffLineOrderUrl;

    private String merchantListByCondition;

    private String queryRegionTreeJson;

    private String mbrQuickRecharge;

    private String screenStaff;

    private String createMbrRecharge;

    private String deleteNSRedis;

    /**
     * If this key is absent, the getter returns null, so callers must handle that case.
     */
    private String getShelfIntegralCoupon;
}
