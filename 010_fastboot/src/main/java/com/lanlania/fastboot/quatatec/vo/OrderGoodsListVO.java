package com.lanlania.fastboot.quatatec.vo;

import java.math.BigDecimal;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 订单商品列表信息对象
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class OrderGoodsListVO {

    /** 商品编码 */
    private String goodsNo;

    /** 商品数量 */
    private Integer orderAmount;

    /** 商品合计金额 */
    private BigDecimal orderMoney;

    /** 商品名称 */
    private String goodsName;

    /** 商品折扣 */
    private BigDecimal discount;

    /** 商品成交价 */
    private BigDecimal finalPrise;

    /** 商品ID */
    private String goodsId;

    /** 商品图片 */
    private String goodsImg;

    /** 商品单价 */
    private BigDecimal salePrise;

    /** 销售数量 */
    private Integer saleNum;

    /** 款式编码 */
    private String skuNo;

    /** 规格值名称 */
    private List<String> specValueList;


}
