/*
 * Plays a whole bargain through the /reducePrice endpoints with two buyers. The launcher starts a
 * bargain on the 80 SKU, which offers 40 to cut, and a friend cuts it. The launcher then confirms
 * and places the order at 80 less the cut. The amount cut is not predicted but read back from
 * bargain_players, and the bargain number from the start call flows into every later request.
 * Redis holds a per-SKU counter of frozen pieces, which the test watches rise with each start and
 * fall back once the unpaid orders close.
 */
package com.lanlania.fastboot;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.entity.Goods;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;

/** The "tuhao" bargain (start, share page, a friend's reduction, my list, confirm and the order). */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ReducePriceTest extends ShopTestSupport {

    /**
     * Both buyers and every seeded row belong to this merchant, and the market_activity_orders row
     * is checked against it.
     */
    @Override
    int merchantId() {
        return 952080;
    }

    @Test
    void aFriendReducesThePriceOfTheStartedActivity() throws InterruptedException {
        int template = merchant();
        Goods goods = goods(template, "P5B-TA", "80", "60");
        // The activity number is what queryReduce lists, and it is also carried in the confirm
        // bodies later.
        String activityNo = marketActivity("0", goods, "P5B-TA-1", 40);
        String launcher = buyer("952080", "13952080000");
        String friend = buyer("952081", "13952080001");
        String start = "/reducePrice/initActivity?marketActivityNo=" + activityNo + "&skuNo=P5B-TA-1&goodsId=" + goods.getId();

        assertEquals(activityNo, call(HttpMethod.GET, "/reducePrice/queryReduce?pageNum=1&pageSize=10", launcher, null)
                .getJSONObject("data").getJSONObject("result").getJSONArray("list").getJSONObject(0).getString("marketActivityNo"));
        // The start answers the new bargain's number in data; a second start by the same launcher
        // for this SKU answers code -1.
        String activityOrdersNo = call(HttpMethod.GET, start, launcher, null).getString("data");
        assertEquals("-1", call(HttpMethod.GET, start, launcher, null).getString("code"));
        // A started bargain is stored with trade status 0 for this goods and merchant.
        assertEquals("0," + goods.getId() + "," + merchantId(), column("select concat(trade_status, ',', goods_id, ',', merchant_id)"
                + " from market_activity_orders where activity_orders_no = ?", activityOrdersNo));

        JSONObject share = call(HttpMethod.GET, "/reducePrice/getWithFriendsInfo?activityOrdersNo=" + activityOrdersNo + "&showGoodsId=" + goods.getId()
                + "&showSkuNo=P5B-TA-1&openId=standin-openid-952080", launcher, null).getJSONObject("data").getJSONObject("result");
        assertEquals(0, new BigDecimal("40").compareTo(share.getBigDecimal("canReducePrice")));
        // Before helping, the friend's page reports isReduced as 0.
        assertEquals(0, call(HttpMethod.GET, "/reducePrice/getHelpFriendsInfo?activityOrdersNo=" + activityOrdersNo + "&goodsId=" + goods.getId()
                + "&showSkuNo=P5B-TA-1&openId=standin-openid-952081", friend, null).getJSONObject("data").getJSONObject("result").getIntValue("isReduced"));
        JSONObject helped = call(HttpMethod.GET, "/reducePrice/helpReducePrice?goodsId=" + goods.getId() + "&goodsNo=P5B-TA-1&activityOrdersNo="
                + activityOrdersNo + "&openId=standin-openid-952081&nickName=Friend&avatarUrl=https://img.standin.test/f.png", friend, null);
        assertEquals(0, helped.getIntValue("code"), helped.toJSONString());
        // The cut is read from the database instead of being asserted, and every later amount is
        // 80 minus it.
        BigDecimal cut = new BigDecimal(column("select amount from bargain_players where activity_orders_no = ?", activityOrdersNo));
        String activityOrderId = column("select id from market_activity_orders where activity_orders_no = ?", activityOrdersNo);
        // flushBarginPlays is given the row id rather than the bargain number, even though the
        // parameter is named activityOrdersNo.
        assertEquals("Friend", call(HttpMethod.GET, "/reducePrice/flushBarginPlays?activityOrdersNo=" + activityOrderId, launcher, null)
                .getJSONArray("data").getJSONObject(0).getString("wxName"));
        assertEquals(activityOrdersNo, call(HttpMethod.GET, "/reducePrice/queryMyReduce?pageNum=1&pageSize=10", launcher, null)
                .getJSONObject("data").getJSONObject("result").getJSONArray("list").getJSONObject(0).getString("marketActivityOrdersNo"));

        String order = "{\"activityNo\":\"" + activityNo + "\",\"activityOrdersNo\":\"" + activityOrdersNo + "\"";
        JSONObject priced = call(HttpMethod.POST, "/reducePrice/confirm", launcher, order + ",\"items\":[{\"goodsId\":" + goods.getId()
                + ",\"goodsSkuNo\":\"P5B-TA-1\",\"saleQuantity\":1}]}");
        assertEquals(0, new BigDecimal("80").subtract(cut).compareTo(priced.getBigDecimal("payAmount")));
        // the merchant closes unpaid orders at once; each bargain started froze one piece
        jdbcTemplate.update("update config set await_order_pay_minute = 0 where merchant_id = ?", merchantId());
        // The friend starts a bargain of their own, so the frozen counter reads 2, one for each
        // start.
        String friendsOrdersNo = call(HttpMethod.GET, start, friend, null).getString("data");
        // The counter key joins the goods id and the SKU number after a fixed prefix.
        String frozen = "wx_reducePrice_freeze_stock_" + goods.getId() + "-P5B-TA-1";
        assertEquals("2", redis.opsForValue().get(frozen));
        unlockOrders(launcher);
        JSONObject body = JSON.parseObject(delivery(goods.getId(), "P5B-TA-1", 1));
        // The confirmOk body is the delivery body with the activity and bargain numbers merged in.
        body.putAll(JSON.parseObject(order + "}"));
        // The reply body is the new order's id, which the queries below use.
        String orderId = exchange(HttpMethod.POST, "/reducePrice/confirmOk", launcher, body.toJSONString()).getBody();

        // The bargain row records the order number of the order it became.
        assertEquals(column("select order_no from orders where id = ?", orderId),
                column("select orders_no from market_activity_orders where activity_orders_no = ?", activityOrdersNo));
        assertEquals(0, new BigDecimal("80").subtract(cut).compareTo(new BigDecimal(column("select pay_amount from orders where id = ?", orderId))));

        // both orders close unpaid, and each gives back the piece its bargain froze
        body.put("activityOrdersNo", friendsOrdersNo);
        unlockOrders(friend);
        exchange(HttpMethod.POST, "/reducePrice/confirmOk", friend, body.toJSONString());
        // The frozen pieces come back asynchronously, so the loop polls every 100 ms, at most 50
        // times (about five seconds), before the final check.
        for (int i = 0; i < 50 && !"0".equals(redis.opsForValue().get(frozen)); i++) {
            Thread.sleep(100);
        }
        assertEquals("0", redis.opsForValue().get(frozen));
    }
}
