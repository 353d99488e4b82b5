/*
 * Holds one activity id and its image string, and Lombok @Data supplies the accessors, equals and
 * hashCode.
 */
package com.lanlania.fastboot.quatatec.dto.integral;

import lombok.Data;

/**
 * 商品信息类
 */
@Data
public class GoodsInfoDetailDTO {
    private Long clubId;//活动id
    private String    clubImg;//图片
}
