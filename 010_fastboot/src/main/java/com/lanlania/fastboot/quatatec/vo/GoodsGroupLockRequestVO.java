/*
 * Carries a merchant ID and a lockedGroup integer list, with Lombok-generated accessors.
 */
package com.lanlania.fastboot.quatatec.vo;

import lombok.Data;

import java.util.List;

@Data
public class GoodsGroupLockRequestVO {
    private Integer merchantId;
    private List<Integer> lockedGroup;
}
