package com.lanlania.fastboot.quatatec.vo.activity;

import lombok.Data;

/**
 * 活动赠品
 */
@Data
public class ActivityGiftPlusVO {
}
