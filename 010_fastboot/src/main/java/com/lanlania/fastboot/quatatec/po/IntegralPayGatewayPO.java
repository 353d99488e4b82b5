package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table integral_pay_gateway, read and written through IntegralPayGatewayPOMapper.
 */
@Data
public class IntegralPayGatewayPO {

    private Integer id;
}
