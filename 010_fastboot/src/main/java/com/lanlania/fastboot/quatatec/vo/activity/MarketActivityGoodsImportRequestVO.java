package com.lanlania.fastboot.quatatec.vo.activity;

import lombok.Data;

@Data
public class MarketActivityGoodsImportRequestVO {
}
