package com.lanlania.fastboot.quatatec.vo.integral_shop;

import lombok.Data;

@Data
public class GetPushIntegralOrderToErpRequestVO {
}
