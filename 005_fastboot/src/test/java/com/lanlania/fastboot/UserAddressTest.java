/*
 * Drives the address endpoints with a shopper token and checks the answers, plus the user_address
 * table directly. Every request goes through the support class's exchange or call, which fails the
 * test unless the HTTP status is 200, so a refused address shows only as code 418 in the body.
 */
package com.lanlania.fastboot;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;

/** The address book of the mini-program: add, list, default, update, delete. */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class UserAddressTest extends WechatTestSupport {

    @Override
    int merchantId() {
        return 951500;
    }

    /** a new default address takes the default from the others; an address without its district is refused */
    @Test
    void addressBookAddsUpdatesAndDeletes() {
        config(1);
        // The user id is the merchant id, so the addresses are stored under the user_id that the
        // support class deletes after each test.
        String token = token("op-951500", "SM0001", (long) merchantId());

        exchange(HttpMethod.POST, "/user/address", token, address(null, "南京路1号", true));
        exchange(HttpMethod.POST, "/user/address", token, address(null, "湖滨路2号", true));
        JSONArray addresses = list("/user/address", token);
        assertEquals(2, addresses.size());
        assertEquals("湖滨路2号", call(HttpMethod.GET, "/user/address/default", token, null).getString("address"));

        Integer first = addresses.getJSONObject(0).getInteger("id");
        // Whichever address the list gives first is renamed and made default again.
        exchange(HttpMethod.PUT, "/user/address", token, address(first, "南京路9号", true));
        assertEquals("南京路9号", call(HttpMethod.GET, "/user/address/default", token, null).getString("address"));
        // Only one row may stay default, even though two POSTs and a PUT each asked for default.
        assertEquals(1, jdbcTemplate.queryForObject("select count(*) from user_address where user_id = ? and is_default = 1", Integer.class, merchantId()));

        exchange(HttpMethod.DELETE, "/user/address/" + addresses.getJSONObject(1).getInteger("id"), token, null);
        Map<String, Object> noDistrict = address(null, "西湖路3号", false);
        noDistrict.remove("district");
        JSONObject refused = call(HttpMethod.POST, "/user/address", token, noDistrict);
        assertEquals(418, refused.getIntValue("code"));
        assertEquals("地区信息不能为空", refused.getString("msg"));
        // Two were added and one deleted, and the refused POST added none, so one remains.
        assertEquals(1, list("/user/address", token).size());
    }

    /**
     * Builds a complete address; a null id lets the POST create a new row, while the PUT passes
     * the id it updates.
     */
    private static Map<String, Object> address(Integer id, String street, boolean isDefault) {
        Map<String, Object> address = new HashMap<>();
        address.put("id", id);
        address.put("name", "张三");
        address.put("mobile", "13800001111");
        address.put("province", "上海");
        address.put("city", "上海");
        address.put("district", "黄浦");
        address.put("address", street);
        address.put("isDefault", isDefault);
        return address;
    }
}
