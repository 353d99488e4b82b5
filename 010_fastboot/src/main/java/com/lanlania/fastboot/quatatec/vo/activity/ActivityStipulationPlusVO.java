package com.lanlania.fastboot.quatatec.vo.activity;

import lombok.Data;

/**
 * 限时折扣活动规定
 */
@Data
public class ActivityStipulationPlusVO {
}
