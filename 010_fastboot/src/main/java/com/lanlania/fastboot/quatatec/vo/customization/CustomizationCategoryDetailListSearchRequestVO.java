/*
 * Search request holder for category details with optional paging fields.
 */
package com.lanlania.fastboot.quatatec.vo.customization;

import lombok.Data;

@Data
public class CustomizationCategoryDetailListSearchRequestVO {
    private Integer customizationCategoryId;
    private Integer merchantId;
    /**
     * A Boolean wrapper, so it may be null as well as true or false.
     */
    private Boolean pageJudge;
    private Integer pageSize;
    private Integer pageNum;
    private Integer customizationRelationId;

}
