/*
 * Request to add or remove seckill stock for a goods SKU in an activity, optionally with several
 * per-SKU changes.
 */
package com.lanlania.fastboot.quatatec.service.seckill.vo;

import lombok.Data;

import java.util.List;

import javax.validation.Valid;

@Data
public class CheckIfDeductRequestVO {
    private String activityCode;

    /**
     * 商品id
     */
    private Integer goodsId;

    /**
     * sku编码
     */
    private String skuNo;

    /**
     * true 增加秒杀库存，false 减少秒杀库存
     */
    private Boolean add;

    /**
     * 待增加/减少的库存数量
     */
    private Integer num;

    @Valid
    private List<ChangeStockDTO> changeStockDTOS;
}
