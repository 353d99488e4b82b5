package com.lanlania.fastboot.quatatec.vo.logistics;

import lombok.Data;

/**
 * 快递公司
 */
@Data
public class CourierCompanyInfoResponseVO {

    /**
     * 快递公司编号
     */
    private String code;

    /**
     * 快递公司名称
     */
    private String name;
}
