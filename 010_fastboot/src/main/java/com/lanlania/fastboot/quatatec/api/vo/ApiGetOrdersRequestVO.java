/*
 * Holds the input for an order query: a shop code, two time ranges and a status code, plus
 * whatever ApiPageVO supplies. Lombok generates the accessors, and Swagger annotations document
 * each field.
 */
package com.lanlania.fastboot.quatatec.api.vo;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.Date;

@ApiModel(description = "订单查询接口入参")
@Data
public class ApiGetOrdersRequestVO extends ApiPageVO {

    @ApiModelProperty(name = "shopCode", value = "门店代码")
    private String shopCode;

    /**
     * Jackson reads and writes each Date field in this class only in the "yyyy-MM-dd HH:mm:ss"
     * text form.
     */
    @ApiModelProperty(name = "startTime", value = "商品开始时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date startTime;

    @ApiModelProperty(name = "endTime", value = "商品结束时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date endTime;

    /**
     * This second range applies to the order's modification time.
     */
    @ApiModelProperty(name = "startTime", value = "按订单修改时间查询时的开始时间 格式yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date modifiedStartTime;

    @ApiModelProperty(name = "endTime", value = "按订单修改时间查询时的结束时间 格式yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date modifiedEndTime;

    /**
     * The status codes skip 4.
     */
    @ApiModelProperty(name = "queryStatus", value = "1待支付、2待发货、3待收货、5交易完成、6交易关闭、7售后中、8待成团")
    private Integer queryStatus;
}
