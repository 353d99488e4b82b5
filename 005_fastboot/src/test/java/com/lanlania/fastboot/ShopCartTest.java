package com.lanlania.fastboot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.User;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;

/**
 * The shopping cart of the mini-program for member SM0001 of the stand-in's middle office,
 * shopping at this merchant of brand 9101: adding (same SKU again adds up), listing with each item's
 * gifts and prices, counting and deleting.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ShopCartTest extends WechatTestSupport {

    private static final String OPENID = "op-951200";


    @Override
    int merchantId() {
        return 951200;
    }

    @Override
    int brandId() {
        return 9101;
    }

    /** the member price is the sale price at the member's level discount (level 1 of brand 9101 has none) */
    @Test
    void cartAddsListsWithGiftsCountsAndDeletes() {
        config(1);
        brandRelation(merchantId(), brandId());
        Goods coat = goods("P5A-C", 100, 5);
        Goods tee = goods("P5A-T", 50, 5);
        Goods gift = goods("P5A-G", 1, 9);
        gift(coat, gift);
        String token = token(OPENID, "SM0001", 1L);

        add(token, coat, 1);
        add(token, coat, 2);
        add(token, tee, 1);
        assertEquals(3, jdbcTemplate.queryForObject("select quantity from shop_cart where wechat_openid = ? and goods_id = ?", Integer.class, OPENID, coat.getId()));

        assertEquals("2", exchange(HttpMethod.GET, "/shop-carts/count", token, null).getBody());
        JSONArray items = call(HttpMethod.GET, "/shop-carts", token, null).getJSONArray("list");
        assertEquals(2, items.size());
        JSONObject coatItem = items.getJSONObject(1);
        assertEquals("P5A-C", coatItem.getString("goodsNo"));
        assertEquals(100, coatItem.getIntValue("salesPrice"));
        assertEquals(100, coatItem.getIntValue("vipPrice"));
        assertEquals("P5A-G", coatItem.getJSONArray("gifts").getJSONObject(0).getString("goodsNo"));
        assertTrue(items.getJSONObject(0).getJSONArray("gifts").isEmpty());

        exchange(HttpMethod.DELETE, "/shop-carts/" + coatItem.getInteger("id"), token, null);
        exchange(HttpMethod.DELETE, "/shop-carts", token, new Integer[]{items.getJSONObject(0).getInteger("id")});
        assertEquals("0", exchange(HttpMethod.GET, "/shop-carts/count", token, null).getBody());
        assertEquals(0, jdbcTemplate.queryForObject("select count(*) from shop_cart where wechat_openid = ?", Integer.class, OPENID));
    }

    /** in a shop that shows store prices (priceDisplay 2) the cart answers the price and stock of the shopper's store */
    @Test
    void cartOfAStoreShopAnswersTheStoresPriceAndStock() {
        config(2);
        brandRelation(merchantId(), brandId());
        Goods coat = goods("P5A-C", 100, 5);
        storePrice(coat, 88, 3);
        User shopper = User.builder().openid(OPENID).appid("wx" + merchantId()).userNo("SM0001").merchantId(merchantId())
                .brandId(brandId()).userId(1L).levelId(1).sysStoreId(505171L).build();
        String token = jwtAuthenticationFilter.getJsonWebTokenHandler().generateToken(shopper);

        add(token, coat, 1);
        JSONObject item = call(HttpMethod.GET, "/shop-carts", token, null).getJSONArray("list").getJSONObject(0);
        assertEquals(88, item.getIntValue("salesPrice"));
        assertEquals(3, item.getIntValue("stock"));
    }

    /** a SKU is required and a sold-out SKU is refused; a shopper who is not a member yet is asked to authorise (406) */
    @Test
    void cartRefusesMissingSkuSoldOutGoodsAndNonMembers() {
        config(0);
        brandRelation(merchantId(), brandId());
        Goods coat = goods("P5A-C", 100, 0);
        String token = token(OPENID, "SM0001", 1L);

        Map<String, Object> noSku = new HashMap<>();
        noSku.put("goodsId", coat.getId());
        noSku.put("quantity", 1);
        JSONObject refused = call(HttpMethod.POST, "/shop-carts", token, noSku);
        assertEquals(418, refused.getIntValue("code"));
        assertEquals("商品规格不可为空", refused.getString("msg"));
        assertEquals("库存不足", add(token, coat, 1).getString("msg"));
        JSONObject notMember = add(token(OPENID, null, null), coat, 1);
        assertEquals(406, notMember.getIntValue("code"));
        assertEquals(0, jdbcTemplate.queryForObject("select count(*) from shop_cart where wechat_openid = ?", Integer.class, OPENID));
    }

    private JSONObject add(String token, Goods goods, int quantity) {
        Map<String, Object> item = new HashMap<>();
        item.put("goodsId", goods.getId());
        item.put("skuNo", goods.getGoodsNo() + "-S");
        item.put("quantity", quantity);
        return call(HttpMethod.POST, "/shop-carts", token, item);
    }

}
