package com.lanlania.fastboot.quatatec.po;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Row of table integral_goods_sku, read and written through IntegralGoodsSkuPOMapper.
 */
@Data
public class IntegralGoodsSkuPO {

    private Integer id;

    /** sku编号 */
    private String skuNo;

    private Date startTime;

    /** 活动结束时间 */
    private Date endTime;

    private BigDecimal purchasePrice;

    /** 体积 */
    private BigDecimal volume;

    /** 重量 */
    private BigDecimal weight;

    /** 订单编号 */
    private String orderNo;

    private Boolean enabled;

    /** 商品id */
    private Integer goodsId;

    /** 商户id */
    private Integer merchantId;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
