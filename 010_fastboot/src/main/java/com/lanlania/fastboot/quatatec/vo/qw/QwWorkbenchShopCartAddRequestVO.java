package com.lanlania.fastboot.quatatec.vo.qw;

import lombok.Data;

/**
 * 企微工作台加购入参
 */
@Data
public class QwWorkbenchShopCartAddRequestVO {
}
