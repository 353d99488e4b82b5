package com.lanlania.fastboot.quatatec.vo.goodsgroup;

import lombok.Data;

@Data
public class SysStoreInfoVO {
}
