package com.lanlania.fastboot.quatatec.vo.goodsclassify;

import lombok.Data;

/**
 * 商品分类查询条件
 */
@Data
public class SelectGoodsClassifyRequestVO {
}
