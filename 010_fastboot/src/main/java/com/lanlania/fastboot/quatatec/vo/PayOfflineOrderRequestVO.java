package com.lanlania.fastboot.quatatec.vo;

import lombok.Data;

@Data
public class PayOfflineOrderRequestVO {
}
