/*
 * Carries one SKU's stock-change result with its failure reason; Lombok generates accessors, a
 * builder and constructors, and the field order sets the all-args parameter order.
 */
package com.lanlania.fastboot.quatatec.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor()
@NoArgsConstructor
@Builder
public class GoodsStockChangeResponseDTO {
    private Integer goodsId;
    private String goodsName;
    private String skuNo;

    private String failReason;

    private Integer count;
    private String goodsImg;

    private Boolean isCenterStore;

}
