package com.lanlania.fastboot;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.entity.Config;
import com.lanlania.fastboot.quatatec.entity.ExpressTemplate;
import com.lanlania.fastboot.quatatec.entity.ExpressTemplateArea;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.entity.WechatMchNew;
import com.lanlania.fastboot.quatatec.mapper.ConfigMapper;
import com.lanlania.fastboot.quatatec.mapper.ExpressTemplateAreaMapper;
import com.lanlania.fastboot.quatatec.mapper.ExpressTemplateMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSkuDetailMapper;
import com.lanlania.fastboot.quatatec.mapper.WechatMchNewMapper;
import com.lanlania.fastboot.starter.security.JwtAuthenticationFilter;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.AfterEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.DigestUtils;

/**
 * Data of the order, after-sales, marketing and callback tests: a merchant of the test class (ids
 * 952000–952999) with its config, freight template (Shanghai 6 + 1 per further piece, elsewhere
 * 10 + 2), WeChat Pay setting and brand row (brand_relation_new, which another system fills), goods
 * saved the way 007 saves them, a buyer that logs in and opens its card through the program (the
 * stand-in's middle office makes or finds the member), signed WeChat Pay notifications, and the
 * removal of the merchant's rows after each test.
 */
abstract class ShopTestSupport {

    static final int BRAND_ID = 9101;

    /** tables whose rows carry the merchant id */
    private static final String[] MERCHANT_TABLES = {"orders", "order_items", "refund_order", "config",
            "express_template", "goods", "goods_sku_detail", "brand_relation_new", "wechat_mch", "company_brand_relation",
            "market_activity", "market_activity_goods", "market_activity_orders", "market_activity_goods_seckill",
            "market_activity_orders_seckill_stock", "market_activity_statistical", "market_activity_goods_seckill_statistical",
            "market_activity_goods_sec_kill_visit_record", "market_activity_moment", "msg_wx_template", "msg_wx_subscribe",
            "activity", "comments", "user_commission_account_logs"};

    @Autowired
    TestRestTemplate restTemplate;
    @Autowired
    JdbcTemplate jdbcTemplate;
    @Autowired
    StringRedisTemplate redis;
    @Autowired
    ConfigMapper configMapper;
    @Autowired
    ExpressTemplateMapper expressTemplateMapper;
    @Autowired
    ExpressTemplateAreaMapper expressTemplateAreaMapper;
    @Autowired
    GoodsMapper goodsMapper;
    @Autowired
    GoodsSkuDetailMapper goodsSkuDetailMapper;
    @Autowired
    WechatMchNewMapper wechatMchNewMapper;
    @Autowired
    JwtAuthenticationFilter jwtAuthenticationFilter;

    /** members this class made or used, whose commission accounts go after each test */
    private final List<String> members = new ArrayList<>();

    /** the merchant of the test class, in 952000–952999 */
    abstract int merchantId();

    String appid() {
        return "wx" + merchantId();
    }

    String mchKey() {
        return "p005b-mch-key-" + merchantId();
    }

    @AfterEach
    void removeMerchantRows() {
        int m = merchantId();
        jdbcTemplate.update("delete a from express_template_area a join express_template t on t.id = a.template_id where t.merchant_id = ?", m);
        jdbcTemplate.update("delete i from order_items i join orders o on o.id = i.order_id where o.merchant_id = ?", m);
        jdbcTemplate.update("delete b from bargain_players b join market_activity_orders o on o.activity_orders_no = b.activity_orders_no where o.merchant_id = ?", m);
        jdbcTemplate.update("delete r from activity_rule_gift r join activity_rule a on a.id = r.rule_id join activity t on t.id = a.activity_id where t.merchant_id = ?", m);
        jdbcTemplate.update("delete a from activity_rule a join activity t on t.id = a.activity_id where t.merchant_id = ?", m);
        jdbcTemplate.update("delete from retry_info_record where request_params like ?", "%\"merchantId\":" + m + "%");
        for (String table : MERCHANT_TABLES) {
            jdbcTemplate.update("delete from " + table + " where merchant_id = ?", m);
        }
        for (String member : members) {
            jdbcTemplate.update("delete from user_commission_accounts where user_no = ?", member);
        }
    }

