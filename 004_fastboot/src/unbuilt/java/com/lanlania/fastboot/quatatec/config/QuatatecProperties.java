/*
 * Holds every setting found under the quatatec prefix as one mutable bean. Most settings are
 * strings; storeSelfPrice is an Integer array and brandApiToken is a list of strings. Spring
 * creates the bean, and its binder then calls a setter for each matching key. Any key absent from
 * configuration leaves its property null, because no field has an initializer and no default is
 * supplied. Other code reads the values through the getters. equals, hashCode and toString walk
 * the properties in declaration order through those same getters and treat null as a value of its
 * own.
 */
package com.lanlania.fastboot.quatatec.config;

import java.util.Arrays;
import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConfigurationProperties("quatatec")
public class QuatatecProperties {
    /**
     * Bound from quatatec.request-prefix. It is the first property equals compares and the first
     * folded into hashCode, so a difference here ends the equals walk before any other getter is
     * read.
     */
    private String requestPrefix;
    /**
     * Bound from quatatec.component-access-token-url. Like the other String properties, it holds
     * the configured text exactly as given, with no trimming or checking in this class. A key
     * written with an empty value binds to an empty string, which equals and hashCode treat as
     * different from null.
     */
    private String componentAccessTokenUrl;
    /**
     * Bound from quatatec.user-info-url. It stays null when the key is absent, so a reader that
     * builds a request from it must handle null itself.
     */
    private String userInfoUrl;
    /**
     * Bound from quatatec.coupon-list-url. When several property sources set the same key, the
     * Environment resolves one value by precedence before binding, so the setter receives a single
     * final value.
     */
    private String couponListUrl;
    /**
     * Bound from quatatec.user-coupon-list-url. It is a separate property from couponListUrl
     * above, and each is compared and hashed on its own, so swapping their values makes two
     * instances unequal.
     */
    private String userCouponListUrl;
    /**
     * Bound from quatatec.pick-coupon-url, in the same way as the other coupon properties around
     * it.
     */
    private String pickCouponUrl;
    private String couponDetailUrl;
    private String verifyCouponUrl;
    /**
     * Bound from quatatec.lock-coupon-url. Its counterpart below, unLockCouponUrl, has a capital
     * L, so its kebab key is quatatec.un-lock-coupon-url, with a dash before "lock".
     */
    private String lockCouponUrl;
    private String unLockCouponUrl;
    /**
     * Bound from quatatec.authorization-token. This class only stores and returns the value, and
     * compares and hashes it alongside the URL properties with no special handling.
     */
    private String authorizationToken;
    /**
     * Bound from quatatec.admin-token-valid-url. Its value is independent of authorizationToken
     * above, and neither one is checked against the other here.
     */
    private String adminTokenValidUrl;
    private String memberLevelDiscountUrl;
    /**
     * Bound from quatatec.paid-orders-info-notify-url. It and the refund-applied property below
     * are separate keys, and each may be set or left null without affecting the other.
     */
    private String paidOrdersInfoNotifyUrl;
    private String refundAppliedInfoNotifyUrl;
    /**
     * Bound from quatatec.miniprogram-redirect-config-url. "miniprogram" is one lowercase run in
     * the field name, so the kebab key has no dash inside it.
     */
    private String miniprogramRedirectConfigUrl;
    private String integralChangeOperateUrl;
    /**
     * Bound from quatatec.query-appid-url. "appid" is likewise one lowercase run, so the key is
     * query-appid rather than query-app-id.
     */
    private String queryAppidUrl;
    /**
     * These three bind from quatatec.kafka-track, quatatec.kafka-business-num-value and
     * quatatec.kafka-api-key-value.
     */
    private String kafkaTrack;
    private String kafkaBusinessNumValue;
    private String kafkaApiKeyValue;
    /**
     * Bound from quatatec.member-deduction-url. It begins the block of properties that follow the
     * three Kafka-named values in equals, hashCode and toString.
     */
    private String memberDeductionUrl;
    private String memberBalanceAndIntegralUrl;
    /**
     * Bound from quatatec.applet-query-coupon-by-exchange-code-url. Every capital in the
     * camel-case name becomes its own dashed segment in the kebab key.
     */
    private String appletQueryCouponByExchangeCodeUrl;
    /**
     * Bound from quatatec.sended-orders-info-notify-url. The key follows the field name exactly as
     * spelled, and renaming the accessors moves the key with them.
     */
    private String sendedOrdersInfoNotifyUrl;
    private String searchStoreUrl;
    private String appletLoginUrl;
    private String refundNotifyUrl;
    private String refundGoodsNotifyUrl;
    /**
     * Bound from quatatec.member-of-store-info. Unlike most neighbours it has no Url suffix in its
     * name, and nothing in this class cares what form the value takes.
     */
    private String memberOfStoreInfo;
    /**
     * This field and the three after it end in the two capitals QW. Relaxed binding accepts the
     * camel-case key as named, for example quatatec.notifyAddOrdersQW, which avoids working out
     * where dashes fall between consecutive capitals.
     */
    private String notifyAddOrdersQW;
    private String notifyPaidOrdersQW;
    private String notifyBrowseGoodsQW;
    private String notifyRefundQW;
    /**
     * Bound from quatatec.generate-qrcode-url. "Qrcode" has one capital, so the kebab key keeps
     * qrcode as one segment.
     */
    private String generateQrcodeUrl;
    private String offlineGoodsInfoUrl;
    /**
     * Bound from quatatec.show-self-picked-order-notice-url. The refund variant below it is a
     * separate key and is not derived from this one.
     */
    private String showSelfPickedOrderNoticeUrl;
    private String showSelfPickedOrderRefundNoticeUrl;
    /**
     * Like the other names with QW, this one can be written in configuration in camel case as
     * quatatec.memberAddGoodsShopCartToQWUrl so that it matches the property as named.
     */
    private String memberAddGoodsShopCartToQWUrl;
    private String sharedGoodsAddOrdersToQWUrl;
    private String viewShareGoodsInfoToQWUrl;
    private String integralClassifyQRCordUrl;
    private String checkCorporationInfoUrl;
    /**
     * Bound from quatatec.obtain-token-url. It is a plain string with no link to
     * authorizationToken or adminTokenValidUrl in this class.
     */
    private String obtainTokenUrl;
    private String integralGetStoreListUrl;
    private String integralGetLevelListUrl;
    private String addGoodsBusinessQWUrl;
    /**
     * Bound from quatatec.offline-store-url. It is distinct from offlineGoodsInfoUrl above, and
     * each binds and compares on its own.
     */
    private String offlineStoreUrl;
    /**
     * Bound from quatatec.single-user-info. Like memberOfStoreInfo, it has no Url suffix, and its
     * value is stored as given.
     */
    private String singleUserInfo;
    /**
     * Bound from quatatec.crm-open-card-url. It is the last plain String before the storeSelfPrice
     * array, which is handled differently in equals, hashCode and toString.
     */
    private String crmOpenCardUrl;
    /**
     * Bound from a comma-separated value such as quatatec.store-self-price=10,20, or from indexed
     * keys store-self-price[0], store-self-price[1]. Each element is converted to Integer, and a
     * non-numeric entry fails binding and stops the application from starting. An absent key
     * leaves the array null rather than empty, so readers must check for null before indexing or
     * reading its length.
     */
    private Integer[] storeSelfPrice;
    /**
     * The key follows this exact spelling, quatatec.pust-integral-order-url. Renaming the accessors
     * changes the key that existing configuration must provide.
     */
    private String pustIntegralOrderUrl;
    /**
     * Bound from quatatec.huai-ren-get-stocks-url. The "Get" sits mid-name rather than at the
     * start, so the accessors are the ordinary getHuaiRenGetStocksUrl and setHuaiRenGetStocksUrl.
     */
    private String huaiRenGetStocksUrl;
    private String getMemberInfoByCardNo;
    /**
     * Bound from quatatec.push-order-to-connector. It has no Url suffix, and the value is stored
     * untouched.
     */
    private String pushOrderToConnector;
    /**
     * The name contains the digit 4. The camel-case key quatatec.couponList4MallUrl matches it
     * exactly as named, with no need to decide how a digit is dashed.
     */
    private String couponList4MallUrl;
    /**
     * Bound from quatatec.company-store-category as a single String. A comma-separated value such
     * as a,b is kept whole here, unlike brandApiToken and storeSelfPrice, which split on commas.
     */
    private String companyStoreCategory;
    /**
     * Bound as a list, from a comma-separated value such as quatatec.brand-api-token=a,b or from
     * indexed keys quatatec.brand-api-token[0], [1]. It stays null when no key is present. Element
     * order follows the configuration.
     */
    private List<String> brandApiToken;
    private String activityCouponUrl;
    private String couponReceiveStatusUrl;
    /**
     * Bound from quatatec.integral-shop-orders-push. It is one of several integral-prefixed
     * properties, and each binds independently of the others.
     */
    private String integralShopOrdersPush;
    private String insertShareGoodsOperatorUrl;
    private String payCouponSuccess;
    /**
     * Bound from quatatec.notify-for-close-order-by-id-url. Like every other property, it can be
     * left out without any error from this class.
     */
    private String notifyForCloseOrderByIdUrl;
    private String integralShopGetDistributorName;
    /**
     * Starts with "get" like getMemberInfoByCardNo, so the key keeps that word:
     * quatatec.get-store-by-id-url.
     */
    private String getStoreByIdUrl;
    private String getStaffByIdUrl;
    /**
     * The name contains the digit 2. As with couponList4MallUrl, writing the key in camel case,
     * quatatec.updateIntegralConfig2Redis, matches the property exactly as named.
     */
    private String updateIntegralConfig2Redis;
    private String caiQiShiMc3Url;
    /**
     * Bound from quatatec.find-all-member-info. It has no Url suffix and is stored as given.
     */
    private String findAllMemberInfo;
    /**
     * The key is quatatec.cancle-coupon-use-url, spelled as the accessors are. Changing the
     * accessor names moves the key with them.
     */
    private String cancleCouponUseUrl;
    /**
     * Bound from quatatec.coupon-detail-by-coupon-code-url. It is separate from couponDetailUrl,
     * and the two are compared and hashed independently.
     */
    private String couponDetailByCouponCodeUrl;
    private String thirdOpenCardUrl;
    /**
     * Bound from quatatec.verify-offline-coupon-url. It is distinct from verifyCouponUrl near the
     * top of the class.
     */
    private String verifyOfflineCouponUrl;
    private String staffByAccountCodeUrl;
    private String accountByPhoneUrl;
    /**
     * Bound from quatatec.verif-code-url, spelled as the accessors are. Changing the accessor
     * names changes the key that configuration has to supply.
     */
    private String verifCodeUrl;
    private String giftBagListUrl;
    private String addNewTaskUrl;
    /**
     * The last declared property. It is the final comparison in equals, the last factor folded
     * into hashCode and the closing pair in toString.
     */
    private String autoShelfIntegralCoupon;

    /**
     * Returns the bound value, or null when the key was absent. Getters here never substitute
     * defaults, so each caller must handle null for any key that configuration may omit.
     */
    public String getRequestPrefix() {
        return requestPrefix;
    }

