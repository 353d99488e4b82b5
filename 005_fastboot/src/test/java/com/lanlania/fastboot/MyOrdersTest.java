/*
 * Places orders as a buyer of merchant 952030 through the ShopTestSupport helpers and marks some
 * of them paid through the signed payment notification. Orders are moved on by writing logistics
 * columns directly with jdbcTemplate. The centre routes are then read to check how each order is
 * counted and which status list holds it. The review route is posted twice to check that only one
 * review is stored.
 */
package com.lanlania.fastboot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;

/**
 * My orders (counts, lists by status, status counts, detail) and the review of a
 * received order.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class MyOrdersTest extends ShopTestSupport {

    @Override
    int merchantId() {
        return 952030;
    }

    /** a paid order is counted and listed as to ship, then as to receive once shipped; the unpaid one as to pay */
    @Test
    void myOrdersAreCountedAndListedByStatus() {
        // merchant() sets up the merchant and returns the template id that goods() takes.
        int template = merchant();
        int goodsId = goods(template, "P5B-MA", "50").getId();
        String token = buyer("952030", "13952030000");
        // The quantity-1 order stays unpaid; the quantity-2 order is paid below with 10700, its
        // 107 total in fen.
        JSONObject unpaid = placeOrder(token, delivery(goodsId, "P5B-MA-1", 1), "6", "56");
        JSONObject paid = placeOrder(token, delivery(goodsId, "P5B-MA-1", 2), "7", "107");
        assertTrue(payNotify(paid.getString("orderNo"), "10700", mchKey()).contains("SUCCESS"));

        JSONObject counts = call(HttpMethod.GET, "/center/index", token, null);
        assertEquals(1, counts.getIntValue("countWaitPayOrders"));
        assertEquals(1, counts.getIntValue("countWaitShippingOrders"));
        assertEquals(0, counts.getIntValue("countWaitReceiptOrders"));
        // orderStatus 2 lists orders paid but not shipped, 1 the unpaid ones, and 3 those shipped.
        JSONArray toShip = call(HttpMethod.GET, "/center/order?orderStatus=2", token, null).getJSONArray("list");
        assertEquals(1, toShip.size());
        assertEquals(paid.getString("orderNo"), toShip.getJSONObject(0).getString("orderNo"));
        assertEquals(unpaid.getString("orderNo"), call(HttpMethod.GET, "/center/order?orderStatus=1", token, null)
                .getJSONArray("list").getJSONObject(0).getString("orderNo"));
        assertEquals(1, call(HttpMethod.GET, "/center/orderStatusCount", token, null).getJSONObject("data").getIntValue("unLogiStics"));

        // Shipping is done by setting logistics_status to SEND and a tracking number in the row;
        // the same order then counts as awaiting receipt and not as awaiting shipment.
        jdbcTemplate.update("update orders set logistics_status = 'SEND', shipping_no = 'SF952030' where id = ?", paid.getInteger("id"));
        assertEquals(1, call(HttpMethod.GET, "/center/index", token, null).getIntValue("countWaitReceiptOrders"));
        assertEquals(1, call(HttpMethod.GET, "/center/orderStatusCount", token, null).getJSONObject("data").getIntValue("successLogistics"));
        assertEquals(1, call(HttpMethod.GET, "/center/order?orderStatus=3", token, null).getJSONArray("list").size());
        assertEquals("SF952030", call(HttpMethod.GET, "/center/order/detail/" + paid.getInteger("id"), token, null).getString("shippingNo"));
    }

    /** a received order takes one review per item once; a second review is dropped */
    @Test
    void aReceivedOrderIsReviewedOnce() {
        int template = merchant();
        int goodsId = goods(template, "P5B-MB", "50").getId();
        String token = buyer("952030", "13952030000");
        JSONObject order = placeOrder(token, delivery(goodsId, "P5B-MB-1", 1), "6", "56");
        payNotify(order.getString("orderNo"), "5600", mchKey());
        jdbcTemplate.update("update orders set logistics_status = 'SEND' where id = ?", order.getInteger("id"));
        // Receipt is confirmed through the API, so the order reaches the received state that the
        // review requires.
        call(HttpMethod.PUT, "/orders/confirm?ordersId=" + order.getInteger("id"), token, null);
        String item = column("select id from order_items where order_id = ?", order.getInteger("id"));
        // The review names the order item by its id as dataId and gives separate grades for
        // service, logistics and goods.
        String review = "{\"id\":" + order.getInteger("id") + ",\"serviceGrade\":5,\"logisticsGrade\":4,\"headImg\":\"https://img.standin.test/h.png\","
                + "\"comments\":[{\"dataId\":\"" + item + "\",\"goodsGrade\":5,\"content\":\"good\",\"imgUrl\":[\"https://img.standin.test/c.png\"]}]}";

        exchange(HttpMethod.POST, "/center/order/evaluate/" + order.getInteger("id"), token, review);
        // The identical second post must not add a row: the count below stays at one, and
        // is_comment is 1.
        exchange(HttpMethod.POST, "/center/order/evaluate/" + order.getInteger("id"), token, review);

        assertEquals("1", column("select is_comment from orders where id = ?", order.getInteger("id")));
        assertEquals("1", column("select count(1) from comments where merchant_id = ?", merchantId()));
        // The stored comment takes its goods grade and content from the item entry and its
        // logistics grade from the order-level field.
        assertEquals("5,4,good", column("select concat(goods_grade, ',', logistics_grade, ',', content) from comments where data_id = ?", item));
    }
}
