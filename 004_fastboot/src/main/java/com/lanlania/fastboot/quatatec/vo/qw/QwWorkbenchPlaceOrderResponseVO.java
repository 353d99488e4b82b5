/*
 * Carries the result of placing an order: the order record, its line items, its invoice, and the
 * store and staff views that go with it.
 */
package com.lanlania.fastboot.quatatec.vo.qw;

import com.lanlania.fastboot.quatatec.po.OrderInvoicePO;
import com.lanlania.fastboot.quatatec.po.OrderItemsPO;
import com.lanlania.fastboot.quatatec.po.OrdersPO;
import com.lanlania.fastboot.quatatec.vo.mjh.MjhStaffVO;
import com.lanlania.fastboot.quatatec.vo.mjh.MjhStoreVO;
import lombok.Data;

import java.util.List;

/**
 * No field has a default value, so any part that is never set reads as null.
 */
@Data
public class QwWorkbenchPlaceOrderResponseVO {

    /**
     * 订单信息
     */
    private OrdersPO ordersPO;

    /**
     * 订单详情信息
     */
    private List<OrderItemsPO> orderItemsPOList;

    /**
     * 订单发票信息
     */
    private OrderInvoicePO orderInvoicePO;

    /**
     * 门店信息
     */
    private MjhStoreVO storeVO;

    /**
     * 店员信息
     */
    private MjhStaffVO staffVO;

}
