package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

import lombok.Data;

/**
 * Row of table integral_goods_sku_log, read and written through IntegralGoodsSkuLogMapper.
 */
@Data
public class IntegralGoodsSkuLog {

    private Integer id;

    /** 商品id */
    private Integer goodId;

    /** 商户id */
    private Integer merchantId;

    /** 变更时间(库存日志按它倒序列出) */
    private Date gmtCreate;
}
