package com.lanlania.fastboot;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.entity.CompanyBrandRelation;
import com.lanlania.fastboot.quatatec.entity.Config;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsGiftRelation;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.mapper.CompanyBrandRelationMapper;
import com.lanlania.fastboot.quatatec.mapper.ConfigMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsGiftRelationMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSkuDetailMapper;
import com.lanlania.fastboot.starter.security.JwtAuthenticationFilter;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.jupiter.api.AfterEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Data of the storefront, cart, favourites and login tests: a merchant of the test class (ids
 * 951000–951999) with its config and goods saved the way the admin program (007) saves them, tokens
 * minted by the program's own codec, requests with the mini-program's headers, and the removal of
 * that merchant's rows after each test.
 */
abstract class WechatTestSupport {

    /** tables whose rows carry the merchant id */
    private static final String[] MERCHANT_TABLES = {"config", "goods", "goods_sku_detail", "goods_classify",
            "hot_goods", "index_subject_img", "activity", "activity_combination_goods", "goods_group",
            "goods_group_relation", "goods_gift_relation", "shop_cart", "collect", "navigation_relation",
            "customization_relation", "company_brand_relation", "wechat_mch", "user_commission_accounts", "store_price_stock"};

    @Autowired
    TestRestTemplate restTemplate;
    @Autowired
    JdbcTemplate jdbcTemplate;
    @Autowired
    ConfigMapper configMapper;
    @Autowired
    CompanyBrandRelationMapper companyBrandRelationMapper;
    @Autowired
    GoodsMapper goodsMapper;
    @Autowired
    GoodsSkuDetailMapper goodsSkuDetailMapper;
    @Autowired
    GoodsGiftRelationMapper goodsGiftRelationMapper;
    @Autowired
    JwtAuthenticationFilter jwtAuthenticationFilter;

    /** the merchant of the test class */
    abstract int merchantId();

    /** the brand of the mini-program (header brandId) */
    int brandId() {
        return merchantId();
    }

    @AfterEach
    void removeMerchantRows() {
        int m = merchantId();
        jdbcTemplate.update("delete c from goods_classify_custom c join goods g on g.id = c.goods_id where g.merchant_id = ?", m);
        jdbcTemplate.update("delete d from customization_detail d join customization_category c on c.customization_category_id = d.customization_category_id"
                + " join customization_relation r on r.customization_relation_id = c.customization_relation_id where r.merchant_id = ?", m);
        jdbcTemplate.update("delete c from customization_category c join customization_relation r on r.customization_relation_id = c.customization_relation_id where r.merchant_id = ?", m);
        jdbcTemplate.update("delete g from customization_goods_relation g join customization_relation r on r.customization_relation_id = g.customization_relation_id where r.merchant_id = ?", m);
        jdbcTemplate.update("delete r from goods_gift_relation r join goods g on g.id = r.goods_id where g.merchant_id = ?", m);
        jdbcTemplate.update("delete from user_address where user_id = ?", m);
        for (String table : MERCHANT_TABLES) {
            jdbcTemplate.update("delete from " + table + " where merchant_id = ?", m);
        }
    }

    /** the merchant's config as 007 saves it (POST /config) */
    Config config(int priceDisplay) {
        Config config = new Config();
        config.setMerchantId(merchantId());
        config.setTitle("商城" + merchantId());
        config.setPriceDisplay(priceDisplay);
        config.setBargain(false);
        config.setAssemble(true);
        config.setErpSystem("NONE");
        config.setAwaitOrderPayMinute(30);
        config.setGmtCreate(new Date());
        configMapper.insertSelective(config);
        return config;
    }

    /**
     * A merchant's company (9001 of the stand-in's middle office) and brand, as 007 records them at the
     * admin's first login (GET /user-info); the merchant code names this test's merchant.
     */
    void brandRelation(int merchant, int brand) {
        CompanyBrandRelation relation = new CompanyBrandRelation();
        relation.setMerchantId(merchant);
        relation.setMerchantCode("M" + merchantId());
        relation.setBrandId(brand);
        relation.setCompanyId(9001);
        relation.setValid(true);
        companyBrandRelationMapper.insertSelective(relation);
    }

