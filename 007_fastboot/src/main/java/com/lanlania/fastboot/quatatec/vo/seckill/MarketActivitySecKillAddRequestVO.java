package com.lanlania.fastboot.quatatec.vo.seckill;

import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 创建秒杀特卖活动请求
 *
 */
@Data
public class MarketActivitySecKillAddRequestVO {

    /**
     * 活动名称
     */
    private String marketActivityName;

    /**
     * 活动开始时间
     */
    private Date marketActivityStartTime;

    /**
     * 活动结束时间
     */
    private Date marketActivityEndTime;

    /**
     * 场次id
     */
    private Integer marketActivityMomentId;

    /**
     * 限购数量
     */
    private Integer marketActivityBuyNum;

    /**
     * 待支付订单关闭时间(分钟)
     */
    private Integer marketActivityAwaitOrderClose;

    /**
     * 活动开始前提醒时间(分钟)
     */
    private Integer marketActivityAwaitMessageSend;

    /**
     * 秒杀商品列表
     */
    private List<MarketActivitySecKillGoodsVO> goodsList;
}
