/*
 * Wraps the coupon definitions of a marketing gift bag, with Lombok generating its getters,
 * setters and toString.
 */
package com.lanlania.fastboot.quatatec.vo.Integralstore.activity;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class IntegralActivityMktGiftBagDTO {
    private List<CouponDefinitionDTO> couponDefinitionPOList;
}
