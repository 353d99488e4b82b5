package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

import lombok.Data;

/**
 * Row of table goods_group, read and written through GoodsGroupPOMapper.
 */
@Data
public class GoodsGroupPO {

    /** 主键ID */
    private Integer id;

    private String goodsGroupName;

    /** 分组类id */
    private Integer pid;

    /** 商户id */
    private Integer merchantId;

    private Boolean locked;

    /** 品牌id */
    private Integer brandId;

    /** 创建时间 */
    private Date gmtCreate;

    /** 修改时间 */
    private Date gmtModified;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
