/*
 * Extends an order line with the flash-sale activity, goods and SKU identifiers and a sale
 * quantity used to confirm a seckill order. It serves as the element type of the item list in
 * SecKillOrdersConfirmVO. Every property is a plain getter/setter pair with no validation, so any
 * of them may be null. Lombok equals, hashCode and toString use only the seven fields declared
 * here, so two items that differ only in inherited OrderItems data compare equal.
 */
package com.lanlania.fastboot.quatatec.vo.seckill.order;

import com.lanlania.fastboot.quatatec.entity.OrderItems;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
*  秒杀订单详情确认实体
*/
@EqualsAndHashCode(callSuper = false)
@ToString
public class SecKillOrderItemsConfirmVO extends OrderItems{

	/**
	* 营销活动商品秒杀详情主键id
	*/
	private Integer marketActivityGoodsSecKillId;

	/**
	* 营销活动商品明细主键
	*/
	private Integer marketActivityGoodsId;

	/**
	* 商品Id
	*/
	private Integer goodsId;

	/**
	* 商品编码
	*/
	private String goodsNo;

	/**
	* SKU Id
	*/
	private Integer goodsSkuDetailId;

	/**
	* SKU编码
	*/
	private String skuNo;

	/**
	* 销售数量
	*/
	private Integer saleQuantity;

	public Integer getMarketActivityGoodsSecKillId() {
		return marketActivityGoodsSecKillId;
	}

	public Integer getMarketActivityGoodsId() {
		return marketActivityGoodsId;
	}

	public Integer getGoodsId() {
		return goodsId;
	}

	public String getGoodsNo() {
		return goodsNo;
	}

	public Integer getGoodsSkuDetailId() {
		return goodsSkuDetailId;
	}

	public String getSkuNo() {
		return skuNo;
	}

	public Integer getSaleQuantity() {
		return saleQuantity;
	}

	public void setMarketActivityGoodsSecKillId(Integer marketActivityGoodsSecKillId) {
		this.marketActivityGoodsSecKillId = marketActivityGoodsSecKillId;
	}

	public void setMarketActivityGoodsId(Integer marketActivityGoodsId) {
		this.marketActivityGoodsId = marketActivityGoodsId;
	}

	public void setGoodsId(Integer goodsId) {
		this.goodsId = goodsId;
	}

	public void setGoodsNo(String goodsNo) {
		this.goodsNo = goodsNo;
	}

	public void setGoodsSkuDetailId(Integer goodsSkuDetailId) {
		this.goodsSkuDetailId = goodsSkuDetailId;
	}

	public void setSkuNo(String skuNo) {
		this.skuNo = skuNo;
	}

	/**
	 * Accepts any Integer, including null, zero or a negative count; no range check is made here.
	 */
	public void setSaleQuantity(Integer saleQuantity) {
		this.saleQuantity = saleQuantity;
	}

}
