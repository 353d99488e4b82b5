/*
 * Holds the inputs of a paged order-list query: merchant id, page index and size, and an order
 * begin and end time.
 */
package com.lanlania.fastboot.quatatec.vo.Integralstore.order;

import lombok.Data;

import java.util.Date;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for these fields.
 */
@Data
public class QueryIntegralOrderListRequestVO {

    /***
     * 租户 id
     */
    private Integer merchantId;

    /***
     * 页码
     */
    private Integer pageIndex;

    /***
     * 每页条数
     */
    private Integer pageSize;

    /**
     * 运营订单开始时间
     */
    private Date oderBeginTime;

    /**
     * 运营订单结束时间
     */
    private Date oderEndTime;
}
