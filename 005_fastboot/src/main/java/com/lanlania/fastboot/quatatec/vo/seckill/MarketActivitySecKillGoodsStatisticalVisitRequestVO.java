package com.lanlania.fastboot.quatatec.vo.seckill;

import lombok.Data;

/**
 * 秒杀商品访问统计请求
 */
@Data
public class MarketActivitySecKillGoodsStatisticalVisitRequestVO {

	/**
	 * 活动id
	 */
	private Integer marketActivityId;

	/**
	 * 活动商品id
	 */
	private Integer marketActivityGoodsSeckillId;

	/**
	 * 商户id
	 */
	private Integer merchantId;

	/**
	 * 品牌id
	 */
	private Integer sysBrandId;

	/**
	 * 用户编号
	 */
	private String userNo;

	/**
	 * openid
	 */
	private String openId;
}
