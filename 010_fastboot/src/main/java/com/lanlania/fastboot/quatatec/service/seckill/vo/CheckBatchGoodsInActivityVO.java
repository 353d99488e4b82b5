/*
 * Request body holding a batch of goods ids to check together.
 */
package com.lanlania.fastboot.quatatec.service.seckill.vo;

import lombok.Data;

import java.util.List;

@Data
public class CheckBatchGoodsInActivityVO {

    private List<Integer> goodsIds;
}
