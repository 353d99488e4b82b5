package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

import lombok.Data;

/**
 * Row of table goods_prop_head, read and written through GoodsPropHeadPOMapper.
 */
@Data
public class GoodsPropHeadPO {

    /** 主键ID */
    private Integer id;

    private String headName;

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
