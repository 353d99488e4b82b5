/*
 * Carries seckill goods query input, with paging defaulting to page 1 of size 10 when a request
 * leaves those fields out.
 */
package com.lanlania.fastboot.quatatec.vo.seckill;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class MarketActivityGoodsSecKillRequestVO {

	/**
	 * 时刻
	 */
	private List<Integer> marketActivityMomentIds;
	
	/**
	 * 一页大小
	 */
	private Integer pageSize = 10;
	
	/**
	 * 第几页
	 */
	private Integer pageNum = 1;
	
	/**
	 * 状态
	 */
	private Integer secKillType;
	
	/**
	 * Parsed and written as yyyy-MM-dd HH:mm:ss in GMT+8.
	 */
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", locale = "zh", timezone = "GMT+8")
	private Date marketActivityDate;
}
