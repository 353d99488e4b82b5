/*
 * Maps IntegralOrders rows through MyBatis. The tk.mybatis Mapper base supplies the generic
 * single-table operations, and the declared methods bind by name to mapped SQL statements: an
 * order list query, two writes, and three int-returning queries that take goodId alone, or with a
 * memberCode, or with a sysStaffId.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.IntegralOrders;

import java.util.List;

import org.apache.ibatis.annotations.Param;

import tk.mybatis.mapper.common.Mapper;

public interface IntegralOrdersMapper extends Mapper<IntegralOrders> {
    /**
     * 查询订单列表
     *
     * @param ordersMarkVo
     * @return
     */
    List<IntegralOrders> getOrders(IntegralOrders ordersMarkVo);

    /**
     * The void return drops the affected-row count, so callers cannot see whether any order
     * matched.
     */
    void updateOrdersStatusByAudit(IntegralOrders integralOrders);

    void updateVerfify(@Param("orderNo") String orderNo);

    /**
     * 获取该商品已被兑换数量
     *
     * @param goodId
     * @return
     */
    int selectAlreadyByGoodId(@Param("goodId") Integer goodId);

    /**
     * 获取该会员该商品已被兑换数量
     *
     * @param goodId
     * @param memberCode
     * @return
     */
    int selectCountByMcode(@Param("memberCode") String memberCode,
                           @Param("goodId") Integer goodId);

    /**
     * 查询该导购该商品被兑换数量
     *
     * @param sysStaffId
     * @param goodId
     * @return
     */
    int selectCountByStaffId(@Param("sysStaffId") Long sysStaffId,
                             @Param("goodId") Integer goodId);

}
