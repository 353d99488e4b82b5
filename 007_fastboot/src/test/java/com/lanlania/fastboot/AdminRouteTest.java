package com.lanlania.fastboot;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * What the tests of 007's goods, store and marketing jobs share: calls to the program's routes as
 * merchant {@link #MERCHANT} (header merchantId), and the removal of their data after each test.
 * Test data: merchants 973000-973999 and the rows the routes make for them; rows of the tables
 * that another system fills (brand_relation_new, customization, navigation_config) with ids in
 * that range. They are removed before (left over from a broken run) and after each test.
 */
abstract class AdminRouteTest {

    static final int MERCHANT = 973001;
    static final int FIRST = 973000;
    static final int LAST = 973999;

    @Autowired
    TestRestTemplate http;

    @Autowired
    JdbcTemplate jdbc;

    @Value("${xxl.job.admin.addresses}")
    String xxlAdmin;

    @Value("${xxl.job.admin.username}")
    String xxlUser;

    @Value("${xxl.job.admin.password}")
    String xxlPassword;

    /** the merchant that the calls are made for (header merchantId) */
    int merchant = MERCHANT;

    /** the admin's middle-office token that the calls carry (header Authorization), if any */
    String token;

    @BeforeEach
    @AfterEach
    void removeTestData() {
        String goods = "(select id from goods where merchant_id between " + FIRST + " and " + LAST + ")";
        for (String table : new String[] {"goods_sku_detail", "goods_spec_relation", "goods_classify_custom",
                "goods_tag_custom", "goods_prop_value_custom", "goods_gift_relation", "goods_group_relation"}) {
            jdbc.update("delete from " + table + " where goods_id in " + goods);
        }
        jdbc.update("delete from goods_prop_value where head_id in (select id from goods_prop_head where merchant_id between ? and ?)", FIRST, LAST);
        String activities = "(select id from activity where merchant_id between " + FIRST + " and " + LAST + ")";
        String rules = "(select id from activity_rule where activity_id in " + activities + ")";
        jdbc.update("delete from activity_rule_gift where rule_id in " + rules);
        jdbc.update("delete from activity_rule_combination where rule_id in " + rules);
        for (String table : new String[] {"activity_rule", "activity_stipulation", "activity_gift", "activity_goods"}) {
            jdbc.update("delete from " + table + " where activity_id in " + activities);
        }
        jdbc.update("delete from assemble_new_member where activity_no in (select activity_no from market_activity where merchant_id between ? and ?)", FIRST, LAST);
        String relations = "(select customization_relation_id from customization_relation where merchant_id between " + FIRST + " and " + LAST + ")";
        jdbc.update("delete from customization_detail where customization_category_id in"
                + " (select customization_category_id from customization_category where customization_relation_id in " + relations + ")");
        jdbc.update("delete from customization_category where customization_relation_id in " + relations);
        jdbc.update("delete from customization where customization_id between ? and ?", FIRST, LAST);
        jdbc.update("delete from navigation_config where navigation_config_id between ? and ?", FIRST, LAST);
        List<String> tables = jdbc.queryForList("select table_name from information_schema.columns"
                + " where table_schema = database() and column_name = 'merchant_id'", String.class);
        for (String table : tables) {
            jdbc.update("delete from `" + table + "` where merchant_id between ? and ?", FIRST, LAST);
        }
    }

    /**
     * the jobs that the xxl-job admin (the stand-in server's) holds with the given text in their
     * description, as its job list answers them to the user of the program's settings
     */
    JSONArray xxlJobs(String desc) throws UnsupportedEncodingException {
        HttpHeaders form = new HttpHeaders();
        form.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
        String login = "userName=" + xxlUser + "&password=" + xxlPassword;
        List<String> cookies = http.getRestTemplate().exchange(xxlAdmin + "/login", HttpMethod.POST, new HttpEntity<>(login, form), String.class)
                .getHeaders().get(HttpHeaders.SET_COOKIE);
        form.set(HttpHeaders.COOKIE, cookies.get(0).split(";")[0]);
        String query = "start=0&length=1000&jobDesc=" + URLEncoder.encode(desc, "UTF-8");
        String page = http.getRestTemplate().exchange(xxlAdmin + "/jobinfo/pageList", HttpMethod.POST, new HttpEntity<>(query, form), String.class).getBody();
        return JSON.parseObject(page).getJSONArray("data");
    }

    /** the merchant's brand, as the system that fills brand_relation_new records it */
    void brandOf(int merchantId, int brandId) {
        jdbc.update("insert into brand_relation_new(merchant_id, brand_id) values (?, ?)", merchantId, brandId);
    }

    JSONObject get(String path) {
        return call(HttpMethod.GET, path, null);
    }

    JSONObject post(String path, Object body) {
        return call(HttpMethod.POST, path, body);
    }

    JSONObject put(String path, Object body) {
        return call(HttpMethod.PUT, path, body);
    }

    JSONObject delete(String path) {
        return call(HttpMethod.DELETE, path, null);
    }

    /** the answer's JSON object (null for an empty answer) */
    JSONObject call(HttpMethod method, String path, Object body) {
        return JSON.parseObject(text(method, path, body));
    }

    String text(HttpMethod method, String path, Object body) {
        return http.exchange(path, method, entity(body), String.class).getBody();
    }

    HttpEntity<Object> entity(Object body) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("merchantId", String.valueOf(merchant));
        headers.setContentType(MediaType.APPLICATION_JSON);
        if (token != null) {
            headers.set("Authorization", token);
        }
        return new HttpEntity<>(body instanceof String ? body : body == null ? null : JSON.toJSONString(body), headers);
    }

    Map<String, Object> row(String sql, Object... args) {
        List<Map<String, Object>> rows = jdbc.queryForList(sql, args);
        return rows.isEmpty() ? null : rows.get(0);
    }

    Integer id(String sql, Object... args) {
        List<Integer> ids = jdbc.queryForList(sql, Integer.class, args);
        return ids.isEmpty() ? null : ids.get(0);
    }

    /** a goods item made through POST /goods, in the given classifies; answers its id */
    int goods(String goodsNo, boolean gift, Integer... classifyIds) {
        return post("/goods", goodsBody(goodsNo, gift, classifyIds)).getIntValue("id");
    }

    /** what POST /goods takes for a multi-spec goods item in the given classifies */
    JSONObject goodsBody(String goodsNo, boolean gift, Integer... classifyIds) {
        JSONObject body = new JSONObject();
        body.put("goodsNo", goodsNo);
        body.put("goodsName", "goods " + goodsNo);
        body.put("expressTemplateId", 1);
        body.put("coverImg", "http://img.test/" + goodsNo + ".png");
        body.put("bannerImgPaths", "http://img.test/" + goodsNo + "-1.png");
        body.put("isGift", gift ? 1 : 0);
        body.put("isUniform", false);
        body.put("priceSystem", 0);
        body.put("goodsPropValueCustomList", new Object[0]);
        JSONObject[] classifies = new JSONObject[classifyIds.length];
        for (int i = 0; i < classifyIds.length; i++) {
            classifies[i] = new JSONObject();
            classifies[i].put("classifyId", classifyIds[i]);
        }
        body.put("goodsClassifyCustomList", classifies);
        body.put("goodsTagCustomList", new Object[0]);
        return body;
    }

    /** the goods' SKUs as PUT /goods-sku/{id} replaces them: "skuNo:salesPrice:marketPrice:stock" */
    void skus(int goodsId, String... skus) {
        JSONObject[] list = new JSONObject[skus.length];
        for (int i = 0; i < skus.length; i++) {
            String[] sku = skus[i].split(":");
            list[i] = new JSONObject();
            list[i].put("skuNo", sku[0]);
            list[i].put("specNames", sku[0]);
            list[i].put("salesPrice", sku[1]);
            list[i].put("marketPrice", sku[2]);
            list[i].put("stock", Integer.parseInt(sku[3]));
        }
        put("/goods-sku/" + goodsId, list);
    }
}
