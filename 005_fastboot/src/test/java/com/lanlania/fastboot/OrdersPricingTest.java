/*
 * Drives the shop's checkout and freight endpoints over HTTP against a server on a random port,
 * and checks each answered amount against a sum traced from the seeded prices. Each test seeds
 * this merchant's template and goods through the inherited helpers, then signs a buyer in for a
 * token. It posts order bodies built by delivery and reads the replies through call or exchange.
 * fullGift writes a full-gift activity, its rule and its gift straight through the three mappers,
 * so that /orders/active-goods has something to answer. The freight test calls /freight/express
 * with no token, then rewrites the nationwide template area in the database to check the flat
 * charge.
 */
package com.lanlania.fastboot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.entity.Activity;
import com.lanlania.fastboot.quatatec.entity.ActivityRule;
import com.lanlania.fastboot.quatatec.entity.ActivityRuleGift;
import com.lanlania.fastboot.quatatec.mapper.ActivityMapper;
import com.lanlania.fastboot.quatatec.mapper.ActivityRuleGiftMapper;
import com.lanlania.fastboot.quatatec.mapper.ActivityRuleMapper;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;

/**
 * Checkout pricing (prices, freight, coupon amount, gifts by amount) and freight from the
 * template (the older route).
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class OrdersPricingTest extends ShopTestSupport {

    /**
     * The three mappers are used only by fullGift, which inserts the activity, rule and gift rows
     * the way the back office saves them.
     */
    @Autowired
    private ActivityMapper activityMapper;
    @Autowired
    private ActivityRuleMapper activityRuleMapper;
    @Autowired
    private ActivityRuleGiftMapper activityRuleGiftMapper;

    /**
     * The seeding helpers and buyer tokens are tied to this merchant id, and the buyer calls below
     * pass the same number as a string.
     */
    @Override
    int merchantId() {
        return 952010;
    }

    /**
     * the order is priced from the SKUs (goods saved without a commission rate), the freight from
     * the template, a received coupon of the middle office (10 off 100) is taken off, and a full-gift
     * activity gives its gift from 150 on; an unknown SKU is refused.
     */
    @Test
    void checkoutPricesTheOrderFreightCouponAndGifts() {
        int template = merchant();
        int goodsA = goods(template, "P5B-QA", "100").getId();
        int goodsB = goods(template, "P5B-QB", "80", "60").getId();
        String token = buyer("952010", "13952010000");
        // Two pieces of A at 100 and one piece of B's second SKU at 60 make the 260 asserted on
        // the next call: 2 × 100 + 60 = 260.
        String order = delivery(goodsA, "P5B-QA-1", 2, goodsB, "P5B-QB-2", 1);

        JSONObject confirm = call(HttpMethod.POST, "/orders/pay-confirm", token, order);
        assertEquals(0, new BigDecimal("260").compareTo(confirm.getBigDecimal("payAmount")));
        assertEquals(2, confirm.getJSONArray("items").size());
        assertEquals(0, BigDecimal.ZERO.compareTo(confirm.getBigDecimal("commission")));
        JSONObject freight = call(HttpMethod.POST, "/orders/freight", token, order);
        // The order holds three pieces; at the Shanghai rates of the freight test below (6, then 1
        // per further piece) that comes to 6 + 1 + 1 = 8.
        assertEquals(0, new BigDecimal("8").compareTo(freight.getBigDecimal("freightFee")));

        // Receiving a coupon is a POST with no body; the new coupon is then looked up in mine-box
        // against the same order.
        call(HttpMethod.POST, "/coupons/mine?definitionId=9401&activityId=9501", token, null);
        JSONArray coupons = call(HttpMethod.POST, "/coupons/mine-box", token, order).getJSONArray("list");
        JSONObject withCoupon = JSON.parseObject(order);
        // The last entry of the list is taken as the coupon just received, so the test relies on
        // mine-box listing it last.
        withCoupon.put("couponNo", coupons.getJSONObject(coupons.size() - 1).getString("id"));
        JSONObject amount = call(HttpMethod.POST, "/orders/amount", token, withCoupon.toJSONString());
        assertEquals(0, new BigDecimal("10").compareTo(amount.getBigDecimal("couponDeduction")));
        // 10 comes off once the order reaches 100, so 260 − 10 = 250.
        assertEquals(0, new BigDecimal("250").compareTo(amount.getBigDecimal("payAmount")));
        // a discount coupon (15 % off, at most 50 off) takes 15 % of the order
        call(HttpMethod.POST, "/coupons/mine?definitionId=9402&activityId=9502", token, null);
        coupons = call(HttpMethod.POST, "/coupons/mine-box", token, order).getJSONArray("list");
        JSONObject discount = coupons.getJSONObject(coupons.size() - 1);
        // canUse must be true for this order; on failure the message shows the whole coupon.
        assertTrue(discount.getBooleanValue("canUse"), discount.toJSONString());
        withCoupon.put("couponNo", discount.getString("id"));
        amount = call(HttpMethod.POST, "/orders/amount", token, withCoupon.toJSONString());
        // 15 % of 260 is 39, below the cap of 50, so the payable amount is 260 − 39 = 221.
        assertEquals(0, new BigDecimal("39").compareTo(amount.getBigDecimal("couponDeduction")));
        assertEquals(0, new BigDecimal("221").compareTo(amount.getBigDecimal("payAmount")));

        // The threshold is 150, so an amount of 200 lists the gift goods and an amount of 100
        // lists nothing.
        fullGift(150, goodsA);
        assertEquals(goodsA, JSON.parseArray(exchange(HttpMethod.GET, "/orders/active-goods?amount=200&goodsId=" + goodsA, token, null).getBody())
                .getJSONObject(0).getIntValue("id"));
        assertTrue(JSON.parseArray(exchange(HttpMethod.GET, "/orders/active-goods?amount=100&goodsId=" + goodsA, token, null).getBody()).isEmpty());

        // A SKU number that no goods carries is refused with code 418 instead of being priced.
        JSONObject unknown = call(HttpMethod.POST, "/orders/pay-confirm", token, delivery(goodsA, "P5B-NONE", 1));
        assertEquals(418, unknown.getIntValue("code"));
    }

    /** a full-gift activity gives a gift goods of two SKUs */
    @Test
    void aGiftOfTwoSkusIsGiven() {
        // The gift goods here has two SKUs, at 80 and 60.
        int gift = goods(merchant(), "P5B-QG", "80", "60").getId();
        String token = buyer("952010", "13952010000");

        fullGift(150, gift);

        assertEquals(gift, JSON.parseArray(exchange(HttpMethod.GET, "/orders/active-goods?amount=200&goodsId=" + gift, token, null).getBody())
                .getJSONObject(0).getIntValue("id"));
    }

    /** a goods limited to one piece refuses a buyer's first order of two */
    @Test
    void aGoodsLimitedToOnePieceRefusesAnOrderOfTwo() {
        int goodsId = goods(merchant(), "P5B-QL", "100").getId();
        // The limit is written into the goods row after the goods is saved, so an order of two
        // breaks it even on the buyer's first order.
        jdbcTemplate.update("update goods set limitation = 1 where id = ?", goodsId);
        String token = buyer("952010", "13952010000");

        JSONObject refused = call(HttpMethod.POST, "/orders/pay-confirm", token, delivery(goodsId, "P5B-QL-1", 2));

        assertEquals(418, refused.getIntValue("code"));
        // The refusal message says that only one piece of this goods may be bought.
        assertEquals("此商品只能购买1件", refused.getString("msg"));
    }

    /** a full-gift activity as 007 saves it (/activitySan/saveActivitySan, type 2): from the amount on, one piece of the gift */
    private void fullGift(int amount, int giftGoodsId) {
        // The window opens an hour before now and closes an hour after, so the activity is current
        // whenever the test runs.
        Activity activity = new Activity();
        activity.setMerchantId(merchantId());
        activity.setName("P005B gift");
        activity.setType(2);
        activity.setStatus(1);
        activity.setBeginDate(new Date(System.currentTimeMillis() - 3600_000L));
        activity.setEndDate(new Date(System.currentTimeMillis() + 3600_000L));
        activity.setGmtCreate(new Date());
        activityMapper.insertSelective(activity);
        ActivityRule rule = new ActivityRule();
        // The rule points at activity.getId(), so insertSelective must fill in the generated key;
        // the gift row likewise depends on rule.getId().
        rule.setActivityId(activity.getId());
        rule.setActivityType("2");
        rule.setAmount(amount);
        rule.setSort(1);
        activityRuleMapper.insertSelective(rule);
        ActivityRuleGift gift = new ActivityRuleGift();
        gift.setRuleId(rule.getId());
        gift.setGoodsId(giftGoodsId);
        gift.setGoodsNumber(1);
        activityRuleGiftMapper.insertSelective(gift);
    }

    /** pieces per template area: Shanghai 6 + 1 per further piece, elsewhere 10 + 2 (10 alone with no step); a missing district is refused */
    @Test
    void freightFollowsTheTemplateAreaOfTheAddress() {
        int template = merchant();
        int goodsA = goods(template, "P5B-FA", "100").getId();
        int goodsB = goods(template, "P5B-FB", "80", "60").getId();
        // Three pieces of A and one of B make four pieces, which is the first piece and three
        // further ones.
        String items = "\"msg\":[{\"goodsId\":" + goodsA + ",\"skuNo\":\"P5B-FA-1\",\"num\":3},{\"goodsId\":" + goodsB + ",\"skuNo\":\"P5B-FB-2\",\"num\":1}]";

        // exchange returns the bare body, here a plain number, while call parses a JSON reply; no
        // token is sent to this route.
        String shanghai = exchange(HttpMethod.POST, "/freight/express", null, "{\"province\":\"上海\",\"city\":\"上海\",\"area\":\"黄浦\"," + items + "}").getBody();
        String elsewhere = exchange(HttpMethod.POST, "/freight/express", null, "{\"province\":\"浙江\",\"city\":\"杭州\",\"area\":\"西湖\"," + items + "}").getBody();
        JSONObject noArea = call(HttpMethod.POST, "/freight/express", null, "{\"province\":\"浙江\",\"city\":\"杭州\",\"area\":\"\"," + items + "}");

        // Shanghai charges 6 + 3 × 1 = 9, and elsewhere charges 10 + 3 × 2 = 16.
        assertEquals(0, new BigDecimal("9").compareTo(new BigDecimal(shanghai)));
        assertEquals(0, new BigDecimal("16").compareTo(new BigDecimal(elsewhere)));
        // An empty district is refused with 418, and the message says that the area must not be
        // empty.
        assertEquals(418, noArea.getIntValue("code"));
        assertTrue(noArea.getString("msg").contains("地区不能为空"));

        // an area without further steps charges its postage alone
        jdbcTemplate.update("update express_template_area set plus = 0 where template_id = ? and area = '全国'", template);
        // With plus set to 0 in the nationwide row, the four pieces cost only the first-piece
        // postage of 10.
        String flat = exchange(HttpMethod.POST, "/freight/express", null, "{\"province\":\"浙江\",\"city\":\"杭州\",\"area\":\"西湖\"," + items + "}").getBody();
        assertEquals(0, BigDecimal.TEN.compareTo(new BigDecimal(flat)));
    }
}
