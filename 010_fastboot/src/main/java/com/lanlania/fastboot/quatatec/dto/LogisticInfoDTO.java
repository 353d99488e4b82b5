package com.lanlania.fastboot.quatatec.dto;

import lombok.Data;

/**
 * 物流信息查询入参
 */
@Data
public class LogisticInfoDTO {
}
