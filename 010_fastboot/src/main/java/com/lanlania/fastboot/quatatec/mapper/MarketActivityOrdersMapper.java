/*
 * Activity-order queries on top of tk.mybatis CRUD: lists per user scoped by merchant, lookups by
 * goods number, and lookups by activity order number. Several of them return MarketActivityGoods
 * rows rather than the mapped MarketActivityOrders entity.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.MarketActivityGoods;
import com.lanlania.fastboot.quatatec.entity.MarketActivityOrders;

import java.util.List;

import org.apache.ibatis.annotations.Param;

import tk.mybatis.mapper.common.Mapper;

public interface MarketActivityOrdersMapper extends Mapper<MarketActivityOrders> {

    /**
     * 根据条件查询 可砍价订单
     * @param userNo
     * @param merchantId
     * @return
     */
    List<MarketActivityGoods> selectAvailbleOrdersByRule(@Param("userNo") String userNo, @Param("merchantId") Integer merchantId);

    /**
     * 获取用户没有成功砍价或拼团的订单
     * @param userNo
     * @param merchantId
     * @return
     */
    List<MarketActivityGoods> selectMarketActivityordersByRule(@Param("userNo") String userNo,@Param("merchantId") Integer merchantId);

    /**
     * 根据用户获取订单
     * @param userNo
     * @param merchantId
     * @return
     */
    List<MarketActivityOrders> getActivityOrderListByMe(@Param("userNo") String userNo, @Param("merchantId") Integer merchantId);

    /**
     * Takes the same userNo and merchantId pair as getActivityOrderListByMe.
     */
    List<MarketActivityOrders> getReducePriceListByMe(@Param("userNo") String userNo, @Param("merchantId") Integer merchantId);

    /**
     * Keyed by goods number alone, not by user or merchant.
     */
    List<MarketActivityOrders> selectAssemblingOrders(@Param("goodsNo") String goodsNo);

    /**
     * 根据活动订单编号查询活动订单信息
     * @param activityOrderNo
     * @return
     */
    MarketActivityGoods selectActivityOrdersInfo(@Param("activityOrderNo") String activityOrderNo);

    /**
     * Returns a list, not one row, for a given activityOrdersType value.
     */
    List<MarketActivityOrders> selectActivityInfo(@Param("activityOrdersType") Integer activityOrdersType);

    /**
     * Pairs an activity order number with a goods id to return one MarketActivityGoods; if more
     * than one row matches, MyBatis throws TooManyResultsException.
     */
    MarketActivityGoods selectOrdersAndSkuInfo(@Param("activityOrderNo") String activityOrderNo, @Param("goodsId") Integer goodsId);
}
