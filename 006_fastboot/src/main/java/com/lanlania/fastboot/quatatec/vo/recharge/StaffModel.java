/*
 * Lombok data holder of staff lookup criteria: company, brand and store ids, a status flag and
 * search text.
 */
package com.lanlania.fastboot.quatatec.vo.recharge;

import lombok.Data;

@Data
public class StaffModel {

    /**
     * 公司id
     */
    private Long sysCompanyId;

    /**
     * 品牌Id
     */
    private Long sysBrandId;

    /**
     * 门店id
     */
    private Long sysStoreId;

    /**
     * 状态
     */
    private Boolean status;

    /**
     * 员工号、姓名、手机号
     */
    private String searchValue;

}
