package com.lanlania.fastboot.quatatec.vo.Integralstore.activity;

import lombok.Data;

@Data
public class SeckillActivityRequestVO {
}
