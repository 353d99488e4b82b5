package com.lanlania.fastboot.tiedashi.dto;

import lombok.Data;

/**
 * 铁打狮接口响应的公共父类
 */
@Data
public class BasicResponseDTO {
}
