package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table shop_cart, read and written through ShopCartPOMapper.
 */
@Data
public class ShopCartPO {

    /** Left null until insert, when the database's auto-increment value is filled in. */
    private Integer id;

    /** 商品id */
    private Integer goodsId;
}
