/*
 * Carries a merchant id and courier company id as query conditions, with Lombok accessors.
 */
package com.lanlania.fastboot.quatatec.vo.logistics;

import lombok.Data;

@Data
public class QueryCourierCompanyByConditionVO {

    /**
     * merchant_id.
     */
    private Integer merchantId;

    /**
     * courier_company_id.
     */
    private Integer courierCompanyId;
}
