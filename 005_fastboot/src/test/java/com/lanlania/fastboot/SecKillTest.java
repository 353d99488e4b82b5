/*
 * Exercises seckill ordering, visit counting, reminder subscription and template lookup against
 * rows that secKill writes by hand. secKill inserts an hourly slot, the activity, its seckill
 * goods, the SKU's activity goods, three free stock rows and an empty statistics row. It keeps the
 * generated ids in fields that order and the assertions reuse, so every test calls it first. order
 * builds the request body for one piece sent to Shanghai, with optional fields spliced in before
 * the items. The tests follow the confirm, freight, place and pay path, then check the rows that
 * path changes.
 */
package com.lanlania.fastboot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.entity.Goods;

import java.math.BigDecimal;
import java.util.Calendar;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;

/**
 * Seckill (today's slots, goods detail, confirm, freight, order and its payment), visit
 * statistics, reminder subscription and subscribe-message templates.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class SecKillTest extends ShopTestSupport {

    /**
     * These ids are filled by secKill and stay zero until it runs; order and the assertions read
     * them.
     */
    private int goodsId;
    private int skuId;
    private int activityId;
    private int secKillGoodsId;
    private int activityGoodsId;

    @Override
    int merchantId() {
        return 952090;
    }

    /**
     * A seckill of the goods at 50, 3 in stock, two per buyer, in the slot of the current hour, as 007
     * saves it (/marketActivitySecKill/addMarketActivitySecKill) and its start job sets it going
     * (status 1) or not yet (0).
     */
    private void secKill(int status) {
        Goods goods = goods(merchant(), "P5B-SA", "90");
        goodsId = goods.getId();
        // Reads the SKU id of the goods, which is saved with a single price of 90.
        skuId = Integer.parseInt(column("select id from goods_sku_detail where goods_id = ?", goodsId));
        // The slot is the current hour of day, stored as a string, so the activity falls in
        // today's slot that is running now.
        jdbcTemplate.update("insert into market_activity_moment(merchant_id, sys_brand_id, market_activity_moment_date) values (?, ?, ?)",
                merchantId(), BRAND_ID, String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)));
        // This lookup and the later id reads go by merchant id, so each relies on the merchant
        // having only the row just inserted.
        String moment = column("select market_activity_moment_id from market_activity_moment where merchant_id = ?", merchantId());
        // The activity runs from one second ago to one day ahead and allows 2 pieces per buyer.
        // Its status value comes from the argument, and its number is "MSHD" followed by the
        // merchant id.
        jdbcTemplate.update("insert into market_activity(merchant_id, sys_brand_id, activity_no, activity_name, activity_type, activity_status,"
                + " activity_status_value, activity_begin_time, activity_end_time, market_activity_moment_id, market_activity_buy_num,"
                + " market_activity_await_order_close, market_activity_await_message_send, activity_term_validity, valid)"
                + " values (?, ?, ?, 'P5B seckill', '2', 1, ?, now() - interval 1 second, now() + interval 1 day, ?, 2, 15, 5, 0, 1)",
                merchantId(), BRAND_ID, "MSHD" + merchantId(), status, moment);
        activityId = Integer.parseInt(column("select id from market_activity where merchant_id = ?", merchantId()));
        // The seckill goods offers 3 pieces at 50, below the goods' sale price of 90.
        jdbcTemplate.update("insert into market_activity_goods_seckill(market_activity_id, merchant_id, sys_brand_id, goods_id, market_activity_goods_main_name,"
                + " market_activity_goods_main_img, market_activity_goods_main_stock, market_activity_goods_start_sales, market_activity_goods_start_price, sort, valid)"
                + " values (?, ?, ?, ?, 'seckill goods', 'https://img.standin.test/s.png', 3, 0, 50, 1, 1)", activityId, merchantId(), BRAND_ID, goodsId);
        secKillGoodsId = Integer.parseInt(column("select market_activity_goods_seckill_id from market_activity_goods_seckill where merchant_id = ?", merchantId()));
        jdbcTemplate.update("insert into market_activity_goods(amount, market_activity_no, goods_sku_detail_id, market_activity_goods_stock, goods_no, sku_no,"
                + " merchant_id, sys_brand_id, goods_id, market_activity_goods_seckill_id, valid) values (50, ?, ?, 3, 'P5B-SA', 'P5B-SA-1', ?, ?, ?, ?, 1)",
                "MSHD" + merchantId(), skuId, merchantId(), BRAND_ID, goodsId, secKillGoodsId);
        activityGoodsId = Integer.parseInt(column("select id from market_activity_goods where merchant_id = ?", merchantId()));
        // There is one stock row per piece, each with status 0 while free; placing an order sets
        // one of them to 1, which the tests count.
        for (int i = 0; i < 3; i++) {
            jdbcTemplate.update("insert into market_activity_orders_seckill_stock(market_activity_id, market_activity_goods_seckill_id, goods_no,"
                    + " market_activity_goods_id, sku_no, merchant_id, sys_brand_id, status, valid) values (?, ?, 'P5B-SA', ?, 'P5B-SA-1', ?, ?, 0, 1)",
                    activityId, secKillGoodsId, activityGoodsId, merchantId(), BRAND_ID);
        }
        // The statistics row starts empty, so after one paid order its counters read 1, 1 and
        // 50.00.
        jdbcTemplate.update("insert into market_activity_statistical(market_activity_id, merchant_id, sys_brand_id, valid) values (?, ?, ?, 1)",
                activityId, merchantId(), BRAND_ID);
    }

    /**
     * extra is spliced in as raw text after the mobile number, so a non-empty value must begin
     * with a comma; the single item is one piece of the SKU set up in secKill.
     */
    private String order(String extra) {
        return "{\"merchantId\":" + merchantId() + ",\"shippingMode\":0,\"shippingProvince\":\"上海\",\"shippingCity\":\"上海\",\"shippingDistrict\":\"黄浦\","
                + "\"shippingAddress\":\"1 Road\",\"shippingName\":\"Buyer\",\"shippingMobile\":\"13800000001\"" + extra + ",\"secKillOrderItems\":[{"
                + "\"marketActivityGoodsSecKillId\":" + secKillGoodsId + ",\"marketActivityGoodsId\":" + activityGoodsId + ",\"goodsId\":" + goodsId
                + ",\"goodsNo\":\"P5B-SA\",\"goodsSkuDetailId\":" + skuId + ",\"skuNo\":\"P5B-SA-1\",\"goodsSkuNo\":\"P5B-SA-1\",\"saleQuantity\":1}]}";
    }

    /** the going seckill is today's slot; one piece is ordered at 50 plus freight, claims one stock row and counts in the statistics once paid */
    @Test
    void aSecKillPieceIsOrderedAndPaid() {
        // Status 1 makes the activity running, so the slot lookup reports it as ongoing now.
        secKill(1);
        String token = buyer("952090", "13952090000");

        assertEquals(merchantId(), call(HttpMethod.GET, "/marketActivitySecKill/queryMarketActivityMomentToday", token, null)
                .getJSONObject("data").getJSONObject("onGoingNow").getIntValue("merchantId"));
        JSONObject detail = call(HttpMethod.GET, "/marketActivitySecKill/getGoodsDetail?goodsId=" + goodsId + "&marketActivityGoodsSecKillId=" + secKillGoodsId, token, null);
        assertEquals(0, new BigDecimal("50").compareTo(detail.getJSONObject("data").getJSONArray("goodsSkus").getJSONObject(0).getBigDecimal("salesPrice")));
        // confirm prices the piece at the seckill price of 50, not at 90.
        assertEquals(0, new BigDecimal("50").compareTo(call(HttpMethod.POST, "/marketActivitySecKill/confirm", token, order(""))
                .getJSONObject("data").getBigDecimal("payAmount")));
        // One piece sent to Shanghai is charged 6 freight.
        assertEquals(0, new BigDecimal("6").compareTo(call(HttpMethod.POST, "/marketActivitySecKill/getFreight", token, order(""))
                .getJSONObject("data").getBigDecimal("freightFee")));

        // The placing body repeats the freight of 6 and the total of 50 + 6 = 56.
        JSONObject placed = call(HttpMethod.POST, "/marketActivitySecKill/confirmOK", token, order(",\"shippingFee\":6,\"shippingDeduction\":0,\"payAmount\":56"));
        String orderNo = placed.getJSONObject("data").getString("orderNo");
        // The order is stored as unpaid trade of 56.00 with activity type 4, and exactly one of
        // the three stock rows is now claimed.
        assertEquals("TRADE,UN_PAY,56.00,4", column("select concat(order_status, ',', pay_status, ',', pay_amount, ',', orders_activity_type) from orders where order_no = ?", orderNo));
        assertEquals("1", column("select count(1) from market_activity_orders_seckill_stock where merchant_id = ? and status = 1", merchantId()));
        // payNotify takes the amount in cents, 5600 for 56.00, together with the merchant key.
        assertTrue(payNotify(orderNo, "5600", mchKey()).contains("SUCCESS"));

        // After payment the statistics count one order and one payment and add 50.00, which is the
        // goods amount without the freight.
        assertEquals("1,1,50.00", column("select concat(market_activity_statistical_order_num, ',', market_activity_statistical_pay_num, ',',"
                + " market_activity_statistical_order_amount) from market_activity_statistical where market_activity_id = ?", activityId));
        assertEquals("SUCCESS", column("select pay_status from orders where order_no = ?", orderNo));
    }

    /** a seckill that has not started takes no order */
    @Test
    void aSecKillNotYetStartedTakesNoOrder() {
        // Status 0 leaves the activity not yet started, so confirm refuses it and no stock row is
        // claimed.
        secKill(0);
        String token = buyer("952090", "13952090000");

        JSONObject refused = call(HttpMethod.POST, "/marketActivitySecKill/confirm", token, order(""));

        assertEquals("秒杀活动未开始!", refused.getString("message"));
        assertEquals("0", column("select count(1) from market_activity_orders_seckill_stock where merchant_id = ? and status = 1", merchantId()));
    }

    /** a visit counts once per user; a reminder is kept once for a template of the merchant; the templates are answered */
    @Test
    void visitsRemindersAndTemplates() {
        secKill(1);
        String token = buyer("952090", "13952090000");
        String other = buyer("952091", "13952090001");
        String visit = "{\"marketActivityGoodsSeckillId\":" + secKillGoodsId + ",\"marketActivityId\":" + activityId + "}";
        // Two visits by the same buyer and one by another buyer count as 2, both in the activity
        // statistics and in the goods statistics.
        call(HttpMethod.POST, "/marketActivityGoodsSecKillStatistical/activitySecKillVisit", token, visit);
        call(HttpMethod.POST, "/marketActivityGoodsSecKillStatistical/activitySecKillVisit", token, visit);
        call(HttpMethod.POST, "/marketActivityGoodsSecKillStatistical/activitySecKillVisit", other, visit);
        // A visit without the activity id is refused with a message that the activity id must not
        // be empty.
        assertEquals("活动id不能为空", call(HttpMethod.POST, "/marketActivityGoodsSecKillStatistical/activitySecKillVisit", token,
                "{\"marketActivityGoodsSeckillId\":" + secKillGoodsId + "}").getString("message"));
        assertEquals("2", column("select market_activity_statistical_visit_num from market_activity_statistical where market_activity_id = ?", activityId));
        assertEquals("2", column("select market_activity_goods_statistical_visit_num from market_activity_goods_seckill_statistical where merchant_id = ?", merchantId()));

        // Two templates are seeded: tpl-sk of type 1 and active, and tpl-ord of type 2 and
        // inactive.
        jdbcTemplate.update("insert into msg_wx_template(template_id, template_type, merchant_id, active, valid) values (?, 1, ?, 1, 1), (?, 2, ?, 0, 1)",
                "tpl-sk-" + merchantId(), merchantId(), "tpl-ord-" + merchantId(), merchantId());
        String remind = "{\"marketActivityGoodsSeckillId\":" + secKillGoodsId + ",\"appid\":\"" + appid() + "\",\"page\":\"pages/seckill/detail\","
                + "\"templateId\":\"tpl-sk-" + merchantId() + "\",\"touser\":\"x\"}";
        // The first save answers code 0, and a second save for the same goods is refused because
        // the user has already subscribed.
        assertEquals(0, call(HttpMethod.POST, "/userWxSubscribe/saveUserWxSubscribeMsg", token, remind).getIntValue("code"));
        assertEquals("该用户订阅过该商品", call(HttpMethod.POST, "/userWxSubscribe/saveUserWxSubscribeMsg", token, remind).getString("message"));
        // The subscription is stored under the buyer's own openid, not the touser "x" that was
        // sent, and it carries the activity name in thing1.
        assertEquals("standin-openid-952090,P5B seckill", column("select concat(touser, ',', json_value(data, '$.thing1.value')) from msg_wx_subscribe where merchant_id = ?", merchantId()));

        // Without templateType the lookup answers the type 1 template; with templateType=2 it
        // answers the inactive type 2 one.
        assertEquals("tpl-sk-" + merchantId(), call(HttpMethod.POST, "/wxTemplate/getTemplate", token, null).getString("data"));
        assertEquals("tpl-ord-" + merchantId(), call(HttpMethod.POST, "/wxTemplate/getTemplate?templateType=2", token, null).getString("data"));
        // getTemplates lists only one of the two seeded rows.
        assertEquals(1, call(HttpMethod.POST, "/wxTemplate/getTemplates", token, null).getJSONObject("data").getJSONArray("data").size());
    }
}