    /**
     * Getters are what equals, hashCode and toString call. A subclass that overrides one changes
     * what those methods compare, hash and print for that property.
     */
    public String getComponentAccessTokenUrl() {
        return componentAccessTokenUrl;
    }

    public String getUserInfoUrl() {
        return userInfoUrl;
    }

    public String getCouponListUrl() {
        return couponListUrl;
    }

    public String getUserCouponListUrl() {
        return userCouponListUrl;
    }

    public String getPickCouponUrl() {
        return pickCouponUrl;
    }

    public String getCouponDetailUrl() {
        return couponDetailUrl;
    }

    public String getVerifyCouponUrl() {
        return verifyCouponUrl;
    }

    public String getLockCouponUrl() {
        return lockCouponUrl;
    }

    public String getUnLockCouponUrl() {
        return unLockCouponUrl;
    }

    /**
     * Returns the stored token string, or null when the key was absent.
     */
    public String getAuthorizationToken() {
        return authorizationToken;
    }

    public String getAdminTokenValidUrl() {
        return adminTokenValidUrl;
    }

    public String getMemberLevelDiscountUrl() {
        return memberLevelDiscountUrl;
    }

    public String getPaidOrdersInfoNotifyUrl() {
        return paidOrdersInfoNotifyUrl;
    }

    public String getRefundAppliedInfoNotifyUrl() {
        return refundAppliedInfoNotifyUrl;
    }

    public String getMiniprogramRedirectConfigUrl() {
        return miniprogramRedirectConfigUrl;
    }

    public String getIntegralChangeOperateUrl() {
        return integralChangeOperateUrl;
    }

    public String getQueryAppidUrl() {
        return queryAppidUrl;
    }

    public String getKafkaTrack() {
        return kafkaTrack;
    }

    public String getKafkaBusinessNumValue() {
        return kafkaBusinessNumValue;
    }

    public String getKafkaApiKeyValue() {
        return kafkaApiKeyValue;
    }

    public String getMemberDeductionUrl() {
        return memberDeductionUrl;
    }

    public String getMemberBalanceAndIntegralUrl() {
        return memberBalanceAndIntegralUrl;
    }

    public String getAppletQueryCouponByExchangeCodeUrl() {
        return appletQueryCouponByExchangeCodeUrl;
    }

    public String getSendedOrdersInfoNotifyUrl() {
        return sendedOrdersInfoNotifyUrl;
    }

    public String getSearchStoreUrl() {
        return searchStoreUrl;
    }

    public String getAppletLoginUrl() {
        return appletLoginUrl;
    }

    public String getRefundNotifyUrl() {
        return refundNotifyUrl;
    }

    public String getRefundGoodsNotifyUrl() {
        return refundGoodsNotifyUrl;
    }

    public String getMemberOfStoreInfo() {
        return memberOfStoreInfo;
    }

    public String getNotifyAddOrdersQW() {
        return notifyAddOrdersQW;
    }

    public String getNotifyPaidOrdersQW() {
        return notifyPaidOrdersQW;
    }

    public String getNotifyBrowseGoodsQW() {
        return notifyBrowseGoodsQW;
    }

    public String getNotifyRefundQW() {
        return notifyRefundQW;
    }

    public String getGenerateQrcodeUrl() {
        return generateQrcodeUrl;
    }

    public String getOfflineGoodsInfoUrl() {
        return offlineGoodsInfoUrl;
    }

    public String getShowSelfPickedOrderNoticeUrl() {
        return showSelfPickedOrderNoticeUrl;
    }

    public String getShowSelfPickedOrderRefundNoticeUrl() {
        return showSelfPickedOrderRefundNoticeUrl;
    }

    public String getMemberAddGoodsShopCartToQWUrl() {
        return memberAddGoodsShopCartToQWUrl;
    }

    public String getSharedGoodsAddOrdersToQWUrl() {
        return sharedGoodsAddOrdersToQWUrl;
    }

    public String getViewShareGoodsInfoToQWUrl() {
        return viewShareGoodsInfoToQWUrl;
    }

    public String getIntegralClassifyQRCordUrl() {
        return integralClassifyQRCordUrl;
    }

    public String getCheckCorporationInfoUrl() {
        return checkCorporationInfoUrl;
    }

    public String getObtainTokenUrl() {
        return obtainTokenUrl;
    }

    public String getIntegralGetStoreListUrl() {
        return integralGetStoreListUrl;
    }

    public String getIntegralGetLevelListUrl() {
        return integralGetLevelListUrl;
    }

    public String getAddGoodsBusinessQWUrl() {
        return addGoodsBusinessQWUrl;
    }

    public String getOfflineStoreUrl() {
        return offlineStoreUrl;
    }

    public String getSingleUserInfo() {
        return singleUserInfo;
    }

    public String getCrmOpenCardUrl() {
        return crmOpenCardUrl;
    }

    /**
     * Returns the stored array itself, not a copy. Writing an element through the result changes
     * what this bean holds, and what equals, hashCode and toString see afterwards.
     */
    public Integer[] getStoreSelfPrice() {
        return storeSelfPrice;
    }

    public String getPustIntegralOrderUrl() {
        return pustIntegralOrderUrl;
    }

    public String getHuaiRenGetStocksUrl() {
        return huaiRenGetStocksUrl;
    }

    /**
     * The property is named getMemberInfoByCardNo, so its accessor carries a doubled "Get". The
     * binder takes property names from the accessor pair, which here yields the key
     * quatatec.get-member-info-by-card-no. Renaming the accessors to drop the prefix changes the
     * key that configuration has to supply.
     */
    public String getGetMemberInfoByCardNo() {
        return getMemberInfoByCardNo;
    }

    public String getPushOrderToConnector() {
        return pushOrderToConnector;
    }

    public String getCouponList4MallUrl() {
        return couponList4MallUrl;
    }

    public String getCompanyStoreCategory() {
        return companyStoreCategory;
    }

    /**
     * Returns the stored list itself. Whether it can be modified depends on the list the binder
     * built or the list a caller passed to setBrandApiToken.
     */
    public List<String> getBrandApiToken() {
        return brandApiToken;
    }

    public String getActivityCouponUrl() {
        return activityCouponUrl;
    }

    public String getCouponReceiveStatusUrl() {
        return couponReceiveStatusUrl;
    }

    public String getIntegralShopOrdersPush() {
        return integralShopOrdersPush;
    }

    public String getInsertShareGoodsOperatorUrl() {
        return insertShareGoodsOperatorUrl;
    }

    public String getPayCouponSuccess() {
        return payCouponSuccess;
    }

    public String getNotifyForCloseOrderByIdUrl() {
        return notifyForCloseOrderByIdUrl;
    }

    public String getIntegralShopGetDistributorName() {
        return integralShopGetDistributorName;
    }

    /**
     * Same doubled prefix as getGetMemberInfoByCardNo. The bound key is
     * quatatec.get-store-by-id-url and follows this exact spelling.
     */
    public String getGetStoreByIdUrl() {
        return getStoreByIdUrl;
    }

    /**
     * Same doubled prefix. The bound key is quatatec.get-staff-by-id-url.
     */
    public String getGetStaffByIdUrl() {
        return getStaffByIdUrl;
    }

    public String getUpdateIntegralConfig2Redis() {
        return updateIntegralConfig2Redis;
    }

    public String getCaiQiShiMc3Url() {
        return caiQiShiMc3Url;
    }

    /**
     * Returns the bound value of findAllMemberInfo, or null when quatatec.find-all-member-info was
     * not set.
     */
    public String getFindAllMemberInfo() {
        return findAllMemberInfo;
    }

    public String getCancleCouponUseUrl() {
        return cancleCouponUseUrl;
    }

    public String getCouponDetailByCouponCodeUrl() {
        return couponDetailByCouponCodeUrl;
    }

    public String getThirdOpenCardUrl() {
        return thirdOpenCardUrl;
    }

    public String getVerifyOfflineCouponUrl() {
        return verifyOfflineCouponUrl;
    }

    public String getStaffByAccountCodeUrl() {
        return staffByAccountCodeUrl;
    }

    public String getAccountByPhoneUrl() {
        return accountByPhoneUrl;
    }

    public String getVerifCodeUrl() {
        return verifCodeUrl;
    }

    public String getGiftBagListUrl() {
        return giftBagListUrl;
    }

    public String getAddNewTaskUrl() {
        return addNewTaskUrl;
    }

    /**
     * Returns the last property; it is null when quatatec.auto-shelf-integral-coupon is not
     * configured.
     */
    public String getAutoShelfIntegralCoupon() {
        return autoShelfIntegralCoupon;
    }

    /**
     * Setters are the binding path: the binder calls the setter for each key it finds under
     * "quatatec.". By default it ignores keys that have no matching property, so a property without
     * a setter stays null and no error is raised. Each call replaces the previous value outright.
     */
    public void setRequestPrefix(final String requestPrefix) {
        this.requestPrefix = requestPrefix;
    }

    public void setComponentAccessTokenUrl(final String componentAccessTokenUrl) {
        this.componentAccessTokenUrl = componentAccessTokenUrl;
    }

    public void setUserInfoUrl(final String userInfoUrl) {
        this.userInfoUrl = userInfoUrl;
    }

    public void setCouponListUrl(final String couponListUrl) {
        this.couponListUrl = couponListUrl;
    }

    public void setUserCouponListUrl(final String userCouponListUrl) {
        this.userCouponListUrl = userCouponListUrl;
    }

    public void setPickCouponUrl(final String pickCouponUrl) {
        this.pickCouponUrl = pickCouponUrl;
    }

    public void setCouponDetailUrl(final String couponDetailUrl) {
        this.couponDetailUrl = couponDetailUrl;
    }

    public void setVerifyCouponUrl(final String verifyCouponUrl) {
        this.verifyCouponUrl = verifyCouponUrl;
    }

    public void setLockCouponUrl(final String lockCouponUrl) {
        this.lockCouponUrl = lockCouponUrl;
    }

    public void setUnLockCouponUrl(final String unLockCouponUrl) {
        this.unLockCouponUrl = unLockCouponUrl;
    }

    public void setAuthorizationToken(final String authorizationToken) {
        this.authorizationToken = authorizationToken;
    }

    public void setAdminTokenValidUrl(final String adminTokenValidUrl) {
        this.adminTokenValidUrl = adminTokenValidUrl;
    }

    public void setMemberLevelDiscountUrl(final String memberLevelDiscountUrl) {
        this.memberLevelDiscountUrl = memberLevelDiscountUrl;
    }

    public void setPaidOrdersInfoNotifyUrl(final String paidOrdersInfoNotifyUrl) {
        this.paidOrdersInfoNotifyUrl = paidOrdersInfoNotifyUrl;
    }

    public void setRefundAppliedInfoNotifyUrl(final String refundAppliedInfoNotifyUrl) {
        this.refundAppliedInfoNotifyUrl = refundAppliedInfoNotifyUrl;
    }

    public void setMiniprogramRedirectConfigUrl(final String miniprogramRedirectConfigUrl) {
        this.miniprogramRedirectConfigUrl = miniprogramRedirectConfigUrl;
    }

