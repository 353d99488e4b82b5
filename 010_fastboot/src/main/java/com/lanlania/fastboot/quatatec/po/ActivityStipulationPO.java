package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table activity_stipulation, read and written through ActivityStipulationPOMapper.
 */
@Data
public class ActivityStipulationPO {

    private Integer id;
}
