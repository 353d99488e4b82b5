package com.lanlania.fastboot.quatatec.vo.qw;

import lombok.Data;

/**
 * 企微工作台商品详情查询条件
 */
@Data
public class QwWorkbenchGoodDetailRequestVO {
}
