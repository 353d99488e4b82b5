/*
 * Groups moments by state: a single ongoing moment and two lists of moments not yet running.
 */
package com.lanlania.fastboot.quatatec.vo.seckill;

import lombok.Data;

import java.util.List;

@Data
public class MarketActivityTodayVO {
    
	/**
	 * 进行中的
	 */
	private MomentOnGoingNowVO onGoingNow;

	/**
	 * 未开始的
	 */
	private List<MomentHaveNotStartVO> haveNotStart;

	/**
	 * 即将开始的
	 */
	private List<MomentOnGoingVO> onGoing;
}
