/*
 * Lombok generates accessors, equals, hashCode, toString, an empty constructor and one taking both
 * fields.
 */
package com.lanlania.fastboot.quatatec.api.vo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Description:通过skuNo获取中台商品图片的请求参数
 *
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ApiGetSkuImgForCentetStageRequestVO {

    /**
     * Field order sets the all-args constructor's parameter order, so reordering changes its
     * callers.
     */
    private String skuNo;
    private Long sysBrandId;

}
