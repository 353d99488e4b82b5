package standin.middle;

import static standin.middle.MiddleOffice.fail;
import static standin.middle.MiddleOffice.ok;
import static standin.middle.MiddleOffice.params;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stands in for the notification URLs of the company's middle office that the programs push to (the
 * quatatec.* settings for paid, sent, refund and refund-goods orders, refund applications, offline and
 * connector pushes, WeCom pushes, self-pickup notices, points-mall pushes, behaviour tracking): each
 * records what it was sent and answers success; an empty push is refused. What was recorded can be read
 * back at {@code GET /standin/received?path=/paidOrdersInfoNotifyUrl}.
 */
@RestController
public class NotificationRoutes {

    private static final Logger log = LoggerFactory.getLogger(NotificationRoutes.class);

    @Resource
    private MiddleOffice office;

    @PostMapping({"/paidOrdersInfoNotifyUrl", "/sendedOrdersInfoNotifyUrl", "/refundNotifyUrl", "/refundGoodsNotifyUrl",
            "/refundAppliedInfoNotifyUrl", "/notifyAddOrdersQW", "/notifyRefundQW", "/notifyBrowseGoodsQW",
            "/sharedGoodsAddOrdersToQWUrl", "/memberAddGoodsShopCartToQWUrl", "/viewShareGoodsInfoToQWUrl",
            "/addGoodsBusinessQWUrl", "/insertShareGoodsOperatorUrl", "/showSelfPickedOrderNoticeUrl",
            "/showSelfPickedOrderRefundNoticeUrl", "/integralShopOrdersPush", "/pushOrderToConnector", "/pustIntegralOrderUrl"})
    public JSONObject push(HttpServletRequest request) {
        return recordOf(request);
    }

    /** notifyPaidOrdersQW and payCouponSuccess are sent as GET with query parameters. */
    @GetMapping({"/notifyPaidOrdersQW", "/payCouponSuccess"})
    public JSONObject pushByGet(HttpServletRequest request) {
        return recordOf(request);
    }

    /** kafkaTrack: behaviour tracking, whose caller reads successFlag 1 as success. */
    @PostMapping("/kafkaTrack")
    public JSONObject track(HttpServletRequest request) {
        JSONObject answer = recordOf(request);
        answer.put("successFlag", answer.getIntValue("code") == 0 ? 1 : 0);
        return answer;
    }

    /** What a notification path was sent, oldest first (the stand-in's own, for reading back). */
    @GetMapping("/standin/received")
    public List<Object> received(@RequestParam("path") String path) {
        synchronized (office) {
            return new ArrayList<>(office.received.getOrDefault(path, new ArrayList<>()));
        }
    }

    private JSONObject recordOf(HttpServletRequest request) {
        JSONObject params = params(request);
        if (params.isEmpty()) {
            return fail("请求参数为空");
        }
        int count = office.record(request.getRequestURI(), params);
        log.info("{} received #{}: {}", request.getRequestURI(), count, params);
        JSONObject data = new JSONObject(true);
        data.put("received", count);
        return ok(data);
    }
}
