package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table integral_activity, read and written through IntegralActivityPOMapper.
 */
@Data
public class IntegralActivityPO {

    private Long id;
}
