/*
 * Contract for pushing an order, or its cancellation or return, to MC3 and reporting the outcome
 * as a success flag.
 */
package com.lanlania.fastboot.baison.service;

import com.lanlania.fastboot.baison.dto.responseVO.CaiqishiResponseDTO;
import com.lanlania.fastboot.quatatec.entity.Orders;

public interface MC3OrderService {

    public CaiqishiResponseDTO orderPushMC3(Orders orders);

    public CaiqishiResponseDTO refundOrderPushMC3(Orders orders);


}
