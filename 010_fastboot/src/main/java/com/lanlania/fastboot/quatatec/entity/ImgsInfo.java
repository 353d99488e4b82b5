/*
 * Carries one image entry: its URL, height and carousel interval, plus the category, goods and
 * points-mall activity it refers to. Lombok @Data generates the accessors, equals, hashCode and
 * toString, and Serializable allows instances to be serialized. The ApiModelProperty annotations
 * only feed Swagger model documentation. Height and interval are held as strings rather than
 * numbers.
 */
package com.lanlania.fastboot.quatatec.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 自定义类型图片类
 */
@Data
public class ImgsInfo implements Serializable {
    @ApiModelProperty(name = "imgUrl",value = "图片url")
    private String imgUrl;

    @ApiModelProperty(name = "imgHeight",value = "图片高度")
    private String imgHeight;

    @ApiModelProperty(name = "interval",value = "轮询秒数")
    private String interval;

    @ApiModelProperty(name = "classifyId",value = "分类id")
    private Integer classifyId;

    @ApiModelProperty(name = "goodsNo",value = "商品编号")
    private String goodsNo;

    @ApiModelProperty(name = "goodsId",value = "商品id")
    private Integer goodsId;

    /**
     * From here on, shelf, goodsName, type, imgType, appId and link carry no Swagger description,
     * unlike the annotated fields above.
     */
    private Integer shelf;

    private String goodsName;

    @ApiModelProperty(name = "integralActivityId",value = "积分商城活动id")
    private Long integralActivityId;

    @ApiModelProperty(name = "activityName",value = "积分商城活动名称")
    private String activityName;

    @ApiModelProperty(name = "activityStatus",value = "积分商城活动状态")
    private Boolean activityStatus;

    @ApiModelProperty(name = "ztPath",value = "积分商城活动连接-前端给的参数")
    private String ztPath;

    private Integer type;

    private Integer imgType;

    private String appId;

    private String link;

}
