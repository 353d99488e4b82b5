package standin.middle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.util.StreamUtils;

/**
 * Stands in for the state of the company's middle office (member centre, coupon centre, organisation:
 * companies, brands, stores, staff, member levels, admin accounts) and of its other services reached
 * through discovery. Seeded from the data file {@code standin.seed-file} (stubs/server/seed.json) at start,
 * then kept in memory: members, points, balances, picked coupons, issued tokens and what the notification
 * URLs were sent. Also holds the request/answer helpers the middle-office routes share: every answer is the
 * envelope {@code {code, message, data}} whose {@code code} 0 the callers take as success.
 */
@Component
public class MiddleOffice {

    static final int FAILED = 100;

    final List<JSONObject> companies;
    final List<JSONObject> brands;
    final List<JSONObject> levels;
    final List<JSONObject> stores;
    final List<JSONObject> staff;
    final List<JSONObject> members;
    final List<JSONObject> couponDefinitions;
    final List<JSONObject> couponActivities;
    final List<JSONObject> couponExchanges;
    final List<JSONObject> adminAccounts;
    final List<JSONObject> corporations;

    /** Coupons members picked, with their lock/use state. */
    final List<JSONObject> coupons = new ArrayList<>();
    /** Points and balance changes, in order. */
    final List<JSONObject> changes = new ArrayList<>();
    /** What each notification path was sent, by path. */
    final Map<String, List<Object>> received = new LinkedHashMap<>();
    /** Access tokens handed out: by appid, and the component token under the key "component". */
    final Map<String, String> tokens = new LinkedHashMap<>();

