/*
 * Response holder returning a customization's ids and name, with its categories carried as
 * persistence objects rather than separate view objects.
 */
package com.lanlania.fastboot.quatatec.vo.customization;

import com.lanlania.fastboot.quatatec.po.CustomizationCategoryPO;
import lombok.Data;

import java.util.List;

@Data
public class CustomizationCategoryGoodRelationResponseVO {
    private Integer customizationId;//定制id
    private Integer customizationRelationId;//定制关联id
    private String customizationName;//定制名称
    private List<CustomizationCategoryPO> customizationCategories;//定制种类
}
