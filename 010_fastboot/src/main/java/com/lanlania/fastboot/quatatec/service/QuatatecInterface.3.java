package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mzlion.easyokhttp.HttpClient;
import com.mzlion.easyokhttp.request.PostRequest;
import com.lanlania.fastboot.autoconfigure.qiniu.QiNiuProperties;
import com.lanlania.fastboot.quatatec.config.QuatatecProperties;
import com.lanlania.fastboot.quatatec.dto.CouponDTO;
import com.lanlania.fastboot.quatatec.dto.UserDiscountDTO;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.newmapper.CompanyBrandRelationPOMapper;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.util.StringUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Client for the remote member and coupon service. Every relative URL is resolved against
 * requestPrefix, and every method except HttpPostWithJson and doPostJSON posts form parameters.
 */
@Component
public class QuatatecInterface {

    private static final Logger log = LoggerFactory.getLogger(QuatatecInterface.class);

    @Resource
    private QuatatecProperties quatatecProperties;

    @Resource
    private QiNiuProperties qiNiuProperties;

    @Resource
    private CompanyBrandRelationPOMapper companyBrandRelationPOMapper;

    /**
     * Any RuntimeException, including the CustomException thrown by doPost, is rethrown as a
     * CustomException that keeps only the message.
     */
    public Map<String, Object> pickupCoupon(Map<String, Object> map){
        String url = quatatecProperties.getPickCouponUrl();

        Map<String, Object> result = new HashMap<>();

        try {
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



    public UserDiscountDTO userLevelDiscountInfo(Integer levelId) {

        String url = quatatecProperties.getMemberLevelDiscountUrl();
        HashMap<String, Object> map = new HashMap<String, Object>() {{
            put("mbrLevelId", levelId);
        }};

        // Uses the non-throwing call so that a network failure or an error response falls back to
        // a discount of 1 (no discount) rather than failing the caller.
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
            // The remote rate is a percentage: "85" becomes 0.85. Dividing by 100 always
            // terminates, so the unscaled divide cannot throw.
            userDiscountDTO.setDiscount(new BigDecimal(memberDiscount).divide(BigDecimal.valueOf(100)));
        }
        userDiscountDTO.setDiscountMethod(UserDiscountDTO.DiscountMethod.from(data.getInteger("discountMethod")));
        userDiscountDTO.setDiscountRange(UserDiscountDTO.DiscountRange.from(data.getInteger("discountControl")));
        // Both bounds are percentages as well, for example "50" becomes 0.5.
        userDiscountDTO.setDiscountMax(new BigDecimal(data.getString("discountMax")).divide(BigDecimal.valueOf(100)));
        userDiscountDTO.setDiscountMin(new BigDecimal(data.getString("discountMin")).divide(BigDecimal.valueOf(100)));
        userDiscountDTO.setMemberLevelName(data.getString("levelName"));


        // The fold-up discount is set only for this method and stays unset otherwise. An empty
        // additionalDiscount means 1; "90" becomes 0.9.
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

    public void validCoupon(CouponDTO couponDTO){
        String url = quatatecProperties.getVerifyCouponUrl();

        HashMap<String, Object> map = new HashMap<String, Object>() {{
            put("couponCode", couponDTO.getCode());
            put("memberCode", couponDTO.getUserNo());
            // useBusinessCode is always sent as 1. A failed write-off surfaces as a
            // CustomException from doPost.
            put("useBusinessCode", 1);
            put("profitMoney", couponDTO.getVerifyAmount());
            put("discountMoney", couponDTO.getDeductionAmount());
            put("brandId", couponDTO.getMerchantId());
        }};
        doPost(url, map,"优惠券核销");
    }

   /**
    * Fetches one page of 20 coupons with status 20. Locked coupons, used coupons and
    * OFFLINE-channel coupons are dropped after fetching. The returned list can therefore hold
    * fewer than 20 entries, or none, while hasNextPage is still true.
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

       JSONObject data = doPost(url, map, "获取用户优惠券").getJSONObject("data");
       log.info("data999999:{}", JSON.toJSONString(data));

       JSONArray couponArr = data.getJSONArray("list");
       Map<String, Object> result = new HashMap<>();

       List<CouponDTO> couponDTOList = new ArrayList<>();
       for(int i = 0; i < couponArr.size(); i++){
           JSONObject current = couponArr.getJSONObject(i);
           // A missing "use" flag is treated as not used.
           if(!current.getBoolean("lock") &&(current.getBoolean("use") == null || !current.getBoolean("use")) ){
               CouponDTO couponDTO = getCouponByJSON(current);
               if(!CouponDTO.CouponChannelEnum.OFFLINE.equals(couponDTO.getCouponChannel())) {
                   couponDTOList.add(couponDTO);
               }
           }
       }
       result.put("list",couponDTOList);
       // A missing hasNextPage reads as false.
       result.put("hasNextPage",data.getBooleanValue("hasNextPage"));

       return result;
   }

    /**
     * Returns null, not an empty list, when the service sends no activities. Only entries with
     * canReceive true are kept; a missing flag counts as false.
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
            if(current.getBooleanValue("canReceive")){
                JSONObject couponJson = current.getJSONObject("couponDetailResponseVO").getJSONObject("couponDefinitionPO");

                CouponDTO couponDTO = getCouponByJSON(couponJson);

                // Activity id and per-person limits come from the outer activity entry, not from
                // the nested coupon definition.
                couponDTO.setActivityId(current.getInteger("mktActivityId"));
                couponDTO.setPerPersonMax(current.getInteger("perPersonMax"));
                couponDTO.setPerPersonPerDayMax(current.getInteger("perPersonPerDayMax"));

                // OFFLINE-channel coupons are never offered here.
                if(!CouponDTO.CouponChannelEnum.OFFLINE.equals(couponDTO.getCouponChannel())) {
                    couponDTOList.add(couponDTO);
                }
            }
        }
        return  couponDTOList;

    }

    /**
     * The brandId sent is looked up from the user's merchant id. getMemberInfo1 sends the merchant
     * id itself as brandId. Any error from the remote call is logged and this method returns null.
     */
    public User getMemberInfo(User loginUserInfo) {

        String url = quatatecProperties.getUserInfoUrl();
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
        // The primitive getters default a missing field to false or 0. getMemberInfo1 uses the
        // boxed getters, which keep null.
        remoteUser.setEnabledCommission(data.getBooleanValue("distributionState"));
        remoteUser.setCountIntegral(data.getLongValue("countIntegral"));
        log.info("会员中心获取信息返回参数:[{}]", JSON.toJSON(remoteUser));
        return remoteUser;
    }


    /**
     * Same mapping as getMemberInfo, but merchantId is sent directly as brandId and missing flags
     * or points stay null.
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
     * Posts form parameters to requestPrefix + url and returns the whole response body. Null
     * values in the caller's map are overwritten with "" in place, so the caller's map changes.
     * Transport errors are logged and not rethrown; they leave result null, which requestFail
     * turns into a CustomException with message "empty". A non-zero code throws a CustomException
     * carrying the server's "message".
     */
    private JSONObject doPost(String url, Map<String, Object> param, String interfaceName){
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
     * The url is used as given, without requestPrefix, so it must already be absolute.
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
     * Same contract as doPostNoException: no exception on transport error and no code check, so
     * the result may be null or an error body.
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
     * Never throws for transport errors and never checks "code". The caller gets null or whatever
     * body came back, including error bodies.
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
     * Never throws. Any failure returns the default message string instead of a response body,
     * including non-2xx statuses, which BasicResponseHandler raises as exceptions. The client is
     * closed in finally on every path.
     */
    public String HttpPostWithJson(String url, String json) {
        String returnValue = "这是默认返回值，接口调用失败";
        CloseableHttpClient httpClient = HttpClients.createDefault();
        ResponseHandler<String> responseHandler = new BasicResponseHandler();
        try {
            httpClient = HttpClients.createDefault();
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
     * Same checks and exceptions as doPost, but with a 60-second connect timeout.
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
     * Only a parsed body whose "code" is 0 counts as success; a null result (transport error or
     * unparsable body) is always a failure.
     */
    private boolean requestFail(JSONObject result){
        return result == null || result.getInteger("code") != 0;
    }

}
