/*
 * Declares the order side of marketing activities, in four groups: queries of a user's
 * reduce-price records, friend-help lookups, creation and confirmation of activity and regular
 * orders, and a startup step for order timers.
 */
package com.lanlania.fastboot.quatatec.service;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.dto.FriendsReduceDto;
import com.lanlania.fastboot.quatatec.dto.MyReducePriceDto;
import com.lanlania.fastboot.quatatec.entity.MarketActivityOrders;
import com.lanlania.fastboot.quatatec.entity.Orders;

import java.util.Date;
import java.util.List;

public interface MarketActivityOrdersService {

    PageInfo<MyReducePriceDto> queryMyReduce(Date nowTime, MarketActivityOrders marketActivityOrder, Integer status, int pageNum, int pageSize);

    /**
     * Takes the same kinds of inputs as queryMyReduce, including page number and size, but returns
     * a bare List instead of a PageInfo.
     */
    List<MyReducePriceDto> queryMyReduce1(Date now, MarketActivityOrders condition, Integer status,int pageNum, int pageSize);

    FriendsReduceDto queryHelpFriends(String activityId, String skuNo, String status, String orderNo, String userNo);

    /**
     * Takes the same parameters as queryHelpFriends plus an Integer pageNum.
     */
    FriendsReduceDto queryWithFriendsInfo(String activityId, String skuNo, String status, String orderNo, Integer pageNum, String userNo);

    /**
     * Returns a String, while addOrders below returns an int for a similar set of activity, goods,
     * personal and order-number inputs.
     */
    String addMarketActivityOrders(String activityId, String orderNo, String personal, Integer ordersType);

    int addOrders(String activityId, String goodsNo, String personal, String orderNo);


    Orders confirm(Orders orders);

   /**
    * Returns an Integer, while confirm returns the Orders value itself.
    */
   Integer addOrder(Orders orders);

    /**
     * 启动时取消营销订单表中的过期订单, 为未过期的订单添加取消定时器
     */
    void initScheduleByMarketOrders();
}
