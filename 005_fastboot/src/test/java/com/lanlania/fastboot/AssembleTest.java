/*
 * Integration tests for group buying, using goods on sale at 100 with a group-buy activity price
 * of 70. One test has a launcher and a joiner each pay for one piece, then checks that the group's
 * rows, both orders and the stock show a complete group. The other test sends the group-buy refund
 * notification for a paid, unjoined group and checks that the stock, the order, the group row and
 * the refund row are all updated. launch wraps order submission, payNotify marks an order paid,
 * and column and stock read the database back.
 */
package com.lanlania.fastboot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.entity.Goods;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;

/** Group buying and the group-buy refund notification. */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class AssembleTest extends ShopTestSupport {

    /**
     * The base class builds the merchant under this id, and the buyer tokens use the same number
     * as text.
     */
    @Override
    int merchantId() {
        return 952060;
    }

    /**
     * Builds a one-piece order for the activity and submits it. The buyer's order lock is released
     * first, so the same buyer can order again. The extra JSON is merged last: "{}" launches a new
     * group, while launchUserNo and activityOrdersNo make the order join an existing one. The
     * answer carries activityOrdersId and ordersId.
     */
    private JSONObject launch(String token, String activityNo, int goodsId, String extra) {
        unlockOrders(token);
        JSONObject body = JSON.parseObject(delivery(goodsId, "P5B-GA-1", 1));
        body.put("activityNo", activityNo);
        body.putAll(JSON.parseObject(extra));
        return call(HttpMethod.POST, "/assemble/confirmOk", token, body.toJSONString());
    }

    /** a group of two at the activity price: the launcher pays, a second member joins and pays, and the group is complete */
    @Test
    void aGroupOfTwoIsLaunchedJoinedAndCompleted() {
        int template = merchant();
        Goods goods = goods(template, "P5B-GA", "100");
        String activityNo = marketActivity("1", goods, "P5B-GA-1", 70);
        String launcher = buyer("952060", "13952060000");
        String joiner = buyer("952061", "13952060001");
        String launcherNo = member(launcher).getString("userNo");

        JSONArray offered = JSON.parseArray(exchange(HttpMethod.GET, "/assemble/getActivityGoodList", launcher, null).getBody());
        // compareTo is used because BigDecimal.equals also compares scale, and would treat 70 and
        // 70.00 as different.
        assertEquals(0, new BigDecimal("70").compareTo(offered.getJSONObject(0).getBigDecimal("amount")));
        JSONObject priced = call(HttpMethod.POST, "/assemble/confirm", launcher, "{\"activityNo\":\"" + activityNo
                + "\",\"items\":[{\"goodsId\":" + goods.getId() + ",\"goodsSkuNo\":\"P5B-GA-1\",\"saleQuantity\":1}]}");
        assertEquals(0, new BigDecimal("70").compareTo(priced.getBigDecimal("payAmount")));

        JSONObject first = launch(launcher, activityNo, goods.getId(), "{}");
        // The group number is read from the database by the activity order id, because the joiner
        // must quote it to join this group.
        String groupNo = column("select activity_orders_no from market_activity_orders where id = ?", first.getInteger("activityOrdersId"));
        payNotify(column("select order_no from orders where id = ?", first.getInteger("ordersId")), "7000", mchKey());
        // Confirming with the launcher's own userNo as launchUserNo is refused with a message
        // instead of a code.
        assertEquals("不能参与自己发起的拼团", call(HttpMethod.POST, "/assemble/confirm", launcher, "{\"activityNo\":\"" + activityNo
                + "\",\"launchUserNo\":\"" + launcherNo + "\",\"items\":[]}").getString("msg"));
        JSONArray mine = JSON.parseArray(exchange(HttpMethod.GET, "/assemble/getActivityGoodListByMe", launcher, null).getBody());
        assertEquals(first.getInteger("activityOrdersId"), mine.getJSONObject(0).getInteger("activityOrdersId"));

        // The joiner passes the launcher's userNo and the group number, so its order joins the
        // existing group instead of starting a new one.
        JSONObject second = launch(joiner, activityNo, goods.getId(), "{\"launchUserNo\":\"" + launcherNo + "\",\"activityOrdersNo\":\"" + groupNo + "\"}");
        payNotify(column("select order_no from orders where id = ?", second.getInteger("ordersId")), "7000", mchKey());

        // min and max both equal 1, which means every row of the group reached status 1.
        assertEquals("1,1", column("select concat(min(orders_status), ',', max(orders_status)) from market_activity_orders where activity_orders_no = ?", groupNo));
        // Both orders carry the full flag, so the flags sum to 2.
        assertEquals("2", column("select sum(assemble_is_full) from orders where id in (?, ?)", first.getInteger("ordersId"), second.getInteger("ordersId")));
        assertEquals("70.00", column("select pay_amount from orders where id = ?", second.getInteger("ordersId")));
        // Stock starts at 20, as the refund test shows by returning to 20. Two paid pieces leave
        // 18.
        assertEquals(18, stock(goods.getId(), "P5B-GA-1"));
        assertEquals("1", call(HttpMethod.GET, "/assemble/getOrdersDetail?activityOrdersId=" + second.getInteger("activityOrdersId"), joiner, null)
                .getString("ordersStatus"));
    }

    /** the refund notification of an expired group returns the stock, writes the refund and closes the order */
    @Test
    void aGroupRefundNotificationClosesTheOrder() throws Exception {
        int template = merchant();
        Goods goods = goods(template, "P5B-GA", "100");
        String activityNo = marketActivity("1", goods, "P5B-GA-1", 70);
        String launcher = buyer("952060", "13952060000");
        JSONObject group = launch(launcher, activityNo, goods.getId(), "{}");
        String orderNo = column("select order_no from orders where id = ?", group.getInteger("ordersId"));
        payNotify(orderNo, "7000", mchKey());
        // Paying one piece takes the stock from 20 to 19 before the refund notification arrives.
        assertEquals(19, stock(goods.getId(), "P5B-GA-1"));

        // Sends the refund notification naming the group row and the order. The answer must
        // contain SUCCESS.
        String answer = refundNotify("/notify/wechat/activityRefund", group.getString("activityOrdersId"), orderNo);

        assertTrue(answer.contains("SUCCESS"), answer);
        // The refund puts the piece back, so the stock is at 20 again.
        assertEquals(20, stock(goods.getId(), "P5B-GA-1"));
        assertEquals("FAIL", column("select order_status from orders where id = ?", group.getInteger("ordersId")));
        assertEquals("2", column("select orders_status from market_activity_orders where id = ?", group.getInteger("activityOrdersId")));
        assertEquals("1", column("select audit_status from refund_order where order_no = ?", orderNo));
    }
}
