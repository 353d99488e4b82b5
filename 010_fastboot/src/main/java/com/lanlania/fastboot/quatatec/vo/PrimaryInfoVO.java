package com.lanlania.fastboot.quatatec.vo;

import lombok.Data;

/**
 * 一级分类显示设置
 */
@Data
public class PrimaryInfoVO {
}
