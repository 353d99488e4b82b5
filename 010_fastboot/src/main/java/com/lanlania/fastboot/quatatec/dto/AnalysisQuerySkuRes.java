package com.lanlania.fastboot.quatatec.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @description: 赠品渠道接口出参-SKU
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class AnalysisQuerySkuRes {

    /**
     * 款号
     */
    private String goodsNo;

    /**
     * 货号
     */
    private String skuNo;

    /**
     * 货品名称
     */
    private String goodsName;

    /**
     * 规格信息
     */
    private String specInfo;

    /**
     * 可用库存
     */
    private Integer availableStock;

}
