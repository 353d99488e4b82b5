/*
 * Holds a marketing gift bag's id, name, code, remark, points and its list of coupon definitions,
 * with Lombok generating accessors, constructors and a builder.
 */
package com.lanlania.fastboot.quatatec.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class MktGiftBagDTO {

    private Long mktGiftBagId;

    private String mktGiftBagName;

    private String mktGiftBagCode;

    private String remark;

    private Integer points;

    /**
     * Can be null when the no-args constructor or builder leaves it unset.
     */
    private List<CouponDefinitionDTO> couponDefinitionPOList;

}
