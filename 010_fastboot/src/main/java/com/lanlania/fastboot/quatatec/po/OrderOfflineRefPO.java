package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table order_offline_ref, read and written through OrderOfflineRefPOMapper.
 */
@Data
public class OrderOfflineRefPO {

    private Long id;
}
