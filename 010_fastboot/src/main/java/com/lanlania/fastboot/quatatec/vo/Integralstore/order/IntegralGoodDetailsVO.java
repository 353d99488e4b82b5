/*
 * Describes one redeemed item in an order: its goods code, name and SKU number. The exchange price
 * is stored as a String and the cash amount as a BigDecimal.
 */
package com.lanlania.fastboot.quatatec.vo.Integralstore.order;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class IntegralGoodDetailsVO {
    /**
     * 商品编码
     */
    private String goodsNo;
    /**
     * 商品名称
     */
    private String goodsName;
    private String skuNo;
    /**
     * 兑换价格
     */
    private String price;
    /**
     * 现金金额
     */
    private BigDecimal cashPrice;
}
