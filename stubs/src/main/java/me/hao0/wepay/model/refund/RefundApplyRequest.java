/*
 * Stand-in for me.hao0.wepay.model.refund.RefundApplyRequest (no wepay jar is served): a refund
 * application. Fields only.
 */
package me.hao0.wepay.model.refund;

import java.io.Serializable;

import lombok.Data;
import me.hao0.wepay.model.enums.RefundAccount;

@Data
public class RefundApplyRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String outTradeNo;

    private String outRefundNo;

    /** 订单总额，分 */
    private Integer totalFee;

    /** 退款金额，分 */
    private Integer refundFee;

    private String opUserId;

    private String refundDesc;

    private String notifyUrl;

    private RefundAccount refundAccount;
}
