/*
 * Checks the admin login at GET /user-info end to end against a server on a random port. A valid
 * token returns the user and records the merchant's brand relation and four activity categories
 * exactly once. An invalid token gets 401 and records nothing. A route that asks the middle office
 * for the admin answers code 418 for an unknown token.
 */
package com.lanlania.fastboot;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * 007's admin login bootstrap: GET /user-info checks the admin's token at the middle office
 * (the stand-in server, whose seed file holds the admin of brand 9101 in company 9001), records the
 * merchant's company and brand with an API key, and seeds the bargain and group-buy categories.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "xxl.job.executor.port=${XXL_TEST_PORT:9988}")
class AdminLoginTest extends AdminRouteTest {

    private static final String ADMIN_TOKEN = "standin-admin-token-9101";

    @Test
    void loginRecordsTheMerchantsBrandOnceAndSeedsItsActivityCategories() {
        // MERCHANT has no relation row yet, because the shared cleanup deletes rows in the test id
        // range after each test.
        ResponseEntity<String> first = login(ADMIN_TOKEN, MERCHANT);
        assertThat(first.getStatusCode()).isEqualTo(HttpStatus.OK);
        JSONObject user = JSON.parseObject(first.getBody());
        assertThat(user.getIntValue("merchantId")).isEqualTo(MERCHANT);
        assertThat(user.getIntValue("brandId")).isEqualTo(9101);
        assertThat(user.getIntValue("companyId")).isEqualTo(9001);
        assertThat(user.getString("accountCode")).isEqualTo("admin9101");

        Map<String, Object> relation = row("select * from company_brand_relation where merchant_id = ?", MERCHANT);
        assertThat(relation.get("brand_id")).isEqualTo(9101);
        assertThat(relation.get("company_id")).isEqualTo(9001);
        assertThat(relation.get("merchant_code")).isEqualTo("SB9101");
        assertThat(relation.get("is_default")).isEqualTo(false);
        // The key must be non-empty because UnderLineServiceImpl.validate later matches it as the
        // token's second part.
        assertThat((String) relation.get("authentication_key")).isNotBlank();
        assertThat(jdbc.queryForList("select coding from goods_classify where merchant_id = ? order by id", String.class, MERCHANT))
                .containsExactly("bargain", "bargainChild", "assemble", "assembleChild");

        // A second login with the same token must keep one relation row, the same key and four
        // categories, so login is idempotent for a merchant.
        assertThat(login(ADMIN_TOKEN, MERCHANT).getStatusCode()).isEqualTo(HttpStatus.OK);
        assertThat(id("select count(*) from company_brand_relation where merchant_id = ?", MERCHANT)).isEqualTo(1);
        assertThat(row("select authentication_key from company_brand_relation where merchant_id = ?", MERCHANT).get("authentication_key"))
                .isEqualTo(relation.get("authentication_key"));
        assertThat(id("select count(*) from goods_classify where merchant_id = ?", MERCHANT)).isEqualTo(4);
    }

    @Test
    void loginWithoutAValidTokenIsUnauthorisedAndRecordsNothing() {
        assertThat(login("no-such-token", MERCHANT).getStatusCode()).isEqualTo(HttpStatus.UNAUTHORIZED);
        // The literal text null is also sent as a token and must be refused like any other unknown
        // value.
        assertThat(login("null", MERCHANT).getStatusCode()).isEqualTo(HttpStatus.UNAUTHORIZED);
        assertThat(id("select count(*) from company_brand_relation where merchant_id = ?", MERCHANT)).isZero();
        assertThat(id("select count(*) from goods_classify where merchant_id = ?", MERCHANT)).isZero();
    }

    @Test
    void routesThatAskTheMiddleOfficeForTheAdminRefuseAnUnknownToken() {
        brandOf(MERCHANT, 9101);
        // Set after brandOf, so the post below carries this token in the Authorization header.
        token = "no-such-token";
        JSONObject moment = new JSONObject();
        moment.put("marketActivityMomentDate", "10");

        JSONObject refused = post("/marketActivitySecKillMoment/saveSecKillMoment", moment);

        assertThat(refused.getIntValue("code")).isEqualTo(418);
        assertThat(refused.getString("msg")).isEqualTo("用户身份过期，请重新从中台登录");
        // No moment row may exist, so the refusal must happen before anything is saved.
        assertThat(id("select count(*) from market_activity_moment where merchant_id = ?", MERCHANT)).isZero();
    }

    /**
     * The token goes in the query string, not in the Authorization header that the shared request
     * helpers use.
     */
    private ResponseEntity<String> login(String accessToken, int merchantId) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("merchantId", String.valueOf(merchantId));
        return http.exchange("/user-info?accessToken=" + accessToken, HttpMethod.GET, new HttpEntity<>(headers), String.class);
    }
}