    /**
     * A shelved goods with one SKU, saved the way 007 saves it (POST /goods, then PUT /goods/{id}
     * with the SKU and price system, then the shelf switch): fields the admin leaves out (is_gift,
     * limitation, start sales) stay unset.
     */
    Goods goods(String goodsNo, int price, int stock) {
        Goods goods = new Goods();
        goods.setMerchantId(merchantId());
        goods.setGoodsNo(goodsNo);
        goods.setGoodsName("商品" + goodsNo);
        goods.setCoverImg(goodsNo + ".jpg");
        goods.setBannerImgPaths(goodsNo + ".jpg");
        goods.setExpressTemplateId(1);
        goods.setIsUniform(true);
        goods.setPriceSystem(0);
        goods.setSalePrice(BigDecimal.valueOf(price));
        goods.setMarketPrice(BigDecimal.valueOf(price + 10));
        goods.setIsShelved(true);
        goods.setGmtCreate(new Date());
        goodsMapper.insertSelective(goods);
        GoodsSkuDetail sku = new GoodsSkuDetail();
        sku.setGoodsId(goods.getId());
        sku.setMerchantId(merchantId());
        sku.setSkuNo(goodsNo + "-S");
        sku.setSalesPrice(BigDecimal.valueOf(price));
        sku.setMarketPrice(BigDecimal.valueOf(price + 10));
        sku.setStock(stock);
        sku.setIsEnabled(true);
        sku.setIsUniform(true);
        sku.setGmtCreate(new Date());
        goodsSkuDetailMapper.insertSelective(sku);
        return goods;
    }

    /** one piece of the gift given with the goods' SKU, as 007's POST /gift saves it (a row per SKU) */
    void gift(Goods goods, Goods gift) {
        GoodsGiftRelation relation = new GoodsGiftRelation();
        relation.setGoodsId(goods.getId());
        relation.setSkuNo(goods.getGoodsNo() + "-S");
        relation.setGiftGoodsId(gift.getId());
        relation.setGiftCount(1);
        goodsGiftRelationMapper.insertSelective(relation);
    }

    /**
     * The price and stock of the goods' SKU in store 505171 (the mini-program's default store), a row
     * of the table another system fills (store_price_stock)
     */
    void storePrice(Goods goods, int price, int stock) {
        jdbcTemplate.update("insert into store_price_stock (merchant_id, store_id, goods_id, goods_code, sku_id, sku_code, store_price, store_stock)"
                + " select ?, 505171, goods_id, ?, id, sku_no, ?, ? from goods_sku_detail where goods_id = ?",
                merchantId(), goods.getGoodsNo(), price, stock, goods.getId());
    }

    /** a token of a shopper of this merchant, minted by the program's codec (as /user/login does) */
    String token(String openid, String userNo, Long userId) {
        User user = User.builder().openid(openid).appid("wx" + merchantId()).userNo(userNo)
                .merchantId(merchantId()).brandId(merchantId()).userId(userId).levelId(1).build();
        return jwtAuthenticationFilter.getJsonWebTokenHandler().generateToken(user);
    }

    JSONObject call(HttpMethod method, String url, String token, Object body) {
        String answer = exchange(method, url, token, body).getBody();
        return answer == null ? null : JSON.parseObject(answer);
    }

    JSONArray list(String url, String token) {
        return JSON.parseArray(exchange(HttpMethod.GET, url, token, null).getBody());
    }

    ResponseEntity<String> exchange(HttpMethod method, String url, String token, Object body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        headers.set("merchantId", String.valueOf(merchantId()));
        headers.set("brandId", String.valueOf(brandId()));
        headers.set("appid", "wx" + merchantId());
        if (token != null) {
            headers.set("Authorization", token);
        }
        ResponseEntity<String> response = restTemplate.exchange(url, method,
                new HttpEntity<>(body == null ? null : JSON.toJSONString(body), headers), String.class);
        assertEquals(HttpStatus.OK, response.getStatusCode(), response.getBody());
        return response;
    }
}
