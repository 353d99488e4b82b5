/*
 * Points-exchange order access: tk.mybatis CRUD, a filtered listing, status and verification
 * updates, and two counts by goods id.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.IntegralOrders;

import java.util.List;

import org.apache.ibatis.annotations.Param;

import tk.mybatis.mapper.common.Mapper;

/**
 * 积分兑换订单表
 *
 */
public interface IntegralOrdersMapper extends Mapper<IntegralOrders> {

    List<IntegralOrders>  getOrders(IntegralOrders integralOrders);

    void updateOrdersStatusByAudit(IntegralOrders integralOrders);

    /**
     *  核销
     */
    void updateVerfify(@Param("orderNo") String orderNo);

    /**
     * These primitive int returns need the statement to yield a number, because MyBatis cannot map
     * a NULL result to int.
     */
    int selectAlreadyByGoodId(@Param("goodId") Integer goodId);
    int selectCountByMcode(@Param("memberCode") String memberCode,@Param("goodId") Integer goodId);
}
