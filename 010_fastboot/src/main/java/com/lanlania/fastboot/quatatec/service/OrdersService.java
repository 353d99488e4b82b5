package com.lanlania.fastboot.quatatec.service;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.dto.CouponDTO;
import com.lanlania.fastboot.quatatec.dto.FreightCalcResponse;
import com.lanlania.fastboot.quatatec.dto.OrdersCountInfo;
import com.lanlania.fastboot.quatatec.dto.OrdersQueryInfo;
import com.lanlania.fastboot.quatatec.dto.StatisticalDTO;
import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;
import com.lanlania.fastboot.quatatec.po.ConfigPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityOrdersPO;
import com.lanlania.fastboot.quatatec.vo.OrderStatusCountVO;
import com.lanlania.fastboot.quatatec.vo.PayOrderDetailVo;
import com.lanlania.fastboot.starter.common.service.CommonService;

import java.util.List;
import java.util.Map;

import me.hao0.wepay.model.pay.JsPayResponse;

/**
 * Defaults behave in three ways. Queries return null. Stock, void, refund-state and auto-cancel
 * hooks do nothing. Payment, confirm, cancel, freight and commission steps throw, so an
 * unimplemented payment path fails instead of passing silently.
 */
public interface OrdersService extends CommonService<Orders> {


  /**
   * 统计订单信息
   * @param orders
   * @return
   */
  default OrdersCountInfo getCountOrders(Orders orders){
    return null;
  };

  /**
   * 分页查询订单
   * @param order
   * @return
   */
  default List<Orders> getOrdersList(OrdersQueryInfo order){
    return null;
  };

  /**
   * 订单退货状态修改
   * @param id
   * @param refundOrder
   */
  default void refundOrder(Integer id, RefundOrder refundOrder){};

  /**
   * 提成明细列表
   * @param orders pageSize pageIndex
   * @param pageJudge
   * @return
   */
  default PageInfo<StatisticalDTO> commissionStatisticalList(Orders orders, Boolean pageJudge) {return null;};

  /**
   * 销售额统计列表
   * @param orders pageSize pageIndex
   * @param pageJudge
   * @return
   */
  default PageInfo<StatisticalDTO> orderStatisticalList(Orders orders, Boolean pageJudge) {return null;};

  /**
   * 提成明细列表(不分页)
   * @param orders
   * @return
   */
  default List<StatisticalDTO> commissionStatisticalList(Orders orders) {return null;};

  /**
   * 销售额统计列表(不分页)
   * @param orders
   * @return
   */
  default List<StatisticalDTO> orderStatisticalList(Orders orders) {return null;};

  /**
   * 优惠券订单试算
   * @param couponDTO
   * @param order
   * @return
   */

  default Orders calcOrdersByCoupons(CouponDTO couponDTO, Orders order){
    // Throws when not overridden, so coupon trial pricing cannot silently return an unpriced
    // order.
    throw notImplementException("calc orders by coupon");
  };

  /**
   * 微信支付参数获取
   * @param orders
   * @param appid
   * @return
   */
  default JsPayResponse payment(Integer orders, String appid){
    // The first argument is an Integer despite being named orders.
    throw notImplementException("payment");
  };

  /**
   * 订单支付成功回调
   * @param orders
   */
  default void updateForPaySuccess(Orders orders){
    throw notImplementException("update for success");
  };

  /**
   * 确认收货
   * @param orders
   */
  default void confirm(Orders orders){
    throw notImplementException("orders confirm");
  };

  /**
   * 取消订单
   * @param appid
   * @param userId
   * @param ordersId
   * @param source
   */
  default void cancel(String appid, Long userId, Integer ordersId, String source) {
    // The user id here is a Long, unlike the String user ids in IntegralOrdersService.
    throw notImplementException("cancel orders");
  }

  /**
   * 更新售后信息
   *
   * @param item
   */
  default void updateRefundItems(OrderItems item) {
    throw notImplementException("update refund items");
  }

  /**
   * 提佣订单查询
   *
   */
  default  List<Orders> findEnabledCommissions(Integer merchantId){
    throw notImplementException("find enabled commissions");
  }

  /**
   * 订单运费试算
   *
   */
  default FreightCalcResponse getFreight(Orders order){
    throw notImplementException("calc freight");
  };

  /**
   * 订单支付确认
   * @param payOrders
   * @return
   */
  default Orders payConfirm(Orders payOrders){
    throw notImplementException("");
  };

  /**
   * 更新提佣状态
   *
   */
  default void updateCommissionState(List<Orders> collect) {
    throw notImplementException("");
  }

  /**
   * 根据订单号和订单明细id查询订单
   * @param ordersNo
   * @param itemsId
   */
  default Orders findOneByCondition(String ordersNo, Integer itemsId){return null;};

  /**
   * 预占库存
   * @param orders
   */
  default void inventoryReductionAdvance(Orders orders){};


  /**
   * 商品取消预占
   * @param orders
   */
  default void inventoryResumeAdvance(Orders orders){};

  /**
   * Returns null by default, not an empty list.
   */
  default List<Orders> findByConditionNew(Orders orders) {
    return null;
  }

  default Orders findOrderByOrderNo(String orderNo){return null;};

   /**
    * Empty by default, so scheduled auto-confirmation does nothing unless overridden.
    */
   default void autoConfirmOrder(ConfigPO configPO, int timeDiff){};

  /**
   * 作废订单
   *
   */
  default  void voidOrder(String orderNo){};

  /**
   * 自动取消拼团单
   * @param marketActivityOrdersPO
   */
  default void autoCancelAssembleOrder(MarketActivityOrdersPO marketActivityOrdersPO) {

  }

  /**
   * 自动取消减价购单
   * @param marketActivityOrdersPO
   */
  default void autoCancelReduceOrder(MarketActivityOrdersPO marketActivityOrdersPO) {

  }

  /**
   * 统计各状态订单数量
   *
   */
  default OrderStatusCountVO getOrdersStatusSum(Map orders){
    // Takes a raw Map, so key names and value types are not checked at compile time.
    return null;
  };

  /**
   * 统计自提订单数量
   * @param orders
   * @return
   */
  default Long countByConditionSelfPick(Orders orders){
    // The default null Long throws NullPointerException if unboxed into a long.
    return null;
  };

  /**
   * 订单管理支付订单
   * @param payOrderDetailVo
   * @return
   */
  default PageInfo payOrderDetailList(PayOrderDetailVo payOrderDetailVo) {
    return null;
  }
  /**
   * 订单管理支付订单
   * @param payOrderDetailVo
   * @return
   */
  default List<PayOrderDetailVo> payOrderDetailListExport(PayOrderDetailVo payOrderDetailVo) {
    return null;
  }

  /**
   * 分页查询订单
   * @param order
   * @param isPage
   * @return
   */
  default PageInfo findByConditionPage(Orders order,Boolean isPage){
    return null;
  };

  /**
   * 售后状态检查
   * @param order
   * @param dbOrder
   * @return
   */
  default Orders checkRefund(Orders order,Orders dbOrder){
    // Returns null by default rather than either order passed in.
    return null;
  };
}
