/*
 * Request holder pairing a goods id with a customization relation id.
 */
package com.lanlania.fastboot.quatatec.vo.customization;

import lombok.Data;

@Data
public class CategoryListByGoodIdSearchRequestVO {
    private Integer goodId;//商品id

    private Integer customizationRelationId;//定制关联id
}
