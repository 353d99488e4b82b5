package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.autoconfigure.qiniu.QiNiuProperties;
import com.lanlania.fastboot.quatatec.config.QuatatecProperties;
import com.lanlania.fastboot.quatatec.dto.CouponDTO;
import com.lanlania.fastboot.quatatec.entity.IntegralConfig;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.utils.response.SysResponseEnum;
import com.lanlania.fastboot.quatatec.vo.PayOfflineOrderRequestVO;
import com.lanlania.fastboot.quatatec.vo.ReturnOfflineOrderRequestVO;
import com.lanlania.fastboot.quatatec.vo.fegin.MemberInfoModel;
import com.lanlania.fastboot.quatatec.vo.fegin.ShareGoodsOperatorRequestVO;
import com.lanlania.fastboot.quatatec.vo.selfpick.SelfPickNoticeRequestVO;
import com.lanlania.fastboot.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import javax.annotation.Resource;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Spring component that wraps HTTP calls to remote services whose URLs come from
 * QuatatecProperties. Most methods turn an empty reply into a failure ResponseData, a null or an
 * empty collection instead of throwing.
 */
@Component
public class QuatatecInterface {

    private static final Logger log = LoggerFactory.getLogger(QuatatecInterface.class);

    @Resource
    private QuatatecProperties quatatecProperties;

    @Resource
    private QiNiuProperties qiNiuProperties;

    /**
     * 获取企业千店千面配置
     */
    public JSONObject getCompanyStoreCategory(Integer brandId) {
        // The brand id is sent both in the query string and in the body.
        String url = quatatecProperties.getCompanyStoreCategory()+"?brandId="+brandId ;
        Map<String,Object> map = new HashMap<String,Object>(){
            {
                put("brandId", brandId) ;
            }
        };
        JSONObject data= doPost(url,map,"获取企业千店千面配置");
        return data;
    }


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
        // This notice is best effort: any failure is logged and swallowed, and the caller is never
        // told.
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
     * Sends jsonStr as an application/json POST. Entries with a null value are skipped and a null
     * or empty map adds no headers. The returned Response is still open, so the caller must close
     * it to release the connection. Network failures surface as IOException.
     */
    public Response okHttp3PostJSON(String url, String jsonStr,
                                    Map<String,String> headers) throws IOException {
        log.info("okHttp3PostJSON#jsonStr:{}url:{}",jsonStr,url);

        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json"),jsonStr);
        Request.Builder requestBuilder = new Request.Builder().url(url).post(requestBody);
        if (!org.springframework.util.CollectionUtils.isEmpty(headers)){
            for(Map.Entry<String, String> mapEntry:headers.entrySet()){
                // OkHttp rejects null header values, so such entries are dropped rather than
                // failing the whole request.
                if(Objects.isNull(mapEntry.getValue())){
                    continue;
                }
                requestBuilder.addHeader(mapEntry.getKey(),String.valueOf(mapEntry.getValue()));
            }
        }
        Request request = requestBuilder.build();
        // Each call builds its own client, so no connection pool or settings are shared between
        // calls.
        OkHttpClient okHttpClient = new OkHttpClient();
        Response response = okHttpClient.newCall(request).execute();
        log.info(url +" postJSON response-->"+ JSON.toJSON(response));
        return response;
    }

    public  ResponseData getCouponReceiveStatus(JSONObject param){
        log.info("调用applet.getCouponReceiveStatus");
        String url =  quatatecProperties.getRequestPrefix() + quatatecProperties.getCouponReceiveStatusUrl();
        JSONObject result = executePost(url, param);
        // A null or empty result becomes a failure. Otherwise "data" is returned whatever the
        // remote code is.
        if (result == null || result.isEmpty()) {
            return ResponseUtil.getFailedMsg("请求报错");
        }
        log.info("applet.api_getCouponReceiveStatus查询结果"+JSON.toJSON(result.get("data")));
        return new ResponseData(result.get("data"));
    }


    public void insertShareGoodsOperatorUrl(ShareGoodsOperatorRequestVO shareGoodsOperatorRequestVO) {
        String url =  quatatecProperties.getRequestPrefix() + quatatecProperties.getInsertShareGoodsOperatorUrl();
        try {
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "----------->商秀分享商品操作记录", url, JSONObject.toJSONString(shareGoodsOperatorRequestVO));
            JSONObject result = executePost(url,JSON.toJSON(shareGoodsOperatorRequestVO));
            log.info("接口名称：{},请求地址： {} ,响应参数： {}","----------->商秀分享商品操作记录", url,result);
            // result may be null here, which is why the message falls back to "empty". The
            // exception thrown below is caught and only logged, so this method never reports
            // failure to its caller.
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

        // getIntValue yields 0 when "code" is absent, so a response without a code reads as code
        // 0.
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
        String url =  quatatecProperties.getIntegralShopGetDistributorName();
        Map<String,Object> param = new HashMap<>();
        param.put("memberCode",memberCode);
        JSONObject jsonObject = doGet(url, param, "积分商城获取订单经销商");
        Integer code = jsonObject.getInteger("code");
        String data = jsonObject.getString("data");
        // The data string is returned only when code equals the success code. Every other code
        // gives null.
        if (SysResponseEnum.SUCCESS.getCode() == code) {
            return data;
        }
        return null;
    }

