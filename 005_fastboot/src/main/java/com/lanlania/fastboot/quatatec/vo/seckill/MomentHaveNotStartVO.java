package com.lanlania.fastboot.quatatec.vo.seckill;

import com.lanlania.fastboot.quatatec.po.MarketActivityMomentPO;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 未开始的场次(按日期分组)
 */
@Data
public class MomentHaveNotStartVO {

	/**
	 * 抢购开始时间
	 */
	private Date marketActivityBeginDate;

	/**
	 * 当天的场次
	 */
	private List<MarketActivityMomentPO> list;
}
