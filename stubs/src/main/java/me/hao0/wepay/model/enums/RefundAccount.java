/*
 * Stand-in for me.hao0.wepay.model.enums.RefundAccount (no wepay jar is served): the fund a refund
 * is paid from.
 */
package me.hao0.wepay.model.enums;

public enum RefundAccount {

    /** 未结算资金 */
    REFUND_SOURCE_UNSETTLED_FUNDS
}
