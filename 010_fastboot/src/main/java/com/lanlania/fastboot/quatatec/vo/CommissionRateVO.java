package com.lanlania.fastboot.quatatec.vo;

import lombok.Data;

/**
 * 商品分佣比例批量设置入参
 */
@Data
public class CommissionRateVO {
}
