package com.quatatec.centerstageservice.models.po;

import lombok.Data;

/**
 * Stand-in for the brand record of the center-stage service's client ({@code com.quatatec.centerstageservice},
 * not served).
 */
@Data
public class SysBrandPo {

    private Long sysBrandId;

    private Long sysCompanyId;

    private String brandName;

    /**
     * True for the brand that holds its company's (group's) master card.
     */
    private Boolean masterCard;
}
