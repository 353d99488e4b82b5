/*
 * Request body that puts the listed goods ids on or off the shelf according to one shared flag,
 * with Swagger field notes.
 */
package com.lanlania.fastboot.quatatec.dto.integral;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class IntegralGoodsDTO implements Serializable {
    @ApiModelProperty(name = "shelf", value = "true 上架  false下架")
    private Boolean shelf;
    @ApiModelProperty(name = "goodIds", value = "商品id列表")
    private List<Integer> goodIds;
}