    /**
     * The merchant as 007 saves it: config (30 minutes to pay, no ERP, distribution on), freight
     * template, WeChat Pay setting (POST /mch), the company and brand of the admin's first login, and
     * the brand row another system fills. Answers the freight template's id.
     */
    int merchant() {
        Config config = new Config();
        config.setMerchantId(merchantId());
        config.setTitle("P005B " + merchantId());
        config.setAwaitOrderPayMinute(30);
        config.setAwaitOrderReturn(7);
        config.setIsDistribution(true);
        config.setIsFreeShipping(false);
        config.setIntegralDeduction(true);
        config.setBalanceDeduction(true);
        config.setBargain(true);
        config.setAssemble(true);
        config.setPriceDisplay(0);
        config.setSelfMentionRange(1);
        configMapper.insertSelective(config);
        jdbcTemplate.update("insert into brand_relation_new(merchant_id, brand_id) values (?, ?)", merchantId(), BRAND_ID);
        jdbcTemplate.update("insert into company_brand_relation(merchant_id, brand_id, company_id, valid) values (?, ?, 9001, 1)", merchantId(), BRAND_ID);
        WechatMchNew mch = new WechatMchNew();
        mch.setMerchantId(merchantId());
        mch.setAppId(appid());
        mch.setMchNo("19" + merchantId());
        mch.setMchKey(mchKey());
        mch.setP12("p12".getBytes(StandardCharsets.UTF_8));
        mch.setP12SetFlag(true);
        wechatMchNewMapper.insertSelective(mch);
        ExpressTemplate template = new ExpressTemplate();
        template.setMerchantId(merchantId());
        template.setName("P005B");
        template.setFreight(2);
        template.setValuation(1);
        template.setStatus(true);
        expressTemplateMapper.insertSelective(template);
        area(template.getId(), "全国", "10", "2");
        area(template.getId(), "上海", "6", "1");
        return template.getId();
    }

    private void area(Integer templateId, String name, String postage, String postagePlus) {
        ExpressTemplateArea area = new ExpressTemplateArea();
        area.setTemplateId(templateId);
        area.setArea(name);
        area.setDelivery(1);
        area.setStart(BigDecimal.ONE);
        area.setPostage(new BigDecimal(postage));
        area.setPlus(BigDecimal.ONE);
        area.setPostageplus(new BigDecimal(postagePlus));
        expressTemplateAreaMapper.insertSelective(area);
    }

    /**
     * Shelved goods as 007 saves them (POST /goods, PUT /goods/{id} with the SKUs, shelf switch): one SKU
     * per price (numbers goodsNo-1, goodsNo-2 ...), 20 in stock each; the commission rate and the SKUs'
     * uniform flag stay unset.
     */
    Goods goods(int templateId, String goodsNo, String... prices) {
        Goods goods = new Goods();
        goods.setMerchantId(merchantId());
        goods.setGoodsNo(goodsNo);
        goods.setGoodsName("goods " + goodsNo);
        goods.setExpressTemplateId(templateId);
        goods.setCoverImg("https://img.standin.test/" + goodsNo + ".png");
        goods.setBannerImgPaths("https://img.standin.test/" + goodsNo + "-b.png");
        goods.setIsGift(0);
        goods.setIsUniform(prices.length == 1);
        goods.setSalePrice(new BigDecimal(prices[0]));
        goods.setMarketPrice(new BigDecimal(prices[0]).add(BigDecimal.TEN));
        goods.setShippingMode(0);
        goods.setPriceSystem(0);
        goods.setLimitation(10);
        goods.setIsShelved(true);
        goods.setIsDel(false);
        goods.setGmtCreate(new Date());
        goodsMapper.insertSelective(goods);
        for (int i = 0; i < prices.length; i++) {
            GoodsSkuDetail sku = new GoodsSkuDetail();
            sku.setGoodsId(goods.getId());
            sku.setMerchantId(merchantId());
            sku.setSkuNo(goodsNo + "-" + (i + 1));
            sku.setSpecNames("spec " + (i + 1));
            sku.setSalesPrice(new BigDecimal(prices[i]));
            sku.setMarketPrice(new BigDecimal(prices[i]).add(BigDecimal.TEN));
            sku.setStock(20);
            sku.setWeight(BigDecimal.ONE);
            sku.setVolume(BigDecimal.ONE);
            sku.setIsEnabled(true);
            sku.setIsDel(false);
            goodsSkuDetailMapper.insertSelective(sku);
        }
        return goods;
    }

