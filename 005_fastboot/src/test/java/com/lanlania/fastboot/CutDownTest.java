/*
 * Integration tests for bargaining, using goods on sale at 100. In the first test a launcher
 * starts a bargain, which reserves a piece. A friend cuts the price, and the launcher confirms,
 * orders and pays. The checks cover the bargain row, the order and the bargain count. The second
 * test sets the activity price equal to the sale price, which leaves nothing to cut. Starting that
 * bargain must be refused within 30 seconds without taking stock.
 */
package com.lanlania.fastboot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.entity.Goods;

import java.math.BigDecimal;
import java.time.Duration;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;

/** Bargaining with friends (start, a friend's cut, my bargains, confirm, the order and its payment). */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class CutDownTest extends ShopTestSupport {

    /**
     * The base class builds the merchant under this id, and the buyer tokens use the same number
     * as text.
     */
    @Override
    int merchantId() {
        return 952070;
    }

    @Test
    void aFriendCutsThePriceAndTheLauncherBuysAtIt() {
        int template = merchant();
        Goods goods = goods(template, "P5B-KA", "100");
        String activityNo = marketActivity("0", goods, "P5B-KA-1", 60);
        String launcher = buyer("952070", "13952070000");
        String friend = buyer("952071", "13952070001");
        // The same one-piece item JSON is reused for starting the bargain and for confirming it.
        String item = "\"items\":[{\"goodsId\":" + goods.getId() + ",\"goodsSkuNo\":\"P5B-KA-1\",\"saleQuantity\":1}]";

        JSONObject started = call(HttpMethod.POST, "/cutDown/addMarketOrders", launcher, "{\"activityNo\":\"" + activityNo + "\"," + item + "}")
                .getJSONObject("data");
        int activityOrderId = started.getIntValue("id");
        // Starting the bargain already reserves one piece, taking the stock from 20 to 19.
        assertEquals(19, stock(goods.getId(), "P5B-KA-1"));
        JSONObject info = call(HttpMethod.POST, "/cutDown/helpFriendsInfo", friend, "{\"id\":" + activityOrderId
                + ",\"goodsNo\":\"P5B-KA\",\"marketActivityGoods\":[{}]}").getJSONObject("data");
        assertEquals(started.getString("activityOrdersNo"), info.getString("activityOrdersNo"));
        // The help body names the launcher, the activity and the friend as bargain player. The
        // launcher sends the same body next, to be refused.
        String help = "{\"id\":" + activityOrderId + ",\"launchUserNo\":\"" + started.getString("launchUserNo") + "\",\"activityNo\":\"" + activityNo
                + "\",\"bargainPlayers\":[{\"activityOrdersNo\":\"" + started.getString("activityOrdersNo") + "\",\"wxHeadUrl\":\"https://img.standin.test/f.png\",\"wxName\":\"Friend\"}]}";
        BigDecimal cut = call(HttpMethod.POST, "/cutDown/helpCut", friend, help).getBigDecimal("data");
        assertEquals("不能自己给自己砍价", call(HttpMethod.POST, "/cutDown/helpCut", launcher, help).getString("msg"));
        // The cut returned to the friend must equal the amount stored for this bargain's player
        // row.
        assertEquals(0, cut.compareTo(new BigDecimal(column("select amount from bargain_players where activity_orders_no = ?", started.getString("activityOrdersNo")))));
        assertEquals("Friend", call(HttpMethod.GET, "/cutDown/flushBarginPlays?activityOrdersId=" + activityOrderId, launcher, null)
                .getJSONArray("data").getJSONObject(0).getString("wxName"));

        JSONObject mine = call(HttpMethod.GET, "/cutDown/getActivityGoodListByMe", launcher, null).getJSONArray("data").getJSONObject(0);
        assertEquals(activityOrderId, mine.getIntValue("activityOrdersId"));
        assertEquals("0", mine.getString("myActivityOrderStatus"));
        JSONObject priced = call(HttpMethod.POST, "/cutDown/confirm", launcher, "{\"activityNo\":\"" + activityNo + "\",\"marketActivityOrdersId\":"
                + activityOrderId + "," + item + "}").getJSONObject("data");
        // The price to pay is the sale price minus the cut. For example, a cut of 12.34 gives
        // 87.66.
        assertEquals(0, new BigDecimal("100").subtract(cut).compareTo(priced.getBigDecimal("payAmount")));

        // The launcher's order lock is released before submitting, as launch does in AssembleTest.
        unlockOrders(launcher);
        JSONObject body = JSON.parseObject(delivery(goods.getId(), "P5B-KA-1", 1));
        body.put("activityNo", activityNo);
        body.put("marketActivityOrdersId", activityOrderId);
        body.put("launchUserNo", started.getString("launchUserNo"));
        int orderId = call(HttpMethod.POST, "/cutDown/confirmOk", launcher, body.toJSONString()).getIntValue("ordersId");
        // The notify amount 6000 is the activity price 60 times 100. The notification must still
        // be answered with SUCCESS.
        assertTrue(payNotify(column("select order_no from orders where id = ?", orderId), "6000", mchKey()).contains("SUCCESS"));

        assertEquals("1,1", column("select concat(orders_status, ',', trade_status) from market_activity_orders where id = ?", activityOrderId));
        assertEquals("SUCCESS,1", column("select concat(pay_status, ',', orders_activity_type) from orders where id = ?", orderId));
        // One bargain started on the goods raises its bargain count to 1.
        assertEquals("1", column("select bargain_num from goods_sku_detail where goods_id = ?", goods.getId()));
    }

    /** a random bargain whose activity price is the sale price leaves nothing to cut and is refused */
    @Test
    void aBargainWithNothingToCutIsRefused() {
        Goods goods = goods(merchant(), "P5B-KB", "100");
        String activityNo = marketActivity("0", goods, "P5B-KB-1", 100);
        String launcher = buyer("952070", "13952070000");
        String start = "{\"activityNo\":\"" + activityNo + "\",\"items\":[{\"goodsId\":" + goods.getId() + ",\"goodsSkuNo\":\"P5B-KB-1\",\"saleQuantity\":1}]}";

        // assertTimeoutPreemptively runs the call on another thread and fails after 30 seconds, so
        // a random-price computation that never finishes fails the test instead of hanging it.
        JSONObject refused = assertTimeoutPreemptively(Duration.ofSeconds(30), () -> call(HttpMethod.POST, "/cutDown/addMarketOrders", launcher, start));

        assertEquals("砍价预计算随机价失败，请联系管理员", refused.getString("msg"));
        // The refused start reserves nothing, so the stock stays at 20.
        assertEquals(20, stock(goods.getId(), "P5B-KB-1"));
    }
}
