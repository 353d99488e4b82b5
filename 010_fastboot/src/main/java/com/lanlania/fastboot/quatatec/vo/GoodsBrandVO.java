package com.lanlania.fastboot.quatatec.vo;

import lombok.Data;

/**
 * 商品品牌查询条件
 */
@Data
public class GoodsBrandVO {
}
