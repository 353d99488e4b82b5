package com.lanlania.fastboot.quatatec.vo.fegin;

import lombok.Data;

/**
 * 会员信息
 */
@Data
public class MemberInfoModel {

    /**
     * 品牌id
     */
    private Long brandId;

    /**
     * 企业id
     */
    private Long sysCompanyId;

    /**
     * 会员编号
     */
    private String memberCode;

    /**
     * 会员卡号
     */
    private String cardNo;

    /**
     * 会员名称
     */
    private String name;

    /**
     * 手机号
     */
    private String phone;

    /**
     * ERP 编号
     */
    private String erpId;
}
