package com.lanlania.fastboot.vg.model;

import lombok.Data;

/**
 * 积分商品成本列表的一行（goodsList/goodsListExport 的结果）
 */
@Data
public class VGIntegralGoodsCostListResponseVo {
}
