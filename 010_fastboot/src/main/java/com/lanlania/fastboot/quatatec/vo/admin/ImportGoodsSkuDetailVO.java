/*
 * Carries the import data for one SKU: its number, its attribute rows and the goods rows linked to
 * it. Each setter keeps the list reference it is given as is.
 */
package com.lanlania.fastboot.quatatec.vo.admin;

import com.lanlania.fastboot.quatatec.po.GoodsPO;
import com.lanlania.fastboot.quatatec.po.GoodsSkuDetailPO;

import java.util.List;

public class ImportGoodsSkuDetailVO {
	private String skuNo;
	
	//sku属性
	private List<GoodsSkuDetailPO> goodsSkuDetailPOList;
	/**
	 * Stays null until setGoodsList is called, so readers must handle a missing list.
	 */
	private List<GoodsPO> goodsList;
	public String getSkuNo() {
		return skuNo;
	}
	public void setSkuNo(String skuNo) {
		this.skuNo = skuNo;
	}
	public List<GoodsSkuDetailPO> getGoodsSkuDetailPOList() {
		return goodsSkuDetailPOList;
	}
	public void setGoodsSkuDetailPOList(List<GoodsSkuDetailPO> goodsSkuDetailPOList) {
		this.goodsSkuDetailPOList = goodsSkuDetailPOList;
	}
	public List<GoodsPO> getGoodsList() {
		return goodsList;
	}
	public void setGoodsList(List<GoodsPO> goodsList) {
		this.goodsList = goodsList;
	}
	
	
}
