/*
 * Refund-order access on top of project-Mapper CRUD. The list queries take a RefundOrder as their
 * filter object and include offline and export variants. Single-row lookups work by id, and list
 * lookups by order number.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.RefundOrder;
import com.lanlania.fastboot.core.orm.Mapper;

import java.util.List;

public interface RefundOrderMapper extends Mapper<RefundOrder> {

    List<RefundOrder> findList(RefundOrder refundOrder);

    /**
     * This and selectRefundOrderById are two id-based single-row lookups beside
     * findRefundOrderById; each returns null when nothing matches.
     */
    RefundOrder selectRefundOrderDetailById(Integer id);

    RefundOrder selectRefundOrderById(Integer id);

    /**
     * 查询退款单列表信息
     *
     * @param refundOrder
     * @return
     */
    List<RefundOrder> selectRefundOrderList(RefundOrder refundOrder);

    /**
     * 查询线下退款单列表信息
     * @param refundOrder
     * @return
     */
    List<RefundOrder> selectRefundOrderListOffLine(RefundOrder refundOrder);


    /**
     * 查询线下退款单列表信息导出
     * @param refundOrder
     * @return
     */
    List<RefundOrder> selectRefundOrderListOffLineExport(RefundOrder refundOrder);

    /**
     * @param id
     * @Description: 根据订单ID，获取退货退款订单信息
     * @return com.lanlania.fastboot.quatatec.entity.RefundOrder
     */
    RefundOrder findRefundOrderById(Integer id);

    /**
     * The list return lets one order number yield several refund orders.
     */
    List<RefundOrder> selectRefundOrderByOrderNo(String orderNo);

    List<RefundOrder> selectRefundOrderListSX(RefundOrder refundOrder);
}