    public void setIntegralChangeOperateUrl(final String integralChangeOperateUrl) {
        this.integralChangeOperateUrl = integralChangeOperateUrl;
    }

    public void setQueryAppidUrl(final String queryAppidUrl) {
        this.queryAppidUrl = queryAppidUrl;
    }

    public void setKafkaTrack(final String kafkaTrack) {
        this.kafkaTrack = kafkaTrack;
    }

    public void setKafkaBusinessNumValue(final String kafkaBusinessNumValue) {
        this.kafkaBusinessNumValue = kafkaBusinessNumValue;
    }

    public void setKafkaApiKeyValue(final String kafkaApiKeyValue) {
        this.kafkaApiKeyValue = kafkaApiKeyValue;
    }

    public void setMemberDeductionUrl(final String memberDeductionUrl) {
        this.memberDeductionUrl = memberDeductionUrl;
    }

    public void setMemberBalanceAndIntegralUrl(final String memberBalanceAndIntegralUrl) {
        this.memberBalanceAndIntegralUrl = memberBalanceAndIntegralUrl;
    }

    public void setAppletQueryCouponByExchangeCodeUrl(final String appletQueryCouponByExchangeCodeUrl) {
        this.appletQueryCouponByExchangeCodeUrl = appletQueryCouponByExchangeCodeUrl;
    }

    public void setSendedOrdersInfoNotifyUrl(final String sendedOrdersInfoNotifyUrl) {
        this.sendedOrdersInfoNotifyUrl = sendedOrdersInfoNotifyUrl;
    }

    public void setSearchStoreUrl(final String searchStoreUrl) {
        this.searchStoreUrl = searchStoreUrl;
    }

    public void setAppletLoginUrl(final String appletLoginUrl) {
        this.appletLoginUrl = appletLoginUrl;
    }

    public void setRefundNotifyUrl(final String refundNotifyUrl) {
        this.refundNotifyUrl = refundNotifyUrl;
    }

    public void setRefundGoodsNotifyUrl(final String refundGoodsNotifyUrl) {
        this.refundGoodsNotifyUrl = refundGoodsNotifyUrl;
    }

    public void setMemberOfStoreInfo(final String memberOfStoreInfo) {
        this.memberOfStoreInfo = memberOfStoreInfo;
    }

    public void setNotifyAddOrdersQW(final String notifyAddOrdersQW) {
        this.notifyAddOrdersQW = notifyAddOrdersQW;
    }

    public void setNotifyPaidOrdersQW(final String notifyPaidOrdersQW) {
        this.notifyPaidOrdersQW = notifyPaidOrdersQW;
    }

    public void setNotifyBrowseGoodsQW(final String notifyBrowseGoodsQW) {
        this.notifyBrowseGoodsQW = notifyBrowseGoodsQW;
    }

    public void setNotifyRefundQW(final String notifyRefundQW) {
        this.notifyRefundQW = notifyRefundQW;
    }

    public void setGenerateQrcodeUrl(final String generateQrcodeUrl) {
        this.generateQrcodeUrl = generateQrcodeUrl;
    }

    public void setOfflineGoodsInfoUrl(final String offlineGoodsInfoUrl) {
        this.offlineGoodsInfoUrl = offlineGoodsInfoUrl;
    }

    public void setShowSelfPickedOrderNoticeUrl(final String showSelfPickedOrderNoticeUrl) {
        this.showSelfPickedOrderNoticeUrl = showSelfPickedOrderNoticeUrl;
    }

    public void setShowSelfPickedOrderRefundNoticeUrl(final String showSelfPickedOrderRefundNoticeUrl) {
        this.showSelfPickedOrderRefundNoticeUrl = showSelfPickedOrderRefundNoticeUrl;
    }

    public void setMemberAddGoodsShopCartToQWUrl(final String memberAddGoodsShopCartToQWUrl) {
        this.memberAddGoodsShopCartToQWUrl = memberAddGoodsShopCartToQWUrl;
    }

    public void setSharedGoodsAddOrdersToQWUrl(final String sharedGoodsAddOrdersToQWUrl) {
        this.sharedGoodsAddOrdersToQWUrl = sharedGoodsAddOrdersToQWUrl;
    }

    public void setViewShareGoodsInfoToQWUrl(final String viewShareGoodsInfoToQWUrl) {
        this.viewShareGoodsInfoToQWUrl = viewShareGoodsInfoToQWUrl;
    }

    public void setIntegralClassifyQRCordUrl(final String integralClassifyQRCordUrl) {
        this.integralClassifyQRCordUrl = integralClassifyQRCordUrl;
    }

    public void setCheckCorporationInfoUrl(final String checkCorporationInfoUrl) {
        this.checkCorporationInfoUrl = checkCorporationInfoUrl;
    }

    public void setObtainTokenUrl(final String obtainTokenUrl) {
        this.obtainTokenUrl = obtainTokenUrl;
    }

    public void setIntegralGetStoreListUrl(final String integralGetStoreListUrl) {
        this.integralGetStoreListUrl = integralGetStoreListUrl;
    }

    public void setIntegralGetLevelListUrl(final String integralGetLevelListUrl) {
        this.integralGetLevelListUrl = integralGetLevelListUrl;
    }

    public void setAddGoodsBusinessQWUrl(final String addGoodsBusinessQWUrl) {
        this.addGoodsBusinessQWUrl = addGoodsBusinessQWUrl;
    }

    public void setOfflineStoreUrl(final String offlineStoreUrl) {
        this.offlineStoreUrl = offlineStoreUrl;
    }

    public void setSingleUserInfo(final String singleUserInfo) {
        this.singleUserInfo = singleUserInfo;
    }

    public void setCrmOpenCardUrl(final String crmOpenCardUrl) {
        this.crmOpenCardUrl = crmOpenCardUrl;
    }

    /**
     * Stores the given array reference without copying, so the caller and this bean share one
     * array. Passing null clears the property, and a later equals then matches only another
     * instance whose array is also null.
     */
    public void setStoreSelfPrice(final Integer[] storeSelfPrice) {
        this.storeSelfPrice = storeSelfPrice;
    }

    public void setPustIntegralOrderUrl(final String pustIntegralOrderUrl) {
        this.pustIntegralOrderUrl = pustIntegralOrderUrl;
    }

    public void setHuaiRenGetStocksUrl(final String huaiRenGetStocksUrl) {
        this.huaiRenGetStocksUrl = huaiRenGetStocksUrl;
    }

    /**
     * The binder pairs this setter with getGetMemberInfoByCardNo to form one property. Both names
     * must keep the doubled prefix for quatatec.get-member-info-by-card-no to keep reaching this
     * field.
     */
    public void setGetMemberInfoByCardNo(final String getMemberInfoByCardNo) {
        this.getMemberInfoByCardNo = getMemberInfoByCardNo;
    }

    public void setPushOrderToConnector(final String pushOrderToConnector) {
        this.pushOrderToConnector = pushOrderToConnector;
    }

    public void setCouponList4MallUrl(final String couponList4MallUrl) {
        this.couponList4MallUrl = couponList4MallUrl;
    }

    public void setCompanyStoreCategory(final String companyStoreCategory) {
        this.companyStoreCategory = companyStoreCategory;
    }

    /**
     * Stores the given list reference without copying. Later changes made through that list by its
     * owner show up here and in equals, hashCode and toString.
     */
    public void setBrandApiToken(final List<String> brandApiToken) {
        this.brandApiToken = brandApiToken;
    }

    public void setActivityCouponUrl(final String activityCouponUrl) {
        this.activityCouponUrl = activityCouponUrl;
    }

    public void setCouponReceiveStatusUrl(final String couponReceiveStatusUrl) {
        this.couponReceiveStatusUrl = couponReceiveStatusUrl;
    }

    public void setIntegralShopOrdersPush(final String integralShopOrdersPush) {
        this.integralShopOrdersPush = integralShopOrdersPush;
    }

    public void setInsertShareGoodsOperatorUrl(final String insertShareGoodsOperatorUrl) {
        this.insertShareGoodsOperatorUrl = insertShareGoodsOperatorUrl;
    }

    public void setPayCouponSuccess(final String payCouponSuccess) {
        this.payCouponSuccess = payCouponSuccess;
    }

    public void setNotifyForCloseOrderByIdUrl(final String notifyForCloseOrderByIdUrl) {
        this.notifyForCloseOrderByIdUrl = notifyForCloseOrderByIdUrl;
    }

    public void setIntegralShopGetDistributorName(final String integralShopGetDistributorName) {
        this.integralShopGetDistributorName = integralShopGetDistributorName;
    }

    /**
     * Paired with getGetStoreByIdUrl. Keeping both accessor names unchanged is what keeps the key
     * quatatec.get-store-by-id-url bound to this field.
     */
    public void setGetStoreByIdUrl(final String getStoreByIdUrl) {
        this.getStoreByIdUrl = getStoreByIdUrl;
    }

    /**
     * Paired with getGetStaffByIdUrl, so the setter name fixes the key
     * quatatec.get-staff-by-id-url.
     */
    public void setGetStaffByIdUrl(final String getStaffByIdUrl) {
        this.getStaffByIdUrl = getStaffByIdUrl;
    }

    public void setUpdateIntegralConfig2Redis(final String updateIntegralConfig2Redis) {
        this.updateIntegralConfig2Redis = updateIntegralConfig2Redis;
    }

    public void setCaiQiShiMc3Url(final String caiQiShiMc3Url) {
        this.caiQiShiMc3Url = caiQiShiMc3Url;
    }

    public void setFindAllMemberInfo(final String findAllMemberInfo) {
        this.findAllMemberInfo = findAllMemberInfo;
    }

    public void setCancleCouponUseUrl(final String cancleCouponUseUrl) {
        this.cancleCouponUseUrl = cancleCouponUseUrl;
    }

    public void setCouponDetailByCouponCodeUrl(final String couponDetailByCouponCodeUrl) {
        this.couponDetailByCouponCodeUrl = couponDetailByCouponCodeUrl;
    }

    public void setThirdOpenCardUrl(final String thirdOpenCardUrl) {
        this.thirdOpenCardUrl = thirdOpenCardUrl;
    }

    public void setVerifyOfflineCouponUrl(final String verifyOfflineCouponUrl) {
        this.verifyOfflineCouponUrl = verifyOfflineCouponUrl;
    }

    public void setStaffByAccountCodeUrl(final String staffByAccountCodeUrl) {
        this.staffByAccountCodeUrl = staffByAccountCodeUrl;
    }

    public void setAccountByPhoneUrl(final String accountByPhoneUrl) {
        this.accountByPhoneUrl = accountByPhoneUrl;
    }

    public void setVerifCodeUrl(final String verifCodeUrl) {
        this.verifCodeUrl = verifCodeUrl;
    }

    public void setGiftBagListUrl(final String giftBagListUrl) {
        this.giftBagListUrl = giftBagListUrl;
    }

    public void setAddNewTaskUrl(final String addNewTaskUrl) {
        this.addNewTaskUrl = addNewTaskUrl;
    }

    public void setAutoShelfIntegralCoupon(final String autoShelfIntegralCoupon) {
        this.autoShelfIntegralCoupon = autoShelfIntegralCoupon;
    }

