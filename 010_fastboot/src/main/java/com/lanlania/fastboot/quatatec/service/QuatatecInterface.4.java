package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mzlion.easyokhttp.HttpClient;
import com.mzlion.easyokhttp.request.PostRequest;
import com.lanlania.fastboot.quatatec.config.QuatatecProperties;
import com.lanlania.fastboot.quatatec.config.WeixinProperties;
import com.lanlania.fastboot.quatatec.entity.IntegralRefundOrder;
import com.lanlania.fastboot.quatatec.entity.KafkaTrack;
import com.lanlania.fastboot.quatatec.enums.OperationTypeEnum;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.Integralstore.IntegralOrderSendMqRequestVo;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.core.rest.RestResult;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;
import me.hao0.wechat.model.base.JSCode2SessionResponse;
import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Client for the middle-layer member integral and balance interfaces, the big-data tracking
 * endpoint and WeChat mini-program login.
 */
@Component
public class QuatatecInterface {
    private static final Logger log = LoggerFactory.getLogger(QuatatecInterface.class);

    @Resource
    private WeixinProperties weixinProperties;

    @Resource
    private QuatatecProperties quatatecProperties;


    /**
     * 中间层操作会员积分
     * 积分退款接口
     */
    public RestResult refundIntegralChange(IntegralRefundOrder integralRefundOrder) {
        log.info("退还积分参数:{}", JSONObject.toJSONString(integralRefundOrder));
        String url = quatatecProperties.getIntegralChangeOperateUrl();
        log.info("获取的url:{}", JSONObject.toJSONString(url));
        // changeType 2 adds integral, and businessType 31 marks this as an integral refund, unlike
        // the 30, 35 and 36 used by the other calls.
        Map<String, Object> map = new HashMap<String, Object>() {{
            put("memberCode", integralRefundOrder.getMemberCode());
            // The amount sent is the per-unit refund integral times the refund quantity, each cut
            // to int first; for example 50 per unit and 3 units send 150. Neither value may be
            // null.
            put("changeIntegral", integralRefundOrder.getRefundIntegral().intValue() * integralRefundOrder.getRefundQuantity().intValue());
            put("changeType", 2);
            put("changeBills", integralRefundOrder.getRefundNo());
            put("businessType", 31);
        }};
        JSONObject data = doPost(url, map, "操作会员积分");
        // A missing or empty response counts as a failure, and only code 0 counts as success.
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
        String url = quatatecProperties.getIntegralChangeOperateUrl();
        Map<String, Object> map = new HashMap<String, Object>() {{
            put("memberCode", memberCode);
            put("changeIntegral", integral);// 积分变化值
            put("changeType", 1);// 积分变化类型 1:扣减 2:增加
            put("changeBills", orderNo);// 积分变化单号
            put("businessType", 30);// 业务类型
            put("changeDetails",changeDetails);
        }};
        // Unlike the other integral changes, this call goes through doPost2 and also sends
        // changeDetails.
        JSONObject data = doPost2(url, map, "操作会员积分");
        if (data == null || data.isEmpty()) {
            return RestResult.fail();
        }
        int code = data.getIntValue("code");
        return code == 0 ? RestResult.success() : RestResult.fail();

    }

