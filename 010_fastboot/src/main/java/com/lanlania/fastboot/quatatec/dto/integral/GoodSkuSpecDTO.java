package com.lanlania.fastboot.quatatec.dto.integral;

import lombok.Data;

@Data
public class GoodSkuSpecDTO {
}