    @Override
    public boolean equals(final Object o) {
        // The same reference returns true at once, before any getter is called, so an instance
        // always equals itself without walking every property.
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here without a separate null
        // check. A subclass instance passes this test and is left to the canEqual check below.
        if (!(o instanceof QuatatecProperties)) {
            return false;
        }
        // The cast cannot fail here, because the instanceof test above has already passed.
        final QuatatecProperties other = (QuatatecProperties) o;
        // This check runs in the opposite direction. A subclass that overrides canEqual to accept
        // only its own type can then refuse to equal a plain QuatatecProperties, which keeps
        // a.equals(b) and b.equals(a) in agreement. Without this line, a subclass that adds state
        // would get one-sided equality.
        if (!other.canEqual((Object) this)) return false;
        // From here on, each property is read through its getter on both sides and compared
        // null-safely. Two nulls match, one null against a value fails, and otherwise
        // String.equals decides. The first mismatch returns false, so later getters are not read.
        final Object this$requestPrefix = this.getRequestPrefix();
        final Object other$requestPrefix = other.getRequestPrefix();
        // For example, requestPrefix null on both sides passes. null against "/api" fails, because
        // the first branch tests other != null. "/api" against "/api/" fails through
        // String.equals, since strings compare character by character with no normalisation.
        if (this$requestPrefix == null ? other$requestPrefix != null : !this$requestPrefix.equals(other$requestPrefix))
            return false;
        final Object this$componentAccessTokenUrl = this.getComponentAccessTokenUrl();
        final Object other$componentAccessTokenUrl = other.getComponentAccessTokenUrl();
        if (this$componentAccessTokenUrl == null ? other$componentAccessTokenUrl != null : !this$componentAccessTokenUrl.equals(other$componentAccessTokenUrl))
            return false;
        final Object this$userInfoUrl = this.getUserInfoUrl();
        final Object other$userInfoUrl = other.getUserInfoUrl();
        if (this$userInfoUrl == null ? other$userInfoUrl != null : !this$userInfoUrl.equals(other$userInfoUrl))
            return false;
        final Object this$couponListUrl = this.getCouponListUrl();
        final Object other$couponListUrl = other.getCouponListUrl();
        if (this$couponListUrl == null ? other$couponListUrl != null : !this$couponListUrl.equals(other$couponListUrl))
            return false;
        final Object this$userCouponListUrl = this.getUserCouponListUrl();
        final Object other$userCouponListUrl = other.getUserCouponListUrl();
        if (this$userCouponListUrl == null ? other$userCouponListUrl != null : !this$userCouponListUrl.equals(other$userCouponListUrl))
            return false;
        final Object this$pickCouponUrl = this.getPickCouponUrl();
        final Object other$pickCouponUrl = other.getPickCouponUrl();
        if (this$pickCouponUrl == null ? other$pickCouponUrl != null : !this$pickCouponUrl.equals(other$pickCouponUrl))
            return false;
        final Object this$couponDetailUrl = this.getCouponDetailUrl();
        final Object other$couponDetailUrl = other.getCouponDetailUrl();
        if (this$couponDetailUrl == null ? other$couponDetailUrl != null : !this$couponDetailUrl.equals(other$couponDetailUrl))
            return false;
        final Object this$verifyCouponUrl = this.getVerifyCouponUrl();
        final Object other$verifyCouponUrl = other.getVerifyCouponUrl();
        if (this$verifyCouponUrl == null ? other$verifyCouponUrl != null : !this$verifyCouponUrl.equals(other$verifyCouponUrl))
            return false;
        final Object this$lockCouponUrl = this.getLockCouponUrl();
        final Object other$lockCouponUrl = other.getLockCouponUrl();
        if (this$lockCouponUrl == null ? other$lockCouponUrl != null : !this$lockCouponUrl.equals(other$lockCouponUrl))
            return false;
        final Object this$unLockCouponUrl = this.getUnLockCouponUrl();
        final Object other$unLockCouponUrl = other.getUnLockCouponUrl();
        if (this$unLockCouponUrl == null ? other$unLockCouponUrl != null : !this$unLockCouponUrl.equals(other$unLockCouponUrl))
            return false;
        // The token is compared with the same null-safe pattern as the URLs, so two instances
        // differ whenever their configured tokens differ, even if every URL matches.
        final Object this$authorizationToken = this.getAuthorizationToken();
        final Object other$authorizationToken = other.getAuthorizationToken();
        if (this$authorizationToken == null ? other$authorizationToken != null : !this$authorizationToken.equals(other$authorizationToken))
            return false;
        final Object this$adminTokenValidUrl = this.getAdminTokenValidUrl();
        final Object other$adminTokenValidUrl = other.getAdminTokenValidUrl();
        if (this$adminTokenValidUrl == null ? other$adminTokenValidUrl != null : !this$adminTokenValidUrl.equals(other$adminTokenValidUrl))
            return false;
        final Object this$memberLevelDiscountUrl = this.getMemberLevelDiscountUrl();
        final Object other$memberLevelDiscountUrl = other.getMemberLevelDiscountUrl();
        if (this$memberLevelDiscountUrl == null ? other$memberLevelDiscountUrl != null : !this$memberLevelDiscountUrl.equals(other$memberLevelDiscountUrl))
            return false;
        final Object this$paidOrdersInfoNotifyUrl = this.getPaidOrdersInfoNotifyUrl();
        final Object other$paidOrdersInfoNotifyUrl = other.getPaidOrdersInfoNotifyUrl();
        if (this$paidOrdersInfoNotifyUrl == null ? other$paidOrdersInfoNotifyUrl != null : !this$paidOrdersInfoNotifyUrl.equals(other$paidOrdersInfoNotifyUrl))
            return false;
        final Object this$refundAppliedInfoNotifyUrl = this.getRefundAppliedInfoNotifyUrl();
        final Object other$refundAppliedInfoNotifyUrl = other.getRefundAppliedInfoNotifyUrl();
        if (this$refundAppliedInfoNotifyUrl == null ? other$refundAppliedInfoNotifyUrl != null : !this$refundAppliedInfoNotifyUrl.equals(other$refundAppliedInfoNotifyUrl))
            return false;
        final Object this$miniprogramRedirectConfigUrl = this.getMiniprogramRedirectConfigUrl();
        final Object other$miniprogramRedirectConfigUrl = other.getMiniprogramRedirectConfigUrl();
        if (this$miniprogramRedirectConfigUrl == null ? other$miniprogramRedirectConfigUrl != null : !this$miniprogramRedirectConfigUrl.equals(other$miniprogramRedirectConfigUrl))
            return false;
        final Object this$integralChangeOperateUrl = this.getIntegralChangeOperateUrl();
        final Object other$integralChangeOperateUrl = other.getIntegralChangeOperateUrl();
        if (this$integralChangeOperateUrl == null ? other$integralChangeOperateUrl != null : !this$integralChangeOperateUrl.equals(other$integralChangeOperateUrl))
            return false;
        final Object this$queryAppidUrl = this.getQueryAppidUrl();
        final Object other$queryAppidUrl = other.getQueryAppidUrl();
        if (this$queryAppidUrl == null ? other$queryAppidUrl != null : !this$queryAppidUrl.equals(other$queryAppidUrl))
            return false;
        // The three Kafka-named values are compared in order, with nothing treating them as a
        // group, so a mismatch in any one of them is enough for false.
        final Object this$kafkaTrack = this.getKafkaTrack();
        final Object other$kafkaTrack = other.getKafkaTrack();
        if (this$kafkaTrack == null ? other$kafkaTrack != null : !this$kafkaTrack.equals(other$kafkaTrack))
            return false;
        final Object this$kafkaBusinessNumValue = this.getKafkaBusinessNumValue();
        final Object other$kafkaBusinessNumValue = other.getKafkaBusinessNumValue();
        if (this$kafkaBusinessNumValue == null ? other$kafkaBusinessNumValue != null : !this$kafkaBusinessNumValue.equals(other$kafkaBusinessNumValue))
            return false;
        final Object this$kafkaApiKeyValue = this.getKafkaApiKeyValue();
        final Object other$kafkaApiKeyValue = other.getKafkaApiKeyValue();
        if (this$kafkaApiKeyValue == null ? other$kafkaApiKeyValue != null : !this$kafkaApiKeyValue.equals(other$kafkaApiKeyValue))
            return false;
        final Object this$memberDeductionUrl = this.getMemberDeductionUrl();
        final Object other$memberDeductionUrl = other.getMemberDeductionUrl();
        if (this$memberDeductionUrl == null ? other$memberDeductionUrl != null : !this$memberDeductionUrl.equals(other$memberDeductionUrl))
            return false;
        final Object this$memberBalanceAndIntegralUrl = this.getMemberBalanceAndIntegralUrl();
        final Object other$memberBalanceAndIntegralUrl = other.getMemberBalanceAndIntegralUrl();
        if (this$memberBalanceAndIntegralUrl == null ? other$memberBalanceAndIntegralUrl != null : !this$memberBalanceAndIntegralUrl.equals(other$memberBalanceAndIntegralUrl))
            return false;
        final Object this$appletQueryCouponByExchangeCodeUrl = this.getAppletQueryCouponByExchangeCodeUrl();
        final Object other$appletQueryCouponByExchangeCodeUrl = other.getAppletQueryCouponByExchangeCodeUrl();
        if (this$appletQueryCouponByExchangeCodeUrl == null ? other$appletQueryCouponByExchangeCodeUrl != null : !this$appletQueryCouponByExchangeCodeUrl.equals(other$appletQueryCouponByExchangeCodeUrl))
            return false;
        final Object this$sendedOrdersInfoNotifyUrl = this.getSendedOrdersInfoNotifyUrl();
        final Object other$sendedOrdersInfoNotifyUrl = other.getSendedOrdersInfoNotifyUrl();
        if (this$sendedOrdersInfoNotifyUrl == null ? other$sendedOrdersInfoNotifyUrl != null : !this$sendedOrdersInfoNotifyUrl.equals(other$sendedOrdersInfoNotifyUrl))
            return false;
        final Object this$searchStoreUrl = this.getSearchStoreUrl();
        final Object other$searchStoreUrl = other.getSearchStoreUrl();
        if (this$searchStoreUrl == null ? other$searchStoreUrl != null : !this$searchStoreUrl.equals(other$searchStoreUrl))
            return false;
        final Object this$appletLoginUrl = this.getAppletLoginUrl();
        final Object other$appletLoginUrl = other.getAppletLoginUrl();
        if (this$appletLoginUrl == null ? other$appletLoginUrl != null : !this$appletLoginUrl.equals(other$appletLoginUrl))
            return false;
        final Object this$refundNotifyUrl = this.getRefundNotifyUrl();
        final Object other$refundNotifyUrl = other.getRefundNotifyUrl();
        if (this$refundNotifyUrl == null ? other$refundNotifyUrl != null : !this$refundNotifyUrl.equals(other$refundNotifyUrl))
            return false;
        final Object this$refundGoodsNotifyUrl = this.getRefundGoodsNotifyUrl();
        final Object other$refundGoodsNotifyUrl = other.getRefundGoodsNotifyUrl();
        if (this$refundGoodsNotifyUrl == null ? other$refundGoodsNotifyUrl != null : !this$refundGoodsNotifyUrl.equals(other$refundGoodsNotifyUrl))
            return false;
        final Object this$memberOfStoreInfo = this.getMemberOfStoreInfo();
        final Object other$memberOfStoreInfo = other.getMemberOfStoreInfo();
        if (this$memberOfStoreInfo == null ? other$memberOfStoreInfo != null : !this$memberOfStoreInfo.equals(other$memberOfStoreInfo))
            return false;
        final Object this$notifyAddOrdersQW = this.getNotifyAddOrdersQW();
        final Object other$notifyAddOrdersQW = other.getNotifyAddOrdersQW();
        if (this$notifyAddOrdersQW == null ? other$notifyAddOrdersQW != null : !this$notifyAddOrdersQW.equals(other$notifyAddOrdersQW))
            return false;
        final Object this$notifyPaidOrdersQW = this.getNotifyPaidOrdersQW();
        final Object other$notifyPaidOrdersQW = other.getNotifyPaidOrdersQW();
        if (this$notifyPaidOrdersQW == null ? other$notifyPaidOrdersQW != null : !this$notifyPaidOrdersQW.equals(other$notifyPaidOrdersQW))
            return false;
        final Object this$notifyBrowseGoodsQW = this.getNotifyBrowseGoodsQW();
        final Object other$notifyBrowseGoodsQW = other.getNotifyBrowseGoodsQW();
        if (this$notifyBrowseGoodsQW == null ? other$notifyBrowseGoodsQW != null : !this$notifyBrowseGoodsQW.equals(other$notifyBrowseGoodsQW))
            return false;
        final Object this$notifyRefundQW = this.getNotifyRefundQW();
        final Object other$notifyRefundQW = other.getNotifyRefundQW();
        if (this$notifyRefundQW == null ? other$notifyRefundQW != null : !this$notifyRefundQW.equals(other$notifyRefundQW))
            return false;
        final Object this$generateQrcodeUrl = this.getGenerateQrcodeUrl();
        final Object other$generateQrcodeUrl = other.getGenerateQrcodeUrl();
        if (this$generateQrcodeUrl == null ? other$generateQrcodeUrl != null : !this$generateQrcodeUrl.equals(other$generateQrcodeUrl))
            return false;
        final Object this$offlineGoodsInfoUrl = this.getOfflineGoodsInfoUrl();
        final Object other$offlineGoodsInfoUrl = other.getOfflineGoodsInfoUrl();
        if (this$offlineGoodsInfoUrl == null ? other$offlineGoodsInfoUrl != null : !this$offlineGoodsInfoUrl.equals(other$offlineGoodsInfoUrl))
            return false;
        final Object this$showSelfPickedOrderNoticeUrl = this.getShowSelfPickedOrderNoticeUrl();
        final Object other$showSelfPickedOrderNoticeUrl = other.getShowSelfPickedOrderNoticeUrl();
        if (this$showSelfPickedOrderNoticeUrl == null ? other$showSelfPickedOrderNoticeUrl != null : !this$showSelfPickedOrderNoticeUrl.equals(other$showSelfPickedOrderNoticeUrl))
            return false;
        final Object this$showSelfPickedOrderRefundNoticeUrl = this.getShowSelfPickedOrderRefundNoticeUrl();
        final Object other$showSelfPickedOrderRefundNoticeUrl = other.getShowSelfPickedOrderRefundNoticeUrl();
        if (this$showSelfPickedOrderRefundNoticeUrl == null ? other$showSelfPickedOrderRefundNoticeUrl != null : !this$showSelfPickedOrderRefundNoticeUrl.equals(other$showSelfPickedOrderRefundNoticeUrl))
            return false;
        final Object this$memberAddGoodsShopCartToQWUrl = this.getMemberAddGoodsShopCartToQWUrl();
        final Object other$memberAddGoodsShopCartToQWUrl = other.getMemberAddGoodsShopCartToQWUrl();
        if (this$memberAddGoodsShopCartToQWUrl == null ? other$memberAddGoodsShopCartToQWUrl != null : !this$memberAddGoodsShopCartToQWUrl.equals(other$memberAddGoodsShopCartToQWUrl))
            return false;
        final Object this$sharedGoodsAddOrdersToQWUrl = this.getSharedGoodsAddOrdersToQWUrl();
        final Object other$sharedGoodsAddOrdersToQWUrl = other.getSharedGoodsAddOrdersToQWUrl();
        if (this$sharedGoodsAddOrdersToQWUrl == null ? other$sharedGoodsAddOrdersToQWUrl != null : !this$sharedGoodsAddOrdersToQWUrl.equals(other$sharedGoodsAddOrdersToQWUrl))
            return false;
        final Object this$viewShareGoodsInfoToQWUrl = this.getViewShareGoodsInfoToQWUrl();
        final Object other$viewShareGoodsInfoToQWUrl = other.getViewShareGoodsInfoToQWUrl();
        if (this$viewShareGoodsInfoToQWUrl == null ? other$viewShareGoodsInfoToQWUrl != null : !this$viewShareGoodsInfoToQWUrl.equals(other$viewShareGoodsInfoToQWUrl))
            return false;
        final Object this$integralClassifyQRCordUrl = this.getIntegralClassifyQRCordUrl();
        final Object other$integralClassifyQRCordUrl = other.getIntegralClassifyQRCordUrl();
        if (this$integralClassifyQRCordUrl == null ? other$integralClassifyQRCordUrl != null : !this$integralClassifyQRCordUrl.equals(other$integralClassifyQRCordUrl))
            return false;
        final Object this$checkCorporationInfoUrl = this.getCheckCorporationInfoUrl();
        final Object other$checkCorporationInfoUrl = other.getCheckCorporationInfoUrl();
        if (this$checkCorporationInfoUrl == null ? other$checkCorporationInfoUrl != null : !this$checkCorporationInfoUrl.equals(other$checkCorporationInfoUrl))
            return false;
        final Object this$obtainTokenUrl = this.getObtainTokenUrl();
        final Object other$obtainTokenUrl = other.getObtainTokenUrl();
        if (this$obtainTokenUrl == null ? other$obtainTokenUrl != null : !this$obtainTokenUrl.equals(other$obtainTokenUrl))
            return false;
        final Object this$integralGetStoreListUrl = this.getIntegralGetStoreListUrl();
        final Object other$integralGetStoreListUrl = other.getIntegralGetStoreListUrl();
        if (this$integralGetStoreListUrl == null ? other$integralGetStoreListUrl != null : !this$integralGetStoreListUrl.equals(other$integralGetStoreListUrl))
            return false;
        final Object this$integralGetLevelListUrl = this.getIntegralGetLevelListUrl();
        final Object other$integralGetLevelListUrl = other.getIntegralGetLevelListUrl();
        if (this$integralGetLevelListUrl == null ? other$integralGetLevelListUrl != null : !this$integralGetLevelListUrl.equals(other$integralGetLevelListUrl))
            return false;
        final Object this$addGoodsBusinessQWUrl = this.getAddGoodsBusinessQWUrl();
        final Object other$addGoodsBusinessQWUrl = other.getAddGoodsBusinessQWUrl();
        if (this$addGoodsBusinessQWUrl == null ? other$addGoodsBusinessQWUrl != null : !this$addGoodsBusinessQWUrl.equals(other$addGoodsBusinessQWUrl))
            return false;
        final Object this$offlineStoreUrl = this.getOfflineStoreUrl();
        final Object other$offlineStoreUrl = other.getOfflineStoreUrl();
        if (this$offlineStoreUrl == null ? other$offlineStoreUrl != null : !this$offlineStoreUrl.equals(other$offlineStoreUrl))
            return false;
        final Object this$singleUserInfo = this.getSingleUserInfo();
        final Object other$singleUserInfo = other.getSingleUserInfo();
        if (this$singleUserInfo == null ? other$singleUserInfo != null : !this$singleUserInfo.equals(other$singleUserInfo))
            return false;
        final Object this$crmOpenCardUrl = this.getCrmOpenCardUrl();
        final Object other$crmOpenCardUrl = other.getCrmOpenCardUrl();
        if (this$crmOpenCardUrl == null ? other$crmOpenCardUrl != null : !this$crmOpenCardUrl.equals(other$crmOpenCardUrl))
            return false;
        // The array cannot use the pattern above, because an array's own equals is reference
        // identity, so Arrays.deepEquals compares it element by element. {10, 20} against a
        // separately bound {10, 20} matches, and both null match. null against an empty array
        // fails, and {10} against {10, 20} fails on length.
        if (!java.util.Arrays.deepEquals(this.getStoreSelfPrice(), other.getStoreSelfPrice())) return false;
        final Object this$pustIntegralOrderUrl = this.getPustIntegralOrderUrl();
        final Object other$pustIntegralOrderUrl = other.getPustIntegralOrderUrl();
        if (this$pustIntegralOrderUrl == null ? other$pustIntegralOrderUrl != null : !this$pustIntegralOrderUrl.equals(other$pustIntegralOrderUrl))
            return false;
        final Object this$huaiRenGetStocksUrl = this.getHuaiRenGetStocksUrl();
        final Object other$huaiRenGetStocksUrl = other.getHuaiRenGetStocksUrl();
        if (this$huaiRenGetStocksUrl == null ? other$huaiRenGetStocksUrl != null : !this$huaiRenGetStocksUrl.equals(other$huaiRenGetStocksUrl))
            return false;
        // This reads through the doubled-prefix getter, so renaming that accessor also means
        // updating this comparison, the matching hashCode step and the toString entry.
        final Object this$getMemberInfoByCardNo = this.getGetMemberInfoByCardNo();
        final Object other$getMemberInfoByCardNo = other.getGetMemberInfoByCardNo();
        if (this$getMemberInfoByCardNo == null ? other$getMemberInfoByCardNo != null : !this$getMemberInfoByCardNo.equals(other$getMemberInfoByCardNo))
            return false;
        final Object this$pushOrderToConnector = this.getPushOrderToConnector();
        final Object other$pushOrderToConnector = other.getPushOrderToConnector();
        if (this$pushOrderToConnector == null ? other$pushOrderToConnector != null : !this$pushOrderToConnector.equals(other$pushOrderToConnector))
            return false;
        final Object this$couponList4MallUrl = this.getCouponList4MallUrl();
        final Object other$couponList4MallUrl = other.getCouponList4MallUrl();
        if (this$couponList4MallUrl == null ? other$couponList4MallUrl != null : !this$couponList4MallUrl.equals(other$couponList4MallUrl))
            return false;
        final Object this$companyStoreCategory = this.getCompanyStoreCategory();
        final Object other$companyStoreCategory = other.getCompanyStoreCategory();
        if (this$companyStoreCategory == null ? other$companyStoreCategory != null : !this$companyStoreCategory.equals(other$companyStoreCategory))
            return false;
        // List.equals compares size and then elements in order, so [a, b] and [b, a] are unequal
        // even though they hold the same tokens. A null list matches only another null list.
        final Object this$brandApiToken = this.getBrandApiToken();
        final Object other$brandApiToken = other.getBrandApiToken();
        if (this$brandApiToken == null ? other$brandApiToken != null : !this$brandApiToken.equals(other$brandApiToken))
            return false;
        final Object this$activityCouponUrl = this.getActivityCouponUrl();
        final Object other$activityCouponUrl = other.getActivityCouponUrl();
        if (this$activityCouponUrl == null ? other$activityCouponUrl != null : !this$activityCouponUrl.equals(other$activityCouponUrl))
            return false;
        final Object this$couponReceiveStatusUrl = this.getCouponReceiveStatusUrl();
        final Object other$couponReceiveStatusUrl = other.getCouponReceiveStatusUrl();
        if (this$couponReceiveStatusUrl == null ? other$couponReceiveStatusUrl != null : !this$couponReceiveStatusUrl.equals(other$couponReceiveStatusUrl))
            return false;
        final Object this$integralShopOrdersPush = this.getIntegralShopOrdersPush();
        final Object other$integralShopOrdersPush = other.getIntegralShopOrdersPush();
        if (this$integralShopOrdersPush == null ? other$integralShopOrdersPush != null : !this$integralShopOrdersPush.equals(other$integralShopOrdersPush))
            return false;
        final Object this$insertShareGoodsOperatorUrl = this.getInsertShareGoodsOperatorUrl();
        final Object other$insertShareGoodsOperatorUrl = other.getInsertShareGoodsOperatorUrl();
        if (this$insertShareGoodsOperatorUrl == null ? other$insertShareGoodsOperatorUrl != null : !this$insertShareGoodsOperatorUrl.equals(other$insertShareGoodsOperatorUrl))
            return false;
        final Object this$payCouponSuccess = this.getPayCouponSuccess();
        final Object other$payCouponSuccess = other.getPayCouponSuccess();
        if (this$payCouponSuccess == null ? other$payCouponSuccess != null : !this$payCouponSuccess.equals(other$payCouponSuccess))
            return false;
        final Object this$notifyForCloseOrderByIdUrl = this.getNotifyForCloseOrderByIdUrl();
        final Object other$notifyForCloseOrderByIdUrl = other.getNotifyForCloseOrderByIdUrl();
        if (this$notifyForCloseOrderByIdUrl == null ? other$notifyForCloseOrderByIdUrl != null : !this$notifyForCloseOrderByIdUrl.equals(other$notifyForCloseOrderByIdUrl))
            return false;
        final Object this$integralShopGetDistributorName = this.getIntegralShopGetDistributorName();
        final Object other$integralShopGetDistributorName = other.getIntegralShopGetDistributorName();
        if (this$integralShopGetDistributorName == null ? other$integralShopGetDistributorName != null : !this$integralShopGetDistributorName.equals(other$integralShopGetDistributorName))
            return false;
        // The two doubled-prefix getters are compared here like any other String property; only
        // their accessor names differ from the rest.
        final Object this$getStoreByIdUrl = this.getGetStoreByIdUrl();
        final Object other$getStoreByIdUrl = other.getGetStoreByIdUrl();
        if (this$getStoreByIdUrl == null ? other$getStoreByIdUrl != null : !this$getStoreByIdUrl.equals(other$getStoreByIdUrl))
            return false;
        final Object this$getStaffByIdUrl = this.getGetStaffByIdUrl();
        final Object other$getStaffByIdUrl = other.getGetStaffByIdUrl();
        if (this$getStaffByIdUrl == null ? other$getStaffByIdUrl != null : !this$getStaffByIdUrl.equals(other$getStaffByIdUrl))
            return false;
        final Object this$updateIntegralConfig2Redis = this.getUpdateIntegralConfig2Redis();
        final Object other$updateIntegralConfig2Redis = other.getUpdateIntegralConfig2Redis();
        if (this$updateIntegralConfig2Redis == null ? other$updateIntegralConfig2Redis != null : !this$updateIntegralConfig2Redis.equals(other$updateIntegralConfig2Redis))
            return false;
        final Object this$caiQiShiMc3Url = this.getCaiQiShiMc3Url();
        final Object other$caiQiShiMc3Url = other.getCaiQiShiMc3Url();
        if (this$caiQiShiMc3Url == null ? other$caiQiShiMc3Url != null : !this$caiQiShiMc3Url.equals(other$caiQiShiMc3Url))
            return false;
        final Object this$findAllMemberInfo = this.getFindAllMemberInfo();
        final Object other$findAllMemberInfo = other.getFindAllMemberInfo();
        if (this$findAllMemberInfo == null ? other$findAllMemberInfo != null : !this$findAllMemberInfo.equals(other$findAllMemberInfo))
            return false;
        final Object this$cancleCouponUseUrl = this.getCancleCouponUseUrl();
        final Object other$cancleCouponUseUrl = other.getCancleCouponUseUrl();
        if (this$cancleCouponUseUrl == null ? other$cancleCouponUseUrl != null : !this$cancleCouponUseUrl.equals(other$cancleCouponUseUrl))
            return false;
        final Object this$couponDetailByCouponCodeUrl = this.getCouponDetailByCouponCodeUrl();
        final Object other$couponDetailByCouponCodeUrl = other.getCouponDetailByCouponCodeUrl();
        if (this$couponDetailByCouponCodeUrl == null ? other$couponDetailByCouponCodeUrl != null : !this$couponDetailByCouponCodeUrl.equals(other$couponDetailByCouponCodeUrl))
            return false;
        final Object this$thirdOpenCardUrl = this.getThirdOpenCardUrl();
        final Object other$thirdOpenCardUrl = other.getThirdOpenCardUrl();
        if (this$thirdOpenCardUrl == null ? other$thirdOpenCardUrl != null : !this$thirdOpenCardUrl.equals(other$thirdOpenCardUrl))
            return false;
        final Object this$verifyOfflineCouponUrl = this.getVerifyOfflineCouponUrl();
        final Object other$verifyOfflineCouponUrl = other.getVerifyOfflineCouponUrl();
        if (this$verifyOfflineCouponUrl == null ? other$verifyOfflineCouponUrl != null : !this$verifyOfflineCouponUrl.equals(other$verifyOfflineCouponUrl))
            return false;
        final Object this$staffByAccountCodeUrl = this.getStaffByAccountCodeUrl();
        final Object other$staffByAccountCodeUrl = other.getStaffByAccountCodeUrl();
        if (this$staffByAccountCodeUrl == null ? other$staffByAccountCodeUrl != null : !this$staffByAccountCodeUrl.equals(other$staffByAccountCodeUrl))
            return false;
        final Object this$accountByPhoneUrl = this.getAccountByPhoneUrl();
        final Object other$accountByPhoneUrl = other.getAccountByPhoneUrl();
        if (this$accountByPhoneUrl == null ? other$accountByPhoneUrl != null : !this$accountByPhoneUrl.equals(other$accountByPhoneUrl))
            return false;
        final Object this$verifCodeUrl = this.getVerifCodeUrl();
        final Object other$verifCodeUrl = other.getVerifCodeUrl();
        if (this$verifCodeUrl == null ? other$verifCodeUrl != null : !this$verifCodeUrl.equals(other$verifCodeUrl))
            return false;
        final Object this$giftBagListUrl = this.getGiftBagListUrl();
        final Object other$giftBagListUrl = other.getGiftBagListUrl();
        if (this$giftBagListUrl == null ? other$giftBagListUrl != null : !this$giftBagListUrl.equals(other$giftBagListUrl))
            return false;
        final Object this$addNewTaskUrl = this.getAddNewTaskUrl();
        final Object other$addNewTaskUrl = other.getAddNewTaskUrl();
        if (this$addNewTaskUrl == null ? other$addNewTaskUrl != null : !this$addNewTaskUrl.equals(other$addNewTaskUrl))
            return false;
        // This is the final comparison. An instance whose only difference is in
        // autoShelfIntegralCoupon is still walked through every earlier property first.
        final Object this$autoShelfIntegralCoupon = this.getAutoShelfIntegralCoupon();
        final Object other$autoShelfIntegralCoupon = other.getAutoShelfIntegralCoupon();
        if (this$autoShelfIntegralCoupon == null ? other$autoShelfIntegralCoupon != null : !this$autoShelfIntegralCoupon.equals(other$autoShelfIntegralCoupon))
            return false;
        // Reached only when every property matched. There is no other path to true after the
        // identity check.
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof QuatatecProperties;
    }

