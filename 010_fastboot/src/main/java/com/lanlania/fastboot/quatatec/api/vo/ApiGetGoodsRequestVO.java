/*
 * Request body for the goods query, adding shop, shelf-state, goods-number, time-window and
 * ordering filters to the paging fields it inherits.
 */
package com.lanlania.fastboot.quatatec.api.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@Data
@ApiModel(description = "查询商品接口入参")
public class ApiGetGoodsRequestVO  extends ApiPageVO {

    @ApiModelProperty(name = "shopCode",value = "门店代码")
    private String shopCode;
    /**
     * Documented values are 1 for on shelf and 0 for off shelf.
     */
    @ApiModelProperty(name = "shelved",value = "是否上架  1 上架 0下架")
    private Integer shelved;
    @ApiModelProperty(name = "goodsNo",value = "商品编号")
    private String goodsNo;
    @ApiModelProperty(name = "startTime",value = "商品开始时间")
    private Date startTime;
    @ApiModelProperty(name = "endTime",value = "商品结束时间")
    private Date endTime;
    /**
     * The API model documents this as order, though the field and its accessors are named sort; 0
     * means default ordering, 1 means the ordering set in the back office.
     */
    @ApiModelProperty(name = "order",value = "0，默认排序  1.后台设置排序")
    private Integer sort;

}
