package com.lanlania.fastboot.quatatec.po;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Row of table activity_stipulation, read and written through ActivityStipulationPOMapper.
 */
@Data
public class ActivityStipulationPO {

    private Integer id;

    /** 活动id */
    private Integer activityId;

    /** 满多少件 */
    private Integer total;

    /** 折扣(0~1) */
    private BigDecimal discount;

    private Date gmtCreate;
}