    /**
     * Posts the form parameters to the request prefix plus url with a 60 s connect timeout.
     */
    private JSONObject doPostCrm(String url, Map<String, Object> param, String interfaceName) {
        log.info("获取会员数据检查调用必要参数");
        PostRequest post = HttpClient.post(quatatecProperties.getRequestPrefix() + url).connectTimeout(60, TimeUnit.SECONDS);
        for (Map.Entry<String, Object> entry : param.entrySet()) {
            // Null values become empty strings so that toString cannot fail. This writes back into
            // the caller's map.
            if (entry.getValue() == null) {
                entry.setValue("");
            }
            post.param(entry.getKey(), entry.getValue().toString());
        }
        JSONObject result = null;
        // Request errors are only logged here and leave result null, so they surface as the
        // exception below.
        try {
            post.header("Content-Type", "application/x-www-from-urlencoded");
            result = (JSONObject) post.asBean(JSONObject.class);
        } catch (Exception e) {
            log.info("获取会员数据异常:" + e.getMessage(), e);
        }
        log.info("接口名称：{},请求地址： {} ,请求参数： {} ==> {}", interfaceName, quatatecProperties.getRequestPrefix() + url,
                JSONObject.toJSONString(param), result);
        // Any failed or missing response ends in a CustomException; when there was no response at
        // all, the message is "empty".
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
        log.info("调取applet接口。。。。获取会员积分");
        // The same member-deduction URL serves integral, exchange ratio and card balance; each
        // method reads a different field of data.
        String url = quatatecProperties.getMemberDeductionUrl();
        Map<String, Object> map = new HashMap<String, Object>() {{
            put("memberCode", memberCode);
        }};
        JSONObject data = (JSONObject) doGet(url, map, "获取会员积分").getJSONObject("data");
        // When data is missing or empty, the member is reported as having 0 integral.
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
        log.info("调用applet接口。。。获取积分兑换比例");
        String url = quatatecProperties.getMemberDeductionUrl();

        Map<String, Object> map = new HashMap<String, Object>() {{
            put("memberCode", memberCode);
        }};

        JSONObject data = (JSONObject) doGet(url, map, "获取积分兑换比例").getJSONObject("data");
        // When data is missing or empty, the ratio is 0.0.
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
        log.info("调用applet接口。。。获取会员卡余额");
        String url = quatatecProperties.getMemberDeductionUrl();
        Map<String, Object> map = new HashMap<String, Object>() {{
            put("memberCode", memberCode);
        }};
        JSONObject data = (JSONObject) doGet(url, map, "获取会员卡余额").getJSONObject("data");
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
        log.info("调用applet接口。。。获取appid");
        String url = quatatecProperties.getQueryAppidUrl();
        Map<String, Object> map = new HashMap<String, Object>() {{
            put("sysBrandId", brandId);
        }};
        JSONObject data = doGet(url, map, "获取小程序appid");
        // With no response this returns null, and the appid is the raw "data" field as a string.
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
        log.info("调用applet.api_activityCoupon");
        String url = quatatecProperties.getActivityCouponUrl();
        Map<String, Object> map = new HashMap<String, Object>() {{
            put("sysBrandId", sysBrandId);
            put("page", page);
            put("pageSize", pageSize);
        }};
        JSONObject data = doGet(url, map, "获取微商城优惠券列表");
        // With no response this returns null rather than an empty ResponseData, so callers must
        // check for null.
        if (data == null || data.isEmpty()) {
            return null;
        }
        log.info("applet.api_activityCoupon查询结果" + JSON.toJSON(data.get("data")));
        return new ResponseData(data.get("data"));
    }

    /**
     * Sends a GET to the request prefix plus url, with the parameters form-encoded in UTF-8 as the
     * query string. It returns null when the call or the JSON parsing fails.
     */
    private JSONObject doGet(String url, Map<String, Object> param, String interfaceName) {
        JSONObject jsonObject = null;
        url = quatatecProperties.getRequestPrefix() + url;

        // 1.获取一个httpclient对象
        CloseableHttpClient client = HttpClients.createDefault();

        List<BasicNameValuePair> list = new ArrayList<>();
        for (Map.Entry<String, Object> entry : param.entrySet()) {
            // Null parameter values are sent as empty strings, and the caller's map is changed to
            // match.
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
            // The response is closed only after its body has been read into a string.
            response.close();
            jsonObject = JSONObject.parseObject(string);
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ==> {}", interfaceName, url,
                    JSONObject.toJSONString(param), string);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return jsonObject;
    }

