/*
 * Pairs one goods id with a list of activity entries, each a GoodsInfoDetailDTO; Lombok generates
 * the accessors.
 */
package com.lanlania.fastboot.quatatec.dto.integral;

import lombok.Data;

import java.util.List;

/**
 * 商品信息类
 */
@Data
public class GoodsInfoDTO {
    private String  goodsId;//商品id
    private List<GoodsInfoDetailDTO> goodsInfoDetailDTOList;//活动信息集合
}
