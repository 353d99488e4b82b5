package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table integral_courier_company, read and written through IntegralCourierCompanyPOMapper.
 */
@Data
public class IntegralCourierCompanyPO {

    private Integer id;

    /** 城市名称 */
    private String name;

    /** 快递公司编号 */
    private String code;
}
