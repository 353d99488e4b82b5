package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table qw_shop_cart, read and written through QWShopCartPOMapper.
 */
@Data
public class QWShopCartPO {

    private Integer id;
}
