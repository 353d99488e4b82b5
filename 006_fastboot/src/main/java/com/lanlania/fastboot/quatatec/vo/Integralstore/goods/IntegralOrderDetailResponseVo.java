/*
 * Groups an order record, its detail record, a goods record and a SKU record into one response
 * object; nothing links or fills them, so any unset field stays null.
 */
package com.lanlania.fastboot.quatatec.vo.Integralstore.goods;

import com.lanlania.fastboot.quatatec.po.IntegralGoodsPOWithBLOBs;
import com.lanlania.fastboot.quatatec.po.IntegralGoodsSkuPO;
import com.lanlania.fastboot.quatatec.po.IntegralOrdersDetailsPO;
import com.lanlania.fastboot.quatatec.po.IntegralOrdersPO;
import lombok.Data;

@Data
public class IntegralOrderDetailResponseVo {

    private IntegralOrdersPO integralOrdersPO;

    private IntegralOrdersDetailsPO integralOrdersDetailsPO;

    private IntegralGoodsPOWithBLOBs goodsPO;

    private IntegralGoodsSkuPO goodsSkuPO;
}
