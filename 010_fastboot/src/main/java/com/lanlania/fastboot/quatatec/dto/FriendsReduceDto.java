/*
 * Extends MyReducePriceDto with a reducible amount, a progress string, a list of assisting
 * BargainPlayers, a picture, sale and pay amounts, and integer status fields.
 */
package com.lanlania.fastboot.quatatec.dto;

import com.lanlania.fastboot.quatatec.entity.BargainPlayers;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;
import java.util.List;

/**
 * Lombok's builder, all-args constructor, equals and hashCode cover only the fields declared here,
 * not the inherited ones.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class FriendsReduceDto extends MyReducePriceDto{

    private BigDecimal canReducePrice;

    private String progressBar;

    private List<BargainPlayers> assistsLists;

    private String activityStatusDesc;

    private String goodsPicUrl;

    private BigDecimal salePrice;

    private Integer status;

    private Integer isReduced;

    private Integer reducedStatus;

    private BigDecimal payAmount;

}
