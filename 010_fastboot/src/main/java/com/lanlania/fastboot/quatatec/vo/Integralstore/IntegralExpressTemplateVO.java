package com.lanlania.fastboot.quatatec.vo.Integralstore;

import lombok.Data;

@Data
public class IntegralExpressTemplateVO {
}
