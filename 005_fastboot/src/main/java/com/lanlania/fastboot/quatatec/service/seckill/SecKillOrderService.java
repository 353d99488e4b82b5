/*
 * Defines the seckill order operations, each taking the order confirm VO: two confirmation steps
 * that return that VO type, and a freight calculation that returns a FreightCalcResponse.
 */
package com.lanlania.fastboot.quatatec.service.seckill;

import com.lanlania.fastboot.quatatec.dto.FreightCalcResponse;
import com.lanlania.fastboot.quatatec.vo.seckill.order.SecKillOrdersConfirmVO;

public interface SecKillOrderService {
    /**
     * 确认订单信息
     */
    SecKillOrdersConfirmVO confirmOrder(SecKillOrdersConfirmVO secKillOrdersConfirmVO);

    /**
     * 确认订单信息，并返回确认后的数据
     */
    SecKillOrdersConfirmVO confirmOrderOK(SecKillOrdersConfirmVO secKillOrdersConfirmVO);
    /**
     * 计算运费
     */
    FreightCalcResponse getFreight(SecKillOrdersConfirmVO orders);

}
