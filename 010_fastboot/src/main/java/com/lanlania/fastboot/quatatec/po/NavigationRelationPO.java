package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

import lombok.Data;

/**
 * Row of table navigation_relation, read and written through NavigationRelationPOMapper.
 */
@Data
public class NavigationRelationPO {

    private Integer navigationRelationId;

    private String navigationImgUrl;

    private Boolean isCheck;

    /** 导航id */
    private Integer navigationConfigId;

    /** 排序号 */
    private Integer sort;

    /** 商户id */
    private Integer merchantId;

    /** 创建时间 */
    private Date gmtCreate;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
