package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

import lombok.Data;

/**
 * Row of table customization_category, read and written through CustomizationCategoryPOMapper.
 */
@Data
public class CustomizationCategoryPO {

    private Integer customizationCategoryId;

    private String customizationCategoryName;

    /** 分类名称 */
    private Integer customizationRelationId;

    /** 创建时间 */
    private Date gmtCreate;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
