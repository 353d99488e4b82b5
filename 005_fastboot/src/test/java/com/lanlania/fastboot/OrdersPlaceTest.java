/*
 * Runs the order flow over HTTP as a buyer of merchant 952020. Orders are placed through the
 * ShopTestSupport helpers, and their rows and stock are checked with jdbcTemplate. The payment,
 * detail, confirm, delete and close routes are then called in turn. Member points and balance are
 * read and deducted through the order routes and the test routes. Store and company lookups go to
 * the middle office, and OutputCaptureExtension captures console output so the last test can check
 * that a password is not logged.
 */
package com.lanlania.fastboot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.entity.Config;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.util.DigestUtils;

/**
 * Placing, paying, reading, receiving, deleting and cancelling an order, the member's
 * points and balance, pickup stores and the company check, through the stand-in's middle office.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@ExtendWith(OutputCaptureExtension.class)
class OrdersPlaceTest extends ShopTestSupport {

    @Override
    int merchantId() {
        return 952020;
    }

    /** the order and its items are saved unpaid, the stock is taken; a second order within ten seconds is refused */
    @Test
    void placingAnOrderSavesItAndTakesTheStock() {
        int template = merchant();
        int goodsA = goods(template, "P5B-PA", "100").getId();
        int goodsB = goods(template, "P5B-PB", "80", "60").getId();
        String token = buyer("952020", "13952020000");

        // Two of A at 100 and one of B's second sku at 60 give an order amount of 260; the 8
        // passed to placeOrder brings the payable amount to 268.
        JSONObject order = placeOrder(token, delivery(goodsA, "P5B-PA-1", 2, goodsB, "P5B-PB-2", 1), "8", "268");

        assertEquals("TRADE", order.getString("orderStatus"));
        assertEquals("UN_PAY", order.getString("payStatus"));
        assertEquals(0, new BigDecimal("268").compareTo(order.getBigDecimal("payAmount")));
        // pay_amount includes the 8 and order_amount does not; sys_brand_id is stored as 9101.
        assertEquals("TRADE,UN_PAY,268.00,260.00,9101", column("select concat(order_status, ',', pay_status, ',', pay_amount, ',', order_amount, ',', sys_brand_id)"
                + " from orders where id = ?", order.getInteger("id")));
        assertEquals("2", column("select count(1) from order_items where order_id = ?", order.getInteger("id")));
        // Each sku starts at 20, as the later checks back to 20 show, so taking 2 and 1 leaves 18
        // and 19.
        assertEquals(18, stock(goodsA, "P5B-PA-1"));
        assertEquals(19, stock(goodsB, "P5B-PB-2"));

        // A second order of the same goods right after the first falls within the ten-second
        // limit; it is answered 418 and takes no stock.
        JSONObject again = call(HttpMethod.POST, "/orders", token, JSON.toJSONString(JSON.parseObject(delivery(goodsA, "P5B-PA-1", 1))));
        assertEquals(418, again.getIntValue("code"));
        assertEquals(18, stock(goodsA, "P5B-PA-1"));
    }

    /** the JSAPI pay parameters are signed with the merchant key; an order is read, received, deleted or cancelled */
    @Test
    void anOrderIsPaidReadReceivedDeletedOrCancelled() throws Exception {
        int template = merchant();
        int goodsId = goods(template, "P5B-PC", "50").getId();
        String token = buyer("952020", "13952020000");
        JSONObject first = placeOrder(token, delivery(goodsId, "P5B-PC-1", 1), "6", "56");
        JSONObject second = placeOrder(token, delivery(goodsId, "P5B-PC-1", 2), "7", "107");

        JSONObject pay = call(HttpMethod.GET, "/orders/payment?ordersId=" + first.getInteger("id"), token, null);
        // Rebuilds the JSAPI sign: the keys in the ascending order a TreeMap gives, joined as
        // k=v&, then key= and the merchant key, hashed with MD5 in upper-case hex.
        TreeMap<String, String> signed = new TreeMap<>();
        signed.put("appId", appid());
        signed.put("nonceStr", pay.getString("nonceStr"));
        signed.put("package", pay.getString("pkg"));
        signed.put("signType", "MD5");
        signed.put("timeStamp", pay.getString("timeStamp"));
        StringBuilder text = new StringBuilder();
        signed.forEach((k, v) -> text.append(k).append('=').append(v).append('&'));
        assertEquals(DigestUtils.md5DigestAsHex((text + "key=" + mchKey()).getBytes(StandardCharsets.UTF_8)).toUpperCase(), pay.getString("paySign"));
        // The package field carries prepay_id set to the order number.
        assertEquals("prepay_id=" + first.getString("orderNo"), pay.getString("pkg"));
        // An order id that does not exist is refused with 418.
        assertEquals(418, call(HttpMethod.GET, "/orders/payment?ordersId=952999", token, null).getIntValue("code"));

        JSONObject detail = call(HttpMethod.GET, "/orders/" + first.getInteger("id"), token, null);
        assertEquals(first.getString("orderNo"), detail.getString("orderNo"));
        assertEquals(1, detail.getJSONArray("items").size());

        // Paid and sent are written straight to the row, so confirm can move the order to SUCCESS
        // and RECEIVED without a payment notification.
        jdbcTemplate.update("update orders set pay_status = 'SUCCESS', logistics_status = 'SEND' where id = ?", first.getInteger("id"));
        call(HttpMethod.PUT, "/orders/confirm?ordersId=" + first.getInteger("id"), token, null);
        assertEquals("SUCCESS,RECEIVED", column("select concat(order_status, ',', logistics_status) from orders where id = ?", first.getInteger("id")));
        // Deleting only hides the order by setting is_visable to 0; the row stays.
        call(HttpMethod.DELETE, "/orders/" + first.getInteger("id"), token, null);
        assertEquals("0", column("select is_visable from orders where id = ?", first.getInteger("id")));

        // Closing the 2-unit order returns its stock: 20 less 1 and 2 is 17, and after the close
        // the sku is back at 19.
        assertEquals(0, call(HttpMethod.POST, "/orders/close?id=" + second.getInteger("id"), token, null).getIntValue("code"));
        assertEquals("FAIL", orderStatusAfterCancel(second.getInteger("id")));
        assertEquals(19, stock(goodsId, "P5B-PC-1"));
    }

    /** points and balance of the member (seeded SM0001) at the middle office; a deduction above the balance is refused */
    @Test
    void pointsAndBalanceAreReadAndDeducted() {
        merchant();
        // Buyer 0001 is the member SM0001, whose points and balance the middle office holds.
        String token = buyer("0001", "13800000001");
        // Later checks are relative to these starting values, since the member's totals are not
        // reset here.
        int points = integral(token);
        BigDecimal balance = new BigDecimal(exchange(HttpMethod.GET, "/orders/getUserBalance?userNo=x", token, null).getBody());

        // userNo is x in every call; the deductions land on the logged-in member, as the reads
        // below show.
        assertEquals(0, call(HttpMethod.GET, "/orders/wscConsumeIntegralChange?userNo=x&integral=10&orderNo=P5B952020", token, null).getIntValue("code"));
        assertEquals(0, call(HttpMethod.GET, "/orders/wscConsumeBalance?userNo=x&balance=1.50&orderNo=P5B952020", token, null).getIntValue("code"));

        assertEquals(points - 10, integral(token));
        assertEquals(0, balance.subtract(new BigDecimal("1.50")).compareTo(new BigDecimal(exchange(HttpMethod.GET, "/orders/getUserBalance?userNo=x", token, null).getBody())));
        assertEquals("0.01", exchange(HttpMethod.GET, "/orders/getIntegralProportion?userNo=x", token, null).getBody());
        // A deduction far above any balance is refused with the insufficient-balance message.
        assertEquals("会员余额不足", call(HttpMethod.GET, "/orders/wscConsumeBalance?userNo=x&balance=99999999&orderNo=P5B952020", token, null).getString("msg"));

        // the test tool's routes read and deduct the logged-in member's own, and nothing without a login
        assertEquals(String.valueOf(points - 10), exchange(HttpMethod.GET, "/test/testGetUserIntegral?memberCode=x", token, null).getBody());
        assertEquals(0, call(HttpMethod.GET, "/test/testIntegral?memberCode=x&integral=10&code=1", token, null).getIntValue("code"));
        assertEquals(0, call(HttpMethod.GET, "/test/testBalance?memberCode=x&balance=1.50&code=1", token, null).getIntValue("code"));
        // These calls carry no token and change nothing: the totals afterwards show only the two
        // logged-in deductions, 20 points and 3.00 in all.
        call(HttpMethod.GET, "/test/testIntegral?memberCode=SM0001&integral=10&code=1", null, null);
        call(HttpMethod.GET, "/test/testBalance?memberCode=SM0001&balance=1.50&code=1", null, null);
        assertEquals(points - 20, integral(token));
        assertEquals(0, balance.subtract(new BigDecimal("3.00")).compareTo(new BigDecimal(exchange(HttpMethod.GET, "/orders/getUserBalance?userNo=x", token, null).getBody())));
    }

    private int integral(String token) {
        // The points come back as a plain number in the body, not wrapped in a code object.
        return Integer.parseInt(exchange(HttpMethod.GET, "/orders/getUserIntegral?userNo=x", token, null).getBody());
    }

    /** pickup stores of the member's service store and a store's details; a corporation by name and id card, or by phone and password */
    @Test
    void pickupStoresAndCompanyCheck(CapturedOutput output) {
        merchant();
        String token = buyer("0001", "13800000001");

        // the middle office keys stores by brand, and a merchant of the middle office is its brand: the
        // list is asked as merchant 9101 (its config only for this call)
        Config brandShop = new Config();
        brandShop.setMerchantId(BRAND_ID);
        brandShop.setSelfMentionRange(1);
        configMapper.insertSelective(brandShop);
        // The config row is removed in finally, so no config is left for the brand even when an
        // assertion fails.
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.set("merchantId", String.valueOf(BRAND_ID));
            headers.set("Authorization", token);
            JSONObject stores = JSON.parseObject(restTemplate.exchange("/orders/storeList?lat=31.23&lng=121.47&userNo=SM0001&searchValue=",
                    HttpMethod.GET, new HttpEntity<>(headers), String.class).getBody());
            assertEquals(0, stores.getIntValue("code"), stores.toJSONString());
            assertEquals("S9201", JSON.parseArray(stores.getString("data")).getJSONObject(0).getString("storeId"));
        } finally {
            configMapper.deleteByPrimaryKey(brandShop.getId());
        }
        // Asked as the buyer's own merchant, the same list comes back empty.
        assertEquals("[]", call(HttpMethod.GET, "/orders/storeList?lat=31.23&lng=121.47&userNo=SM0001&searchValue=", token, null).getString("data"));
        assertEquals("Stand-in Store West", call(HttpMethod.GET, "/orders/getOfflineStoreInfo/9202", token, null).getString("storeName"));
        // Store 1 is unknown and is answered 418.
        assertEquals(418, call(HttpMethod.GET, "/orders/getOfflineStoreInfo/1", token, null).getIntValue("code"));

        JSONObject byName = call(HttpMethod.GET, "/orders/checkCompany?corporation=Stand-in Trading Ltd&corporationIdCard=310101199001010011", token, null);
        assertEquals("91310000000000001X", byName.getJSONObject("data").getString("uniformSocialCreditCode"));
        // The phone-and-password check is expected to fail with a nonzero code.
        assertTrue(call(HttpMethod.GET, "/orders/checkCompany?corporationTel=02100000001&corporationPassword=pw952020", token, null).getIntValue("code") != 0);
        // The captured output covers the whole test, so the password must appear in no line logged
        // during these calls.
        assertFalse(output.getOut().contains("pw952020"), "the password stays out of the log");
    }
}
