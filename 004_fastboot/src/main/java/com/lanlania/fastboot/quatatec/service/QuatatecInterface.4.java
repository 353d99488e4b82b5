package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mzlion.easyokhttp.HttpClient;
import com.mzlion.easyokhttp.request.PostRequest;
import com.lanlania.fastboot.quatatec.config.QuatatecProperties;
import com.lanlania.fastboot.quatatec.entity.IntegralRefundOrder;
import com.lanlania.fastboot.quatatec.entity.KafkaTrack;
import com.lanlania.fastboot.quatatec.enums.OperationTypeEnum;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Spring bean wrapping the HTTP calls for member points, balance, appid, coupons and behaviour
 * tracking. Except in HttpPostWithJson, executePost and kafkaTrack, URLs are relative and prefixed
 * with requestPrefix.
 */
@Component
public class QuatatecInterface {

    private static final Logger log = LoggerFactory.getLogger(QuatatecInterface.class);

    @Resource
    private QuatatecProperties quatatecProperties;

    /**
     * Posts param as form fields to requestPrefix + url and returns the parsed reply, or null on
     * any error.
     */
    private JSONObject doPostObject(String url, Map<String, Object> param, String interfaceName) {

        PostRequest post = HttpClient.post(quatatecProperties.getRequestPrefix() + url);

        // Null values are replaced by "" in the caller's map before sending, so the logged
        // parameters show "" as well and the map must be mutable.
        for (Map.Entry<String, Object> entry : param.entrySet()) {
            if (entry.getValue() == null) {
                entry.setValue("");
            }

            post.param(entry.getKey(), entry.getValue().toString());
        }
        JSONObject result = null;

        // Any transport or parse error is swallowed and result stays null; callers have to treat
        // null as failure.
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
     * Same request and null-on-error behaviour as doPostObject.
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
        // This text is returned unchanged whenever the call fails.
        String returnValue = "这是默认返回值，接口调用失败";
        CloseableHttpClient httpClient = HttpClients.createDefault();
        ResponseHandler<String> responseHandler = new BasicResponseHandler();
        try {
            httpClient = HttpClients.createDefault();
            HttpPost httpPost = new HttpPost(url);
            log.info("json参数:{}", json);
            StringEntity requestEntity = new StringEntity(json, "utf-8");
            requestEntity.setContentEncoding("UTF-8");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setEntity(requestEntity);
            // BasicResponseHandler throws for statuses of 300 and above, so those, like any other
            // exception, leave the default text as the return value.
            returnValue = httpClient.execute(httpPost, responseHandler);

        } catch (Exception e) {
            log.error(e.getMessage());
        } finally {
            try {
                httpClient.close();
            }catch (IOException e){
                log.error(e.getMessage());
            }
        }
        return returnValue;
    }

    private JSONObject doPost2(String url, Map<String, Object> param, String interfaceName) {
        log.info("获取会员数据检查调用必要参数");
        // Only the connect timeout is raised, to 60 seconds; other timeouts keep the library
        // defaults.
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

        // A missing reply is reported with the message "empty"; otherwise the server's message
        // becomes the exception text.
        if (requestFail(result)) {
            String message = result == null ? "empty" : result.getString("message");
            log.warn("response fail : {}", message);
            throw new CustomException(message);
        }

        return result;
    }

    /**
     * A reply counts as failed when it is absent or its code is anything but 0.
     */
    private boolean requestFail(JSONObject result) {
        return result == null || !result.getInteger("code").equals(0);
    }

