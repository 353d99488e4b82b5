/*
 * Stand-in for Shengpay's mposprotest.shengpay.com as the code calls it: the mini-program pay order
 * (mpos-runtime/command/pay/wxMiniPay) of 005's ShengFuTongPayServiceImpl, a recharge. Billing: the
 * order is kept as created and unpaid, and nothing here ever pays it. A request without a merchant,
 * an amount, an openid, an order number or a sign is refused.
 */
package standin.pay;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ShengpayController {

    /** orders by outOrderNo */
    private final Map<String, JSONObject> orders = new ConcurrentHashMap<>();

    @PostMapping("/mpos-runtime/command/pay/wxMiniPay")
    public JSONObject wxMiniPay(@RequestParam Map<String, String> form) {
        JSONObject answer = new JSONObject(true);
        for (String required : new String[]{"subMerchantNo", "totalAmount", "openId", "outOrderNo", "sign"}) {
            String value = form.get(required);
            if (value == null || value.isEmpty()) {
                answer.put("status", "REFUSED");
                answer.put("message", required + " is empty");
                return answer;
            }
        }
        if (orders.containsKey(form.get("outOrderNo"))) {
            answer.put("status", "REFUSED");
            answer.put("message", "outOrderNo " + form.get("outOrderNo") + " exists");
            return answer;
        }
        answer.put("status", "UNPAID");
        answer.put("outOrderNo", form.get("outOrderNo"));
        answer.put("subMerchantNo", form.get("subMerchantNo"));
        answer.put("totalAmount", form.get("totalAmount"));
        answer.put("openId", form.get("openId"));
        orders.put(form.get("outOrderNo"), answer);
        return answer;
    }
}
