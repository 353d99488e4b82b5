package com.lanlania.fastboot;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.LinkedMultiValueMap;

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
        jdbc.update("delete from wechat_mch where merchant_id = ?", BRAND);
        List<String> byId = jdbc.queryForList("select table_name from information_schema.columns"
                + " where table_schema = database() and column_name = 'id'", String.class);
        for (String table : byId) {
            jdbc.update("delete from `" + table + "` where id between ? and ?", FIRST, LAST);
        }
    }

    /**
     * A paid-or-not mall order of the merchant as the mini-program's API (005) writes it, order number
     * P7B-O{id}, with one item (id {id}) of SKU P7B-SKU.
     */
    void order(int id, int merchantId, String payStatus, String orderStatus, String logisticsStatus, int shippingMode) {
        jdbc.update("insert into orders(id, order_no, merchant_id, user_id, user_no, user_name, mobile, pay_status,"
                + " order_status, logistics_status, orders_activity_type, pay_amount, order_amount, shipping_mode,"
                + " shipping_fee, shipping_deduction, shipping_name, shipping_mobile, shipping_province, shipping_city,"
                + " shipping_district, shipping_address, assemble_is_full, gmt_create, pay_at) values (?, ?, ?, ?, 'SM0001',"
                + " 'Member One', '13800000001', ?, ?, ?, '0', 20, 20, ?, 0, 0, 'M1', '13800000001', '上海市', '上海市',"
                + " '黄浦区', '1 East Road', 0, now(), now())",
                id, "P7B-O" + id, merchantId, id, payStatus, orderStatus, logisticsStatus, shippingMode);
        item(id, id, merchantId, "NONE");
    }

    /** the goods of the orders' items (id 974000, SKU P7B-SKU with the stock) */
    void goods(int merchantId, int stock) {
        jdbc.update("insert into goods(id, merchant_id, goods_no, goods_name, is_del) values (?, ?, 'P7B-GOODS', 'p7b goods', 0)",
                FIRST, merchantId);
        jdbc.update("insert into goods_sku_detail(id, goods_id, sku_no, stock, is_del) values (?, ?, 'P7B-SKU', ?, 0)",
                FIRST, FIRST, stock);
    }

    void item(int id, int orderId, int merchantId, String refundStatus) {
        jdbc.update("insert into order_items(id, order_id, order_no, goods_id, goods_sku_no, goods_name, sale_quantity,"
                + " merchant_id, items_pay_amount, wepay_amount, sale_price, market_price, refund_status)"
                + " values (?, ?, ?, ?, 'P7B-SKU', ?, 1, ?, 20, 20, 20, 30, ?)",
                id, orderId, "P7B-O" + orderId, FIRST, "item " + id, merchantId, refundStatus);
    }

    /** an after-sales request of the order's item as the mini-program's API writes it, number R{id} */
    void refund(int id, int orderId, int itemId, int merchantId, int auditStatus) {
        jdbc.update("insert into refund_order(id, order_no, merchant_id, item_id, user_id, user_no, user_name, audit_status,"
                + " valid, refund_no, refund_amount, item_amout, refund_quantity, refund_reason, refund_integral,"
                + " refund_balance, refund_type, gmt_create) values (?, ?, ?, ?, ?, 'SM0001', 'Member One', ?, 1, ?, 20, 20, 1,"
                + " 'p7b reason', 0, 0, 0, now())",
                id, "P7B-O" + orderId, merchantId, itemId, orderId, auditStatus, "R" + id);
    }

    /**
     * The brand's WeChat Pay setting through /mch: the appid from the middle office, a PKCS12 file whose
     * password is the merchant number (the stand-in server's own keystore, password "standin").
     */
    void paySetting(int merchantId) throws IOException {
        LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        form.add("p12Data", new ByteArrayResource(Files.readAllBytes(Paths.get(System.getProperty("javax.net.ssl.trustStore")))) {
            @Override
            public String getFilename() {
                return "apiclient_cert.p12";
            }
        });
        form.add("mchNo", System.getProperty("javax.net.ssl.trustStorePassword"));
        form.add("mchKey", "p7bmchkey0000000000000000000000");
        HttpHeaders headers = new HttpHeaders();
        headers.set("merchantId", String.valueOf(merchantId));
        JSONObject answer = JSON.parseObject(http.postForObject("/mch", new HttpEntity<>(form, headers), String.class));
        if (answer.getIntValue("code") != 0) {
            throw new AssertionError(answer.toJSONString());
        }
    }

    String column(String sql, Object... args) {
        return jdbc.queryForObject(sql, String.class, args);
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
