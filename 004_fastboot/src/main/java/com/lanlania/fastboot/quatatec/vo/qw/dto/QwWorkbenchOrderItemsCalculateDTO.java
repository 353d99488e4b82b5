/*
 * Holds a cart record together with a goods record and a goods SKU detail record; Lombok @Data
 * generates the accessors, equals, hashCode and toString.
 */
package com.lanlania.fastboot.quatatec.vo.qw.dto;

import com.lanlania.fastboot.quatatec.po.GoodsPO;
import com.lanlania.fastboot.quatatec.po.GoodsSkuDetailPO;
import com.lanlania.fastboot.quatatec.po.QWShopCartPO;
import lombok.Data;

@Data
public class QwWorkbenchOrderItemsCalculateDTO {

    private QWShopCartPO qwShopCartPO;

    private GoodsPO goodsPO;

    private GoodsSkuDetailPO goodsSkuDetailPO;
}
