/*
 * Adds the goods record and the SKU record to the inherited order-detail fields, so one response
 * row carries the detail line and both related entities together.
 */
package com.lanlania.fastboot.quatatec.vo.Integralstore.order;

import com.lanlania.fastboot.quatatec.po.IntegralGoodsPO;
import com.lanlania.fastboot.quatatec.po.IntegralGoodsSkuPO;
import com.lanlania.fastboot.quatatec.po.IntegralOrdersDetailsPO;
import lombok.Data;

@Data
public class QueryIntegralOrderItemsListResponseVO extends IntegralOrdersDetailsPO {
    private IntegralGoodsPO integralGoodsPo;
    private IntegralGoodsSkuPO integralGoodsSkuPo;
}
