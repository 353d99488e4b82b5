package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table order_delivery_detail, read and written through OrderDeliveryDetailPOMapper.
 */
@Data
public class OrderDeliveryDetailPO {

    private Integer id;
}
