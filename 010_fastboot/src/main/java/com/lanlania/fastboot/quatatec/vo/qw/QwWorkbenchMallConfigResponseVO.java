package com.lanlania.fastboot.quatatec.vo.qw;

import lombok.Data;

/**
 * 企微工作台商城配置
 */
@Data
public class QwWorkbenchMallConfigResponseVO {
}
