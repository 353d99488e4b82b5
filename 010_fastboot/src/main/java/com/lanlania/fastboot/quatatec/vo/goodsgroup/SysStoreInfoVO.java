package com.lanlania.fastboot.quatatec.vo.goodsgroup;

import lombok.Data;

/**
 * 积分商品可用门店
 */
@Data
public class SysStoreInfoVO {
}
