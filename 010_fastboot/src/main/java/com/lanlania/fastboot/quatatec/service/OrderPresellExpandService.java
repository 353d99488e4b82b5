package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.po.OrderPresellExpandPO;

import java.util.Date;
import java.util.List;

/**
 * queryByOrderNo and queryByOrderId return lists because one order can have several extension
 * rows. Each add/create job method has a cancel counterpart that takes only the order or goods id,
 * so cancelling needs the same id the job was scheduled with.
 */
public interface OrderPresellExpandService {


    /**
     * 查询订单扩展
     * @param out_Trade_No
     */
    List<OrderPresellExpandPO> queryByOrderNo(String out_Trade_No);

    /** 查询订单扩展
     * @param orderId
     * @return
     */
    List<OrderPresellExpandPO> queryByOrderId(Integer orderId);

    /**
     * 处理订单支付成功回调
     * @param outTradeNo
     * @param transactionNo
     * @param status
     * @return
     */
    String paySuccess(String outTradeNo, String transactionNo, Integer status);

    /**
     * 退款申请插入退款订单
     * @param orderId
     * @param itemId
     */
    void refundModify(String orderId, String itemId);

    /**
     *
     * @param orderNo
     * @param pass
     * @return
     */
    OrderPresellExpandPO queryByOrderNoWithType(String orderNo, Integer pass);

    /**
     *
     * @param itemId
     * @return
     */
    OrderPresellExpandPO refundSuccess(String itemId);

    /**
     * 关闭订单
     * @param orderId
     */
    void closeOrder(Integer orderId);

    /**
     * 添加回调尾款
     * @param orderId
     * @param preSell
     */
    void addClosePartOrderJob(Integer orderId, OrderPresellExpandPO preSell);

    /**
     * 取消尾款支付失效
     * @param orderId
     */
    void cancelClosePartOrderJob(Integer orderId);

    /**
     * 添加回调尾款
     * @param orderId
     * @param order
     */
    void addCloseBalanceOrderJob(Integer orderId, OrderPresellExpandPO order);

    /**
     * 取消余款支付失效
     * @param orderId
     */
    void cancelCloseBalanceOrderJob(Integer orderId);

    /**
     * 商品下架
     * @param goodId
     * @param start
     */
    void createGoodsUnShelfJob(Integer goodId, Date start);

    /**
     * 取消商品下架
     * @param goodId
     */
    void cancelGoodsUnShelfJob(Integer goodId);

    /**
     * 用户在没点击取消时，自动扣库存
     * @param orderId
     * @return
     */
    int cancelPreSellOrderPreprocessing(Integer orderId);
}