    public MiddleOffice(@Value("${standin.seed-file}") String seedFile) throws IOException {
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8));
        companies = list(seed, "companies");
        brands = list(seed, "brands");
        levels = list(seed, "levels");
        stores = list(seed, "stores");
        staff = list(seed, "staff");
        members = list(seed, "members");
        couponDefinitions = list(seed, "couponDefinitions");
        couponActivities = list(seed, "couponActivities");
        couponExchanges = list(seed, "couponExchanges");
        adminAccounts = list(seed, "adminAccounts");
        corporations = list(seed, "corporations");
    }

    private static List<JSONObject> list(JSONObject seed, String name) {
        JSONArray array = seed.getJSONArray(name);
        List<JSONObject> result = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                result.add(array.getJSONObject(i));
            }
        }
        return result;
    }

    // ---- answers and requests

    static JSONObject ok(Object data) {
        JSONObject answer = new JSONObject(true);
        answer.put("code", 0);
        answer.put("message", "success");
        answer.put("data", data);
        return answer;
    }

    static JSONObject fail(String message) {
        JSONObject answer = new JSONObject(true);
        answer.put("code", FAILED);
        answer.put("message", message);
        return answer;
    }

    /**
     * The request's parameters: query and url-encoded form fields (the first value of each name), and
     * the fields of a JSON object body (a JSON array body comes as "list").
     */
    static JSONObject params(HttpServletRequest request) {
        JSONObject params = new JSONObject(true);
        // a name given in both the query and the form (companyStoreCategory) comes once
        request.getParameterMap().forEach((name, values) -> params.put(name, values[0]));
        String type = request.getContentType();
        if (type == null || !type.contains("form-urlencoded")) {
            try {
                String body = StreamUtils.copyToString(request.getInputStream(), StandardCharsets.UTF_8).trim();
                if (body.startsWith("{")) {
                    params.putAll(JSON.parseObject(body));
                } else if (body.startsWith("[")) {
                    params.put("list", JSON.parseArray(body));
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return params;
    }

    /** A parameter as text, or null when absent or blank. */
    static String text(JSONObject params, String name) {
        Object value = params.get(name);
        if (value == null || value.toString().trim().isEmpty() || "null".equals(value.toString())) {
            return null;
        }
        return value.toString().trim();
    }

    /** A parameter as a whole number, or null when absent, blank or not a number. */
    static Long number(JSONObject params, String name) {
        String value = text(params, name);
        try {
            return value == null ? null : new BigDecimal(value).longValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            return null;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- look-ups

    static JSONObject find(List<JSONObject> list, String field, Object value) {
        if (value == null) {
            return null;
        }
        for (JSONObject item : list) {
            if (item.get(field) != null && item.get(field).toString().equals(value.toString())) {
                return item;
            }
        }
        return null;
    }

    /** The items whose field holds the value; all of them when the value is null. */
    static List<JSONObject> all(List<JSONObject> list, String field, Object value) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject item : list) {
            if (value == null || (item.get(field) != null && item.get(field).toString().equals(value.toString()))) {
                result.add(item);
            }
        }
        return result;
    }

    JSONObject brand(Object sysBrandId) {
        return find(brands, "sysBrandId", sysBrandId);
    }

    JSONObject store(Object sysStoreId) {
        return find(stores, "sysStoreId", sysStoreId);
    }

    JSONObject staffMember(Object sysStaffId) {
        return find(staff, "sysStaffId", sysStaffId);
    }

    JSONObject level(Object mbrLevelId) {
        return find(levels, "mbrLevelId", mbrLevelId);
    }

    /**
     * The member named by the first of member code, card number, phone, openid or unionid that the
     * parameters carry (under the names the callers use).
     */
    JSONObject member(JSONObject params) {
        String[][] keys = {{"memberCode", "memberCode"}, {"memberInfoModel.memberCode", "memberCode"},
                {"cardNo", "cardNo"}, {"phone", "phone"}, {"openId", "wxOpenId"}, {"wxOpenId", "wxOpenId"},
                {"unionId", "wxUnionId"}, {"wxUnionId", "wxUnionId"}};
        for (String[] key : keys) {
            String value = text(params, key[0]);
            if (value != null) {
                return find(members, key[1], value);
            }
        }
        return null;
    }

    /** A member as the member centre shows it: its own fields with its brand, level, store and guide. */
    JSONObject memberView(JSONObject member) {
        JSONObject view = (JSONObject) member.clone();
        JSONObject brand = brand(member.get("brandId"));
        if (brand != null) {
            view.put("merchantId", brand.get("merchantId"));
            view.put("sysCompanyId", brand.get("sysCompanyId"));
        }
        JSONObject level = level(member.get("levelId"));
        view.put("levelName", level == null ? null : level.get("levelName"));
        JSONObject store = store(member.get("serviceStoreId"));
        if (store != null) {
            view.put("storeId", store.get("storeId"));
            view.put("serviceStoreCode", store.get("sysStoreOfflineCode"));
            view.put("remark", store.get("remark"));
        }
        JSONObject guide = staffMember(member.get("serviceGuideId"));
        if (guide != null) {
            view.put("staffId", guide.get("staffId"));
            view.put("serviceGuideCode", guide.get("staffCode"));
            view.put("serviceGuideName", guide.get("staffName"));
        }
        return view;
    }

    /** A store as the organisation service shows it, with its brand's name. */
    JSONObject storeView(JSONObject store) {
        JSONObject view = (JSONObject) store.clone();
        JSONObject brand = brand(store.get("sysBrandId"));
        view.put("brandName", brand == null ? null : brand.get("brandName"));
        return view;
    }

    /** An access token for the key, issued on first request and remembered. */
    synchronized String token(String key) {
        return tokens.computeIfAbsent(key, k -> UUID.randomUUID().toString().replace("-", ""));
    }

    synchronized int record(String path, Object body) {
        List<Object> list = received.computeIfAbsent(path, p -> new ArrayList<>());
        list.add(body);
        return list.size();
    }

    static boolean same(Object a, Object b) {
        return a != null && b != null && Objects.equals(a.toString(), b.toString());
    }
}
