package com.lanlania.fastboot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.entity.RetryInfoRecord;
import com.lanlania.fastboot.quatatec.mapper.RetryInfoRecordMapper;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;

/**
 * WeChat Pay's payment notification, its refund notification, the presale
 * close another system asks for, the E3 retry and the tracking stub.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class NotifyTest extends ShopTestSupport {

    @Autowired
    private RetryInfoRecordMapper retryInfoRecordMapper;

    @Override
    int merchantId() {
        return 952050;
    }

    /**
     * a notification signed with the merchant key marks the order paid and counts the sales, and the
     * library's pay listeners tell the middle office and WeCom; a wrong sign changes nothing
     */
    @Test
    void aSignedPaymentNotificationMarksTheOrderPaid() throws Exception {
        int template = merchant();
        int goodsId = goods(template, "P5B-NA", "50").getId();
        String token = buyer("952050", "13952050000");
        JSONObject order = placeOrder(token, delivery(goodsId, "P5B-NA-1", 2), "7", "107");

        String forged = payNotify(order.getString("orderNo"), "10700", "not-the-key");
        assertTrue(forged.contains("FAIL"));
        assertEquals("UN_PAY", column("select pay_status from orders where id = ?", order.getInteger("id")));

        int paidToWeCom = received("/notifyPaidOrdersQW");

        String answer = payNotify(order.getString("orderNo"), "10700", mchKey());

        assertTrue(answer.contains("<return_code><![CDATA[SUCCESS]]>"), answer);
        assertEquals("TRADE,SUCCESS,T" + order.getString("orderNo"), column("select concat(order_status, ',', pay_status, ',', transaction_id)"
                + " from orders where id = ?", order.getInteger("id")));
        assertEquals("2", column("select actual_sales from goods_sku_detail where goods_id = ?", goodsId));
        assertEquals(paidToWeCom + 1, receivedAfter("/notifyPaidOrdersQW", paidToWeCom));
    }

    /**
     * the refund notification of a requested refund returns the stock, marks the item refunded, closes
     * the fully refunded order, and the library's refund listener tells the middle office
     */
    @Test
    void aRefundNotificationReturnsTheStock() throws Exception {
        int template = merchant();
        int goodsId = goods(template, "P5B-NB", "50").getId();
        String token = buyer("952050", "13952050000");
        JSONObject order = placeOrder(token, delivery(goodsId, "P5B-NB-1", 3), "8", "158");
        payNotify(order.getString("orderNo"), "15800", mchKey());
        String item = column("select id from order_items where order_id = ?", order.getInteger("id"));
        call(HttpMethod.POST, "/center/order/refund/" + item + "?refundType=1&refundReason=x", token, null);
        assertEquals(17, stock(goodsId, "P5B-NB-1"));

        int refunds = received("/refundNotifyUrl");

        String answer = refundNotify("/notify/wechat/refund", column("select refund_no from refund_order where item_id = ?", item), order.getString("orderNo"));

        assertTrue(answer.contains("SUCCESS"), answer);
        assertEquals(20, stock(goodsId, "P5B-NB-1"));
        assertEquals("SUCCESS", column("select refund_status from order_items where id = ?", item));
        assertEquals("FAIL", column("select order_status from orders where id = ?", order.getInteger("id")));
        assertEquals(refunds + 1, receivedAfter("/refundNotifyUrl", refunds));
    }

    /** the deposit refund notification of a presale order that paid only its deposit returns the stock once */
    @Test
    void aDepositRefundNotificationReturnsTheStockOnce() throws Exception {
        int template = merchant();
        int goodsId = goods(template, "P5B-ND", "50").getId();
        String token = buyer("952050", "13952050000");
        JSONObject order = placeOrder(token, delivery(goodsId, "P5B-ND-1", 3), "8", "158");
        payNotify(order.getString("orderNo"), "15800", mchKey());
        String item = column("select id from order_items where order_id = ?", order.getInteger("id"));
        call(HttpMethod.POST, "/center/order/refund/" + item + "?refundType=1&refundReason=x", token, null);
        String refundNo = column("select refund_no from refund_order where item_id = ?", item);
        jdbcTemplate.update("update orders set presell_status = 2 where id = ?", order.getInteger("id"));
        jdbcTemplate.update("insert into order_presell_expand (merchant_id, order_id, order_no, order_presell_no, refund_no, refund_presell_no, valid)"
                + " values (?, ?, ?, ?, ?, ?, 1)", merchantId(), order.getInteger("id"), order.getString("orderNo"),
                order.getString("orderNo") + "FIRST", refundNo, refundNo + "FIRST");

        String answer = refundNotify("/notify/wechat/refund", refundNo + "FIRST", order.getString("orderNo"));

        assertTrue(answer.contains("SUCCESS"), answer);
        assertEquals(20, stock(goodsId, "P5B-ND-1"));
    }

    /** only an order another system approved is closed (its stock comes back); an unknown order is answered so */
    @Test
    void anApprovedPresaleOrderIsClosed() throws Exception {
        int template = merchant();
        int goodsId = goods(template, "P5B-NC", "50").getId();
        String token = buyer("952050", "13952050000");
        JSONObject order = placeOrder(token, delivery(goodsId, "P5B-NC-1", 1), "6", "56");
        String close = "/mall/notifyForCloseOrderById/" + order.getInteger("id");

        assertEquals("定金预售订单未审核通过!", call(HttpMethod.POST, close, null, null).getString("message"));
        assertEquals("订单不存在!", call(HttpMethod.POST, "/mall/notifyForCloseOrderById/952999", null, null).getString("message"));
        jdbcTemplate.update("update orders set presell_order_status = 2 where id = ?", order.getInteger("id"));
        assertEquals(0, call(HttpMethod.POST, close, null, null).getIntValue("code"));

        assertEquals("FAIL", orderStatusAfterCancel(order.getInteger("id")));
        assertEquals(20, stock(goodsId, "P5B-NC-1"));
    }

    /**
     * a failed E3 push (its record holds the paid order, as the pay notification writes it) is
     * sent again; E3 refuses it, so a new record counts one retry; the list shows both. The tracking
     * stub answers success. A failed cancellation's new record names the cancellation.
     */
    @Test
    void aFailedE3PushIsRetriedAndListed() {
        RetryInfoRecord failed = new RetryInfoRecord();
        failed.setClassName("com.lanlania.fastboot.quatatec.service.OrdersServiceImpl");
        failed.setMethodName("updateForPaySuccess");
        failed.setRetryInterface("order.detail.add");
        failed.setRequestParams("{\"merchantId\":" + merchantId() + ",\"orderNo\":\"P5B952050\",\"payStatus\":\"SUCCESS\"}");
        retryInfoRecordMapper.insertSelective(failed);

        JSONObject list = call(HttpMethod.GET, "/e3Compensation/" + failed.getId(), null, null);

        assertTrue(list.getIntValue("total") >= 2);
        assertEquals("1,1,0", column("select concat(retry_count, ',', is_retry, ',', record_status) from retry_info_record"
                + " where request_params like ? and id > ?", "%P5B952050%", failed.getId()));
        assertTrue(column("select error_reason from retry_info_record where id > ? and request_params like ?", failed.getId(), "%P5B952050%")
                .contains("api-failure"));
        assertEquals(0, call(HttpMethod.POST, "/kafkaTrack", null, "{}").getIntValue("code"));

        // a failed call of another interface is recorded again under that interface
        RetryInfoRecord cancel = new RetryInfoRecord();
        cancel.setRetryInterface("order.cancel.delivery");
        cancel.setRequestParams("{\"deal_code\":\"P5B" + System.nanoTime() + "\"}");
        retryInfoRecordMapper.insertSelective(cancel);
        call(HttpMethod.GET, "/e3Compensation/" + cancel.getId(), null, null);
        assertEquals("order.cancel.delivery", column("select retry_interface from retry_info_record where id > ? and request_params = ?",
                cancel.getId(), cancel.getRequestParams()));

        // E3 takes an order it doesn't hold: the record retried is marked retried
        RetryInfoRecord taken = new RetryInfoRecord();
        taken.setRetryInterface("order.detail.add");
        taken.setRequestParams("{\"merchantId\":" + merchantId() + ",\"total\":1,\"data\":[{\"order_sn\":\"P5B" + System.nanoTime() + "\"}]}");
        retryInfoRecordMapper.insertSelective(taken);
        call(HttpMethod.GET, "/e3Compensation/" + taken.getId(), null, null);
        assertEquals("1,1", column("select concat(is_retry, ',', record_status) from retry_info_record where id = ?", taken.getId()));
    }

    /** a stored request that names its serviceType is sent again without it, and E3 takes it */
    @Test
    void aRecordNamingItsServiceTypeIsRetried() {
        RetryInfoRecord named = new RetryInfoRecord();
        named.setRetryInterface("order.detail.add");
        named.setRequestParams("{\"merchantId\":" + merchantId() + ",\"serviceType\":\"order.detail.add\",\"total\":1,\"data\":[{\"order_sn\":\"P5B" + System.nanoTime() + "\"}]}");
        retryInfoRecordMapper.insertSelective(named);
        call(HttpMethod.GET, "/e3Compensation/" + named.getId(), null, null);
        assertEquals("1,1", column("select concat(is_retry, ',', record_status) from retry_info_record where id = ?", named.getId()));
    }

    /** an order whose address holds a '#' (a building number) reaches E3 whole */
    @Test
    void anAddressWithAHashReachesE3Whole() {
        RetryInfoRecord hashed = new RetryInfoRecord();
        hashed.setRetryInterface("order.detail.add");
        hashed.setRequestParams("{\"merchantId\":" + merchantId() + ",\"total\":1,\"data\":[{\"order_sn\":\"P5B" + System.nanoTime() + "\",\"address\":\"5#楼301\"}]}");
        retryInfoRecordMapper.insertSelective(hashed);
        call(HttpMethod.GET, "/e3Compensation/" + hashed.getId(), null, null);
        assertEquals("1,1", column("select concat(is_retry, ',', record_status) from retry_info_record where id = ?", hashed.getId()));
    }
}
