package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

import lombok.Data;

/**
 * Row of table courier, read and written through CourierPOMapper.
 */
@Data
public class CourierPO {

    /** 主键ID */
    private Integer id;

    /** 城市名称 */
    private String name;

    /** 快递公司编号 */
    private String code;

    /** 商户id */
    private Integer merchantId;

    /** 创建时间 */
    private Date gmtCreate;

    /** 修改时间 */
    private Date gmtModified;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
