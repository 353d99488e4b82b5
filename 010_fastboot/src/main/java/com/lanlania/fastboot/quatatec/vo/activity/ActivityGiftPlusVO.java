/*
 * Gift record extended with goods fields; equals and hashCode include the parent's fields.
 */
package com.lanlania.fastboot.quatatec.vo.activity;

import com.lanlania.fastboot.quatatec.po.ActivityGiftPO;

import java.math.BigDecimal;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 活动赠品(活动详情中的一个赠品及其商品信息)
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ActivityGiftPlusVO extends ActivityGiftPO {

    /**
     * Goods name.
     */
    private String goodsName;

    /**
     * Cover image.
     */
    private String coverImg;

    /**
     * Goods sale price as BigDecimal.
     */
    private BigDecimal salePrice;

    // 商品码
    private String goodsNo;
}
