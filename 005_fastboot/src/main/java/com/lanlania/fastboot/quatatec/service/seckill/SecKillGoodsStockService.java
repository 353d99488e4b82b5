package com.lanlania.fastboot.quatatec.service.seckill;

import com.lanlania.fastboot.quatatec.vo.seckill.order.SecKillOrderItemsConfirmVO;

/**
 * Stock changes for seckill goods. Reduction works per order item and user, increase works by
 * order number alone, and both return a count.
 */
public interface SecKillGoodsStockService {

    /**
     * 库存减少
     * @param merchantId merchantId
     * @param orderItem SecKillOrderItemsConfirmVO
     * @param orderNo orderNo
     * @param userNo userNo
     * @return int 数量
     */
    int inventoryReduction(Integer merchantId, SecKillOrderItemsConfirmVO orderItem, String orderNo, String userNo);

    /**
     * 库存增加
     * @param orderNo orderNo
     * @return int 数量
     */
    int inventoryIncrease(String orderNo);
}
