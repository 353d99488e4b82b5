/*
 * A standalone main method that builds a goods.list.get request, posts it and logs the parsed JSON
 * reply. It collects channel code, timestamp, sign, service type, version and a JSON paging
 * payload, then appends them all to a base URL.
 */
package com.lanlania.fastboot.quatatec.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mzlion.easyokhttp.HttpClient;
import com.mzlion.easyokhttp.request.PostRequest;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class E3Api {
    private static final Logger log = LoggerFactory.getLogger(E3Api.class);


    public static void main(String[] args) {

        StringBuilder url = new StringBuilder("http://203.0.113.10:9966/e3_demo/e3_master/webopm/web/?app_act=api/ec&app_mode=func");
        String code = "test";//渠道名称

        // The request timestamp is formatted with the DateUtil.ymdhms pattern at the moment the
        // method runs.
        String requestTime = DateUtil.format(new Date(), DateUtil.ymdhms);
        String sign = "1a2b3c4d5e6f7g8h9i10j11k12l";

        String serviceType = "goods.list.get";//查询类型：goods.list.get
        String version = "1210";//版本号：1210

        // The payload asks for page 1 with 20 items per page, filtered to a fixed modification
        // window.
        JSONObject json = new JSONObject();
        json.put("pageNo", 1);
        json.put("pageSize", 20);
        json.put("startModified", "2019-01-01 00:00:00");
        json.put("endModified", "2019-12-01 00:00:00");
        String data = JSON.toJSONString(json);

        // Values are added in a fixed order, each after an "&", onto a URL that already has a
        // query string, so their positions must match what the endpoint expects.
        url.append("&").append(code)
                .append("&").append(requestTime)
                .append("&").append(sign)
                .append("&").append(serviceType)
                .append("&").append(version)
                .append("&").append(data);

        PostRequest post = HttpClient.post(String.valueOf(url));

        // The parameter map is empty, so the POST sends no form fields and every input travels in
        // the URL.
        Map param = new HashMap();
        // The request runs when this log argument is evaluated, whatever the log level. asBean
        // parses the response body into a JSONObject.
        log.info("post is :{}",post.param(param).asBean(JSONObject.class));

    }
}
