package com.lanlania.fastboot.quatatec.vo.qw.sku;

import lombok.Data;

@Data
public class QwWorkbenchStockVO {
}
