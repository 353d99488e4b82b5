package com.lanlania.fastboot.quatatec.service.order;

import com.lanlania.fastboot.quatatec.po.ConfigPO;

/**
 * <p>
 * 订单 自动关单服务类
 * </p>
 *
 */
public interface OrderCancelService {

    /**
     * 关闭超时订单
     */
    public void cancelOrder();

    /**
     * 关闭秒杀活动超时待支付订单
     */
    public void cancelSecKillMarketActivityOrder(ConfigPO configPO);
}
