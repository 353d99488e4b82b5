package com.lanlania.fastboot.quatatec.vo.qw;

import lombok.Data;

/**
 * 企微工作台修改购物车结果
 */
@Data
public class QwWorkbenchShopCartEditResponseVO {
}
