/*
 * Pushes orders, and cancellations or returns of orders, to the MC3 HTTP endpoints whose base URL
 * comes from QuatatecProperties. orderPushMC3 turns the order's items into detail lines by
 * splitting each SKU, posts the request as JSON and copies the reply's success flag.
 * refundOrderPushMC3 first calls /cancel/order by GET through doGet; only when that fails with a
 * code other than "400" does it post a return record to /create/retailReturn. HttpPostWithJson and
 * doGet each open and close their own HTTP client per call, and parseReply turns reply text into a
 * JSONObject or null, so the two public methods share no state beyond the injected properties.
 */
package com.lanlania.fastboot.baison.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.baison.dto.requestVO.CaiqiShiInformDetailVO;
import com.lanlania.fastboot.baison.dto.requestVO.CaiqiShiOrderAddRequestVO;
import com.lanlania.fastboot.baison.dto.requestVO.CaiqiShiRefundOrderRequestVO;
import com.lanlania.fastboot.baison.dto.responseVO.CaiqishiResponseDTO;
import com.lanlania.fastboot.baison.service.MC3OrderService;
import com.lanlania.fastboot.quatatec.config.QuatatecProperties;
import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.utils.DateUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.client.ResponseHandler;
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
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class MC3OrderServiceImpl implements MC3OrderService {
    private static final Logger log = LoggerFactory.getLogger(MC3OrderServiceImpl.class);

    /**
     * Supplies the MC3 base URL that every endpoint path is appended to.
     */
    @Resource
    private QuatatecProperties quatatecProperties;

    @Override
    public CaiqishiResponseDTO orderPushMC3(Orders ordersE3) {
        log.info("==========进入示例品牌mc3订单添加接口=========");
        log.info("MC3OrderServiceImpl_orderPushMC3:{}", JSON.toJSONString(ordersE3));
        CaiqishiResponseDTO caiqishiResponseDTO = new CaiqishiResponseDTO();
        List<OrderItems> orderItemsList = ordersE3.getItems();
        if (!CollectionUtils.isEmpty(orderItemsList)) {
            CaiqiShiOrderAddRequestVO caiqiShiOrderAddRequestVO = new CaiqiShiOrderAddRequestVO();
            // The order number is used both as dealCode and as code, so MC3 sees the same
            // identifier twice.
            caiqiShiOrderAddRequestVO.setDealCode(ordersE3.getOrderNo());
            caiqiShiOrderAddRequestVO.setCode(ordersE3.getOrderNo());
            caiqiShiOrderAddRequestVO.setDate(DateUtil.interceptFormat(DateUtil.format(ordersE3.getGmtCreate(), DateUtil.ymdhms), DateUtil.ymdhms, DateUtil.ymd));
            List<CaiqiShiInformDetailVO> caiqiShiInformDetailVOList = new ArrayList<>();

            // The endpoint path comes from the request object's own serviceType rather than a
            // literal path as in refundOrderPushMC3.
            String url = quatatecProperties.getCaiQiShiMc3Url() + caiqiShiOrderAddRequestVO.getServiceType();
            log.info("MC3OrderServiceImpl_url:{}", url);
            orderItemsList.stream().forEach(e -> {
                String skuNo = e.getGoodsSkuNo();
                //截取款式编码
                Integer length = skuNo.length();
                // The last six characters are colour (three) then size (three), and the rest is
                // the style code; for example, "ABC123456789" gives style "ABC123", colour "456"
                // and size "789". A SKU shorter than six characters throws here and aborts the
                // whole push.
                String commodityCode = skuNo.substring(0, length - 6);
                //截取颜色编码
                String colourCode = skuNo.substring(length - 6, length - 3);
                //截取尺码编码
                String sizeCode = skuNo.substring(length - 3, length);
                CaiqiShiInformDetailVO caiqiShiInformDetailVO = new CaiqiShiInformDetailVO();
                caiqiShiInformDetailVO.setCommodityCode(commodityCode);
                caiqiShiInformDetailVO.setColourCode(colourCode);
                caiqiShiInformDetailVO.setSizeCode(sizeCode);
                caiqiShiInformDetailVO.setCount(e.getSaleQuantity());
                // intValue drops any fractional part of the paid amount, so 99.90 is sent as 99.
                caiqiShiInformDetailVO.setPrice(e.getWepayAmount().intValue());
                caiqiShiInformDetailVOList.add(caiqiShiInformDetailVO);
            });

            // The parts are joined with no separator, and a null part appears as the text "null".
            caiqiShiOrderAddRequestVO.setRemark(ordersE3.getShippingName() + ordersE3.getShippingMobile() + ordersE3.getShippingProvince() +
                    ordersE3.getShippingCity() + ordersE3.getShippingDistrict() + ordersE3.getShippingAddress());
            caiqiShiOrderAddRequestVO.setInformDetail(caiqiShiInformDetailVOList);
            log.info("MC3OrderServiceImpl_caiqiShiOrderAddRequestVO:{}", JSON.toJSONString(caiqiShiOrderAddRequestVO));
            // Serialising to JSON and parsing it back into a Map lets a key be dropped without
            // changing the request class.
            Map beanMap = JSONObject.parseObject(JSON.toJSONString(caiqiShiOrderAddRequestVO), Map.class);
            //serviceType 只用于拼接 url，不随请求发送
            beanMap.remove("serviceType");
            log.info("转化的map对象：{}", beanMap.toString());
            // If the POST fails, HttpPostWithJson returns its fallback text, which is not JSON, so
            // parseReply yields null and success becomes false.
            JSONObject data = parseReply(HttpPostWithJson(url, JSON.toJSONString(beanMap)));
            log.info("推送示例品牌订单返回：{}", JSON.toJSONString(data));
            // The cast assumes "success" is a JSON boolean; if the key is missing, success is
            // null.
            caiqishiResponseDTO.setSuccess(data != null ? (Boolean) data.get("success") : Boolean.FALSE);
        }
        return caiqishiResponseDTO;
    }

    /***
     * @Description 请求订单取消接口 取消不成功则写入退款记录
     **/
    @Override
    public CaiqishiResponseDTO refundOrderPushMC3(Orders currentOrders) {
        CaiqishiResponseDTO caiqishiResponseDTO = new CaiqishiResponseDTO();
        // Starts false; a successful cancel sets it true, and the return-record post below sets it
        // from its own reply.
        caiqishiResponseDTO.setSuccess(false);
        log.info("==========进入示例品牌mc3退单记录接口=========");
        log.info("MC3OrderServiceImpl_refundOrderPushMC3:{}", JSON.toJSONString(currentOrders));

        //order/cancel/order 或 /create/retailReturn
        String url = quatatecProperties.getCaiQiShiMc3Url() + "/cancel/order";
        //取消接口
        Map param = new HashMap<>();
        param.put("code", currentOrders.getOrderNo());
        // doGet returns null on any network or parse error, and the method then returns false
        // without trying the return record.
        JSONObject jsonObject = doGet(url, param, "2配货通知单取消");
        if (jsonObject == null) {
            return caiqishiResponseDTO;
        }

        Boolean isFlag = jsonObject.getBoolean("success");
        String code = jsonObject.getString("code");
        log.info("/cancel/order返回参数：{}", jsonObject);
        log.info("isFlag:{}",isFlag);
        // A missing or non-true success counts as a failed cancel.
        caiqishiResponseDTO.setSuccess(Boolean.TRUE.equals(isFlag));

        //false 为订单未取消成功
        if (!Boolean.TRUE.equals(isFlag) && !"400".equals(code)) {
            log.info("进入退款写入流程");
            url = quatatecProperties.getCaiQiShiMc3Url() + "/create/retailReturn";

            List<CaiqiShiInformDetailVO> caiqiShiInformDetailVOList = new ArrayList<>();
            CaiqiShiRefundOrderRequestVO caiqiShiRefundOrderRequestVO = new CaiqiShiRefundOrderRequestVO();
            // The date and the SKU split below follow the same rules as orderPushMC3, so the two
            // requests stay consistent.
            caiqiShiRefundOrderRequestVO.setDate(DateUtil.interceptFormat(DateUtil.format(currentOrders.getGmtCreate(), DateUtil.ymdhms), DateUtil.ymdhms, DateUtil.ymd));
            caiqiShiRefundOrderRequestVO.setDealCode(currentOrders.getOrderNo());

            // Unlike orderPushMC3, there is no emptiness check here, so an empty item list still
            // posts a return record with no detail lines.
            currentOrders.getItems().stream().forEach(e -> {
                String skuNo = e.getGoodsSkuNo();
                //截取款式编码
                Integer length = skuNo.length();
                String commodityCode = skuNo.substring(0, length - 6);
                //截取颜色编码
                String colourCode = skuNo.substring(length - 6, length - 3);
                //截取尺码编码
                String sizeCode = skuNo.substring(length - 3, length);
                CaiqiShiInformDetailVO caiqiShiInformDetailVO = new CaiqiShiInformDetailVO();
                caiqiShiInformDetailVO.setColourCode(colourCode);
                caiqiShiInformDetailVO.setCommodityCode(commodityCode);
                caiqiShiInformDetailVO.setCount(e.getSaleQuantity());
                caiqiShiInformDetailVO.setPrice(e.getWepayAmount().intValue());
                caiqiShiInformDetailVO.setSizeCode(sizeCode);
                caiqiShiInformDetailVOList.add(caiqiShiInformDetailVO);
            });

            // This remark uses the user name, mobile and street address only, without province,
            // city or district.
            caiqiShiRefundOrderRequestVO.setRemark(currentOrders.getUserName() + currentOrders.getShippingMobile() + currentOrders.getShippingAddress());
            caiqiShiRefundOrderRequestVO.setInformDetail(caiqiShiInformDetailVOList);
            log.info("MC3OrderServiceImpl_caiqiShiRefundOrderRequestVO:{}", JSON.toJSONString(caiqiShiRefundOrderRequestVO));
            Map beanMap = JSONObject.parseObject(JSON.toJSONString(caiqiShiRefundOrderRequestVO), Map.class);
            beanMap.remove("serviceType");
            log.info("转化的map对象：{}", beanMap.toString());
            String result = HttpPostWithJson(url, JSON.toJSONString(beanMap));
            log.info("推送示例品牌退款订单返回：{}", result);
            JSONObject data = parseReply(result);
            // The final success reflects only the return-record reply, overriding the false set
            // from the failed cancel.
            caiqishiResponseDTO.setSuccess(data != null ? (Boolean) data.get("success") : Boolean.FALSE);
        }
        return caiqishiResponseDTO;
    }


    //mc3接口提供post方法请求数据
    public String HttpPostWithJson(String url, String json) {
        String returnValue = "这是默认返回值，接口调用失败";
        CloseableHttpClient httpClient = null;
        ResponseHandler<String> responseHandler = new BasicResponseHandler();
        try {
            httpClient = HttpClients.createDefault();
            HttpPost httpPost = new HttpPost(url);
            log.info("json参数:{},url:{}", json, url);
            // The body is encoded as UTF-8 so that Chinese text in remarks survives.
            StringEntity requestEntity = new StringEntity(json, "utf-8");
            requestEntity.setContentEncoding("UTF-8");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setEntity(requestEntity);
            // 执行http请求
            returnValue = httpClient.execute(httpPost, responseHandler);
            log.info("返回结果：{}", returnValue);
        } catch (Exception e) {
            log.error("示例品牌请求失败：{}", e.getMessage());
        } finally {
            try {
                if (httpClient != null) {
                    httpClient.close();
                }
            } catch (IOException e) {
                log.error(e.getMessage());
            }
        }
        return returnValue;
    }

    /**
     * Turns any unparseable reply into null so that callers can set success to false instead of
     * propagating an exception.
     */
    private JSONObject parseReply(String text) {
        try {
            return JSON.parseObject(text, JSONObject.class);
        } catch (Exception e) {
            log.error("示例品牌返回无法解析：{}", text);
            return null;
        }
    }

    /**
     * Sends a GET with the parameters as a URL-encoded UTF-8 query string, for example {code: "A
     * 1"} becomes "?code=A+1". It returns the parsed JSON body, or null on any error.
     */
    private JSONObject doGet(String url, Map<String, Object> param, String interfaceName) {
        JSONObject jsonObject = null;
        CloseableHttpClient client = HttpClients.createDefault();
        List<BasicNameValuePair> list = new ArrayList<>();

        for (Map.Entry<String, Object> entry : param.entrySet()) {
            // Null values are replaced with empty strings inside the caller's map, so the map
            // passed in is changed.
            if (entry.getValue() == null) {
                entry.setValue("");
            }
            list.add(new BasicNameValuePair(entry.getKey(), entry.getValue().toString()));
        }

        String params = null;
        try {
            params = EntityUtils.toString(new UrlEncodedFormEntity(list, Consts.UTF_8));
            //网络请求
            HttpGet httpGet = new HttpGet(url + "?" + params);
            // The status code is not checked; any body is read and parsed, and a non-JSON body
            // throws and ends in null.
            CloseableHttpResponse response = client.execute(httpGet);
            String string;
            try {
                HttpEntity entity = response.getEntity();
                string = EntityUtils.toString(entity);
            } finally {
                // The response is closed once its body has been read into a string, or reading fails.
                response.close();
            }

            jsonObject = JSONObject.parseObject(string);
            log.info("接口名称：{},请求地址： {} ,请求参数： {} ==> {}",
                    interfaceName, url, JSONObject.toJSONString(param), string);

        } catch (Exception e) {
            // Any exception leaves jsonObject null, which the caller treats as a failed cancel.
            log.error(e.getMessage(), e);
        } finally {
            try {
                // The client is closed on every path, including after an exception.
                client.close();
            } catch (IOException e) {
                log.error(e.getMessage());
            }
        }

        return jsonObject;
    }

}
