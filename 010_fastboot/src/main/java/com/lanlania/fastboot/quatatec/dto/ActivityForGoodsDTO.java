package com.lanlania.fastboot.quatatec.dto;

import lombok.Data;

/**
 * 商品参加的活动
 */
@Data
public class ActivityForGoodsDTO {
}
