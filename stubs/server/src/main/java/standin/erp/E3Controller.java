/*
 * Stand-in for the Baison E3 ERP's open API (the programs' baison.* settings; BaisonUtil2 and the
 * E3OrderService implementation in 010). One GET address; the query carries key, requestTime,
 * version, serviceType, sign = MD5("key=..&requestTime=..&secret=..&version=..&serviceType=..&data=..")
 * with the secret of the key (seed file, section "e3": apps), and data (JSON). It keeps the orders
 * pushed to it (order.detail.add), their cancellations (order.zwx, order.cancel.delivery) and returns
 * (order.return.add), and answers the order list by deal code (order.detail.get.v2) and the return
 * list (return.detail.get) from them. An order it holds is shipped at once (order_status 5) by a
 * carrier with a waybill number from Waybills, until its delivery is cancelled (back to the status it
 * was pushed with) or it is set invalid (3); a return it holds is approved (return_order_status "10");
 * an order it doesn't hold is an empty list. Answers: {status, message, data}.
 */
package standin.erp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.util.DigestUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import standin.SeedSection;
import standin.express.Waybills;

@RestController
public class E3Controller {

    private static final String SUCCESS = "api-success";
    private static final String FAILURE = "api-failure";

    /** order_status of a shipped order, the one status the callers act on */
    private static final int SHIPPED = 5;
    /** order_status of an order set invalid (order.zwx); any value but 5 */
    private static final int INVALID = 3;
    /** return_order_status of an approved return, the one the callers act on */
    private static final String RETURN_APPROVED = "10";

    private final Waybills waybills;

    /** secret by key */
    private final Map<String, String> apps = new ConcurrentHashMap<>();

    /** held orders by deal code (the mall's order number) */
    private final Map<String, JSONObject> orders = new ConcurrentHashMap<>();

    /** the order_status each held order was pushed with, by deal code */
    private final Map<String, Integer> pushedStatus = new ConcurrentHashMap<>();

    private final List<JSONObject> returns = new CopyOnWriteArrayList<>();

    /** E3's own order and return numbers, unique across restarts */
    private final AtomicLong sequence = new AtomicLong(System.currentTimeMillis());

    public E3Controller(Waybills waybills, @Value("${standin.seed-file:stubs/server/seed.json}") String seedFile) throws IOException {
        this.waybills = waybills;
        JSONArray seeded = SeedSection.read(seedFile, "e3").getJSONArray("apps");
        for (int i = 0; seeded != null && i < seeded.size(); i++) {
            apps.put(seeded.getJSONObject(i).getString("key"), seeded.getJSONObject(i).getString("secret"));
        }
    }

    @GetMapping("/e3/webopm/web")
    public JSONObject call(@RequestParam Map<String, String> query) {
        String secret = apps.get(query.get("key"));
        if (secret == null) {
            return answer(FAILURE, "key " + query.get("key") + " is not an app", null);
        }
        String signed = "key=" + query.get("key") + "&requestTime=" + query.get("requestTime") + "&secret=" + secret
                + "&version=" + query.get("version") + "&serviceType=" + query.get("serviceType") + "&data=" + query.get("data");
        if (!DigestUtils.md5DigestAsHex(signed.getBytes(StandardCharsets.UTF_8)).equals(query.get("sign"))) {
            return answer(FAILURE, "sign does not match", null);
        }
        JSONObject data;
        try {
            data = JSON.parseObject(query.get("data"));
        } catch (RuntimeException e) {
            return answer(FAILURE, "data is not JSON: " + e.getMessage(), null);
        }
        if (data == null) {
            return answer(FAILURE, "data is empty", null);
        }
        String serviceType = String.valueOf(query.get("serviceType"));
        switch (serviceType) {
            case "order.detail.add":
                return orderAdd(data);
            case "order.detail.get.v2":
                return orderList(data);
            case "order.zwx":
            case "order.cancel.delivery":
                return cancel(serviceType, data);
            case "order.return.add":
                return returnAdd(data);
            case "return.detail.get":
                return returnList(data);
            default:
                return answer(FAILURE, "serviceType " + serviceType + " is not served", null);
        }
    }

    /** data: {total, data: [order]}; each order is held under its order_sn (the mall's number). */
    private JSONObject orderAdd(JSONObject data) {
        JSONArray pushed = data.getJSONArray("data");
        if (pushed == null || pushed.isEmpty()) {
            return answer(FAILURE, "data holds no order", null);
        }
        List<String> held = new ArrayList<>();
        for (int i = 0; i < pushed.size(); i++) {
            JSONObject order = pushed.getJSONObject(i);
            String dealCode = order.getString("order_sn");
            if (dealCode == null || dealCode.isEmpty()) {
                return answer(FAILURE, "order_sn is empty", null);
            }
            if (orders.containsKey(dealCode)) {
                return answer(FAILURE, "order " + dealCode + " exists", null);
            }
            Date now = new Date();
            Waybills.Waybill waybill = waybills.ship(order.getString("shipping_code"), dealCode, order.getString("city_name"), now);
            JSONObject e3 = new JSONObject(true);
            e3.put("order_sn", "E3" + sequence.incrementAndGet());
            e3.put("deal_code", dealCode);
            e3.put("pay_status", order.getInteger("pay_status"));
            e3.put("order_status", waybill == null ? order.getInteger("order_status") : SHIPPED);
            e3.put("shipping_status", waybill == null ? 0 : 1);
            e3.put("sd_code", order.getString("sd_code"));
            e3.put("user_name", order.getString("user_name"));
            e3.put("receiver_name", order.getString("consignee"));
            e3.put("receiver_mobile", order.getString("mobile"));
            e3.put("receiver_address", join(order, "province_name", "city_name", "district_name", "address"));
            String fee = order.getString("shipping_fee");
            e3.put("shipping_fee", fee == null || fee.isEmpty() ? "0" : fee);
            e3.put("last_update", format(now));
            if (waybill != null) {
                e3.put("shipping_code", waybill.carrierCode);
                e3.put("shipping_name", waybill.carrierName);
                e3.put("shipping_sn", waybill.number);
                e3.put("shipping_time_fh", format(now));
            }
            JSONArray lines = new JSONArray();
            JSONArray items = order.getJSONArray("items");
            for (int j = 0; items != null && j < items.size(); j++) {
                JSONObject line = new JSONObject(true);
                line.put("goods_sn", items.getJSONObject(j).getString("sku_sn"));
                line.put("goods_number", items.getJSONObject(j).getInteger("goods_number"));
                JSONObject wrapped = new JSONObject();
                wrapped.put("orderDetailGet", line);
                lines.add(wrapped);
            }
            e3.put("orderDetailGets", lines);
            orders.put(dealCode, e3);
            pushedStatus.put(dealCode, order.getIntValue("order_status"));
            held.add(e3.getString("order_sn"));
        }
        return answer(SUCCESS, "added " + held, null);
    }

