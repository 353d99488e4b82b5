/*
 * Order queries on top of project-Mapper CRUD for Orders: filtered lists and counts, commission
 * and order statistics as StatisticalDTO rows, activity and purchase-limit lookups, closing of
 * unpaid orders, and single-order fetches by id, by user or by order number.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.dto.OrdersCountInfo;
import com.lanlania.fastboot.quatatec.dto.OrdersQueryInfo;
import com.lanlania.fastboot.quatatec.dto.StatisticalDTO;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.core.orm.Mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OrdersMapper extends Mapper<Orders> {
    List<Orders> selectOrderList(Orders orders);

    List<Orders> selectOrderListNew(Orders orders);

    OrdersCountInfo selectCountOrders(Orders orders);

    List<Orders> selectOrderListByCondition(OrdersQueryInfo orders);

    /**
     * 根据id查询订单详情
     * @param orders
     * @return
     */
    Orders selectOrdersDetailById(@Param("orders") Object orders);

    List<StatisticalDTO> commissionStatisticalList(Orders ordersConditionDTO);

    List<StatisticalDTO> orderStatisticalList(Orders orders);

    List<Orders> selectCommissionLowerOrderList(String userNo);

    /**
     * An unannotated List parameter reaches the statement under MyBatis default names such as
     * list; the return value is the affected-row count.
     */
    int updateCommissionsState(List<Orders> orders);


    List<Orders> selectOrdersInfoAboutActivity(Orders orders);

    /**
     * Returns a list of Integer values, not one count, for one user, merchant and goods id.
     */
    List<Integer> selectOrderLimitation(@Param("userNo") String userNo,@Param("merchantId")Integer merchantId,@Param("goodsId") Integer goodsId);

    /**
     * Bound as orders, so the statement reads its fields as orders.*.
     */
    void updateCommissionsAspect(@Param("orders") Orders orders);

    /**
     * 根据用户ID查询订单信息
     * @param userId
     * @param id
     * @return
     */
    Orders selectByIdAndUserId(@Param("userId") Long userId,@Param("id") Integer id);

    /**
     * Takes no parameters, so it has no per-user or per-merchant scope.
     */
    List<Orders> queryCloseUnPayOrders();

    /**
     * One call covers the whole id list, which is bound under the name list.
     */
    void updateByPrimaryKeyUnPay(@Param("list") List<Integer> ids);

    /**
     * @param orderNo
     * @Description: 根据订单号查询订单详情
     * @return com.lanlania.fastboot.quatatec.entity.Orders
     */
    Orders selectOneByOrderNo(String orderNo);

    /**
     * 获取用户购买数
     * @param merchantId 商户 ID
     * @param userNo 用户号
     * @param goodId 商品 id
     * @return 购买数
     */
    Integer selectBoughtCount(@Param("merchantId") Integer merchantId, @Param("userNo") String userNo, @Param("goodsId") Integer goodId);
}
