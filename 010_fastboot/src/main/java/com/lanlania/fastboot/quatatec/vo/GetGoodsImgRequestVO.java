/*
 * Carries a goods-image request: brand id, SKU code, counter-side image URL and an order-from
 * value. Lombok generates accessors, a builder, and empty and all-field constructors.
 */
package com.lanlania.fastboot.quatatec.vo;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@Builder
@NoArgsConstructor
public class GetGoodsImgRequestVO {

    /** 品牌id **/
    private Long sysBrandId;
    /** SKU码 **/
    private String skuNo;
    /** 专柜端商品图片url **/
    private String imgUrl;
    private Integer orderFrom;

}
