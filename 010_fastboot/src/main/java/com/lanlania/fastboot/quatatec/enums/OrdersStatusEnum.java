package com.lanlania.fastboot.quatatec.enums;

/**
 * @analysis 订单商品状态
 */
public enum OrdersStatusEnum {
    /**
     * No code is attached; the constant name alone identifies each state.
     */
    TRADE,//    待付款
    SUCCESS,//    已付款
    FAIL,//   交易关闭
    REFUND,//  退款成功
}
