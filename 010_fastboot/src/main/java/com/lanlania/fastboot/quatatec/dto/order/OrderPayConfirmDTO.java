/*
 * Lombok @Data carrier for pay-confirmation data: an Orders entity, its order item records and an
 * OrdersPO.
 */
package com.lanlania.fastboot.quatatec.dto.order;

import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.po.OrderItemsPO;
import com.lanlania.fastboot.quatatec.po.OrdersPO;
import lombok.Data;

import java.util.List;

/**
 * 支付确认用的
 */
@Data
public class OrderPayConfirmDTO {

    private Orders payOrder;

    /**
     * 订单项
     */
    private List<OrderItemsPO> orderItemsPOList;

    /**
     * Typed as an OrdersPO record, unlike payOrder, which holds the Orders entity.
     */
    private OrdersPO orders;

}
