/*
 * Holds the optional filters and paging values for a seckill activity search, and Lombok's @Data
 * generates its accessors, equals, hashCode and toString.
 */
package com.lanlania.fastboot.quatatec.service.seckill.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class SeckillActivitySearchRequestVO {

	@ApiModelProperty("活动编号")
	private String activityCode;
	
	@ApiModelProperty("活动名称")
	private String activityName;
	
	@ApiModelProperty("活动类型 0每日 1每周 2每月 3自定义日期")
	private Integer activityType;
	
	@ApiModelProperty("活动状态 0待开始 1活动中 2已结束 3已禁用")
	private Integer activityStatus;
	
	@ApiModelProperty("是否展示")
	private Integer isShow;
	
	@ApiModelProperty("活动列表图片")
	private String activityListImage;

	private Integer merchantId;
	
	/**
	 * Unless the caller sets them, paging defaults to page 1 with 10 rows.
	 */
	private Integer pageSize = 10;
	
	private Integer pageNum = 1;
}
