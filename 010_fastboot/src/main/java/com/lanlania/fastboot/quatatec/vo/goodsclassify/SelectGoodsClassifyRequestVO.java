package com.lanlania.fastboot.quatatec.vo.goodsclassify;

import lombok.Data;

@Data
public class SelectGoodsClassifyRequestVO {
}
