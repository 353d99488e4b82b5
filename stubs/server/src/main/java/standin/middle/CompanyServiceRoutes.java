package standin.middle;

import static standin.middle.MiddleOffice.fail;
import static standin.middle.MiddleOffice.ok;

import com.alibaba.fastjson.JSONObject;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stands in for the company's other services that the programs reach through discovery with Feign
 * (stubs' {@code com.quatatec.*} clients): the center-stage service's brand look-up
 * ({@code BrandServiceRpc}, path /brand) and the marketing-center service's record of a coupon exchange's
 * WeChat payment ({@code MktConvertCouponPayRecordRpc}, path /mktConvertCouponPayRecord).
 */
@RestController
public class CompanyServiceRoutes {

    @Resource
    private MiddleOffice office;

    @GetMapping("/brand/getBrandByID")
    public JSONObject brand(@RequestParam("id") Long id) {
        synchronized (office) {
            JSONObject brand = office.brand(id);
            if (brand == null) {
                return fail("品牌不存在");
            }
            JSONObject data = new JSONObject(true);
            for (String field : new String[]{"sysBrandId", "sysCompanyId", "brandName", "masterCard"}) {
                data.put(field, brand.get(field));
            }
            return ok(data);
        }
    }

    /** Records the payment (refused without an order number) and answers it with the id it was given. */
    @PostMapping("/mktConvertCouponPayRecord/savePayRecord")
    public JSONObject savePayRecord(@RequestBody JSONObject payment) {
        if (MiddleOffice.text(payment, "orderNo") == null) {
            return fail("orderNo不能为空");
        }
        JSONObject record = new JSONObject(true);
        record.put("id", (long) office.record("/mktConvertCouponPayRecord/savePayRecord", payment));
        record.putAll(payment);
        return ok(record);
    }
}
