package com.lanlania.fastboot.quatatec.vo.Integralstore.activity;

import lombok.Data;

/**
 * 秒杀活动查询结果
 */
@Data
public class SeckillActivityAddResponseVO {
}
