package com.lanlania.fastboot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.service.UserCommissionService;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;

/**
 * Coupons of the mini-program, kept by the stand-in's middle office for member SM0003 of
 * brand 9102 (its coupon "20 off 200" of activity 9504). The middle office is shared, so the member's
 * coupons are counted before and after.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class CouponTest extends WechatTestSupport {

    @Autowired
    private UserCommissionService userCommissionService;

    @Override
    int merchantId() {
        return 951600;
    }

    @AfterEach
    void removeMembersAccount() {
        jdbcTemplate.update("delete from user_commission_accounts where merchant_id = 9102 and user_no = 'SM0003'");
    }

    /** a received coupon is among my coupons, has its detail, counts as received and is usable on an order of 200 or more */
    @Test
    void receivedCouponIsListedDetailedCountedAndUsableOnALargeOrder() {
        config(1);
        Goods coat = goods("P5A-C", 250, 5);
        Goods tee = goods("P5A-T", 50, 5);
        String token = memberToken();
        JSONArray offered = JSONArray.parseArray(exchange(HttpMethod.GET, "/coupons", token, null).getBody());
        assertTrue(offered.stream().anyMatch(c -> ((JSONObject) c).getIntValue("definitionId") == 9404));
        int received = receivedCount(token);
        int mine = mine(token, Collections.emptyMap()).size();

        JSONObject picked = call(HttpMethod.POST, "/coupons/mine?definitionId=9404&activityId=9504", token, null);
        assertTrue(picked.getIntValue("countAllSum") > 0);
        JSONArray coupons = mine(token, Collections.emptyMap());
        assertEquals(mine + 1, coupons.size());
        assertEquals(received + 1, receivedCount(token));
        JSONObject coupon = coupons.stream().map(c -> (JSONObject) c).max((a, b) -> a.getInteger("id") - b.getInteger("id")).get();
        assertEquals("20 off 200", call(HttpMethod.GET, "/coupons/mine/" + coupon.getInteger("id"), token, null).getString("couponName"));

        assertTrue(usable(token, coupon, coat));
        assertFalse(usable(token, coupon, tee));
        assertEquals("券不存在", call(HttpMethod.GET, "/coupons/mine/-2", token, null).getString("msg"));
    }

    /** the member's token and commission account, as opening the card (POST /user/openCard) leaves them */
    private String memberToken() {
        User user = User.builder().openid("standin-openid-0003").appid("wxstandin9102").userNo("SM0003")
                .merchantId(9102).brandId(9102).userId(3L).levelId(3).build();
        userCommissionService.getUserCommissionAccounts(user);
        return jwtAuthenticationFilter.getJsonWebTokenHandler().generateToken(user);
    }

    private int receivedCount(String token) {
        JSONObject status = call(HttpMethod.GET, "/coupons/getCouponReceiveStatus?couponIds=9404", token, null);
        return status.getJSONArray("data").getJSONObject(0).getIntValue("receivedCount");
    }

    private JSONArray mine(String token, Map<String, Object> order) {
        return call(HttpMethod.POST, "/coupons/mine-box", token, order).getJSONArray("list");
    }

    /** whether the coupon can be used on an order of one piece of the goods of this merchant */
    private boolean usable(String token, JSONObject coupon, Goods goods) {
        Map<String, Object> item = new HashMap<>();
        item.put("goodsId", goods.getId());
        item.put("goodsSkuNo", goods.getGoodsNo() + "-S");
        item.put("saleQuantity", 1);
        JSONArray coupons = mine(token, Collections.singletonMap("items", Collections.singletonList(item)));
        return coupons.stream().map(c -> (JSONObject) c).filter(c -> c.getInteger("id").equals(coupon.getInteger("id")))
                .findFirst().get().getBooleanValue("canUse");
    }
}
