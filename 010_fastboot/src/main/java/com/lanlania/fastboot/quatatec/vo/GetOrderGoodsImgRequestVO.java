/*
 * Plain data holder for four nullable request fields, with Lombok generating accessors, equality,
 * both constructors and a builder.
 */
package com.lanlania.fastboot.quatatec.vo;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class GetOrderGoodsImgRequestVO {
    private Long sysBrandId;
    private String skuNo;

    private String imgUrl;

    private Integer orderFrom;
}
