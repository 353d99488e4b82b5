package com.lanlania.fastboot.quatatec.vo.seckill;

import lombok.Data;

@Data
public class MarketActivityRepeatGoodsVO {
}
