package com.lanlania.fastboot.quatatec.enums;

/**
 * Matches the first three OrdersStatusEnum states, with UN_PAY in place of TRADE.
 */
public enum PayStatusEnum {
    UN_PAY,//    待付款
    SUCCESS,//    已付款
    FAIL,//   交易关闭
}
