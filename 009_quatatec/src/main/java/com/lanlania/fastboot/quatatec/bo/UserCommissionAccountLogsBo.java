/*
 * Serializable value holder for a set of ids, a user number, an order number and an exact decimal
 * amount; Lombok generates its accessors, constructors, builder and toString.
 */
package com.lanlania.fastboot.quatatec.bo;

import java.io.Serializable;
import java.math.BigDecimal;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ToString
public class UserCommissionAccountLogsBo implements Serializable {
    /**
     * A fixed version id lets serialized instances stay readable after recompiles that keep the
     * fields compatible.
     */
    private static final long serialVersionUID = -6209508747153821753L;
    private Integer id;
    private Integer merchantId;
    private Integer userAccountId;
    private String userNo;
    private String orderNo;
    private BigDecimal changeAmount;

}
