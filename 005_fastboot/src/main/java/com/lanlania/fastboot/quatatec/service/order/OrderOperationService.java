/*
 * Declares how to close a deposit pre-sale order by its id, with the outcome returned in a
 * response.
 */
package com.lanlania.fastboot.quatatec.service.order;

import com.lanlania.fastboot.quatatec.utils.response.ResponseData;

/**
 * description: 订单操作类
 **/
public interface OrderOperationService {

    ResponseData notifyForCloseOrderById(Integer orderId);

}
