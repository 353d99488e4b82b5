/*
 * Drives the favourites endpoints over HTTP as a logged-in shopper of merchant 951400. Goods are
 * collected through POST /center/collect and read back through the collect list and the goods
 * detail route. They are then removed, and the collect table is checked directly through
 * jdbcTemplate. The first test expects exactly two entries, so it relies on no earlier collect
 * rows for this openid.
 */
package com.lanlania.fastboot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.lanlania.fastboot.quatatec.entity.Goods;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;

/** Favourites of the mini-program: collect, list the collected goods, uncollect. */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class FavouritesTest extends WechatTestSupport {

    /**
     * Both tests pass this openid to token and filter the collect table by it, so the two must
     * stay equal.
     */
    private static final String OPENID = "op-951400";

    @Override
    int merchantId() {
        // Every row and request made through the support helpers carries this merchant id, which
        // differs from the ids of the other test classes here.
        return 951400;
    }

    /** collecting twice uncollects; the list answers the goods with the collect id that the delete takes */
    @Test
    void favouritesCollectListAndRemove() {
        config(1);
        Goods coat = goods("P5A-C", 100, 5);
        Goods tee = goods("P5A-T", 50, 5);
        String token = token(OPENID, "SM0001", 1L);

        collect(token, coat);
        collect(token, tee);
        // The list comes newest first: tee was collected after coat, so it sits at index 0.
        JSONArray collected = list("/center/collect", token);
        assertEquals(2, collected.size());
        assertEquals("P5A-T", collected.getJSONObject(0).getString("goodsNo"));
        assertTrue(call(HttpMethod.GET, "/mall/goods/detail/" + coat.getId(), token, null).getBooleanValue("isFavorite"));

        // Posting the same goods a second time toggles it off, so only tee remains collected; the
        // delete below then removes tee by the collectId read from the earlier list.
        collect(token, coat);
        // The body is an array of collect ids, the same values the list answers as collectId.
        exchange(HttpMethod.DELETE, "/center/collect", token, new Integer[]{collected.getJSONObject(0).getInteger("collectId")});
        assertTrue(list("/center/collect", token).isEmpty());
        assertEquals(0, jdbcTemplate.queryForObject("select count(*) from collect where wechat_openid = ?", Integer.class, OPENID));
        // A request with favoriteId but no favoriteType is refused with the field's validation
        // message, not stored.
        Map<String, Object> noType = new HashMap<>();
        noType.put("favoriteId", String.valueOf(coat.getId()));
        assertEquals("favoriteType不能为空", call(HttpMethod.POST, "/center/collect", token, noType).getString("msg"));
    }

    /** a shopper's delete takes only the shopper's own favourites */
    @Test
    void aDeleteLeavesAnotherShoppersFavourites() {
        config(1);
        // The row id is read straight from the table because this test never asks for the list.
        collect(token(OPENID, "SM0001", 1L), goods("P5A-D", 100, 5));
        Integer collectId = jdbcTemplate.queryForObject("select id from collect where wechat_openid = ?", Integer.class, OPENID);

        // A second shopper, with another openid, user number and id, sends the owner's collect id;
        // the owner's count must stay at one.
        exchange(HttpMethod.DELETE, "/center/collect", token("op-951401", "SM0002", 2L), new Integer[]{collectId});

        assertEquals(1, jdbcTemplate.queryForObject("select count(*) from collect where wechat_openid = ?", Integer.class, OPENID));
    }

    /**
     * Posts the goods as favourite type 1 with its id as a string; the answer is not checked, so a
     * failed collect shows only in later assertions.
     */
    private void collect(String token, Goods goods) {
        Map<String, Object> collect = new HashMap<>();
        collect.put("favoriteId", String.valueOf(goods.getId()));
        collect.put("favoriteType", 1);
        call(HttpMethod.POST, "/center/collect", token, collect);
    }
}
