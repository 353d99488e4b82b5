/*
 * Bundles what one seckill goods detail returns: the goods, its SKUs, rich-text detail, specs, the
 * activity and seckill records, and the user's bought count, with accessors from @Data.
 */
package com.lanlania.fastboot.quatatec.vo.seckill;

import com.lanlania.fastboot.quatatec.entity.GoodsSpecRelation;
import com.lanlania.fastboot.quatatec.po.GoodsPO;
import com.lanlania.fastboot.quatatec.po.GoodsSkuDetailPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityPO;
import com.lanlania.fastboot.starter.common.entity.RichText;
import lombok.Data;

import java.util.List;

@Data
public class MarketActivitySecKillGoodDetailResponseVO {

	/**
	 * sku
	 */
	private List<GoodsSkuDetailPO> goodsSkus;
	
	/**
	 * 商品
	 */
	private GoodsPO goods;
	
	/**
	 * 商品富文本详情
	 */
	private RichText richText;
	
	/**
	 * 商品规格
	 */
	private List<GoodsSpecRelation> goodsSpecs;
	
	private MarketActivityPO marketActivity;
	
	private MarketActivityGoodsSecKillPO marketActivityGoodsSecKillPO;
	
	/**
	 * 用户已经购买某商品的数量
	 */
	private Integer userBuyNum;
}
