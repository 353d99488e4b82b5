package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

import lombok.Data;

/**
 * Row of table goods_tag, read and written through GoodsTagPOMapper.
 */
@Data
public class GoodsTagPO {

    /** 主键ID */
    private Integer id;

    /** 城市名称 */
    private String name;

    /** 排序号 */
    private Integer sort;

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
