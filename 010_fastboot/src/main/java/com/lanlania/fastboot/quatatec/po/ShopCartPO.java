package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table shop_cart, read and written through ShopCartPOMapper.
 */
@Data
public class ShopCartPO {

    /** 主键ID */
    private Integer id;

    /** 商品id */
    private Integer goodsId;
}
