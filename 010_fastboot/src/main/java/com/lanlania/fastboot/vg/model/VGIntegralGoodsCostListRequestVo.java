package com.lanlania.fastboot.vg.model;

import lombok.Data;

/**
 * 积分商品成本列表查询条件
 */
@Data
public class VGIntegralGoodsCostListRequestVo {
}
