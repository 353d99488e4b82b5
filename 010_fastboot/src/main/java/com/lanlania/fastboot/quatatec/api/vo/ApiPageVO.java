/*
 * Adds a page number and page size to ApiBaseVO. Because callSuper is false, equals and hashCode
 * ignore the inherited token and merchantId.
 */
package com.lanlania.fastboot.quatatec.api.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 开放接口分页查询的公共字段
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ApiPageVO extends ApiBaseVO {

    @ApiModelProperty(name = "pageNum", value = "页码")
    private Integer pageNum;

    @ApiModelProperty(name = "pageSize", value = "每页条数")
    private Integer pageSize;
}
