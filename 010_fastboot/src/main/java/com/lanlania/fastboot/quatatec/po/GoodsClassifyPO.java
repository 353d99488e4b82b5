package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

import lombok.Data;

/**
 * Row of table goods_classify, read and written through GoodsClassifyPOMapper.
 */
@Data
public class GoodsClassifyPO {

    /** 主键ID */
    private Integer id;

    /** 是否展示 */
    private Boolean isShow;

    /** 分组类id */
    private Integer pid;

    /** 城市名称 */
    private String name;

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
