package com.lanlania.fastboot.quatatec.vo.seckill;

import lombok.Data;

import java.util.List;

/**
 * 商品新增、更新
 *
 */
@Data
public class MarketActivitySecKillModifyRequestVO {

    /**
     * 秒杀商品列表
     */
    private List<MarketActivitySecKillGoodsModifyVO> goodsList;

    /**
     * 营销活动Id
     */
    private Integer marketActivityId;
}
