package com.lanlania.fastboot.quatatec.vo.GoodsGroup;

import lombok.Data;

@Data
public class GoodsGroupSearchGoodsListRequestVO {
}
