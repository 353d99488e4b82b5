package com.lanlania.fastboot.quatatec.vo.qw;

import lombok.Data;

/**
 * 企微工作台加购结果
 */
@Data
public class QwWorkbenchShopCartAddResponseVO {
}
