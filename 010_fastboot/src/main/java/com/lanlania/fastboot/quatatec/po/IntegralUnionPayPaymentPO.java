package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table integral_union_pay_payment, read and written through IntegralUnionPayPaymentPOMapper.
 */
@Data
public class IntegralUnionPayPaymentPO {

    private Integer id;
}
