package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table integral_activity_conpon, read and written through IntegralActivityConponMapper.
 */
@Data
public class IntegralActivityConponPO {

    private Long id;
}
