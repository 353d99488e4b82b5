package com.lanlania.fastboot.quatatec.vo.seckill;

import lombok.Data;

/**
 * 最新一场秒杀活动查询
 */
@Data
public class MarketActivityTheLatestRequestVO {

	/**
	 * 一页大小
	 */
	private Integer pageSize = 10;

	/**
	 * 第几页
	 */
	private Integer pageNum = 1;
}
