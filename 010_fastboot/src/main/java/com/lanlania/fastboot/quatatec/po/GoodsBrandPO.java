package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table goods_brand.
 */
@Data
public class GoodsBrandPO {
}
