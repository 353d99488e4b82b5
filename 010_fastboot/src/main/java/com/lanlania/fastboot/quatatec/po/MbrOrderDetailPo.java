package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table mbr_order_detail, read and written through MbrOrderDetailPoMapper.
 */
@Data
public class MbrOrderDetailPo {

    private Long id;
}
