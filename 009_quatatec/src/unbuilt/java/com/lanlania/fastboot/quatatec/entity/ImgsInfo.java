/*
 * Describes one home-page carousel image entry, with its size, interval, the category or goods it
 * refers to, and display flags. Lombok @Data generates the accessors, equals, hashCode and
 * toString.
 */
package com.lanlania.fastboot.quatatec.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 轮询图内容
 */
@Data
public class ImgsInfo implements Serializable {
    @ApiModelProperty(name = "imgUrl", value = "图片url")
    private String imgUrl;

    @ApiModelProperty(name = "imgHeight", value = "图片高度")
    private String imgHeight;

    @ApiModelProperty(name = "interval", value = "轮询秒数")
    private String interval;

    @ApiModelProperty(name = "classifyId", value = "分类id")
    private Integer classifyId;

    @ApiModelProperty(name = "goodsNo", value = "商品编号")
    private String goodsNo;

    @ApiModelProperty(name = "goodsId", value = "商品id")
    private Integer goodsId;

    private Integer shelf;  // 商品状态

    private String goodsName;

    private Boolean top;

    /**
     * 排序默认值为1
     */
    private Integer sort = 1;

}