    /**
     * Every property that equals compares is also hashed here, through the same getters and in the
     * same order, so instances that are equal under equals return the same value.
     */
    @Override
    public int hashCode() {
        // Each step computes result = result * 59 + h. Here h is the property's own hashCode, or
        // 43 when the property is null. Arithmetic is plain int and wraps on overflow, which
        // changes the number but not the rule that equal instances hash alike.
        final int PRIME = 59;
        // Starting at 1 means a fresh instance with every property null still mixes each position.
        // After requestPrefix, result is 1 * 59 + 43 = 102. After componentAccessTokenUrl, it is
        // 102 * 59 + 43 = 6061.
        int result = 1;
        final Object $requestPrefix = this.getRequestPrefix();
        // Multiplying before each addition makes the result depend on position. The same string in
        // requestPrefix or in componentAccessTokenUrl therefore yields different totals, which
        // keeps swapped values from colliding.
        result = result * PRIME + ($requestPrefix == null ? 43 : $requestPrefix.hashCode());
        final Object $componentAccessTokenUrl = this.getComponentAccessTokenUrl();
        result = result * PRIME + ($componentAccessTokenUrl == null ? 43 : $componentAccessTokenUrl.hashCode());
        final Object $userInfoUrl = this.getUserInfoUrl();
        result = result * PRIME + ($userInfoUrl == null ? 43 : $userInfoUrl.hashCode());
        final Object $couponListUrl = this.getCouponListUrl();
        result = result * PRIME + ($couponListUrl == null ? 43 : $couponListUrl.hashCode());
        final Object $userCouponListUrl = this.getUserCouponListUrl();
        result = result * PRIME + ($userCouponListUrl == null ? 43 : $userCouponListUrl.hashCode());
        final Object $pickCouponUrl = this.getPickCouponUrl();
        result = result * PRIME + ($pickCouponUrl == null ? 43 : $pickCouponUrl.hashCode());
        final Object $couponDetailUrl = this.getCouponDetailUrl();
        result = result * PRIME + ($couponDetailUrl == null ? 43 : $couponDetailUrl.hashCode());
        final Object $verifyCouponUrl = this.getVerifyCouponUrl();
        result = result * PRIME + ($verifyCouponUrl == null ? 43 : $verifyCouponUrl.hashCode());
        final Object $lockCouponUrl = this.getLockCouponUrl();
        result = result * PRIME + ($lockCouponUrl == null ? 43 : $lockCouponUrl.hashCode());
        final Object $unLockCouponUrl = this.getUnLockCouponUrl();
        result = result * PRIME + ($unLockCouponUrl == null ? 43 : $unLockCouponUrl.hashCode());
        final Object $authorizationToken = this.getAuthorizationToken();
        // The token is hashed like the URLs, so two instances that differ only in
        // authorizationToken almost always land in different hash buckets.
        result = result * PRIME + ($authorizationToken == null ? 43 : $authorizationToken.hashCode());
        final Object $adminTokenValidUrl = this.getAdminTokenValidUrl();
        result = result * PRIME + ($adminTokenValidUrl == null ? 43 : $adminTokenValidUrl.hashCode());
        final Object $memberLevelDiscountUrl = this.getMemberLevelDiscountUrl();
        result = result * PRIME + ($memberLevelDiscountUrl == null ? 43 : $memberLevelDiscountUrl.hashCode());
        final Object $paidOrdersInfoNotifyUrl = this.getPaidOrdersInfoNotifyUrl();
        result = result * PRIME + ($paidOrdersInfoNotifyUrl == null ? 43 : $paidOrdersInfoNotifyUrl.hashCode());
        final Object $refundAppliedInfoNotifyUrl = this.getRefundAppliedInfoNotifyUrl();
        result = result * PRIME + ($refundAppliedInfoNotifyUrl == null ? 43 : $refundAppliedInfoNotifyUrl.hashCode());
        final Object $miniprogramRedirectConfigUrl = this.getMiniprogramRedirectConfigUrl();
        result = result * PRIME + ($miniprogramRedirectConfigUrl == null ? 43 : $miniprogramRedirectConfigUrl.hashCode());
        final Object $integralChangeOperateUrl = this.getIntegralChangeOperateUrl();
        result = result * PRIME + ($integralChangeOperateUrl == null ? 43 : $integralChangeOperateUrl.hashCode());
        final Object $queryAppidUrl = this.getQueryAppidUrl();
        result = result * PRIME + ($queryAppidUrl == null ? 43 : $queryAppidUrl.hashCode());
        final Object $kafkaTrack = this.getKafkaTrack();
        result = result * PRIME + ($kafkaTrack == null ? 43 : $kafkaTrack.hashCode());
        final Object $kafkaBusinessNumValue = this.getKafkaBusinessNumValue();
        result = result * PRIME + ($kafkaBusinessNumValue == null ? 43 : $kafkaBusinessNumValue.hashCode());
        final Object $kafkaApiKeyValue = this.getKafkaApiKeyValue();
        result = result * PRIME + ($kafkaApiKeyValue == null ? 43 : $kafkaApiKeyValue.hashCode());
        final Object $memberDeductionUrl = this.getMemberDeductionUrl();
        result = result * PRIME + ($memberDeductionUrl == null ? 43 : $memberDeductionUrl.hashCode());
        final Object $memberBalanceAndIntegralUrl = this.getMemberBalanceAndIntegralUrl();
        result = result * PRIME + ($memberBalanceAndIntegralUrl == null ? 43 : $memberBalanceAndIntegralUrl.hashCode());
        final Object $appletQueryCouponByExchangeCodeUrl = this.getAppletQueryCouponByExchangeCodeUrl();
        result = result * PRIME + ($appletQueryCouponByExchangeCodeUrl == null ? 43 : $appletQueryCouponByExchangeCodeUrl.hashCode());
        final Object $sendedOrdersInfoNotifyUrl = this.getSendedOrdersInfoNotifyUrl();
        result = result * PRIME + ($sendedOrdersInfoNotifyUrl == null ? 43 : $sendedOrdersInfoNotifyUrl.hashCode());
        final Object $searchStoreUrl = this.getSearchStoreUrl();
        result = result * PRIME + ($searchStoreUrl == null ? 43 : $searchStoreUrl.hashCode());
        final Object $appletLoginUrl = this.getAppletLoginUrl();
        result = result * PRIME + ($appletLoginUrl == null ? 43 : $appletLoginUrl.hashCode());
        final Object $refundNotifyUrl = this.getRefundNotifyUrl();
        result = result * PRIME + ($refundNotifyUrl == null ? 43 : $refundNotifyUrl.hashCode());
        final Object $refundGoodsNotifyUrl = this.getRefundGoodsNotifyUrl();
        result = result * PRIME + ($refundGoodsNotifyUrl == null ? 43 : $refundGoodsNotifyUrl.hashCode());
        final Object $memberOfStoreInfo = this.getMemberOfStoreInfo();
        result = result * PRIME + ($memberOfStoreInfo == null ? 43 : $memberOfStoreInfo.hashCode());
        final Object $notifyAddOrdersQW = this.getNotifyAddOrdersQW();
        result = result * PRIME + ($notifyAddOrdersQW == null ? 43 : $notifyAddOrdersQW.hashCode());
        final Object $notifyPaidOrdersQW = this.getNotifyPaidOrdersQW();
        result = result * PRIME + ($notifyPaidOrdersQW == null ? 43 : $notifyPaidOrdersQW.hashCode());
        final Object $notifyBrowseGoodsQW = this.getNotifyBrowseGoodsQW();
        result = result * PRIME + ($notifyBrowseGoodsQW == null ? 43 : $notifyBrowseGoodsQW.hashCode());
        final Object $notifyRefundQW = this.getNotifyRefundQW();
        result = result * PRIME + ($notifyRefundQW == null ? 43 : $notifyRefundQW.hashCode());
        final Object $generateQrcodeUrl = this.getGenerateQrcodeUrl();
        result = result * PRIME + ($generateQrcodeUrl == null ? 43 : $generateQrcodeUrl.hashCode());
        final Object $offlineGoodsInfoUrl = this.getOfflineGoodsInfoUrl();
        result = result * PRIME + ($offlineGoodsInfoUrl == null ? 43 : $offlineGoodsInfoUrl.hashCode());
        final Object $showSelfPickedOrderNoticeUrl = this.getShowSelfPickedOrderNoticeUrl();
        result = result * PRIME + ($showSelfPickedOrderNoticeUrl == null ? 43 : $showSelfPickedOrderNoticeUrl.hashCode());
        final Object $showSelfPickedOrderRefundNoticeUrl = this.getShowSelfPickedOrderRefundNoticeUrl();
        result = result * PRIME + ($showSelfPickedOrderRefundNoticeUrl == null ? 43 : $showSelfPickedOrderRefundNoticeUrl.hashCode());
        final Object $memberAddGoodsShopCartToQWUrl = this.getMemberAddGoodsShopCartToQWUrl();
        result = result * PRIME + ($memberAddGoodsShopCartToQWUrl == null ? 43 : $memberAddGoodsShopCartToQWUrl.hashCode());
        final Object $sharedGoodsAddOrdersToQWUrl = this.getSharedGoodsAddOrdersToQWUrl();
        result = result * PRIME + ($sharedGoodsAddOrdersToQWUrl == null ? 43 : $sharedGoodsAddOrdersToQWUrl.hashCode());
        final Object $viewShareGoodsInfoToQWUrl = this.getViewShareGoodsInfoToQWUrl();
        result = result * PRIME + ($viewShareGoodsInfoToQWUrl == null ? 43 : $viewShareGoodsInfoToQWUrl.hashCode());
        final Object $integralClassifyQRCordUrl = this.getIntegralClassifyQRCordUrl();
        result = result * PRIME + ($integralClassifyQRCordUrl == null ? 43 : $integralClassifyQRCordUrl.hashCode());
        final Object $checkCorporationInfoUrl = this.getCheckCorporationInfoUrl();
        result = result * PRIME + ($checkCorporationInfoUrl == null ? 43 : $checkCorporationInfoUrl.hashCode());
        final Object $obtainTokenUrl = this.getObtainTokenUrl();
        result = result * PRIME + ($obtainTokenUrl == null ? 43 : $obtainTokenUrl.hashCode());
        final Object $integralGetStoreListUrl = this.getIntegralGetStoreListUrl();
        result = result * PRIME + ($integralGetStoreListUrl == null ? 43 : $integralGetStoreListUrl.hashCode());
        final Object $integralGetLevelListUrl = this.getIntegralGetLevelListUrl();
        result = result * PRIME + ($integralGetLevelListUrl == null ? 43 : $integralGetLevelListUrl.hashCode());
        final Object $addGoodsBusinessQWUrl = this.getAddGoodsBusinessQWUrl();
        result = result * PRIME + ($addGoodsBusinessQWUrl == null ? 43 : $addGoodsBusinessQWUrl.hashCode());
        final Object $offlineStoreUrl = this.getOfflineStoreUrl();
        result = result * PRIME + ($offlineStoreUrl == null ? 43 : $offlineStoreUrl.hashCode());
        final Object $singleUserInfo = this.getSingleUserInfo();
        result = result * PRIME + ($singleUserInfo == null ? 43 : $singleUserInfo.hashCode());
        final Object $crmOpenCardUrl = this.getCrmOpenCardUrl();
        result = result * PRIME + ($crmOpenCardUrl == null ? 43 : $crmOpenCardUrl.hashCode());
        // The array goes through Arrays.deepHashCode, which yields 0 for null rather than 43. It
        // combines elements as h = 31 * h + e, starting from h = 1, so {10, 20} gives 31 * (31 * 1
        // + 10) + 20 = 1291. Arrays that deepEquals accepts always give equal values here.
        result = result * PRIME + java.util.Arrays.deepHashCode(this.getStoreSelfPrice());
        final Object $pustIntegralOrderUrl = this.getPustIntegralOrderUrl();
        result = result * PRIME + ($pustIntegralOrderUrl == null ? 43 : $pustIntegralOrderUrl.hashCode());
        final Object $huaiRenGetStocksUrl = this.getHuaiRenGetStocksUrl();
        result = result * PRIME + ($huaiRenGetStocksUrl == null ? 43 : $huaiRenGetStocksUrl.hashCode());
        // This step reads through the doubled-prefix getter, matching the comparison in equals, so
        // both methods see the same property whichever accessor name it has.
        final Object $getMemberInfoByCardNo = this.getGetMemberInfoByCardNo();
        result = result * PRIME + ($getMemberInfoByCardNo == null ? 43 : $getMemberInfoByCardNo.hashCode());
        final Object $pushOrderToConnector = this.getPushOrderToConnector();
        result = result * PRIME + ($pushOrderToConnector == null ? 43 : $pushOrderToConnector.hashCode());
        final Object $couponList4MallUrl = this.getCouponList4MallUrl();
        result = result * PRIME + ($couponList4MallUrl == null ? 43 : $couponList4MallUrl.hashCode());
        final Object $companyStoreCategory = this.getCompanyStoreCategory();
        result = result * PRIME + ($companyStoreCategory == null ? 43 : $companyStoreCategory.hashCode());
        final Object $brandApiToken = this.getBrandApiToken();
        // List.hashCode is order-sensitive, just as List.equals is. [a, b] and [b, a] usually hash
        // differently, and equal lists always hash the same.
        result = result * PRIME + ($brandApiToken == null ? 43 : $brandApiToken.hashCode());
        final Object $activityCouponUrl = this.getActivityCouponUrl();
        result = result * PRIME + ($activityCouponUrl == null ? 43 : $activityCouponUrl.hashCode());
        final Object $couponReceiveStatusUrl = this.getCouponReceiveStatusUrl();
        result = result * PRIME + ($couponReceiveStatusUrl == null ? 43 : $couponReceiveStatusUrl.hashCode());
        final Object $integralShopOrdersPush = this.getIntegralShopOrdersPush();
        result = result * PRIME + ($integralShopOrdersPush == null ? 43 : $integralShopOrdersPush.hashCode());
        final Object $insertShareGoodsOperatorUrl = this.getInsertShareGoodsOperatorUrl();
        result = result * PRIME + ($insertShareGoodsOperatorUrl == null ? 43 : $insertShareGoodsOperatorUrl.hashCode());
        final Object $payCouponSuccess = this.getPayCouponSuccess();
        result = result * PRIME + ($payCouponSuccess == null ? 43 : $payCouponSuccess.hashCode());
        final Object $notifyForCloseOrderByIdUrl = this.getNotifyForCloseOrderByIdUrl();
        result = result * PRIME + ($notifyForCloseOrderByIdUrl == null ? 43 : $notifyForCloseOrderByIdUrl.hashCode());
        final Object $integralShopGetDistributorName = this.getIntegralShopGetDistributorName();
        result = result * PRIME + ($integralShopGetDistributorName == null ? 43 : $integralShopGetDistributorName.hashCode());
        final Object $getStoreByIdUrl = this.getGetStoreByIdUrl();
        result = result * PRIME + ($getStoreByIdUrl == null ? 43 : $getStoreByIdUrl.hashCode());
        final Object $getStaffByIdUrl = this.getGetStaffByIdUrl();
        result = result * PRIME + ($getStaffByIdUrl == null ? 43 : $getStaffByIdUrl.hashCode());
        final Object $updateIntegralConfig2Redis = this.getUpdateIntegralConfig2Redis();
        result = result * PRIME + ($updateIntegralConfig2Redis == null ? 43 : $updateIntegralConfig2Redis.hashCode());
        final Object $caiQiShiMc3Url = this.getCaiQiShiMc3Url();
        result = result * PRIME + ($caiQiShiMc3Url == null ? 43 : $caiQiShiMc3Url.hashCode());
        final Object $findAllMemberInfo = this.getFindAllMemberInfo();
        result = result * PRIME + ($findAllMemberInfo == null ? 43 : $findAllMemberInfo.hashCode());
        final Object $cancleCouponUseUrl = this.getCancleCouponUseUrl();
        result = result * PRIME + ($cancleCouponUseUrl == null ? 43 : $cancleCouponUseUrl.hashCode());
        final Object $couponDetailByCouponCodeUrl = this.getCouponDetailByCouponCodeUrl();
        result = result * PRIME + ($couponDetailByCouponCodeUrl == null ? 43 : $couponDetailByCouponCodeUrl.hashCode());
        final Object $thirdOpenCardUrl = this.getThirdOpenCardUrl();
        result = result * PRIME + ($thirdOpenCardUrl == null ? 43 : $thirdOpenCardUrl.hashCode());
        final Object $verifyOfflineCouponUrl = this.getVerifyOfflineCouponUrl();
        result = result * PRIME + ($verifyOfflineCouponUrl == null ? 43 : $verifyOfflineCouponUrl.hashCode());
        final Object $staffByAccountCodeUrl = this.getStaffByAccountCodeUrl();
        result = result * PRIME + ($staffByAccountCodeUrl == null ? 43 : $staffByAccountCodeUrl.hashCode());
        final Object $accountByPhoneUrl = this.getAccountByPhoneUrl();
        result = result * PRIME + ($accountByPhoneUrl == null ? 43 : $accountByPhoneUrl.hashCode());
        final Object $verifCodeUrl = this.getVerifCodeUrl();
        result = result * PRIME + ($verifCodeUrl == null ? 43 : $verifCodeUrl.hashCode());
        final Object $giftBagListUrl = this.getGiftBagListUrl();
        result = result * PRIME + ($giftBagListUrl == null ? 43 : $giftBagListUrl.hashCode());
        final Object $addNewTaskUrl = this.getAddNewTaskUrl();
        result = result * PRIME + ($addNewTaskUrl == null ? 43 : $addNewTaskUrl.hashCode());
        final Object $autoShelfIntegralCoupon = this.getAutoShelfIntegralCoupon();
        result = result * PRIME + ($autoShelfIntegralCoupon == null ? 43 : $autoShelfIntegralCoupon.hashCode());
        // The bean is mutable, so a value computed before a setter call no longer matches the
        // instance afterwards. An instance used as a key in a hashed collection must not be
        // changed while it is stored there.
        return result;
    }

