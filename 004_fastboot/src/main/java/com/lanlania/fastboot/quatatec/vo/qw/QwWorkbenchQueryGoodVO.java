/*
 * Describes one goods entry in a workbench listing: its id, cover image and name, three prices,
 * sales volume and reward settings.
 */
package com.lanlania.fastboot.quatatec.vo.qw;

import lombok.Data;

import java.math.BigDecimal;

/**
 * The three reward fields default to 0, so they read as zero when left unset; the prices and sales
 * volume stay null until set.
 */
@Data
public class QwWorkbenchQueryGoodVO {

    /**
     * 商品ID
     */
    private Integer goodsId;

    /**
     * 商品封面图片链接
     */
    private String goodsCoverImage;

    /**
     * 商品名称
     */
    private String goodsName;

    /**
     * 商品市场价
     */
    private BigDecimal marketPrice;

    /**
     * 商品销售价
     */
    private BigDecimal salesPrice;

    /**
     * 员工价
     */
    private BigDecimal staffPrice;

    /**
     * 商品销量
     */
    private Integer salesVolume;

    /**
     * 组织奖励积分
     */
    private Integer organizationAwardIntegral = 0;

    /**
     * 导购奖励积分
     */
    private Integer staffAwardIntegral = 0;

    /**
     * 导购方案超额
     */
    private Integer staffOverAwardPercent = 0;

}