    /**
     * 中间层操作会员积分
     * 积分退款接口  退还扣除的积分
     */
    public RestResult wscRefundIntegralChange(String memberCode, Integer integral, String orderNo) {
        // changeType 2 adds back integral under businessType 36, the refund pair of businessType
        // 35 below.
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
        // changeType 1 deducts integral under businessType 35.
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
        log.info("调用大数据接口。。。行为采集分析");
        String url = quatatecProperties.getKafkaTrack();
        String kafkaBusinessNumValue = quatatecProperties.getKafkaBusinessNumValue();
        String kafkaApiKeyValue = quatatecProperties.getKafkaApiKeyValue();
        // The business number and api key from configuration overwrite whatever the caller set on
        // kafkaTrack.
        kafkaTrack.setBusinessNum(kafkaBusinessNumValue);
        kafkaTrack.setApiKey(kafkaApiKeyValue);
        JSONObject data = executePost(url, kafkaTrack);
        log.info("调用大数据接口。。。行为采集分析返回为：{}", JSON.toJSONString(data));
        // Only a successFlag of 1 counts as success; anything else returns the service's message.
        if (1 == data.getIntValue("successFlag")) {
            return RestResult.success();
        }
        return RestResult.fail(data.getString("message"));
    }

    private JSONObject executePost(String url, Object param) {
        JSONObject jsonObject = null;
        // The connect timeout is 10 s and the socket read timeout is 30 s.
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
        // On an IOException this returns null. The client is closed in finally on every path.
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
        // code is sent unchanged as changeType, and the log looks up its OperationTypeEnum label.
        log.info("调用applet接口，操作会员余额，操作类型为:{}", OperationTypeEnum.getOperationTypeEnum(code).getMsg());
        String url = quatatecProperties.getMemberBalanceAndIntegralUrl();
        // This endpoint takes docno as the bill number instead of the changeBills used by the
        // integral-change URL.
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
        // code is sent unchanged as changeType, and the log looks up its OperationTypeEnum label.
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


    public ResponseData<Integer> sendPayedOrderMq(IntegralOrderSendMqRequestVo requestVo) {
        log.info("调用applet接口，推送现金支付成功订单:{}", JSON.toJSONString(requestVo));
        // The path is fixed under the request prefix, not read from a property.
        String url = quatatecProperties.getRequestPrefix() + "/applet.api/integralShopServiceRpc/sendPayedOrderMq";
        JSONObject data = executePost(url, requestVo);
        log.info("调用applet接口，推送现金支付成功订单#data:{}", JSON.toJSONString(data));
        // The parsed response is wrapped as is, including when executePost returned null.
        return ResponseUtil.getSuccessData(data);
    }

    /**
     * 小程序登录，获取session、unionid信息
     */
    public JSCode2SessionResponse getSession(String appid, String code) {
        log.info("调用微信接口，获取session、unionid信息");
        // This is the component (third-party platform) form of jscode2session, so it needs the
        // component appid and a component access token as well as the mini-program appid.
        String url = "https://api.weixin.qq.com/sns/component/jscode2session";
        Map<String, Object> map = new HashMap<String, Object>() {{
            put("appid", appid);
            put("js_code", code);
            put("grant_type", "authorization_code");
            put("component_appid", weixinProperties.getComponentAppid());
            put("component_access_token", getComponentAccessToken());
        }};
        JSONObject data = doGetSan(url, map, "微信登陆");
        return data.toJavaObject(JSCode2SessionResponse.class);
    }

    /**
     * Unlike doGet, the url is used exactly as given, with no request prefix.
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
            if (loggedParam.containsKey("component_access_token")) {
                loggedParam.put("component_access_token", "***");
            }
            JSONObject loggedResponse = jsonObject == null ? null : (JSONObject) jsonObject.clone();
            if (loggedResponse != null && loggedResponse.containsKey("session_key")) {
                loggedResponse.put("session_key", "***");
            }
            log.info("接口名称：[{}],请求地址： [{}] ,请求参数： [{}] ==> 响应:[{}]", interfaceName, url,
                    JSONObject.toJSONString(loggedParam), loggedResponse);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return jsonObject;
    }
}
