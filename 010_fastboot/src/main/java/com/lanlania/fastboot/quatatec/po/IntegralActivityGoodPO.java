package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table integral_activity_good, read and written through IntegralActivityGoodPOMapper.
 */
@Data
public class IntegralActivityGoodPO {

    private Long id;
}
