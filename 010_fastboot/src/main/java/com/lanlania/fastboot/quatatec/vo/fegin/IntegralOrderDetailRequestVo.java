/*
 * Holds one line item of a points-exchange order as a plain data holder.
 */
package com.lanlania.fastboot.quatatec.vo.fegin;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all four fields.
 */
@Data
@EqualsAndHashCode
@ToString
public class IntegralOrderDetailRequestVo {

    /**
     * 积分商品编号
     */
    private String goodsSkuNo;

    /**
     * 商品名称
     */
    private String goodsName;
	
	/**
	 * 兑换数量
	 */
    private Integer saleQuantity;

    /**
     * 兑换积分
     */
    private Integer saleIntegral;
}
