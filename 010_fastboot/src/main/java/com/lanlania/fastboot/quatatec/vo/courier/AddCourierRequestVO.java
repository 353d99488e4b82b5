package com.lanlania.fastboot.quatatec.vo.courier;

import lombok.Data;

/**
 * 新增、修改快递公司入参
 */
@Data
public class AddCourierRequestVO {

    /**
     * 快递公司id
     */
    private Integer id;

    /**
     * 商户id
     */
    private Integer merchantId;

    /**
     * 快递公司编号
     */
    private String code;

    /**
     * 快递公司名称
     */
    private String name;
}
