/*
 * Defines the order operations the program uses to exchange data with the remote order system.
 * Lookups fetch order details, paged or unpaged, and return-order details, and each lookup returns
 * its own response type. Pushes send new orders and returns built from an Orders entity, push an
 * order built from a request VO, update a WeChat Pay refund status, and cancel a delivery; every
 * push or update returns the same BaisonResponseDTO. The interface holds no state and sets no call
 * order, so both come from the implementation used, such as the OrderServiceImpl that the test
 * class constructs.
 */
package com.lanlania.fastboot.baison.service;

import com.lanlania.fastboot.baison.dto.requestVO.BaisonOrderCancelDelivery;
import com.lanlania.fastboot.baison.dto.requestVO.BaisonOrderDetailGetRequestVO;
import com.lanlania.fastboot.baison.dto.requestVO.BaisonOrderDetailGetV2RequestVO;
import com.lanlania.fastboot.baison.dto.requestVO.BaisonOrderZwxRequestVO;
import com.lanlania.fastboot.baison.dto.requestVO.BaisonUpdateWxRefundRequestVO;
import com.lanlania.fastboot.baison.dto.requestVO.BiasonReturnOrderGetVo;
import com.lanlania.fastboot.baison.dto.responseVO.BaisonOrderDetailGetResponseVO;
import com.lanlania.fastboot.baison.dto.responseVO.BaisonResponseDTO;
import com.lanlania.fastboot.baison.dto.responseVO.BiasonReturnOrderResponseAll;
import com.lanlania.fastboot.quatatec.entity.Orders;

public interface E3OrderService {
    /**
     * 订单详情接口
     *
     * @param requestVO
     * @return
     */
    BaisonOrderDetailGetResponseVO orderDetailGet(BaisonOrderDetailGetRequestVO requestVO);


    /**
     * 推送订单信息
     */
    BaisonResponseDTO orderAdd(Orders orders);

    /**
     * 推送中往线订单到百胜
     *
     * @param orders
     * @return BaisonResponseDTO
     */
    BaisonResponseDTO orderZwx(BaisonOrderZwxRequestVO orders);

    /**
     * 更新门店微信支付到百事订单状态
     *
     * @param orderCode
     * @return
     */
    BaisonResponseDTO updateWxRefund(BaisonUpdateWxRefundRequestVO orderCode);

    /**
     * 订单退货操作
     */
    BaisonResponseDTO orderReturnAdd(Orders orders);

    /**
     * 订单取消发货
     *
     * @param order_sn
     * @return
     */
    BaisonResponseDTO orderCancelDelivery(BaisonOrderCancelDelivery order_sn);


    /**
     * 订单详情接口 不分页
     *
     * @param requestVO
     * @return
     */
    BaisonOrderDetailGetResponseVO orderDetailGetV2(BaisonOrderDetailGetV2RequestVO requestVO);

    /**
     * 退单详情接口
     *
     * @param requestVO
     * @return
     */
    BiasonReturnOrderResponseAll returnDetailGet(BiasonReturnOrderGetVo requestVO);
}
