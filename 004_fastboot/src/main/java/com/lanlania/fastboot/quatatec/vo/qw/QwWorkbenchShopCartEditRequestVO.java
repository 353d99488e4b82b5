/*
 * Request object for editing one cart entry, carrying its new quantity and transaction price.
 */
package com.lanlania.fastboot.quatatec.vo.qw;

import java.math.BigDecimal;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 修改购物车
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class QwWorkbenchShopCartEditRequestVO extends QwWorkbenchBaseVO {

    /**
     * Bean validation rejects the request if this id is null, while quantity and price may be left
     * out.
     */
    @NotNull
    private Integer qwShopCartId;

    /**
     * 修改数量
     */
    private Integer modifiedQuantity;
    /**
     * 商品价格
     */
    private BigDecimal transactionPrice;
}
