/*
 * Lombok data holder pairing a brand id with a recharge store id.
 */
package com.lanlania.fastboot.quatatec.vo.recharge;

import lombok.Data;

@Data
public class MbrRechargeModel {

    /**
     * 品牌id
     */
    private Long sysBrandId;

    /**
     * 充值门店id
     */
    private Long mbrRechargeStoreId;


}
