/*
 * Test code: takes the place of the pay stand-in's refunds (stubs' me.hao0.wepay.core.Refunds; the test
 * classes come first on the test class path) so that a test can reach the code's success branch. WeChat
 * Pay accepts the refund of an order that a test has named in PAID and keeps the request in APPLIED;
 * any other order is refused as not paid, as the stand-in refuses every refund.
 */
package me.hao0.wepay.core;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import me.hao0.wepay.exception.WepayException;
import me.hao0.wepay.model.refund.RefundApplyRequest;
import me.hao0.wepay.model.refund.RefundApplyResponse;

public class Refunds {

    public static final Set<String> PAID = ConcurrentHashMap.newKeySet();

    public static final List<RefundApplyRequest> APPLIED = new CopyOnWriteArrayList<>();

    private final Wepay wepay;

    Refunds(Wepay wepay) {
        this.wepay = wepay;
    }

    public RefundApplyResponse apply(RefundApplyRequest request) {
        if (!PAID.contains(request.getOutTradeNo())) {
            throw new WepayException("ORDERNOTPAID: order " + request.getOutTradeNo() + " of merchant " + wepay.getMchId() + " is not paid");
        }
        APPLIED.add(request);
        return new RefundApplyResponse();
    }
}
