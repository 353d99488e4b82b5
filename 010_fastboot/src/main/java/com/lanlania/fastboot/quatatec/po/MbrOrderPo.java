package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table mbr_order, read and written through MbrOrderPoMapper.
 */
@Data
public class MbrOrderPo {

    private Long id;
}
