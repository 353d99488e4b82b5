package com.lanlania.fastboot.baison.dto.requestVO;

import lombok.Data;

import java.math.BigDecimal;

/**
 * goods_number is a primitive int, so an unset count stays 0 rather than null.
 */
@Data
public class BaisonOrderReturnAddItems {


    //商品sku码 必传
    private String sku;

    //申请退换货数量 必传
    private int goods_number;

    //商品市场价格 必传
    private BigDecimal market_price;

    //商品成交价格 必传
    private BigDecimal shop_price;

    //退款金额 必传
    // 退款金额=商品实付单价*本次申请退货数量
    // 商品可退款金额=商品实付单价*非耗材商品购买数量-【非耗材已退款成功金额】
    // 否则不允许正常退款
    // 最小单位元，格式：18.01(必传）
    private Double goods_price;
}
