package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table integral_goods_brand, read and written through IntegralGoodsBrandPOMapper.
 */
@Data
public class IntegralGoodsBrandPO {

    private Integer id;
}
