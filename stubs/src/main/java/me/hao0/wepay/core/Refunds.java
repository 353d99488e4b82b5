/*
 * Part of the stand-in for me.hao0.wepay.core (no wepay jar is served): refunds. No payment completes
 * through the stand-in, so WeChat Pay's answer to a refund is always that the order is not paid.
 */
package me.hao0.wepay.core;

import me.hao0.wepay.exception.WepayException;
import me.hao0.wepay.model.refund.RefundApplyRequest;
import me.hao0.wepay.model.refund.RefundApplyResponse;

public class Refunds {

    private final Wepay wepay;

    Refunds(Wepay wepay) {
        this.wepay = wepay;
    }

    public RefundApplyResponse apply(RefundApplyRequest request) {
        throw new WepayException("ORDERNOTPAID: order " + request.getOutTradeNo() + " of merchant " + wepay.getMchId() + " is not paid");
    }
}
