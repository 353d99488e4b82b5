package com.lanlania.fastboot.quatatec.po;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Row of table goods_sku_log, read and written through GoodsSkuLogPOMapper.
 */
@Data
public class GoodsSkuLogPO {

    private Integer id;

    /** 商户id */
    private Integer merchantId;

    /** sku编号 */
    private String skuNo;

    /** 商品编号 */
    private String goodsNo;

    private BigDecimal newMarketPrice;

    private BigDecimal newSalesPrice;

    private String userAccount;

    private String userCreate;

    /** 商品id */
    private Integer goodsId;

    /** sku id */
    private Integer goodsSkuDetailId;

    private Integer newStock;

    /** 创建时间 */
    private Date gmtCreate;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
