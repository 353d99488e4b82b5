package com.lanlania.fastboot;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * What the tests of 007's order, after-sales, settings, points-mall, ERP and job jobs share: calls to
 * the program's routes as a merchant (header merchantId), and the removal of their data after each
 * test. Test data: merchants and row ids 974000-974999 (rows that only another program or system
 * writes, such as the mini-program's orders, are put in by SQL with ids in that range); where a job
 * reaches the middle office, the stand-in's brand {@link #BRAND}, whose rows the test names itself.
 */
abstract class AdminFlowTest {

    static final int MERCHANT = 974001;
    static final int FIRST = 974000;
    static final int LAST = 974999;
    /** the stand-in server's brand (seed), for jobs that reach the middle office with the merchant id */
    static final int BRAND = 9101;

    @Autowired
    TestRestTemplate http;

    @Autowired
    JdbcTemplate jdbc;

    /** the admin's middle-office token that the calls carry (header Authorization), if any */
    String token;

    @AfterEach
    void removeTestData() {
        List<String> byMerchant = jdbc.queryForList("select table_name from information_schema.columns"
                + " where table_schema = database() and column_name = 'merchant_id'", String.class);
        for (String table : byMerchant) {
            jdbc.update("delete from `" + table + "` where merchant_id between ? and ?", FIRST, LAST);
        }
        List<String> byId = jdbc.queryForList("select table_name from information_schema.columns"
                + " where table_schema = database() and column_name = 'id'", String.class);
        for (String table : byId) {
            jdbc.update("delete from `" + table + "` where id between ? and ?", FIRST, LAST);
        }
    }

    JSONObject get(int merchantId, String path) {
        return call(merchantId, HttpMethod.GET, path, null);
    }

    JSONObject post(int merchantId, String path, Object body) {
        return call(merchantId, HttpMethod.POST, path, body);
    }

    JSONObject put(int merchantId, String path, Object body) {
        return call(merchantId, HttpMethod.PUT, path, body);
    }

    /** the answer as JSON (an empty answer gives an empty object, a bare value its text under "value") */
    JSONObject call(int merchantId, HttpMethod method, String path, Object body) {
        String text = http.exchange(path, method, new HttpEntity<>(body, headers(merchantId)), String.class).getBody();
        if (text == null) {
            return new JSONObject();
        }
        if (!text.startsWith("{")) {
            JSONObject value = new JSONObject();
            value.put("value", text);
            return value;
        }
        return JSON.parseObject(text);
    }

    HttpHeaders headers(int merchantId) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("merchantId", String.valueOf(merchantId));
        headers.setContentType(MediaType.APPLICATION_JSON);
        if (token != null) {
            headers.set("Authorization", token);
        }
        return headers;
    }
}