    /**
     * A group-buy (type "1") or bargain (type "0") activity of two persons, 24 hours to complete, as 007's
     * /marketActivity/saveActivity saves it, with one activity price per SKU (skuNo, price pairs) of the
     * goods; answers the activity number.
     */
    String marketActivity(String type, Goods goods, Object... skuPrices) {
        String activityNo = ("1".equals(type) ? "PTHD" : "KJHD") + merchantId() + goods.getId();
        jdbcTemplate.update("insert into market_activity(merchant_id, activity_no, activity_name, activity_type, bargain_amout_type,"
                + " activity_begin_time, activity_end_time, activity_term_validity, activity_person_num, activity_status)"
                + " values (?, ?, ?, ?, '1', now() - interval 1 day, now() + interval 30 day, 24, 2, 1)",
                merchantId(), activityNo, "P5B " + activityNo, type);
        for (int i = 0; i < skuPrices.length; i += 2) {
            jdbcTemplate.update("insert into market_activity_goods(amount, market_activity_no, goods_no, sku_no, merchant_id, goods_id)"
                    + " values (?, ?, ?, ?, ?, ?)", skuPrices[i + 1], activityNo, goods.getGoodsNo(), skuPrices[i], merchantId(), goods.getId());
        }
        return activityNo;
    }

    int stock(int goodsId, String skuNo) {
        return jdbcTemplate.queryForObject("select stock from goods_sku_detail where goods_id = ? and sku_no = ?", Integer.class, goodsId, skuNo);
    }

    /** the order's status once the pool's cancel has run (it answers before it) */
    String orderStatusAfterCancel(int orderId) throws InterruptedException {
        for (int i = 0; i < 50 && !"FAIL".equals(column("select order_status from orders where id = ?", orderId)); i++) {
            Thread.sleep(100);
        }
        return column("select order_status from orders where id = ?", orderId);
    }

    String column(String sql, Object... args) {
        return jdbcTemplate.queryForObject(sql, String.class, args);
    }

    /**
     * A shopper of the brand the way the mini-program makes one: login with a WeChat code (the
     * stand-in answers openid standin-openid-CODE; the session is kept even where the login then
     * finds no single shop config, so its token is the codec's own for that openid), then the card
     * opened with the phone, which makes the member at the stand-in's middle office or finds it.
     * Answers the token of /user/openCard.
     */
    String buyer(String code, String phone) {
        restTemplate.exchange("/user/login?code=" + code, HttpMethod.GET, new HttpEntity<>(headers(null)), String.class);
        String login = jwtAuthenticationFilter.getJsonWebTokenHandler().generateToken(
                User.builder().openid("standin-openid-" + code).appid(appid()).brandId(BRAND_ID).build());
        JSONObject card = call(HttpMethod.POST, "/user/openCard", login,
                "{\"openId\":\"standin-openid-" + code + "\",\"phone\":\"" + phone + "\",\"name\":\"Buyer " + code + "\"}");
        JSONObject data = card.getJSONObject("data");
        members.add(data.getString("memberCode"));
        return data.getString("access_token");
    }

    /** the member of a buyer's token (its /user/info) */
    JSONObject member(String token) {
        return call(HttpMethod.GET, "/user/info", token, null);
    }

    /** frees the member's ten-second lock on placing orders, so a test may place its next one */
    void unlockOrders(String token) {
        redis.delete("user:" + member(token).getLong("userId") + ":add_order");
    }

    /** a delivery to Shanghai of the items (goodsId, skuNo, quantity triples) */
    static String delivery(Object... items) {
        StringBuilder sb = new StringBuilder("{\"shippingMode\":0,\"shippingProvince\":\"上海\",\"shippingCity\":\"上海\",\"shippingDistrict\":\"黄浦\","
                + "\"shippingAddress\":\"1 Road\",\"shippingName\":\"Buyer\",\"shippingMobile\":\"13800000001\",\"items\":[");
        for (int i = 0; i < items.length; i += 3) {
            sb.append(i == 0 ? "" : ",").append("{\"goodsId\":").append(items[i]).append(",\"goodsSkuNo\":\"").append(items[i + 1])
                    .append("\",\"saleQuantity\":").append(items[i + 2]).append('}');
        }
        return sb.append("]}").toString();
    }

