/*
 * Holds the filters and paging for a non-store activity list query. Only merchantId, pageSize and
 * pageNum carry @NotNull. The name, number, creation-time window, status and creator filters are
 * optional and may be left null.
 */
package com.lanlania.fastboot.quatatec.vo.Integralstore.activity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

import javax.validation.constraints.NotNull;

/**
 * 非门店活动查询列表
 */
@Data
public class GetNoStoreActivityRequestVO {

    /**
     * The Swagger label calls this an enterprise id, while the validation message calls it a brand
     * id.
     */
    @ApiModelProperty(name = "merchantId",value = "企业id")
    @NotNull(message = "merchantId：品牌id不能为空")
    private Integer merchantId;

    @ApiModelProperty(name = "activityName",value = "活动名称")
    private String activityName;

    @ApiModelProperty(name = "activityNo",value = "活动编号")
    private String activityNo;

    @ApiModelProperty(name = "activityCreatTime",value = "活动创建查询起始时间")
    private Date activityCreatStartTime;

    @ApiModelProperty(name = "activityEndTime",value = "活动创建查询结束时间")
    private Date activityCreatEndTime;

    /**
     * The Swagger name is activityStatus, while the Java property is activityStatusAll.
     */
    @ApiModelProperty(name = "activityStatus",value = "活动状态")
    private Integer activityStatusAll;

    @ApiModelProperty(name = "activityCreator",value = "活动创建人查询")
    private String activityCreator;

    @ApiModelProperty(name="pageSize",value = "分页页码" )
    @NotNull(message = "pageSize：分页参数不能为空")
    private Integer pageSize;

    @ApiModelProperty(name = "pageNum",value = "分页页数" )
    @NotNull(message = "pageNum：分页参数不能为空")
    private Integer pageNum;


}
