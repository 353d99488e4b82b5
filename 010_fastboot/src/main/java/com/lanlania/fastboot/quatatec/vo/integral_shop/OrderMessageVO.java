/*
 * Lombok @Data bean carrying a points-order shipment message: member, order, logistics and text.
 */
package com.lanlania.fastboot.quatatec.vo.integral_shop;

import lombok.Data;

/**
 * 积分订单发货消息
 */
@Data
public class OrderMessageVO {

    /**
     * Company id.
     */
    private Long sysCompanyId;

    /**
     * Brand id.
     */
    private Long sysBrandId;

    /**
     * Member phone.
     */
    private String memberPhone;

    /**
     * Order number.
     */
    private String orderNo;

    /**
     * 物流单号
     */
    private String logisticsNo;

    /**
     * 物流公司
     */
    private String logisticsCompanyName;

    /**
     * Member number.
     */
    private String memberCode;

    /**
     * 积分商品名称
     */
    private String integralGoodName;

    /**
     * 消息内容
     */
    private String fieldText;
}
