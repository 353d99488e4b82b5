package com.lanlania.fastboot.quatatec.vo.Integralstore;

import lombok.Data;

/**
 * 积分商城运费模板
 */
@Data
public class IntegralExpressTemplateVO {
}
