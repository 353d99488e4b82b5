/*
 * Computes the freight for a seckill order awaiting payment and returns the freight breakdown as a
 * FreightCalcResponse.
 */
package com.lanlania.fastboot.quatatec.service.seckill;

import com.lanlania.fastboot.quatatec.dto.FreightCalcResponse;
import com.lanlania.fastboot.quatatec.vo.seckill.order.SecKillOrdersConfirmVO;

public interface SecKillOrderFreightService {
    /**
     * 得到运费
     * @param orders 待支付订单
     * @return 运费明细
     */
    FreightCalcResponse getFreight(SecKillOrdersConfirmVO orders);
}
