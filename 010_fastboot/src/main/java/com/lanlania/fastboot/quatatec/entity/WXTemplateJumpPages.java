/*
 * Mini-program page paths used as WeChat template message jump targets.
 */
package com.lanlania.fastboot.quatatec.entity;

public class WXTemplateJumpPages {

    /** 待付款 */
    public static String payOrders = "/pages/myOrder/main?orderStatus=2";

    /** 发货*/
    public static String sendGoodsPre = "pages/orderDetail/main?orderNo=";
    /**
     * Goes after the order number that follows sendGoodsPre.
     */
    public static String sendGoodsLater = "&orderType=3";

}
