package com.lanlania.fastboot.quatatec.vo.seckill;

import com.github.pagehelper.PageInfo;
import lombok.Data;

/**
 * 场次下的秒杀商品
 */
@Data
public class MarketActivityGoodsSecKillResponseVO {

	/**
	 * 秒杀商品分页
	 */
	private PageInfo<MarketActivityGoodsSecKillVO> pageInfo;
}
