package com.lanlania.fastboot.quatatec.vo.userapplyrefund;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.validation.constraints.NotNull;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
* 用户退款申请记录 请求类
*/
@Builder
@Data
@NoArgsConstructor(access = AccessLevel.PRIVATE)
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class AddUserRefundRequestVO{
    /**
    * 会员id
    */
    private String memberCode;
    /**
    * 商家id
    */
    private Integer merchantId;
    /**
    * 售后服务类型 0.数码钢琴 1.其他乐器
    */
    @ApiModelProperty(name="serviceType",notes="售后服务类型(0.数码钢琴 1.其他乐器)")
    @NotNull(message="serviceType：售后服务类型为空")
    private Byte serviceType;
    /**
    * 产品类别 0.钢琴 1.数码钢琴 2.其他
    */
    @ApiModelProperty(name="productClass",notes="产品类别(0.钢琴 1.数码钢琴 2.其他)")
    @NotNull(message="productClass：产品类别为空")
    private Byte productClass;
    /**
    * 产品品牌 
    */
    @ApiModelProperty(name="productBrand",notes="产品品牌")
    @NotNull(message="productBrand：产品品牌为空")
    private String productBrand;
    /**
    * 产品型号
    */
    @ApiModelProperty(name="productType",notes="产品型号")
    @NotNull(message="productType：产品型号为空")
    private String productType;
    /**
    * 产品颜色 
    */
    @ApiModelProperty(name="productColor",notes="产品颜色")
    @NotNull(message="productColor：产品颜色为空")
    private String productColor;
    /**
    * 产品序号
    */
    @ApiModelProperty(name="productNo",notes="产品序号")
    @NotNull(message="productNo：产品序号为空")
    private String productNo;
    /**
    * 购买琴行
    */
    @ApiModelProperty(name="orderStore",notes="购买琴行")
    @NotNull(message="orderStore：购买琴行为空")
    private String orderStore;
    /**
    * 购买地址
    */
    @ApiModelProperty(name="orderAddress",notes="购买地址")
    @NotNull(message="orderAddress：购买地址为空")
    private String orderAddress;
    /**
    * 购买时间
    */
    @ApiModelProperty(name="orderTime",notes="购买时间")
    @NotNull(message="orderTime：购买时间为空")
    private Date orderTime;
    /**
    * 售后申请人省份
    */
    @ApiModelProperty(name="applyProvince",notes="售后省份")
    @NotNull(message="applyProvince：售后省份为空")
    private String applyProvince;
    /**
    * 售后申请人城市
    */
    @ApiModelProperty(name="applyCity",notes="售后城市")
    @NotNull(message="applyCity：售后城市为空")
    private String applyCity;
    /**
    * 售后申请人地区
    */
    @ApiModelProperty(name="applyDistrict",notes="售后地区")
    @NotNull(message="applyDistrict：售后地区为空")
    private String applyDistrict;
    /**
    * 售后申请人地址
    */
    @ApiModelProperty(name="applyAddress",notes="售后地址")
    @NotNull(message="applyAddress：售后地址为空")
    private String applyAddress;
    /**
    * 售后申请人电话
    */
    @ApiModelProperty(name="applyMobile",notes="售后手机")
    @NotNull(message="applyMobile：售后手机为空")
    private String applyMobile;
    /**
    * 售后申请人姓名
    */
    @ApiModelProperty(name="applyName",notes="售后人姓名")
    @NotNull(message="applyName：售后人姓名为空")
    private String applyName;
    /**
    * 售后申请时间范围
    */
    @ApiModelProperty(name="applyTime",notes="售后时间范围")
    @NotNull(message="applyTime：售后时间范围为空")
    private Byte applyTime;
    /**
    * 售后原因
    */
    @ApiModelProperty(name="applyReason",notes="售后原因为空")
    private String applyReason;
}
