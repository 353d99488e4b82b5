package com.lanlania.fastboot.quatatec.vo.Integralstore.api;

import lombok.Data;

@Data
public class ApiQueryGoodsInfoRequestVO {
}