    public Map<String, String> getIntegralShopDistributorNameByMemberCodeList(List<String> memberCodeList) {
        String url =  quatatecProperties.getRequestPrefix() + quatatecProperties.getIntegralShopGetDistributorNameMap();
        Map<String, String> resultMap = new HashMap<>();
        Map<String,Object> map = new HashMap<String,Object>(){
            {
                // The list is serialized to a JSON string and then embedded in the JSON body, so
                // it is encoded twice. For example, ["A","B"] is sent as the string
                // "[\"A\",\"B\"]".
                put("memberCodeListStr", JSON.toJSONString(memberCodeList));
            }
        };
        String responseDataStr = HttpPostWithJson(url, JSON.toJSONString(map));
        if (org.apache.commons.lang3.StringUtils.isBlank(responseDataStr)) {
            return resultMap;
        }
        log.info("QuatatecInterface#getIntegralShopDistributorNameByMemberCodeList#response:{}", responseDataStr);
        JSONObject responseData = JSON.parseObject(responseDataStr);
        // A blank response or one without a "data" object yields an empty map, never null.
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
        String url =  quatatecProperties.getPayOffLineOrderUrl();
        // The whole response body is parsed as ResponseData, so the remote code and message pass
        // through unchanged. Only a blank body is turned into a local failure.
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
        String url =  quatatecProperties.getRefundOffLineOrderUrl();
        // A blank body is reported as a failure. Any other body is parsed as ResponseData and
        // returned unchanged.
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
            // Unlike the other notices, this one rethrows, so callers see the failure as a
            // RuntimeException whose message carries the remote message or "empty".
            throw new RuntimeException("积分商城优惠券支付失败:" + e.getMessage());
        }
    }

    /**
     * 门店详情获取
     */
    public JSONObject getStoreById(String storeId) {
        // The store id travels both in the query string and in the body.
        String url =  quatatecProperties.getRequestPrefix() + quatatecProperties.getGetStoreByIdUrl() + "?sysStoreId=" + storeId;
        Map<String,Object> map = new HashMap<>();
        map.put("sysStoreId",storeId);
        return doPostJSON(url,map,"根据门店id查询门店详情").getJSONObject("data");
    }

    /**
     * 员工详情获取
     */
    public JSONObject getStaffById(String staffId) {
        String url =  quatatecProperties.getRequestPrefix() + quatatecProperties.getGetStaffByIdUrl() + "?sysStaffId=" + staffId;
        Map<String,Object> map = new HashMap<>();
        map.put("sysStoreId",staffId);
        return doPostJSON(url,map,"根据员工id查询员工详情").getJSONObject("data");
    }

    /**
     * 积分商城配置更新
     */
    public void updateIntegralConfig2Redis(IntegralConfig config){
        String url = quatatecProperties.getRequestPrefix()+quatatecProperties.getUpdateIntegralConfig2Redis();
        log.info("获取的url:{}",JSONObject.toJSONString(url));
        // The round trip through a JSON string sends exactly the fields the serializer writes for
        // config. Failures below are only logged, as in the pickup notice.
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
                // The page size is fixed at 20 and pageIndex is passed straight through as the
                // page number.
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
        // If "data" is missing, this serializes to the text "null".
        String jsonData = JSON.toJSONString(data.getJSONObject("data"));
        log.info("data999999:{}",jsonData);
        // Code and message are always copied, but data is attached only when code is 0. It is
        // attached as a JSON string, not as an object.
        if(code == 0){
            responseData.setData(jsonData);
        }

        return responseData;
    }




    /**
     * 获取用户优惠券列表 在crm中获取
     */
    public ResponseData getUserCouponList(CouponDTO vo) {
        String url =  quatatecProperties.getUserCouponListUrl();
        ResponseData responseData = ResponseUtil.getResponseData();
        // Without a userNo no remote call is made, and the response carries the success code and
        // no data.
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
                // Page 1 with a page size of 999999 asks for the whole list in a single page.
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
            // Locked coupons are skipped. A missing "use" flag counts as unused, so only coupons
            // explicitly marked used are dropped.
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
        int code = data.getIntValue("code");
        String message = data.getString("message");

        responseData.setCode(code);
        responseData.setMessage(message);
        responseData.setData(couponDTOList);
        return responseData;
    }

    public User getSingleMemberInfoById(User loginUserInfo) {
        // No request is made without a userNo.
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
            // Any exception from the call is logged and treated as missing data, so the method
            // returns null rather than throwing.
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
        // merchantId is read as a long and narrowed with intValue, so values outside the int range
        // wrap. For example, 2147483648 becomes -2147483648.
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
        log.info("QuatatecInterface#cancelUse couponDTO:{}", JSON.toJSONString(couponDTO));
        String url =  quatatecProperties.getCancleCouponUseUrl();
        Map<String,Object> map = new HashMap<String,Object>(){
            {
                put("couponCode",couponDTO.getCode());
                put("memberCode",couponDTO.getUserNo());
                put("sysBrandId", couponDTO.getMerchantId());
            }
        };
        // The response is only logged. No failure code is checked and nothing is returned to the
        // caller.
        JSONObject data= doPost(url,map,"获取券取消").getJSONObject("data");
        log.info("QuatatecInterface#cancelUse data:{}",JSON.toJSONString(data));
    }

}
