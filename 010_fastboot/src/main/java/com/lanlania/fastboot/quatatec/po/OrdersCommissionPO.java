package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table orders_commission, read and written through OrdersCommissionPOMapper.
 */
@Data
public class OrdersCommissionPO {

    private Integer id;
}
