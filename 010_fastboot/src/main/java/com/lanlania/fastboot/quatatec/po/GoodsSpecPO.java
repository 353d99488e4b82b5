package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

import lombok.Data;

/**
 * Row of table goods_spec, read and written through GoodsSpecPOMapper.
 */
@Data
public class GoodsSpecPO {

    /** 主键ID */
    private Integer id;

    /** 分组类id */
    private Integer pid;

    /** 规格名称 */
    private String specName;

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
