/*
 * Exercises the shipping-fee refund routes over HTTP with an admin token, on orders of merchant
 * 981000 whose wechat_mch row is made before each test. order() lists paid orders in Refunds.PAID,
 * and Refunds.APPLIED collects every refund request sent. Tests therefore check the requests'
 * amounts and refund numbers next to the t_temp_refund_order_shipping_fee rows the routes write.
 * The batch route and the refund notification finish after answering, so those tests poll through
 * await(). cleanUp deletes the rows in the 981000-981099 range and empties both lists.
 */
package com.lanlania.fastboot.quatatec.temp.controller;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.hao0.wepay.core.Refunds;
import me.hao0.wepay.model.refund.RefundApplyRequest;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.DigestUtils;

/**
 * Program 003 (shipping-fee refund tools) through its routes. WeChat Pay is the in-process pay
 * stand-in, which refuses refunds as unpaid; the test code's Refunds accepts the orders a test names
 * paid. Test data: merchant, orders and rows with ids 981000-981099.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class RefundOrderControllerTest {

    private static final int MERCHANT = 981000;
    private static final String APPID = "wx-small-981000";
    /**
     * Stored as the merchant's key; refundNotice derives the AES key of the notification from its
     * MD5.
     */
    private static final String MCH_KEY = "small981000small981000small9810";

    @Autowired
    private TestRestTemplate http;

    @Autowired
    private JdbcTemplate jdbc;

    @BeforeEach
    void merchant() {
        jdbc.update("insert into wechat_mch(wechat_mch_id, merchant_id, app_id, mch_no, mch_key) values (?, ?, ?, ?, ?)",
                MERCHANT, MERCHANT, APPID, "1981000", MCH_KEY);
    }

    @AfterEach
    void cleanUp() {
        // Matched by order number, since order() names orders SF plus the id, e.g. SF981001.
        jdbc.update("delete from t_temp_refund_order_shipping_fee where order_no like 'SF9810%'");
        jdbc.update("delete from t_temp_refund_order_shipping_fee_error where order_no like 'SF9810%'");
        jdbc.update("delete from orders where id between 981000 and 981099");
        jdbc.update("delete from wechat_mch where wechat_mch_id = ?", MERCHANT);
        // Both lists are static, so without clearing them the next test would see earlier orders
        // as paid and earlier requests as applied.
        Refunds.PAID.clear();
        Refunds.APPLIED.clear();
    }

    /** an order of the merchant, paid 59.90 with the given shipping fee; priceSystem 2 is a points order */
    private String order(int id, int priceSystem, String shippingFee, boolean paidAtWechat) {
        String orderNo = "SF" + id;
        jdbc.update("insert into orders(id, merchant_id, order_no, price_system, shipping_fee, pay_amount, user_id, user_no, user_name,"
                + " pay_status, order_status) values (?, ?, ?, ?, ?, 59.90, 981000, 'U981000', 'buyer', 'SUCCESS', 'SUCCESS')",
                id, MERCHANT, orderNo, priceSystem, new BigDecimal(shippingFee));
        // An order left out of PAID has its refund refused, as the unpaid cases expect.
        if (paidAtWechat) {
            Refunds.PAID.add(orderNo);
        }
        return orderNo;
    }

    /** the routes ask for an admin token that the middle office (the stand-in server) knows */
    private static HttpEntity<Object> admin(Object body) {
        HttpHeaders headers = new HttpHeaders();
        // A fixed token the admin check accepts; another value gets the login-expired msg, as one
        // test checks.
        headers.set("Authorization", "standin-admin-token-9101");
        return new HttpEntity<>(body, headers);
    }

    private JSONObject post(String path) {
        return JSON.parseObject(http.postForObject(path, admin(null), String.class));
    }

    private Map<String, Object> row(String orderNo) {
        // null when the order has no refund row, so await() can poll for one.
        List<Map<String, Object>> rows = jdbc.queryForList("select * from t_temp_refund_order_shipping_fee where order_no = ?", orderNo);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Tries up to 100 times, 100 ms apart (about 10 s), and returns the first non-null value, or
     * null on timeout.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            T found = value.get();
            if (found != null) {
                return found;
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    void refundShippingFeeOneRefundsThePaidFeeOnce() {
        String orderNo = order(981001, 1, "8.00", true);

        JSONObject answer = post("/refundOrder/refundShippingFeeOne?orderNo=" + orderNo);

        assertThat(answer.getIntValue("code")).isZero();
        Map<String, Object> row = row(orderNo);
        // Status 1, with refund_amount equal to the order's 8.00 shipping fee.
        assertThat(row.get("refund_status")).isEqualTo(1);
        assertThat((BigDecimal) row.get("refund_amount")).isEqualByComparingTo("8.00");
        RefundApplyRequest request = Refunds.APPLIED.get(0);
        // The request carries the refund number stored in the row.
        assertThat(request.getOutRefundNo()).isEqualTo(row.get("refund_no"));
        // Amounts go out in fen: the 8.00 fee becomes 800 and the 59.90 paid becomes 5990.
        assertThat(request.getRefundFee()).isEqualTo(800);
        assertThat(request.getTotalFee()).isEqualTo(5990);

        // A second call finds the existing row and sends nothing, so APPLIED still holds one
        // request.
        assertThat(post("/refundOrder/refundShippingFeeOne?orderNo=" + orderNo).getString("message")).isEqualTo("存在记录,退邮费中");
        assertThat(Refunds.APPLIED).hasSize(1);
    }

    @Test
    void refundShippingFeeOneRefusesWhatItMustNotRefund() {
        String unpaid = order(981002, 1, "8.00", false);
        String points = order(981003, 2, "8.00", true);
        String free = order(981004, 1, "0", true);

        assertThat(post("/refundOrder/refundShippingFeeOne?orderNo=" + unpaid).getString("message")).isEqualTo("发起微信支付退邮费失败");
        // price_system 2 marks a points order and a zero fee is refused too; SF981099 was never
        // inserted.
        assertThat(post("/refundOrder/refundShippingFeeOne?orderNo=" + points).getString("message")).isEqualTo("订单是积分支付订单");
        assertThat(post("/refundOrder/refundShippingFeeOne?orderNo=" + free).getString("message")).isEqualTo("订单邮费是0");
        assertThat(post("/refundOrder/refundShippingFeeOne?orderNo=SF981099").getString("message")).isEqualTo("订单不存在");
        HttpHeaders unknown = new HttpHeaders();
        unknown.set("Authorization", "unknown-token");
        // The refusal of an unknown token uses the msg field, not message.
        assertThat(JSON.parseObject(http.postForObject("/refundOrder/refundShippingFeeOne?orderNo=" + free, new HttpEntity<>(unknown),
                String.class)).getString("msg")).isEqualTo("用户身份过期，请重新从中台登录");
        // None of the refused calls leaves a refund row or a request.
        assertThat(jdbc.queryForObject("select count(*) from t_temp_refund_order_shipping_fee where order_no like 'SF9810%'", Integer.class)).isZero();
        assertThat(Refunds.APPLIED).isEmpty();
    }

    @Test
    void refundShippingFeeBatchRefundsEachOrderAndRecordsWhatFails() throws Exception {
        String first = order(981005, 1, "8.00", true);
        String second = order(981006, 1, "6.00", true);
        // two orders under one number: looking it up fails
        jdbc.update("insert into orders(id, merchant_id, order_no, price_system, shipping_fee, pay_amount) values"
                + " (981007, ?, 'SF981007', 1, 8, 10), (981008, ?, 'SF981007', 1, 8, 10)", MERCHANT, MERCHANT);

        JSONObject answer = JSON.parseObject(http.postForObject("/refundOrder/refundShippingFeeBatch",
                admin(JSON.parseObject("{\"orders\":\"" + first + "," + second + ",SF981007\"}")), String.class));

        assertThat(answer.getIntValue("code")).isZero();
        assertThat(await(() -> row(first))).isNotNull();
        assertThat(await(() -> row(second))).isNotNull();
        // Two orders share SF981007, so looking it up throws TooManyResultsException; its text
        // lands in the error table while the other two orders still refund.
        assertThat(await(() -> jdbc.queryForList("select error from t_temp_refund_order_shipping_fee_error where order_no = 'SF981007'",
                String.class).stream().findFirst().orElse(null))).contains("TooManyResultsException");
        // The 8.00 and 6.00 fees go out as 800 and 600 fen, in either order.
        assertThat(Refunds.APPLIED).extracting(RefundApplyRequest::getRefundFee).containsExactlyInAnyOrder(800, 600);
    }

    @Test
    void refundShippingFeeRetryRefundsAMarkedRowAgainOnce() {
        String orderNo = order(981009, 1, "8.00", true);
        String unpaid = order(981010, 1, "8.00", false);
        for (String no : new String[] {orderNo, unpaid}) {
            // Both rows start at status -1 with the old refund number R{orderNo}.
            jdbc.update("insert into t_temp_refund_order_shipping_fee(merchant_id, order_no, refund_no, refund_status, refund_amount)"
                    + " values (?, ?, ?, -1, 8.00)", MERCHANT, no, "R" + no);
        }

        JSONObject answer = post("/refundOrder/refundShippingFeeRetry?orderNo=" + orderNo);

        assertThat(answer.getIntValue("code")).isZero();
        // After the retry the row reads -2.
        assertThat(row(orderNo).get("refund_status")).isEqualTo(-2);
        // 792 fen is sent, 8 fen less than the 800 of the 8.00 fee.
        assertThat(Refunds.APPLIED.get(0).getRefundFee()).isEqualTo(792);
        // The retry sends a fresh refund number instead of reusing R{orderNo}.
        assertThat(Refunds.APPLIED.get(0).getOutRefundNo()).isNotEqualTo("R" + orderNo);
        // With the row no longer at -1, a second retry returns early, so APPLIED still has one
        // request.
        assertThat(post("/refundOrder/refundShippingFeeRetry?orderNo=" + orderNo).getString("message")).isEqualTo("retry方法订单状态不为-1,直接return");
        assertThat(Refunds.APPLIED).hasSize(1);

        assertThat(post("/refundOrder/refundShippingFeeRetry?orderNo=" + unpaid).getString("message")).isEqualTo("发起微信支付退邮费失败");
        // The unpaid order's refund fails and its row stays at -1.
        assertThat(row(unpaid).get("refund_status")).isEqualTo(-1);
        assertThat(post("/refundOrder/refundShippingFeeRetry?orderNo=SF981099").getString("message")).isEqualTo("订单不存在");
    }

    /** WeChat's refund notification: req_info is AES/ECB of the details under MD5(merchant key) */
    private String refundNotice(String appid, String orderNo, String refundStatus) throws Exception {
        // out_refund_no R{orderNo} matches the refund_no of the row the test inserts.
        String details = "<root><out_refund_no>R" + orderNo + "</out_refund_no><out_trade_no>" + orderNo
                + "</out_trade_no><refund_status>" + refundStatus + "</refund_status></root>";
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key is the 32 lowercase hex characters of MD5(MCH_KEY), taken as bytes, so 32 bytes
        // make an AES-256 key; the ciphertext goes into req_info as Base64.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(DigestUtils.md5DigestAsHex(MCH_KEY.getBytes()).getBytes(), "AES"));
        String reqInfo = Base64.getEncoder().encodeToString(cipher.doFinal(details.getBytes(StandardCharsets.UTF_8)));
        return http.postForObject("/notify/wechat/refund", "<xml><return_code>SUCCESS</return_code><appid>" + appid
                + "</appid><req_info>" + reqInfo + "</req_info></xml>", String.class);
    }

    @Test
    void wechatRefundNotificationMarksTheRowRefunded() throws Exception {
        String orderNo = order(981011, 1, "8.00", false);
        jdbc.update("insert into t_temp_refund_order_shipping_fee(merchant_id, order_no, refund_no, refund_status) values (?, ?, ?, 1)",
                MERCHANT, orderNo, "R" + orderNo);

        // An unknown appid and a CHANGE status both get an empty answer and leave refund_status at
        // 1.
        assertThat(refundNotice("wx-small-unknown", orderNo, "SUCCESS")).isNull();
        assertThat(refundNotice(APPID, orderNo, "CHANGE")).isNull();
        assertThat(row(orderNo).get("refund_status")).isEqualTo(1);

        // Only a SUCCESS notice for the known appid is acknowledged with a SUCCESS return_code.
        assertThat(refundNotice(APPID, orderNo, "SUCCESS")).contains("<return_code><![CDATA[SUCCESS]]></return_code>");
        // The row is updated after the answer, so this polls until refund_status reads 2; the
        // lambda maps anything else to null to keep polling.
        assertThat(await(() -> Integer.valueOf(2).equals(row(orderNo).get("refund_status")) ? true : null)).isTrue();
    }

    @Test
    void insertOrderInsertsTheFixedPaidOrder() {
        // The highest id before the call, with ifnull giving 0 on an empty table, so the route's
        // row is the one with a greater id.
        Integer before = jdbc.queryForObject("select ifnull(max(id), 0) from orders", Integer.class);

        http.postForObject("/order/insertOrder", admin(null), String.class);

        List<Map<String, Object>> rows = jdbc.queryForList("select * from orders where id > ?", before);
        // Removes the inserted order before asserting, matched by the fixed merchant and user the
        // route writes, so a failed check leaves no row.
        jdbc.update("delete from orders where id > ? and merchant_id = 7 and user_id = 17621885377", before);
        assertThat(rows).hasSize(1);
        // One new order for merchant 7: paid, in trade, not yet sent, with shipping fee 3.
        assertThat(rows.get(0)).containsEntry("merchant_id", 7).containsEntry("pay_status", "SUCCESS")
                .containsEntry("order_status", "TRADE").containsEntry("logistics_status", "UN_SEND");
        assertThat((BigDecimal) rows.get(0).get("shipping_fee")).isEqualByComparingTo("3");
    }
}