    /** places the order (POST /orders) with the freight and WeChat amount the mini-program sends */
    JSONObject placeOrder(String token, String delivery, String freight, String wxAmount) {
        unlockOrders(token);
        JSONObject body = JSON.parseObject(delivery);
        body.put("shippingFee", new BigDecimal(freight));
        body.put("shippingDeduction", BigDecimal.ZERO);
        body.put("wxAmount", new BigDecimal(wxAmount));
        return call(HttpMethod.POST, "/orders", token, body.toJSONString());
    }

    /** WeChat Pay's payment notification of the order, signed with the merchant key */
    String payNotify(String orderNo, String fee, String key) {
        Map<String, String> p = new TreeMap<>();
        p.put("appid", appid());
        p.put("mch_id", "19" + merchantId());
        p.put("nonce_str", "n" + merchantId());
        p.put("return_code", "SUCCESS");
        p.put("result_code", "SUCCESS");
        p.put("out_trade_no", orderNo);
        p.put("transaction_id", "T" + orderNo);
        p.put("total_fee", fee);
        StringBuilder s = new StringBuilder();
        p.forEach((k, v) -> s.append(k).append('=').append(v).append('&'));
        p.put("sign", md5(s + "key=" + key).toUpperCase());
        return post("/notify/wechat/pay", xml(p));
    }

    /** WeChat Pay's refund notification (path /notify/wechat/refund or activityRefund), req_info encrypted with the merchant key */
    String refundNotify(String path, String refundNo, String orderNo) throws Exception {
        Map<String, String> info = new TreeMap<>();
        info.put("out_refund_no", refundNo);
        info.put("out_trade_no", orderNo);
        info.put("refund_status", "SUCCESS");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(md5(mchKey()).toLowerCase().getBytes(StandardCharsets.UTF_8), "AES"));
        Map<String, String> p = new TreeMap<>();
        p.put("return_code", "SUCCESS");
        p.put("appid", appid());
        p.put("mch_id", "19" + merchantId());
        p.put("req_info", Base64.getEncoder().encodeToString(cipher.doFinal(xml(info).getBytes(StandardCharsets.UTF_8))));
        return post(path, xml(p));
    }

    private static String md5(String text) {
        return DigestUtils.md5DigestAsHex(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String xml(Map<String, String> params) {
        StringBuilder sb = new StringBuilder("<xml>");
        params.forEach((k, v) -> sb.append('<').append(k).append("><![CDATA[").append(v).append("]]></").append(k).append('>'));
        return sb.append("</xml>").toString();
    }

    private String post(String path, String xml) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.TEXT_XML);
        return restTemplate.exchange(path, HttpMethod.POST, new HttpEntity<>(xml, headers), String.class).getBody();
    }

    /** what the stand-in's middle office recorded at a notification path so far */
    int received(String path) {
        return JSON.parseArray(restTemplate.getForObject("http://127.0.0.1:18100/standin/received?path=" + path, String.class)).size();
    }

    /** what the path recorded once the pool's pushes have reached it (up to five seconds after the count was before) */
    int receivedAfter(String path, int before) throws InterruptedException {
        for (int i = 0; i < 50 && received(path) == before; i++) {
            Thread.sleep(100);
        }
        return received(path);
    }

    JSONObject call(HttpMethod method, String url, String token, String body) {
        String answer = exchange(method, url, token, body).getBody();
        return answer == null ? null : JSON.parseObject(answer);
    }

    ResponseEntity<String> exchange(HttpMethod method, String url, String token, String body) {
        ResponseEntity<String> response = restTemplate.exchange(url, method, new HttpEntity<>(body, headers(token)), String.class);
        assertEquals(HttpStatus.OK, response.getStatusCode(), response.getBody());
        return response;
    }

    private HttpHeaders headers(String token) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        headers.set("merchantId", String.valueOf(merchantId()));
        headers.set("brandId", String.valueOf(BRAND_ID));
        headers.set("appid", appid());
        if (token != null) {
            headers.set("Authorization", token);
        }
        return headers;
    }
}
