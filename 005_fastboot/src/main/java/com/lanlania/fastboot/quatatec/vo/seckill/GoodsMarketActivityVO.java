/*
 * Holds one activity record beside one seckill goods record; Lombok @Data generates accessors,
 * equals, hashCode and toString.
 */
package com.lanlania.fastboot.quatatec.vo.seckill;

import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityPO;
import lombok.Data;

@Data
public class GoodsMarketActivityVO {

	private MarketActivityPO marketActivityPO;
	private MarketActivityGoodsSecKillPO marketActivityGoodsSecKillPO;
	
}
