package com.lanlania.fastboot.quatatec.vo.mjh;

import lombok.Data;

/**
 * 下单导购信息
 */
@Data
public class MjhStaffVO {
}