    /**
     * toString reads through the same getters as equals and hashCode, so a subclass overriding a
     * getter changes what is printed for that property.
     */
    @Override
    public String toString() {
        // Builds one string of name=value pairs in declaration order, inside
        // QuatatecProperties(...). A null property prints as the text null. The array prints
        // through Arrays.deepToString, for example storeSelfPrice=[10, 20] or storeSelfPrice=null.
        // The list prints in its own form, such as brandApiToken=[a, b].
        return "QuatatecProperties(requestPrefix=" + this.getRequestPrefix() + ", componentAccessTokenUrl=" + this.getComponentAccessTokenUrl() + ", userInfoUrl=" + this.getUserInfoUrl() + ", couponListUrl=" + this.getCouponListUrl() + ", userCouponListUrl=" + this.getUserCouponListUrl() + ", pickCouponUrl=" + this.getPickCouponUrl() + ", couponDetailUrl=" + this.getCouponDetailUrl() + ", verifyCouponUrl=" + this.getVerifyCouponUrl() + ", lockCouponUrl=" + this.getLockCouponUrl() + ", unLockCouponUrl=" + this.getUnLockCouponUrl() + ", authorizationToken=" + this.getAuthorizationToken() + ", adminTokenValidUrl=" + this.getAdminTokenValidUrl() + ", memberLevelDiscountUrl=" + this.getMemberLevelDiscountUrl() + ", paidOrdersInfoNotifyUrl=" + this.getPaidOrdersInfoNotifyUrl() + ", refundAppliedInfoNotifyUrl=" + this.getRefundAppliedInfoNotifyUrl() + ", miniprogramRedirectConfigUrl=" + this.getMiniprogramRedirectConfigUrl() + ", integralChangeOperateUrl=" + this.getIntegralChangeOperateUrl() + ", queryAppidUrl=" + this.getQueryAppidUrl() + ", kafkaTrack=" + this.getKafkaTrack() + ", kafkaBusinessNumValue=" + this.getKafkaBusinessNumValue() + ", kafkaApiKeyValue=" + this.getKafkaApiKeyValue() + ", memberDeductionUrl=" + this.getMemberDeductionUrl() + ", memberBalanceAndIntegralUrl=" + this.getMemberBalanceAndIntegralUrl() + ", appletQueryCouponByExchangeCodeUrl=" + this.getAppletQueryCouponByExchangeCodeUrl() + ", sendedOrdersInfoNotifyUrl=" + this.getSendedOrdersInfoNotifyUrl() + ", searchStoreUrl=" + this.getSearchStoreUrl() + ", appletLoginUrl=" + this.getAppletLoginUrl() + ", refundNotifyUrl=" + this.getRefundNotifyUrl() + ", refundGoodsNotifyUrl=" + this.getRefundGoodsNotifyUrl() + ", memberOfStoreInfo=" + this.getMemberOfStoreInfo() + ", notifyAddOrdersQW=" + this.getNotifyAddOrdersQW() + ", notifyPaidOrdersQW=" + this.getNotifyPaidOrdersQW() + ", notifyBrowseGoodsQW=" + this.getNotifyBrowseGoodsQW() + ", notifyRefundQW=" + this.getNotifyRefundQW() + ", generateQrcodeUrl=" + this.getGenerateQrcodeUrl() + ", offlineGoodsInfoUrl=" + this.getOfflineGoodsInfoUrl() + ", showSelfPickedOrderNoticeUrl=" + this.getShowSelfPickedOrderNoticeUrl() + ", showSelfPickedOrderRefundNoticeUrl=" + this.getShowSelfPickedOrderRefundNoticeUrl() + ", memberAddGoodsShopCartToQWUrl=" + this.getMemberAddGoodsShopCartToQWUrl() + ", sharedGoodsAddOrdersToQWUrl=" + this.getSharedGoodsAddOrdersToQWUrl() + ", viewShareGoodsInfoToQWUrl=" + this.getViewShareGoodsInfoToQWUrl() + ", integralClassifyQRCordUrl=" + this.getIntegralClassifyQRCordUrl() + ", checkCorporationInfoUrl=" + this.getCheckCorporationInfoUrl() + ", obtainTokenUrl=" + this.getObtainTokenUrl() + ", integralGetStoreListUrl=" + this.getIntegralGetStoreListUrl() + ", integralGetLevelListUrl=" + this.getIntegralGetLevelListUrl() + ", addGoodsBusinessQWUrl=" + this.getAddGoodsBusinessQWUrl() + ", offlineStoreUrl=" + this.getOfflineStoreUrl() + ", singleUserInfo=" + this.getSingleUserInfo() + ", crmOpenCardUrl=" + this.getCrmOpenCardUrl() + ", storeSelfPrice=" + java.util.Arrays.deepToString(this.getStoreSelfPrice()) + ", pustIntegralOrderUrl=" + this.getPustIntegralOrderUrl() + ", huaiRenGetStocksUrl=" + this.getHuaiRenGetStocksUrl() + ", getMemberInfoByCardNo=" + this.getGetMemberInfoByCardNo() + ", pushOrderToConnector=" + this.getPushOrderToConnector() + ", couponList4MallUrl=" + this.getCouponList4MallUrl() + ", companyStoreCategory=" + this.getCompanyStoreCategory() + ", brandApiToken=" + this.getBrandApiToken() + ", activityCouponUrl=" + this.getActivityCouponUrl() + ", couponReceiveStatusUrl=" + this.getCouponReceiveStatusUrl() + ", integralShopOrdersPush=" + this.getIntegralShopOrdersPush() + ", insertShareGoodsOperatorUrl=" + this.getInsertShareGoodsOperatorUrl() + ", payCouponSuccess=" + this.getPayCouponSuccess() + ", notifyForCloseOrderByIdUrl=" + this.getNotifyForCloseOrderByIdUrl() + ", integralShopGetDistributorName=" + this.getIntegralShopGetDistributorName() + ", getStoreByIdUrl=" + this.getGetStoreByIdUrl() + ", getStaffByIdUrl=" + this.getGetStaffByIdUrl() + ", updateIntegralConfig2Redis=" + this.getUpdateIntegralConfig2Redis() + ", caiQiShiMc3Url=" + this.getCaiQiShiMc3Url() + ", findAllMemberInfo=" + this.getFindAllMemberInfo() + ", cancleCouponUseUrl=" + this.getCancleCouponUseUrl() + ", couponDetailByCouponCodeUrl=" + this.getCouponDetailByCouponCodeUrl() + ", thirdOpenCardUrl=" + this.getThirdOpenCardUrl() + ", verifyOfflineCouponUrl=" + this.getVerifyOfflineCouponUrl() + ", staffByAccountCodeUrl=" + this.getStaffByAccountCodeUrl() + ", accountByPhoneUrl=" + this.getAccountByPhoneUrl() + ", verifCodeUrl=" + this.getVerifCodeUrl() + ", giftBagListUrl=" + this.getGiftBagListUrl() + ", addNewTaskUrl=" + this.getAddNewTaskUrl() + ", autoShelfIntegralCoupon=" + this.getAutoShelfIntegralCoupon() + ")";
    }
}