    public RestResult refundIntegralChange(IntegralRefundOrder integralRefundOrder) {

        log.info("退还积分参数:{}", JSONObject.toJSONString(integralRefundOrder));
        String url = quatatecProperties.getIntegralChangeOperateUrl();

        log.info("获取的url:{}", JSONObject.toJSONString(url));

        Map<String, Object> map = new HashMap<String, Object>() {
            {
                put("memberCode", integralRefundOrder.getMemberCode());
                // The returned points are the per-unit points times the quantity, e.g. 50 points
                // refunded on 3 items sends 150.
                put("changeIntegral",
                        integralRefundOrder.getRefundIntegral() * integralRefundOrder.getRefundQuantity());
                // On this URL refunds send changeType 2 and consumptions 1; businessType differs
                // per path (31 here, 30 for consumption, 36 and 35 for the wsc paths).
                put("changeType", 2);
                put("changeBills", integralRefundOrder.getRefundNo());
                put("businessType", 31);
            }
        };

        JSONObject data = doPost(url, map, "操作会员积分");

        if (data == null || data.isEmpty()) {
            return RestResult.fail();
        }

        // getIntValue reads a missing code as 0, so a non-empty reply without code counts as
        // success.
        int code = data.getIntValue("code");
        return code == 0 ? RestResult.success() : RestResult.fail();
    }

    public RestResult consumeIntegralChange(String memberCode, Integer integral, String orderNo,
                                            String changeDetails) {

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

        // doPost2 throws CustomException on a null reply or a nonzero code, so failures leave this
        // method as exceptions rather than as RestResult.fail().
        JSONObject data = doPost2(url, map, "操作会员积分");

        if (data == null || data.isEmpty()) {
            return RestResult.fail();
        }
        int code = data.getIntValue("code");

        return code == 0 ? RestResult.success() : RestResult.fail();
    }

    /**
     * Same as doPost2: throws CustomException unless the reply has code 0.
     */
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

        // Points, discount ratio and balance all come from this same URL with the same memberCode;
        // each getter reads a different field of data.
        String url = quatatecProperties.getMemberDeductionUrl();

        Map<String, Object> map = new HashMap<String, Object>() {
            {
                put("memberCode", memberCode);
            }
        };

        JSONObject jsonObject = doGet(url, map, "获取会员积分");
        JSONObject data = jsonObject.getJSONObject("data");

        // A reply without a data object yields 0, not null; a data object lacking countIntegral
        // still returns null.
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
        JSONObject data = jsonObject.getJSONObject("data");

        if (data == null || data.isEmpty()) {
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
        JSONObject data = jsonObject.getJSONObject("data");

        if (data == null || data.isEmpty()) {
            return BigDecimal.valueOf(0.0);
        }
        BigDecimal balance = data.getBigDecimal("balance");
        return balance;
    }

    /**
     * 获取小程序appid
     *
     */
    public String getAppid(Integer brandId) {

        log.info("调用applet接口。。。获取appid");

        String url = quatatecProperties.getQueryAppidUrl();

        Map<String, Object> map = new HashMap<String, Object>() {

            {
                put("sysBrandId", brandId);
            }
        };

        // A failed request yields null here, and so does a reply with no fields.
        JSONObject data = doGet(url, map, "获取小程序appid");
        if (data == null || data.isEmpty()) {
            return null;
        }

        // The appid is the top-level data field read as text.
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
        JSONObject data = doGet(url, map, "获取微商城优惠券列表");
        // A null or empty reply returns null rather than an empty ResponseData.
        if (data == null || data.isEmpty()) {
            return null;
        }
        log.info("applet.api_activityCoupon查询结果" + JSON.toJSON(data.get("data")));

        return new ResponseData<>(data.get("data"));
    }

    private JSONObject doGet(String url, Map<String, Object> param, String interfaceName) {

        JSONObject jsonObject = null;

        url = quatatecProperties.getRequestPrefix() + url;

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
            // Parameters are form-encoded in UTF-8 and appended as the query string, e.g.
            // memberCode "a b" becomes "memberCode=a+b".
            params = EntityUtils.toString(new UrlEncodedFormEntity(list, Consts.UTF_8));
            HttpGet httpGet = new HttpGet(url + "?" + params);
            CloseableHttpResponse response = client.execute(httpGet);
            HttpEntity entity = response.getEntity();
            String string = EntityUtils.toString(entity);
            // The body is read in full before the response is closed.
            response.close();
            jsonObject = JSONObject.parseObject(string);
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ==> {}", interfaceName, url, JSONObject.toJSONString(param), string);
        } catch (Exception e) {

            // On error null is returned and the request log line above is not written.
            log.error(e.getMessage(), e);

        }

