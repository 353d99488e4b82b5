/*
 * Stand-in for me.hao0.wepay.model.refund.RefundApplyResponse (no wepay jar is served): WeChat Pay's
 * acceptance of a refund. The stand-in never accepts one (see Refunds), so it holds no fields.
 */
package me.hao0.wepay.model.refund;

import java.io.Serializable;

public class RefundApplyResponse implements Serializable {

    private static final long serialVersionUID = 1L;
}
