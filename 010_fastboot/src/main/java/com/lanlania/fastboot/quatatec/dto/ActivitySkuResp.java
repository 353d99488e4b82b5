package com.lanlania.fastboot.quatatec.dto;

import com.lanlania.fastboot.quatatec.entity.MarketActivityGoods;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

/**
 * @description: 活动商品SKU
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@EqualsAndHashCode(callSuper = false)
public class ActivitySkuResp extends MarketActivityGoods {

    /**
     * 价格
     */
    private BigDecimal salePrice;

    /**
     * 库存
     */
    private Integer stockNum;

    /**
     * SKU规格
     */
    private String specIds;

}