    /** data: {pageNo, pageSize, deal_code}: orderListGets [{orderListGet}] of that deal code. */
    private JSONObject orderList(JSONObject data) {
        JSONObject order = orders.get(String.valueOf(data.getString("deal_code")));
        JSONArray list = new JSONArray();
        // a deal code names one order at most, so it stands on page 1
        if (order != null && data.getIntValue("pageNo") <= 1) {
            JSONObject wrapped = new JSONObject();
            wrapped.put("orderListGet", order);
            list.add(wrapped);
        }
        JSONObject result = new JSONObject();
        result.put("orderListGets", list);
        return answer(SUCCESS, list.size() + " orders", result);
    }

    /** data: {deal_code} (and order_sn for order.zwx): the held order is set invalid, or its shipment is undone. */
    private JSONObject cancel(String serviceType, JSONObject data) {
        JSONObject order = orders.get(String.valueOf(data.getString("deal_code")));
        if (order == null && data.getString("order_sn") != null) {
            order = orders.values().stream().filter(o -> o.getString("order_sn").equals(data.getString("order_sn"))).findFirst().orElse(null);
        }
        if (order == null) {
            return answer(FAILURE, "order " + data.getString("deal_code") + " does not exist", null);
        }
        if ("order.zwx".equals(serviceType)) {
            order.put("order_status", INVALID);
        } else {
            order.put("order_status", pushedStatus.get(order.getString("deal_code")));
            order.put("shipping_status", 0);
            for (String field : new String[]{"shipping_code", "shipping_name", "shipping_sn", "shipping_time_fh"}) {
                order.remove(field);
            }
        }
        order.put("last_update", format(new Date()));
        return answer(SUCCESS, serviceType + " " + order.getString("order_sn"), null);
    }

    /** data: {sell_return_record: {order_sn (E3's), deal_code, order_return_goods}}: a return of a held order. */
    private JSONObject returnAdd(JSONObject data) {
        JSONObject record = data.getJSONObject("sell_return_record");
        if (record == null) {
            return answer(FAILURE, "sell_return_record is empty", null);
        }
        JSONObject order = orders.get(String.valueOf(record.getString("deal_code")));
        if (order == null || (record.getString("order_sn") != null && !record.getString("order_sn").equals(order.getString("order_sn")))) {
            return answer(FAILURE, "order " + record.getString("order_sn") + " / " + record.getString("deal_code") + " does not exist", null);
        }
        JSONObject e3Return = new JSONObject(true);
        e3Return.put("e3_return_order_sn", "TH" + sequence.incrementAndGet());
        e3Return.put("refund_deal_code", order.getString("deal_code"));
        e3Return.put("order_sn", order.getString("order_sn"));
        e3Return.put("return_order_status", RETURN_APPROVED);
        e3Return.put("warehousing_time", format(new Date()));
        e3Return.put("order_return_goods", record.getJSONArray("order_return_goods"));
        returns.add(e3Return);
        return answer(SUCCESS, "return " + e3Return.getString("e3_return_order_sn"), null);
    }

    /** data: {refund_deal_code, return_order_sn, ...}: success [return] matching what is given. */
    private JSONObject returnList(JSONObject data) {
        JSONArray success = new JSONArray();
        for (JSONObject e3Return : returns) {
            if (matches(data, "refund_deal_code", e3Return, "refund_deal_code")
                    && matches(data, "return_order_sn", e3Return, "e3_return_order_sn")) {
                success.add(e3Return);
            }
        }
        JSONObject result = new JSONObject();
        result.put("success", success);
        return answer(SUCCESS, success.size() + " returns", result);
    }

    private static boolean matches(JSONObject query, String queryField, JSONObject held, String heldField) {
        String wanted = query.getString(queryField);
        return wanted == null || wanted.isEmpty() || wanted.equals(held.getString(heldField));
    }

    private static String join(JSONObject order, String... fields) {
        List<String> values = new ArrayList<>();
        for (String field : fields) {
            values.add(order.getString(field) == null ? "" : order.getString(field));
        }
        return String.join(" ", values);
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    private static JSONObject answer(String status, String message, JSONObject data) {
        JSONObject answer = new JSONObject(true);
        answer.put("status", status);
        answer.put("message", message);
        answer.put("data", data);
        return answer;
    }
}
