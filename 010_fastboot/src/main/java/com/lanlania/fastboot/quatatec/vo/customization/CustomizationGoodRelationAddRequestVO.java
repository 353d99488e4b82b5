/*
 * Pairs a list of customization series ids with the id of one related customization product, and
 * Lombok @Data generates its accessors.
 */
package com.lanlania.fastboot.quatatec.vo.customization;

import lombok.Data;

import java.util.List;

@Data
public class CustomizationGoodRelationAddRequestVO {
    private List<Integer> customizationCategoryId;//定制系列id
    private Integer customizationRelationId;//关联定制商品id


}
