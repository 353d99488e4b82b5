package com.lanlania.fastboot.quatatec.service.order;

import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.starter.wechat.dto.WechatJsPayDTO;

/**
 * description: 订单确认时候
 **/
public interface OrderPayConfirmService {


    /**
     * 定金预售下单
     *
     * @param payOrders
     * @return
     */
    Orders partOfSellPayConfirm(Orders payOrders);


    /**
     * 定金预售-保存支付尾款记录
     *
     * @param payOrders
     * @return
     */
    Orders partOfSellAdd(Orders payOrders);

    /**
     * 订单支付
     *
     * @param orders
     * @param appid
     * @return
     */
    WechatJsPayDTO payment(Orders orders, String appid);

}
