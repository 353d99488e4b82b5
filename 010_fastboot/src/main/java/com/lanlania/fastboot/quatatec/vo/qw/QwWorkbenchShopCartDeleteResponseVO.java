package com.lanlania.fastboot.quatatec.vo.qw;

import lombok.Data;

/**
 * 企微工作台删除购物车结果
 */
@Data
public class QwWorkbenchShopCartDeleteResponseVO {
}
