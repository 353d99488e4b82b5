package com.lanlania.fastboot.quatatec.service.qw.workbench;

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
 *  企微工作台Service
 */
public interface QwWorkbenchOrderService {

    /**
     * 下单前检查
     */
    QwWorkbenchPlaceOrderBeforeResponseVO placeOrderBefore(QwWorkbenchPlaceOrderBeforeRequestVO requestVO);

    /**
     * 下单
     */
    QwWorkbenchPlaceOrderResponseVO placeOrder(QwWorkbenchPlaceOrderRequestVO requestVO);

    /**
     * 订单列表
     */
    QwWorkbenchOrderListResponseVO queryOrderList(QwWorkbenchOrderListRequestVO requestVO);

    /**
     * 订单取消
     */
    QwWorkbenchOrderCancelResponseVO orderCancel(QwWorkbenchOrderCancelRequestVO requestVO);

    /**
     * 订单详情
     */
    QwWorkbenchOrderDetailResponseVO queryOrderDetail(QwWorkbenchOrderDetailRequestVO requestVO);

    /**
     * 物流信息
     */
    QwWorkbenchOrderLogisticsResponseVO orderLogistics(QwWorkbenchOrderLogisticsRequestVO requestVO);

    /**
     * 根据订单ID查询物流信息
     */
    QwWorkbenchOrderLogisticsResponseVO orderLogisticsByOrderId(Integer orderId);

}
