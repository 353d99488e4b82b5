package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table order_cancel_record, read and written through OrderCancelRecordPOMapper.
 */
@Data
public class OrderCancelRecordPO {

    private Long id;
}
