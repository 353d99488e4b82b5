package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

import lombok.Data;

/**
 * Row of table customization_relation, read and written through CustomizationRelationPOMapper.
 */
@Data
public class CustomizationRelationPO {

    /** 分类名称 */
    private Integer customizationRelationId;

    private Integer customizationId;

    /** 商户id */
    private Integer merchantId;

    /** 创建时间 */
    private Date gmtCreate;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
