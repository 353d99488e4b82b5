/*
 * Holds one page of seckill goods together with the current activity and moment, plus the next
 * activity.
 */
package com.lanlania.fastboot.quatatec.vo.seckill;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.po.MarketActivityMomentPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityPO;
import lombok.Data;

@Data
public class MarketActivityTheLatestResponseVO {

	/**
	 * PageHelper's PageInfo carries page number, size and total beside the list.
	 */
	private PageInfo<MarketActivityGoodsSecKillVO> pageInfo;
	
	private MarketActivityPO marketActivityPO;
	
	private MarketActivityMomentPO marketActivityMomentPO;
	
	private MarketActivityPO nextMarketActivityPO;
}
