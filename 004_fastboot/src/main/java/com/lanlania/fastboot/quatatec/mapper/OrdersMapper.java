package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.dto.OrdersCountInfo;
import com.lanlania.fastboot.quatatec.dto.OrdersQueryInfo;
import com.lanlania.fastboot.quatatec.dto.StatisticalDTO;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.vo.mjh.MjhStaffAgentRequestVO;
import com.lanlania.fastboot.core.orm.Mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Orders queries. Most lookups take an Orders or OrdersQueryInfo object whose properties serve as
 * SQL parameters.
 */
public interface OrdersMapper extends Mapper<Orders> {
    /**
     * 根据条件查询订单
     *
     * @param orders
     * @return
     */
    List<Orders> selectOrderList(Orders orders);

    /**
     * 查询所有订单 包括网上订单/pos订单/收银订单
     *
     * @param requestVO
     * @return
     */
    List<Orders> selectStaffAgentOrderList(MjhStaffAgentRequestVO requestVO);

    /**
     * A separate statement from selectOrderList with the same parameter type, so a change to one
     * does not reach the other.
     */
    List<Orders> selectOrderListNew(Orders orders);

    /**
     * Returns one aggregate row of order counts for the given filter.
     */
    OrdersCountInfo selectCountOrders(Orders orders);

    /**
     * Takes OrdersQueryInfo rather than the Orders entity, so filters come from that class's
     * properties.
     */
    List<Orders> selectOrderListByCondition(OrdersQueryInfo queryInfo);

    /**
     * 订单详情
     *
     * @param orders
     * @return
     */
    Orders selectOrdersDetailById(@Param("orders") Object orders);

    /**
     * 返利统计查询
     *
     * @param orders
     * @return
     */
    List<StatisticalDTO> commissionStatisticalList(Orders orders);

    /**
     * 上下级消费统计查询
     *
     * @param orders
     * @return
     */
    List<StatisticalDTO> orderStatisticalList(Orders orders);

    /**
     * 获取下级订单列表，在创客分享页面使用
     *
     * @param userNo
     * @return
     */
    List<Orders> selectCommissionLowerOrderList(String userNo);

    /**
     * 定时任务修改返利状态
     *
     * @param ordersList
     * @return
     */
    int updateCommissionsState(List<Orders> ordersList);

    /**
     * 获取某人所有的相关活动的订单信息
     *
     * @param orders
     * @return
     */
    List<Orders> selectOrdersInfoAboutActivity(Orders orders);

    /**
     * 获取限购明细
     *
     * @param userNo     创客号
     * @param merchantId 商家ID
     * @param goodsId    商品编号
     * @return 下单商品数量
     */
    List<Integer> selectOrderLimitation(@Param("userNo") String userNo, @Param("merchantId") Integer merchantId, @Param("goodsId") Integer goodsId);

    /**
     * 修改订单、交易、明细返利表
     *
     * @param orders
     */
    void updateCommissionsAspect(@Param("orders") Orders orders);

    /**
     * The Java argument wechatUserId is bound as userId. Because both id and user must match, the
     * id of another user's order gives null.
     */
    Orders selectByIdAndUserId(@Param("userId") Long wechatUserId, @Param("id") Integer id);

    /**
     * 商城发券 关闭未支付前的订单
     *
     * @return
     */
    List<Orders> queryCloseUnPayOrders();

    /**
     * Takes order primary keys, bound under the name list.
     */
    void updateByPrimaryKeyUnPay(@Param("list") List<Integer> list);

    Orders selectOneByOrderNo(String orderNo);

    /**
     * @param merchantId
     * @param userNo
     * @param goodsId
     * @return
     */
    Integer selectBoughtCount(@Param("merchantId") Integer merchantId, @Param("userNo") String userNo, @Param("goodsId")Integer goodsId);

    /**
     * 企业微信导购端订单列表查询
     * @param ordersQueryInfo
     * @return
     */
    List<Orders> selectOrderListByQwWorkbench(OrdersQueryInfo ordersQueryInfo);

    /**
     * 企业微信导购端订单详情查询
     * @param id
     * @return
     */
    Orders selectQwWorkbenchOrderById(Integer id);

    /**
     * 查询订单列表
     * 不走预过滤
     * @param ordersQueryInfo
     * @return
     */
    List<Orders> selectOrderListByMemberCode(OrdersQueryInfo ordersQueryInfo);

    /**
     * Single-row lookup by order number, with the same duplicate rule as selectOneByOrderNo.
     */
    Orders selectOneAndDetailByOrderNo(String orderNo);
}
