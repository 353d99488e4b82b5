/*
 * Declares the workbench order flow. placeOrderBefore gathers information before ordering from the
 * same QwWorkbenchPlaceOrderBeforeRequestVO type that QwWorkbenchOrderFreightService.getFreight
 * takes, and placeOrder submits the order. Orders can then be listed, cancelled, read in detail
 * and tracked for logistics, and a member's orders can be listed by member code.
 */
package com.lanlania.fastboot.quatatec.service.qw.workbench;

import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchMemberOrderListRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchOrderCancelRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchOrderCancelResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchOrderDetailRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchOrderDetailResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchOrderListRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchOrderListResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchOrderLogisticsRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchOrderLogisticsResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchPlaceOrderBeforeRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchPlaceOrderBeforeResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchPlaceOrderRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchPlaceOrderResponseVO;

/**
 * 工作台订单Service
 */
public interface QwWorkbenchOrderService {
    /***
     * 下单前获取信息
     * @param vo
     * @return
     */
    QwWorkbenchPlaceOrderBeforeResponseVO placeOrderBefore(QwWorkbenchPlaceOrderBeforeRequestVO vo);

    /***
     * 下单
     * @param vo
     * @return
     */
    QwWorkbenchPlaceOrderResponseVO placeOrder(QwWorkbenchPlaceOrderRequestVO vo);

    /***
     * 订单列表查询
     * @param vo
     * @return
     */
    QwWorkbenchOrderListResponseVO queryOrderList(QwWorkbenchOrderListRequestVO vo);
    /***
     * 取消订单
     * @param vo
     * @return
     */
    QwWorkbenchOrderCancelResponseVO orderCancel(QwWorkbenchOrderCancelRequestVO vo);
    /***
     * 查询订单详情
     * @param vo
     * @return
     */
    QwWorkbenchOrderDetailResponseVO queryOrderDetail(QwWorkbenchOrderDetailRequestVO vo);

    /***
     * 订单物流信息
     * @param vo
     * @return
     */
    QwWorkbenchOrderLogisticsResponseVO orderLogistics(QwWorkbenchOrderLogisticsRequestVO vo);

    /**
     * Takes a bare Integer id rather than a request object, yet returns the same
     * QwWorkbenchOrderLogisticsResponseVO as orderLogistics, so callers can handle both results
     * alike.
     */
    QwWorkbenchOrderLogisticsResponseVO orderLogisticsByOrderId(Integer id);

    /**
     * Returns the same QwWorkbenchOrderListResponseVO as queryOrderList but is driven by the
     * member-specific QwWorkbenchMemberOrderListRequestVO, so both listing paths share one
     * response shape.
     */
    QwWorkbenchOrderListResponseVO pageListByMemberCode(QwWorkbenchMemberOrderListRequestVO vo);
}
