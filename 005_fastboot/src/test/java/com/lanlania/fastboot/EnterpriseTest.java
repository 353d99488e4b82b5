/*
 * Integration tests for the WeCom and guide endpoints. They cover goods lookup by number, the
 * appid and parameter queries, and the notifications sent to the middle office. Those
 * notifications are counted through an HTTP endpoint that records what each path received. A test
 * reads the counts first, acts, then expects each path to have grown by one. Notifications that
 * arrive asynchronously are polled for up to 5 seconds.
 */
package com.lanlania.fastboot;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.utils.response.SysResponseEnum;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;

/** The WeCom and guide integration (goods by number, views of shared goods, appid, parameters). */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class EnterpriseTest extends ShopTestSupport {

    /**
     * The base class builds the merchant under this id, and the buyer token uses the same number
     * as text.
     */
    @Override
    int merchantId() {
        return 952110;
    }

    @Test
    void sharedGoodsViewsReachWeComThroughTheMiddleOffice() throws Exception {
        int template = merchant();
        int goodsA = goods(template, "P5B-EA", "50").getId();
        goods(template, "P5B-EB", "60");
        String token = buyer("952110", "13952110000");
        // Counts are taken before acting because the receiver keeps notifications from earlier
        // tests and runs.
        int browsed = received("/notifyBrowseGoodsQW");
        int viewed = received("/viewShareGoodsInfoToQWUrl");
        int looked = received("/addGoodsBusinessQWUrl");

        JSONArray found = JSON.parseArray(exchange(HttpMethod.POST, "/enterprise/goods", token, "[{\"merchantId\":" + merchantId()
                + ",\"goodsNo\":\"P5B-EA\"},{\"merchantId\":" + merchantId() + ",\"goodsNo\":\"P5B-EB\"},{\"merchantId\":" + merchantId() + ",\"goodsNo\":\"NONE\"}]").getBody());
        // The unknown goods number NONE is skipped, so two of the three requested goods come back.
        assertEquals(2, found.size());
        assertEquals("P5B-EA", call(HttpMethod.POST, "/goods/findByNo?goodsNo=P5B-EA", token, null).getJSONObject("data").getString("goodsNo"));
        // The merchant id is sent as the raw body, and the appid comes back as the raw body.
        assertEquals(appid(), exchange(HttpMethod.POST, "/enterprise/getAppid", token, String.valueOf(merchantId())).getBody());
        HttpHeaders unknownApp = new HttpHeaders();
        unknownApp.set("appid", "wx-none");
        // The request goes through restTemplate without a token and carries only an unknown appid
        // header. It must answer the WECHAT_MCH_NOT_EXISTS message.
        assertEquals(SysResponseEnum.WECHAT_MCH_NOT_EXISTS.getMessage(), JSON.parseObject(restTemplate.exchange("/enterprise/getParamConfiguration",
                HttpMethod.POST, new HttpEntity<>(unknownApp), String.class).getBody()).getString("message"));

        exchange(HttpMethod.POST, "/enterprise/browse", token, "{\"wxAppid\":\"" + appid() + "\",\"goodsId\":" + goodsA + ",\"goodsNo\":\"P5B-EA\","
                + "\"memberCode\":\"SM0001\",\"staffCode\":\"ST9301\",\"nickName\":\"Visitor\",\"avatarUrl\":\"https://img.standin.test/v.png\"}");
        exchange(HttpMethod.POST, "/goods/memberLookGoods/SM0001", token, "{\"id\":" + goodsA + ",\"goodsNo\":\"P5B-EA\",\"merchantId\":" + merchantId() + "}");
        // The business notification arrives asynchronously. The loop waits up to 50 × 100 ms = 5 s
        // for its count to change.
        for (int i = 0; i < 50 && received("/addGoodsBusinessQWUrl") == looked; i++) {
            Thread.sleep(100);
        }

        assertEquals(browsed + 1, received("/notifyBrowseGoodsQW"));
        assertEquals(viewed + 1, received("/viewShareGoodsInfoToQWUrl"));
        assertEquals(looked + 1, received("/addGoodsBusinessQWUrl"));
    }

    /** the goods of a placed order are told to WeCom each under its own goods id */
    @Test
    void anOrderTellsWeComItsGoodsByTheirIds() throws Exception {
        int template = merchant();
        // The nanoTime suffix makes both goods numbers unique to this run, so the filter below
        // ignores notifications from earlier runs.
        String run = String.valueOf(System.nanoTime());
        Goods c = goods(template, "P5B-EC" + run, "50");
        Goods d = goods(template, "P5B-ED" + run, "60");
        String token = buyer("952110", "13952110000");

        placeOrder(token, delivery(c.getId(), c.getGoodsNo() + "-1", 1, d.getId(), d.getGoodsNo() + "-1", 1), "7", "117");

        Map<String, Integer> told = new HashMap<>();
        // The recorded notifications are polled every 100 ms, for at most 5 s, until both goods
        // numbers are seen. A repeated goods number keeps the last id seen.
        for (int i = 0; i < 50 && told.size() < 2; i++) {
            Thread.sleep(100);
            JSON.parseArray(restTemplate.getForObject("http://127.0.0.1:18100/standin/received?path=/addGoodsBusinessQWUrl", String.class))
                    .stream().map(n -> (JSONObject) n).filter(n -> String.valueOf(n.getString("goodsNo")).endsWith(run))
                    .forEach(n -> told.put(n.getString("goodsNo"), n.getInteger("goodsId")));
        }
        // Each goods number must map to its own goods id, which shows the ids were not swapped or
        // shared between the two items.
        assertEquals(c.getId(), told.get(c.getGoodsNo()));
        assertEquals(d.getId(), told.get(d.getGoodsNo()));
    }
}
