/*
 * Adds goods number, name and cover-image fields to the inherited SKU fields, so one object
 * carries both.
 */
package com.lanlania.fastboot.quatatec.vo.Integralstore.goods;

import com.lanlania.fastboot.quatatec.po.IntegralGoodsSkuPO;
import lombok.Data;

@Data
public class IntegralGoodsSkuResponseVo extends IntegralGoodsSkuPO {

    private String goodsNo;

    private String goodsName;

    private String coverImg;
}
