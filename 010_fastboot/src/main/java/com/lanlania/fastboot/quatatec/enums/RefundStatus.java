package com.lanlania.fastboot.quatatec.enums;

/**
 * No code or label is stored; the meaning is carried by the constant name.
 */
public enum RefundStatus {
    NONE,//    无退款退货
    REFUND,//    退货退款
    SUCCESS,//    退货退款成功
    FAIL,//   退货退款失败
}
