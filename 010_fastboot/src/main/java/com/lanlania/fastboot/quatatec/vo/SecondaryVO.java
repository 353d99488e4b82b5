package com.lanlania.fastboot.quatatec.vo;

import lombok.Data;

/**
 * 二级分类显示设置
 */
@Data
public class SecondaryVO {
}
