/*
 * Starts the whole program on a random port and drives it over HTTP, checking that its
 * RestTemplate bean and two named xxl-job handlers are registered, that only /miniprogram paths
 * ask for basic authentication, that answered routes carry a fresh Quatatec-Trace-Id header except
 * the goods export route, that validation and business errors come back as JSON with a code and
 * message, and that /test/push publishes one OrderEvent. The xxl-job executor port comes from the
 * XXL_TEST_PORT environment variable, or 9988 when it is unset. Requests and database checks go
 * through the inherited AdminRouteTest members.
 */
package com.lanlania.fastboot;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.event.OrderEvent;
import com.xxl.job.core.executor.XxlJobExecutor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationListener;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.event.ApplicationEventMulticaster;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

/**
 * Program 007 as it starts, its web security, request interceptor, exception
 * mapping and the Spring events it publishes, through its routes.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "xxl.job.executor.port=${XXL_TEST_PORT:9988}")
class MallAdminApplicationTest extends AdminRouteTest {

    /**
     * The running program's context, used both to look up beans and to register a listener at
     * runtime.
     */
    @Autowired
    private ConfigurableApplicationContext context;

    @Test
    void programStartsWithItsMappersRestTemplateAndJobHandlers() {
        assertThat(context.getBean(RestTemplate.class)).isNotNull();
        // loadJobHandler reads XxlJobExecutor's static handler registry, so a non-null result
        // means startup registered these handlers with the executor.
        assertThat(XxlJobExecutor.loadJobHandler("combinationActivityStart")).isNotNull();
        assertThat(XxlJobExecutor.loadJobHandler("secKillStart")).isNotNull();

        // The page must hold exactly the one goods created here, so no other goods of this
        // merchant may be visible when the test runs.
        goods("G973-11", false);
        JSONObject page = get("/goods?pageIndex=1&pageSize=10");
        assertThat(page.getJSONArray("list")).hasSize(1);
        assertThat(page.getJSONArray("list").getJSONObject(0).getString("goodsNo")).isEqualTo("G973-11");
    }

    @Test
    void onlyMiniprogramRoutesAskForBasicAuthentication() {
        // Without credentials the security layer answers 401 before any routing happens. With the
        // right credentials the request gets through to a path that has no mapping and so answers
        // 404, which shows the credentials were accepted.
        assertThat(http.getForEntity("/miniprogram/none", String.class).getStatusCode()).isEqualTo(HttpStatus.UNAUTHORIZED);
        assertThat(http.withBasicAuth("mall-admin", "mall-admin-local-basic").getForEntity("/miniprogram/none", String.class)
                .getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
        assertThat(http.withBasicAuth("mall-admin", "wrong").getForEntity("/miniprogram/none", String.class)
                .getStatusCode()).isEqualTo(HttpStatus.UNAUTHORIZED);
        // No credentials are sent here, yet a route outside /miniprogram still answers with its
        // page.
        assertThat(get("/goods-tag?pageIndex=1&pageSize=10").getIntValue("total")).isZero();
    }

    @Test
    void routesAnswerTheirTraceIdAndLetEveryTokenThrough() {
        HttpHeaders headers = new HttpHeaders();
        headers.set("merchantId", String.valueOf(MERCHANT));
        // An arbitrary Authorization value still gets 200 with an empty page, so the token is not
        // checked on this route.
        headers.set("Authorization", "no-such-token");
        ResponseEntity<String> first = http.exchange("/goods-tag", HttpMethod.GET, new HttpEntity<>(headers), String.class);
        ResponseEntity<String> second = http.exchange("/goods-tag", HttpMethod.GET, new HttpEntity<>(headers), String.class);

        assertThat(first.getStatusCode()).isEqualTo(HttpStatus.OK);
        assertThat(JSON.parseObject(first.getBody()).getIntValue("total")).isZero();
        // Two identical requests get different non-blank trace ids, so a new id is made for each
        // request rather than once per client or merchant.
        assertThat(first.getHeaders().getFirst("Quatatec-Trace-Id")).isNotBlank()
                .isNotEqualTo(second.getHeaders().getFirst("Quatatec-Trace-Id"));
        // Only the missing header is checked here, not the status, so this route is shown to be
        // left out of whatever sets the trace id.
        ResponseEntity<String> excluded = http.exchange("/goods/goodsListExport?key=none", HttpMethod.GET, new HttpEntity<>(headers), String.class);
        assertThat(excluded.getHeaders().containsKey("Quatatec-Trace-Id")).isFalse();
    }

    @Test
    void exceptionsAnswerTheirCodesAndMessages() {
        // A tag without a name fails validation, and its message comes back under code 418.
        JSONObject tag = new JSONObject();
        tag.put("sort", 1);
        JSONObject custom = post("/goods-tag", tag);
        assertThat(custom.getIntValue("code")).isEqualTo(418);
        assertThat(custom.getString("msg")).isEqualTo("标签名称不能为空");

        JSONObject mallAdmin = get("/goods-sku/getSkusByGoodsNo?goodsNo=G973-NONE");
        assertThat(mallAdmin.getIntValue("code")).isEqualTo(418);
        assertThat(mallAdmin.getString("msg")).isEqualTo("此商品不存在！");

        // Six goods entries are one step past what the message allows, which is four.
        JSONObject combination = JSON.parseObject("{\"activityPO\":{\"name\":\"G973 too many\"},\"goodsList\":[{},{},{},{},{},{}]}");
        JSONObject mallCommon = post("/combination/activity/add-update", combination);
        assertThat(mallCommon.getIntValue("code")).isEqualTo(418);
        assertThat(mallCommon.getString("msg")).isEqualTo("组合商品数量不能大于4！");

        JSONObject noValues = new JSONObject();
        noValues.put("specName", "G973 size");
        noValues.put("sort", 1);
        JSONObject noOptions = post("/goods-spec", noValues);
        assertThat(noOptions.getIntValue("code")).isEqualTo(418);
        assertThat(noOptions.getString("msg")).isEqualTo("可选项不可为空");
        // No goods_spec row exists afterwards, so the spec is refused before anything is written.
        assertThat(id("select count(*) from goods_spec where merchant_id = ?", MERCHANT)).isZero();

        // A non-numeric id in the path gives code 400 in the body.
        assertThat(get("/goods/abc").getIntValue("code")).isEqualTo(400);
    }

    @Test
    void testPushPublishesAnOrderEventToTheListeners() {
        // A concurrent list, so that adds made on whichever thread delivers the event are visible
        // to the assertions below.
        List<OrderEvent> published = new CopyOnWriteArrayList<>();
        ApplicationListener<OrderEvent> listener = new ApplicationListener<OrderEvent>() {
            @Override
            public void onApplicationEvent(OrderEvent event) {
                published.add(event);
            }
        };
        // The listener is added at runtime and removed in finally through the multicaster, so it
        // cannot stay registered and collect events in later tests that reuse this context.
        context.addApplicationListener(listener);
        try {
            assertThat(get("/test/push").getIntValue("code")).isZero();
        } finally {
            context.getBean(ApplicationEventMulticaster.class).removeApplicationListener(listener);
        }
        // Exactly one event arrives per call, with push flag 1 and a non-null orders value.
        assertThat(published).hasSize(1);
        assertThat(published.get(0).getPushFlag()).isEqualTo(1);
        assertThat(published.get(0).getOrders()).isNotNull();
    }
}
