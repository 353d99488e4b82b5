package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.autoconfigure.qiniu.QiNiuProperties;
import com.lanlania.fastboot.quatatec.config.QuatatecProperties;
import com.lanlania.fastboot.quatatec.dto.CouponDTO;
import com.lanlania.fastboot.quatatec.entity.IntegralConfig;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.service.huairen.vo.BaseResponse;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.utils.response.SysResponseEnum;
import com.lanlania.fastboot.quatatec.vo.fegin.IntegralOrderRequestVo;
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

import lombok.extern.slf4j.Slf4j;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.springframework.stereotype.Component;

@Slf4j
@Component
public class QuatatecInterface {


    @Resource
    private QuatatecProperties quatatecProperties;

    @Resource
    private QiNiuProperties qiNiuProperties;


    /**
     * 卡号实时查询会员信息接口
     */
    public BaseResponse<MemberInfoModel> getMemberInfoByCardNo(MemberInfoModel requestVO) {
        log.info("getMemberInfoByCardNo:{}", JSON.toJSONString(requestVO));
        String url = quatatecProperties.getGetMemberInfoByCardNo();
        log.info("获取的url:{}", JSONObject.toJSONString(url));
        // Round-tripping through JSON turns the VO into a map keyed by its serialized property
        // names, so the posted fields match the VO's JSON form.
        Map<String, Object> beanMap = JSONObject.parseObject(JSON.toJSONString(requestVO), Map.class);
        JSONObject data = doPost(url, beanMap, "quatatecInterface卡号实时查询会员信息接口");
        // Only a reply whose code is 0 is parsed into BaseResponse; any other reply, or no reply,
        // gives a fresh BaseResponse with code -1.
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
        // Unlike the card-number lookup, this URL is the request prefix plus a relative path, so
        // both properties must be set.
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getPushOrderToConnector();
        log.info("获取的url:{}", JSONObject.toJSONString(url));
        Map<String, Object> beanMap = JSONObject.parseObject(JSON.toJSONString(integralOrderRequestVo), Map.class);
        // The raw response text is parsed straight into a JSONObject and then checked the same way
        // as the card-number lookup.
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
        String url = quatatecProperties.getCouponList4MallUrl();
        // A null coupon name is sent as an empty string.
        Map<String, Object> map = new HashMap<String, Object>() {{
            put("pageNum", dto.getPageNumber());
            put("pageSize", dto.getPageSize());
            put("couponName", dto.getCouponName() == null ? "" : dto.getCouponName());
            put("sysBrandId", dto.getBrandId());
        }};
        JSONObject result = doPost(url, map, "店铺装修页查询优惠券列表");
        JSONArray data = result.getJSONArray("data");
        // No coupons in the reply gives null, while coupons that all get filtered out give an
        // empty list, so callers must handle both.
        if (data == null || data.isEmpty()) {
            return null;
        }
        List<CouponDTO> couponDTOList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            JSONObject current = data.getJSONObject(i);
            // Only entries marked canReceive are kept. The coupon definition comes from the nested
            // couponDetailResponseVO.couponDefinitionPO, while the activity id and per-person
            // limits come from the outer entry.
            if (current.getBooleanValue("canReceive")) {
                JSONObject couponJson = current.getJSONObject("couponDetailResponseVO").getJSONObject("couponDefinitionPO");
                CouponDTO couponDTO = getCouponByJSON(couponJson);
                couponDTO.setActivityId(current.getInteger("mktActivityId"));
                couponDTO.setPerPersonMax(current.getInteger("perPersonMax"));
                couponDTO.setPerPersonPerDayMax(current.getInteger("perPersonPerDayMax"));
                // Offline-channel coupons are dropped because this list feeds the mall page.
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
        // The brand id is sent both as a query parameter and in the body.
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
        log.info("订单信息:{}", JSONObject.toJSONString(orders));
        // changeUrl is relative and is joined onto the request prefix.
        String url = quatatecProperties.getRequestPrefix() + changeUrl;
        log.info("获取的url:{}", JSONObject.toJSONString(url));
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
        // Any failure is only logged, so a failed notice never reaches the caller. The response
        // status is logged but not checked.
        try {
            Response response = okHttp3PostJSON(url, jsonObject.toJSONString(), null);
            log.info("selfPickedOrderNoticeShow#response:{}", JSON.toJSON(response));
            // Closing the response releases the OkHttp connection, because okHttp3PostJSON leaves
            // that to its caller.
            response.close();
        } catch (Exception e) {
            e.printStackTrace();
            log.info("自提下单通知商秀 ExceptionMessage:{}", e.getMessage());
        }
    }

    /**
     * Posts jsonStr as application/json and returns the open Response, which the caller owns and
     * must close. Network failures surface as IOException.
     */
    public Response okHttp3PostJSON(String url, String jsonStr, Map<String, String> headers) throws IOException {
        log.info("okHttp3PostJSON#jsonStr:{}" + "url:{}", jsonStr, url);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        Request.Builder requestBuilder = new Request.Builder().url(url).post(requestBody);
        // A null or empty header map adds no headers, and entries with null values are skipped.
        if (!org.springframework.util.CollectionUtils.isEmpty(headers)) {
            for (Map.Entry<String, String> mapEntry : headers.entrySet()) {
                if (!Objects.isNull(mapEntry.getValue())) {
                    requestBuilder.addHeader(mapEntry.getKey(), String.valueOf(mapEntry.getValue()));
                }
            }
        }
        Request request = requestBuilder.build();
        // A new client is built for every call, so no connection pool or timeout settings are
        // shared.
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
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getCouponReceiveStatusUrl();
        JSONObject result = executePost(url, param);
        // A null or empty reply is a failure. Otherwise the "data" field is returned whatever the
        // remote code was.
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
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getInsertShareGoodsOperatorUrl();
        // The RuntimeException thrown below is caught by this same try, so failures only end up in
        // the error log and the method never throws.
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
        // ordersId is appended directly to the configured URL and also sent in the body.
        String url = quatatecProperties.getNotifyForCloseOrderByIdUrl() + ordersId;
        UUID.randomUUID().toString();
        Map<String, Object> map = new HashMap<String, Object>() {{
            put("ordersId", ordersId);
        }};
        JSONObject data = doPostJSON(url, map, "通知wechat操作定金预售订单");
        if (data == null || data.isEmpty()) {
            return ResponseUtil.getFailedMsg("调用接口失败!");
        }
        // The remote code and message are passed through unchanged, and no data is attached.
        int code = data.getIntValue("code");
        String message = data.getString("message");
        ResponseData responseData = ResponseUtil.getResponseData();
        responseData.setCode(code);
        responseData.setMessage(message);
        return responseData;
    }

    public String getIntegralShopGetDistributorName(String memberCode) {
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
        Map<String, Object> map = new HashMap<>();
        map.put("convertCouponRecordId", convertCouponRecordId);
        String url = quatatecProperties.getPayCouponSuccess();
        // The same swallow-and-log pattern as the share record applies: a failed notice is logged
        // and never rethrown.
        try {
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ", "----------->券支付成功", url, JSONObject.toJSONString(map));
            // This call is a GET, so the record id travels as a request parameter.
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
        // The store id goes in the query string and in the body, and only the "data" object of the
        // reply is returned.
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getGetStoreByIdUrl() + "?sysStoreId=" + storeId;
        Map<String, Object> map = new HashMap<>();
        map.put("sysStoreId", storeId);
        return doPostJSON(url, map, "根据门店id查询门店详情").getJSONObject("data");
    }

    /**
     * @description: 根据员工id查询员工详情
     */
    public JSONObject getStaffById(String staffId) {
        // The staff id goes in the query string, and only the "data" object of the reply is
        // returned.
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getGetStaffByIdUrl() + "?sysStaffId=" + staffId;
        Map<String, Object> map = new HashMap<>();
        map.put("sysStoreId", staffId);
        return doPostJSON(url, map, "根据员工id查询员工详情").getJSONObject("data");
    }

    /**
     * 积分商城配置更新
     */
    public void updateIntegralConfig2Redis(IntegralConfig config) {
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getUpdateIntegralConfig2Redis();
        log.info("获取的url:{}", JSONObject.toJSONString(url));
        // The config is serialized and reparsed so the posted body uses its JSON property names.
        JSONObject jsonObject = JSON.parseObject(JSONObject.toJSONString(config));
        log.info("配置信息:{}", JSONObject.toJSONString(jsonObject));
        // A failed update is only logged, so callers are not affected.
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
        String url = quatatecProperties.getFindAllMemberInfo();
        Map<String, Object> map = new HashMap<String, Object>() {{

            put("memberCode", u.getMemberCode());
            put("cardNo", u.getCardNo());
            put("name", u.getName());
            put("phone", u.getPhone());
            put("brandId",u.getBrandId());
            put("sysCompanyId", u.getSysCompanyId());
            put("pageNumber", pageIndex);
            // The page size is fixed at 20. pageIndex selects the page.
            put("pageSize", 20);
        }};
        JSONObject data = doPost(url, map, "获取微商城会员列表");
        if (data == null || data.isEmpty()) {
            return ResponseUtil.getFailedMsg("调用接口失败!");
        }
        int code = data.getIntValue("code");
        String message = data.getString("message");
        ResponseData responseData = ResponseUtil.getResponseData();
        responseData.setCode(code);
        responseData.setMessage(message);
        String jsonData = JSON.toJSONString(data.getJSONObject("data"));
        log.info("data999999:{}", jsonData);
        // The code and message are always copied. The member page is attached, as a JSON string,
        // only when the code is 0.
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
        String url = quatatecProperties.getUserCouponListUrl();
        ResponseData responseData = ResponseUtil.getResponseData();
        // A missing userNo returns the success code with this message and no data, and no remote
        // call is made.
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
            // A single page this large is used to fetch all of the member's coupons in one
            // request.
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
            // Locked coupons are skipped. A null "use" flag counts as not used.
            if (current.getBoolean("lock") || (current.getBoolean("use") != null && current.getBoolean("use"))) {
                continue;
            }
            CouponDTO couponDTO = getCouponByJSON(current);

            // 只保留非线下优惠券
            if (!CouponDTO.CouponChannelEnum.OFFLINE.equals(couponDTO.getCouponChannel())) {
                couponDTOList.add(couponDTO);
            }
        }
        // The code and message are read from the inner data object, not from the outer reply.
        int code = data.getIntValue("code");
        String message = data.getString("message");
        responseData.setCode(code);
        responseData.setMessage(message);
        responseData.setData(couponDTOList);
        return responseData;
    }


    public User getSingleMemberInfoById(User loginUserInfo) {
        // Without a userNo, no remote call is made.
        if (loginUserInfo.getUserNo() == null) {
            return null;
        }
        String url = quatatecProperties.getUserInfoUrl();
        Map<String, Object> map = new HashMap<String, Object>() {{
            put("memberCode", loginUserInfo.getUserNo());
            put("brandId", loginUserInfo.getBrandId());
        }};

        JSONObject data = null;
        // Any failure during the call is logged and treated like an empty reply, so the method
        // returns null instead of throwing.
        try {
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
        // merchantId arrives as a long and is narrowed to int.
        remoteUser.setMerchantId(data.getLong("merchantId") == null ? null : data.getLong("merchantId").intValue());
        remoteUser.setLevelId(data.getInteger("levelId"));
        remoteUser.setFullName(data.getString("name"));
        remoteUser.setOpenid(data.getString("wxOpenId"));
        remoteUser.setUnionid(data.getString("wxUnionId"));
        remoteUser.setUserPhone(data.getString("phone"));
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

    public void cancelUse(CouponDTO couponDTO) {
        log.info("QuatatecInterface#cancelUse couponDTO:{}", JSON.toJSONString(couponDTO));
        String url = quatatecProperties.getCancleCouponUseUrl();
        Map<String, Object> map = new HashMap<String, Object>() {{
            put("couponCode", couponDTO.getCode());
            put("memberCode", couponDTO.getUserNo());
            put("sysBrandId", couponDTO.getMerchantId());
        }};
        // The result is only logged; the caller gets no indication of whether cancellation
        // succeeded.
        JSONObject data = doPost(url, map, "获取券取消").getJSONObject("data");
        log.info("QuatatecInterface#cancelUse data:{}", JSON.toJSONString(data));
    }
}
