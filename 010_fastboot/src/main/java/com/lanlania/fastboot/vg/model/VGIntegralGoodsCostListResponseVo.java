package com.lanlania.fastboot.vg.model;

import lombok.Data;

@Data
public class VGIntegralGoodsCostListResponseVo {
}
