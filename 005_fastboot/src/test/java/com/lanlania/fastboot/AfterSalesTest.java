/*
 * Integration tests, run against a server on a random port, for refunds on paid order items, the
 * refund lists, the courier company list and waybill tracking. Each test builds a merchant, goods
 * and buyers through the ShopTestSupport helpers. It places an order and marks it paid with a
 * simulated payment notification, then drives the HTTP endpoints. Each test checks both the JSON
 * answers and the database rows the calls leave. Courier rows a test inserts are deleted after
 * every test by their name prefix.
 */
package com.lanlania.fastboot;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;

/**
 * Refund request and its lists, and courier companies and tracking through the
 * stand-in's kuaidi100.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class AfterSalesTest extends ShopTestSupport {

    /**
     * The base class builds the merchant under this id. The buyer tokens below are created with
     * the same number as text.
     */
    @Override
    int merchantId() {
        return 952040;
    }

    @AfterEach
    void removeCouriers() {
        // Only rows whose name starts with "P5B " are deleted, so the courier companies the table
        // already held are kept.
        jdbcTemplate.update("delete from integral_courier_company where name like 'P5B %'");
    }

    /** a paid item's refund is requested once (a second request is refused) and listed */
    @Test
    void aRefundIsRequestedForAPaidItem() {
        int template = merchant();
        int goodsId = goods(template, "P5B-RA", "50").getId();
        String token = buyer("952040", "13952040000");
        // Two pieces at 50 are ordered, which is why the refund amount asserted below is 100.00.
        // The notify amount 10700 is the order total 107 times 100.
        JSONObject order = placeOrder(token, delivery(goodsId, "P5B-RA-1", 2), "7", "107");
        payNotify(order.getString("orderNo"), "10700", mchKey());
        String item = column("select id from order_items where order_id = ?", order.getInteger("id"));

        // The reason is sent percent-encoded. The assertion below expects it stored in decoded
        // form.
        JSONObject requested = call(HttpMethod.POST, "/center/order/refund/" + item + "?refundType=1&refundReason=%E4%B8%8D%E8%A6%81", token, null);
        JSONObject again = call(HttpMethod.POST, "/center/order/refund/" + item + "?refundType=1&refundReason=again", token, null);

        assertEquals(0, requested.getIntValue("code"));
        // The first request answers code 0. Repeating it for the same item answers -1.
        assertEquals(-1, again.getIntValue("code"));
        assertEquals("REFUND", column("select refund_status from order_items where id = ?", item));
        // Exactly one refund row exists, which shows the refused second request wrote nothing.
        assertEquals("1", column("select count(1) from refund_order where item_id = ?", item));
        // 2 pieces × 50 gives the 100.00 refund amount, and the refund quantity equals the ordered
        // quantity.
        assertEquals("100.00,2,不要,9101", column("select concat(refund_amount, ',', refund_quantity, ',', refund_reason, ',', sys_brand_id)"
                + " from refund_order where item_id = ?", item));
        // This endpoint answers a bare JSON array, so the raw body is parsed instead of going
        // through call.
        JSONArray list = JSON.parseArray(exchange(HttpMethod.GET, "/center/refundOrder", token, null).getBody());
        assertEquals(order.getString("orderNo"), list.getJSONObject(0).getString("orderNo"));
        assertEquals(order.getString("orderNo"), call(HttpMethod.GET, "/center/refundOrder/item/" + item, token, null).getString("orderNo"));
    }

    /** another buyer's refund request for the item is refused, through either route; the buyer's own is taken */
    @Test
    void aRefundIsRequestedOnlyByTheItemsBuyer() {
        int goodsId = goods(merchant(), "P5B-RB", "50").getId();
        String token = buyer("952041", "13952041000");
        String other = buyer("952042", "13952042000");
        JSONObject order = placeOrder(token, delivery(goodsId, "P5B-RB-1", 1), "6", "56");
        payNotify(order.getString("orderNo"), "5600", mchKey());
        String item = column("select id from order_items where order_id = ?", order.getInteger("id"));

        // The center route answers -1 to a buyer who did not place the order.
        assertEquals(-1, call(HttpMethod.POST, "/center/order/refund/" + item + "?refundType=1&refundReason=x", other, null).getIntValue("code"));
        // The test route's answer is not checked. Only the item's refund status, still NONE below,
        // shows the refusal.
        exchange(HttpMethod.POST, "/test/order/refund/" + item + "?refundType=1&refundReason=x", other, null);
        assertEquals("NONE", column("select refund_status from order_items where id = ?", item));
        exchange(HttpMethod.POST, "/test/order/refund/" + item + "?refundType=1&refundReason=x", token, null);
        assertEquals("REFUND", column("select refund_status from order_items where id = ?", item));
    }

    /** the courier companies (a table another system fills), one by id, and a waybill's track; a waybill without number is refused */
    @Test
    void couriersAndTrackingAnswerFromKuaidi100() {
        merchant();
        String token = buyer("952040", "13952040000");
        // The table is seeded directly with two companies. The later lookup by id must pick
        // yuantong out of them.
        jdbcTemplate.update("insert into integral_courier_company(name, code) values ('P5B 顺丰速运', 'shunfeng'), ('P5B 圆通速递', 'yuantong')");
        String yuantong = column("select id from integral_courier_company where name = 'P5B 圆通速递'");

        JSONArray all = call(HttpMethod.GET, "/logistics/queryCourierCompany", token, null).getJSONArray("data");
        JSONArray one = call(HttpMethod.POST, "/logistics/queryCourierCompanyByCondition", token, "{\"courierCompanyId\":" + yuantong + "}").getJSONArray("data");
        JSONObject track = call(HttpMethod.POST, "/logistics/queryLogisticsInfoDetails", token,
                "{\"courierCompanyCode\":\"shunfeng\",\"courierCode\":\"SF952040001\",\"consigneePhone\":\"13952040000\"}");
        // An empty waybill number must be refused with the message asserted at the end.
        JSONObject none = call(HttpMethod.POST, "/logistics/queryLogisticsInfoDetails", token, "{\"courierCode\":\"\"}");

        assertEquals(true, all.stream().anyMatch(c -> "shunfeng".equals(((JSONObject) c).getString("code"))));
        assertEquals("yuantong", one.getJSONObject(0).getString("code"));
        // The tracking answer nests a data array inside data, and its first entry's context must
        // mention the queried waybill number.
        assertEquals(true, track.getJSONObject("data").getJSONArray("data").getJSONObject(0).getString("context").contains("SF952040001"));
        assertEquals("快递单号不能为空", none.getString("message"));
    }
}
