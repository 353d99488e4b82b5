package com.lanlania.fastboot.quatatec.vo.purchased;

import lombok.Data;

@Data
public class PurchasedEventVO {
}
