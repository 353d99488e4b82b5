package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table order_gift, read and written through OrderGiftPOMapper.
 */
@Data
public class OrderGiftPO {

    private Integer id;
}