        return jsonObject;
    }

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

        log.info("调用大数据接口。。。行为采集分析");

        // This URL is used as given, without requestPrefix.
        String url = quatatecProperties.getKafkaTrack();
        String kafkaBusinessNumValue = quatatecProperties.getKafkaBusinessNumValue();
        String kafkaApiKeyValue = quatatecProperties.getKafkaApiKeyValue();

        // These setters write onto the caller's KafkaTrack, so the object still holds businessNum
        // and apiKey after this call.
        kafkaTrack.setBusinessNum(kafkaBusinessNumValue);
        kafkaTrack.setApiKey(kafkaApiKeyValue);
        JSONObject data = executePost(url, kafkaTrack);
        log.info("调用大数据接口。。。行为采集分析返回为：{}",JSON.toJSONString(data));
        // getIntValue yields 0 when successFlag is absent, so only an explicit 1 counts as
        // success.
        if (1 == data.getIntValue("successFlag")) {
            return RestResult.success();
        }

        return RestResult.fail(data.getString("message"));
    }

    /**
     * Posts param serialized as JSON to the absolute url and returns the parsed reply, or null if
     * the request fails with an IOException.
     */
    public JSONObject executePost(String url, Object param) {
        JSONObject jsonObject = null;
        // Connecting may take up to 10 seconds and waiting for data up to 30 seconds.
        RequestConfig requestConfig = RequestConfig.custom().setConnectTimeout(10000)//连接超时时间
                .setSocketTimeout(30000)//数据传输超时时间
                .build();
        CloseableHttpClient httpClient = HttpClients.createDefault();
        log.info("url:{}",url);
        HttpPost httpPost = new HttpPost(url);
        httpPost.setHeader("Content-Type", "application/json;charset=UTF-8");
        httpPost.setConfig(requestConfig);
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
        se.setContentType("text/json");
        httpPost.setEntity(se);
        CloseableHttpResponse response = null;
        try {
            response = httpClient.execute(httpPost);
            HttpEntity httpEntity = response.getEntity();
            String result = EntityUtils.toString(httpEntity, "UTF-8");
            // A body that is not JSON makes parseObject throw a runtime exception, which this
            // IOException handler does not catch.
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

        // The operation type is resolved for this log line before any request is sent.
        log.info("调用applet接口，操作会员余额，操作类型为:{}", OperationTypeEnum.getOperationTypeEnum(code).getMsg());

        String url = quatatecProperties.getMemberBalanceAndIntegralUrl();

        Map<String, Object> map = new HashMap<String, Object>() {
            {
                put("memberCode", memberCode);
                // Balance changes send balance where operationIntegral sends changeIntegral to the
                // same URL; both name the order as docno rather than changeBills.
                put("balance", balance);
                put("changeType", code);
                put("docno", orderNo);
            }
        };

        JSONObject data = doPost(url, map, "操作会员余额");

        if (data == null || data.isEmpty()) {
            return RestResult.fail();
        }

        int resultCode = data.getIntValue("code");
        return resultCode == 0 ? RestResult.success() : RestResult.fail();

    }

    public RestResult operationIntegral(String memberCode, Integer integral, int code, String orderNo) {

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

        JSONObject data = doPost(url, map, "操作会员积分");

        if (data == null || data.isEmpty()) {
            return RestResult.fail();
        }

        int resultCode = data.getIntValue("code");
        return resultCode == 0 ? RestResult.success() : RestResult.fail();

    }

}
