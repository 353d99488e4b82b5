/*
 * Holds the query filters for listing activity goods: merchant, club and company scope, shelf
 * status, a name-or-code search, and paging that defaults to page 1 of 10.
 */
package com.lanlania.fastboot.quatatec.vo.Integralstore.activity;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
public class IntegralActivityGoodsRequestVO {
    private Integer merchantId;
    private String clubId;
    private Long sysCompanyId;
    @ApiModelProperty(name = "shelf", value = "true 上架  false下架")
    private Boolean shelf;
    @ApiModelProperty(value = "商品名称或编码")
    private String searchValue;
    private Integer pageSize = 10;
    private Integer pageNum = 1;
}
