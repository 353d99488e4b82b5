/*
 * Request holder linking one goods id to a list of category ids, plus nested relation entries.
 */
package com.lanlania.fastboot.quatatec.vo.customization;

import lombok.Data;

import java.util.List;

@Data
public class CustomizationCategoryAndGoodRelationAddRequestVO {
    private Integer goodId;
    /**
     * Holds null until a caller sets it.
     */
    private List<Integer> categoryIds;
    private Integer customizationRelationId;
    private List<CustomizationGoodRelationAddRequestVO> customizationGoodRelation;
}
