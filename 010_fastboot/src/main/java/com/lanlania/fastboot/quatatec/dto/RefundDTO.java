/*
 * Mutable holder for one refund record's brand, order, quantity and monetary amounts, with
 * accessors, equality, constructors and a builder generated by Lombok.
 */
package com.lanlania.fastboot.quatatec.dto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class RefundDTO {
    /**
     * Boxed and BigDecimal fields default to null, so any value left unset stays null rather than
     * zero.
     */
    private Integer brandId;
    private String orderNo;
    private Integer count;
    private BigDecimal price;
    private String specification;
    private String code;
    private BigDecimal standardPrice;
    private BigDecimal standardAmount;
    private BigDecimal marketValue;
    private BigDecimal amountReceivable;
    private BigDecimal transactionAmount;
}
