/*
 * Holds order counts per status (unpaid, awaiting shipment, awaiting receipt, awaiting review,
 * refund), with Lombok generating accessors, a builder and constructors; getInstance gives a
 * zeroed starting object.
 */
package com.lanlania.fastboot.quatatec.vo;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * OrderStatusCountVO <br>
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class OrderStatusCountVO {

    /**
     * 待付款数量
     */
    private Integer unPay;
    /**
     * 待发货
     */
    private Integer unLogiStics;
    /**
     * 待收货
     */
    private Integer successLogistics;
    /**
     * 待评价
     */
    private Integer unEvaluate;
    /**
     * 退款-售后
     */
    private Integer refund;

    public static OrderStatusCountVO getInstance() {
        // The no-arg constructor leaves every Integer count null until the setters below run.
        OrderStatusCountVO orderStatusCountVO = new OrderStatusCountVO();
        orderStatusCountVO.setUnPay(0);
        orderStatusCountVO.setUnLogiStics(0);
        orderStatusCountVO.setSuccessLogistics(0);
        orderStatusCountVO.setUnEvaluate(0);
        orderStatusCountVO.setRefund(0);

        // All five counts are now 0, so a count never set afterwards reads as 0, not null.
        return orderStatusCountVO;
    }

}
