/*
 * Plain data holder; Lombok @Data generates the accessors, equals, hashCode and toString for these
 * ids and the category name.
 */
package com.lanlania.fastboot.quatatec.vo.customization;

import lombok.Data;

@Data
public class CustomizationCategoryAddRequestVO {
    private Integer merchantId;//商家id
    private String customizationCategoryName;//分类名称
    private Integer customizationRelationId;//定制关联id
    private Integer customizationCategoryId;//定制分类id
    private Integer customizationId;//定制id

}
