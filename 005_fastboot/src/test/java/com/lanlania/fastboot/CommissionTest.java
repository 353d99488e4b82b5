/*
 * Integration tests for distribution and related features. They cover a member binding to its
 * sharer, the sharer's downline, commission withdrawal against the account balance, and a share
 * code cached in Redis. They also cover guide QR codes that store a member code per path and share
 * value, and a recharge order. The Redis keys for codes of this app and merchant are deleted after
 * each test, so no code cached by an earlier run can satisfy the assertions.
 */
package com.lanlania.fastboot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;

/** Distribution (binding, downline, withdrawal, share code), shopper-guide codes and Shengpay recharge. */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class CommissionTest extends ShopTestSupport {

    @Override
    int merchantId() {
        return 952100;
    }

    @AfterEach
    void removeCodes() {
        // Without this cleanup, a code cached by an earlier test would make the assertNotNull on
        // the share-code key pass without the call writing it.
        redis.delete(redis.keys("wxacode:appid:" + appid() + ":*"));
        redis.delete(redis.keys("solarCode:memberCode:merchantId:" + merchantId() + ":*"));
    }

    /** a member binds to its sharer once, shows in the sharer's downline, and withdraws within its commission balance */
    @Test
    void aMemberBindsToItsSharerAndTheSharerWithdraws() {
        merchant();
        String sharer = buyer("952100", "13952100000");
        String member = buyer("952101", "13952100001");
        String sharerNo = member(sharer).getString("userNo");

        // The sharer is named by its userNo with the prefix "USER". The first call binds, and the
        // identical second call answers the already-bound message.
        exchange(HttpMethod.POST, "/commission/binding?userNo=USER" + sharerNo, member, null);
        assertEquals("已绑定", call(HttpMethod.POST, "/commission/binding?userNo=USER" + sharerNo, member, null).getString("msg"));
        JSONArray downline = JSON.parseArray(exchange(HttpMethod.GET, "/commission/lower", sharer, null).getBody());
        assertEquals(member(member).getString("userNo"), downline.getJSONObject(0).getString("userNo"));

        // Before any balance is set, a withdrawal of 5 exceeds the balance and is refused.
        assertEquals("申请金额大于余额", call(HttpMethod.POST, "/commission?changeAmount=5", sharer, null).getString("msg"));
        // the commission settle of program 002 credits the account
        jdbcTemplate.update("update user_commission_accounts set amount = 20 where user_no = ?", sharerNo);
        exchange(HttpMethod.POST, "/commission?changeAmount=5", sharer, null);
        // A balance of 20 minus a withdrawal of 5 leaves 15.00.
        assertEquals("15.00", call(HttpMethod.GET, "/commission", sharer, null).getString("amount"));
        JSONObject withdrawal = JSON.parseArray(exchange(HttpMethod.GET, "/commission/log", sharer, null).getBody()).getJSONObject(0);
        assertEquals("withdraw", withdrawal.getString("changeType"));
        // The log row keeps the balance before the withdrawal, 20.00, and the amount withdrawn,
        // 5.00.
        assertEquals("20.00,5.00", column("select concat(account_amount, ',', change_amount) from user_commission_account_logs where user_no = ?", sharerNo));

        JSONObject code = call(HttpMethod.POST, "/commission/wxa-code", sharer, null);
        assertEquals(0, code.getIntValue("code"), code.toJSONString());
        assertNotNull(redis.opsForValue().get("wxacode:appid:" + appid() + ":userNo:" + sharerNo));
    }

    /** a guide's goods code keeps the sharer for its path; a recharge order is made at Shengpay, unpaid */
    @Test
    void guideCodesKeepTheSharerAndARechargeIsOrdered() {
        int goodsId = goods(merchant(), "P5B-CA", "50").getId();
        String token = buyer("952100", "13952100000");
        // The share value ends with the goods id, so the code and member code are bound to this
        // goods for the detail path.
        String share = "1,G9301,20261217100000," + goodsId;

        JSONObject code = call(HttpMethod.GET, "/guide/wxGuideQrPic?path=pages/goods/detail&guiderShare=" + share + "&memberCode=SM0001", token, null);
        assertEquals(0, code.getIntValue("code"), code.toJSONString());
        // Looking up the same path and share value returns the member code stored when the QR code
        // was made.
        assertEquals("SM0001", call(HttpMethod.GET, "/guide/getMemberCode?path=pages/goods/detail&guiderShare=" + share, token, null).getString("data"));
        // A different path and share value have no stored member code, so data is null.
        assertEquals(null, call(HttpMethod.GET, "/guide/getMemberCode?path=pages/index&guiderShare=0,G9301,0", token, null).getString("data"));

        JSONObject recharge = call(HttpMethod.POST, "/shengfutongPay/createRecharge?appId=" + appid() + "&money=10.50", token, null);
        assertEquals("UNPAID", recharge.getString("status"));
        // The recharge must be for the token's openid and the requested amount of 10.50.
        assertEquals("standin-openid-952100,10.50", recharge.getString("openId") + "," + recharge.getString("totalAmount"));
    }
}
