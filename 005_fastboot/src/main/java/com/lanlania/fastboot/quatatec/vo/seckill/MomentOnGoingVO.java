/*
 * Adds the flash-sale start time to a market activity moment record. Lombok equals, hashCode and
 * toString consider only this start date and ignore every inherited field.
 */
package com.lanlania.fastboot.quatatec.vo.seckill;

import com.lanlania.fastboot.quatatec.po.MarketActivityMomentPO;

import java.util.Date;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode(callSuper = false)
@ToString
public class MomentOnGoingVO extends MarketActivityMomentPO{

	//抢购开始时间
	private Date marketActivityBeginDate;

	public Date getMarketActivityBeginDate() {
		return marketActivityBeginDate;
	}

	public void setMarketActivityBeginDate(Date marketActivityBeginDate) {
		this.marketActivityBeginDate = marketActivityBeginDate;
	}

}
