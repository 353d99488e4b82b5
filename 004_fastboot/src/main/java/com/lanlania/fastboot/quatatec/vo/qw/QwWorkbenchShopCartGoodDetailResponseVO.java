/*
 * Response row for one cart entry, holding the stored line (quantity, transaction price, invalid
 * flag, timestamps) beside goods and SKU display data such as stock, images, spec names and ids,
 * several price levels, pay amount and condition rules. Lombok generates accessors, equals and
 * hashCode from these declared fields only.
 */
package com.lanlania.fastboot.quatatec.vo.qw;

import com.lanlania.fastboot.quatatec.bo.GoodSkuConditionRuleBO;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class QwWorkbenchShopCartGoodDetailResponseVO {

    private Integer qwShipCartId;
    private Integer sysStaffId;
    private Integer goodsId;
    private Integer skuId;
    private String skuNo;
    private BigDecimal transactionPrice;
    private Integer quantity;
    private Boolean invalid;
    private Date gmtCreate;
    private Date gmtModified;
    private Integer stock;
    private String goodsName;
    private String goodsCoverImage;
    private String skuImage;
    private String specNames;
    private String specIds;
    private BigDecimal marketPrice;
    private BigDecimal salesPrice;
    private BigDecimal staffPrice;
    private BigDecimal payAmount;
    private List<GoodSkuConditionRuleBO> conditionRuleList;
}
