package com.lanlania.fastboot.quatatec.vo.selfpick;

import lombok.Data;

/**
 * @description: 推送提醒
 **/
@Data
public class SelfPickNoticeRequestVO {
    /**
     *  待收货取货人姓名/已取货取货人姓名
     */
    private String buyerName;
    /**
     * 待收货取货人电话/已取货取货人电话
     */
    private String buyerPhone;
    /**
     * 订单编号
     */
    private String orderNo;
    /**
     *订单时间
     */
    private String orderTime;
    /**
     *退款时间
     */
    private String refundTime;
    /**
     *品牌id
     */
    private Integer sysBrandId;
    /**
     *公司id
     */
    private Integer sysCompanyId;
    /**
     *线下门店id
     */
    private String offlineStoreId;
    /**
     * 存储用户wx_nick
     */
    private String wxNick;



}
