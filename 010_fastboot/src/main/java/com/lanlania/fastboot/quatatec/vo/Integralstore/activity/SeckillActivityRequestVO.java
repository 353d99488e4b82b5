package com.lanlania.fastboot.quatatec.vo.Integralstore.activity;

import lombok.Data;

/**
 * 秒杀活动查询条件
 */
@Data
public class SeckillActivityRequestVO {
}
