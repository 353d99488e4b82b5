/*
 * Lombok data holder for the inputs of a member recharge: brand, company, store, member, amount,
 * payment and order numbers, and staff.
 */
package com.lanlania.fastboot.quatatec.vo.recharge;

import lombok.Data;

@Data
public class CreateMbrRechargeModel {

    /**
     * 品牌id
     */
    private Long sysBrandId;

    /**
     * 公司id
     */
    private Long sysCompanyId;

    /**
     * 会员code
     */
    private String memberCode;

    /**
     * 充值金额
     */
    private Double money;

    /**
     * 微信流水号
     */
    private String wxPayVoucherNo;

    /**
     * 订单号
     */
    private String outTradeNo;

    /**
     * 充值门店id
     */
    private Long sysStoreId;

    private Long mbrRechargeExplainId;

    private Long mbrQuickRechargeId;

    private String staffCode;

    private String staffName;

    /**
     * 充值门店名称
     */
    private String sysStoreName;

    /**
     * 充值门店code
     */
    private String sysStoreCode;

}
