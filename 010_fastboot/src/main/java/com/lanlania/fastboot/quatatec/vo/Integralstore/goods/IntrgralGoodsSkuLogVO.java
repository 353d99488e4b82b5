/*
 * Holds one stock-change log entry for a goods SKU: who made the change, the operation type, the
 * stock quantity and the time. It also has page, pageSize, merchantId and goodId fields, so the
 * same object can carry the paging and filter values of a log query beside each row.
 */
package com.lanlania.fastboot.quatatec.vo.Integralstore.goods;

import lombok.Data;

import java.util.Date;

@Data
public class IntrgralGoodsSkuLogVO {

    /**
     *  商品sku日志中 操作人
     */
    private String userCreate;

    /**
     *  商品sku日志中 操作类型
     */
    private Integer createType;

    /**
     *  商品sku日志中 操作库存
     */
    private Integer createStock;

    /**
     *  商品sku日志中 操作时间
     */
    private Date gmtCreate;

    /**
     *  分页
     */
    private Integer page;

    /**
     *  pageSize
     */
    private Integer pageSize;

    /**
     *  商户id
     */
    private Integer merchantId;

    /**
     *  商品主表id
     */
    private Integer goodId;

}
