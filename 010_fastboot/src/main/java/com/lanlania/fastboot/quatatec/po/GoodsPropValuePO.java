package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

import lombok.Data;

/**
 * Row of table goods_prop_value, read and written through GoodsPropValuePOMapper.
 */
@Data
public class GoodsPropValuePO {

    /** 主键ID */
    private Integer id;

    private String propValue;

    private Integer headId;

    /** 商户id */
    private Integer merchantId;

    private Integer mainPid;

    private Integer mainMerchantId;

    /** 创建时间 */
    private Date gmtCreate;

    /** 修改时间 */
    private Date gmtModified;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
