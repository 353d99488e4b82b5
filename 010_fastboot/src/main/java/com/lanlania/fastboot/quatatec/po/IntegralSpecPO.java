package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table integral_spec, read and written through IntegralSpecPOMapper.
 */
@Data
public class IntegralSpecPO {

    private Integer id;
}
