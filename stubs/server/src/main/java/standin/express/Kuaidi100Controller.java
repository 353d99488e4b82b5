/*
 * Stand-in for kuaidi100 (the programs' kuaidi100.urlA/urlB settings, LogisticsServiceImpl in 010, and
 * https://poll.kuaidi100.com/poll/query.do named in 007's LogisticInfoServiceImpl): courier detection
 * from a waybill number and the track of a waybill, from the waybills in Waybills. Requests carry the
 * account of the seed file (section "express": key, customer); a track query is signed
 * MD5(param + key + customer) in upper case.
 */
package standin.express;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.springframework.util.DigestUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class Kuaidi100Controller {

    private final Waybills waybills;

    public Kuaidi100Controller(Waybills waybills) {
        this.waybills = waybills;
    }

    /** Couriers that may carry the number (comCode); none when no carrier's waybills look like it. */
    @GetMapping("/autonumber/auto")
    public Object detect(@RequestParam(value = "num", required = false) String num,
                         @RequestParam(value = "key", required = false) String key) {
        if (key == null || !key.equals(waybills.account().getString("key"))) {
            return failure("key " + key + " is not an account");
        }
        Waybills.Waybill waybill = waybills.find(num);
        if (waybill == null) {
            return Collections.emptyList();
        }
        JSONObject courier = new JSONObject();
        courier.put("comCode", waybill.carrierCode);
        return Collections.singletonList(courier);
    }

    /** The track (data: time, ftime, context) of the waybill "num" of carrier "com" in param. */
    @PostMapping("/poll/query.do")
    public JSONObject query(@RequestParam(value = "param", required = false) String param,
                            @RequestParam(value = "sign", required = false) String sign,
                            @RequestParam(value = "customer", required = false) String customer) {
        JSONObject account = waybills.account();
        if (customer == null || !customer.equals(account.getString("customer"))) {
            return failure("customer " + customer + " is not an account");
        }
        String expected = DigestUtils.md5DigestAsHex((param + account.getString("key") + customer)
                .getBytes(StandardCharsets.UTF_8)).toUpperCase();
        if (!expected.equals(sign)) {
            return failure("sign does not match param");
        }
        JSONObject query = JSON.parseObject(param);
        Waybills.Waybill waybill = waybills.find(query.getString("num"));
        if (waybill == null || !waybill.carrierCode.equals(query.getString("com"))) {
            return failure("no track of " + query.getString("com") + " " + query.getString("num"));
        }
        JSONObject answer = new JSONObject();
        answer.put("data", waybill.track());
        return answer;
    }

    private static JSONObject failure(String message) {
        JSONObject answer = new JSONObject();
        answer.put("message", message);
        return answer;
    }
}
