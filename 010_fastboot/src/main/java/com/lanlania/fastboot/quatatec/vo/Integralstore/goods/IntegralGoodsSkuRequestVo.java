package com.lanlania.fastboot.quatatec.vo.Integralstore.goods;

import lombok.Data;

/**
 * 积分商品 sku 查询条件
 */
@Data
public class IntegralGoodsSkuRequestVo {
}
