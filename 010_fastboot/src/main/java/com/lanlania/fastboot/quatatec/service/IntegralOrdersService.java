/*
 * Integral order operations: list and detail queries, coupon exchange, shipping and address
 * changes, after-sale audit, refunds, receipt confirmation, manual sign-off, region lookups,
 * freight, and payment callbacks that move an order onward. Abstract methods must be supplied by
 * every implementation. Each default throws UnsupportedOperationException.
 */
package com.lanlania.fastboot.quatatec.service;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.dto.integral.ProvinceInfoDTO;
import com.lanlania.fastboot.quatatec.entity.IntegralOrders;
import com.lanlania.fastboot.quatatec.entity.IntegralRefundOrder;
import com.lanlania.fastboot.quatatec.enums.integral.IntegralCashPayChannelEnum;
import com.lanlania.fastboot.quatatec.po.IntegralCouponPayRecordPO;
import com.lanlania.fastboot.quatatec.po.IntegralOrdersPO;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.Integralstore.order.IntegralOrderFeightVO;
import com.lanlania.fastboot.core.rest.RestResult;

import java.util.List;

/**
 * Both getOrderListByStatus overloads take the same filters, but only one adds page arguments and
 * returns a PageInfo. The other returns a plain list.
 */
public interface IntegralOrdersService {
    /**
     * 通过条件查询数据
     */
    PageInfo<IntegralOrders> getOrdersList(IntegralOrders record, Boolean flag);

    /**
     * 积分优惠券立即兑换接口
     * @param record
     * @return
     */
    IntegralOrders addCoupons(IntegralOrders record);

    /**
     * 填写物流信息
     */
    IntegralOrders setCourier(IntegralOrders record);

    /***收货人信息修改 从微服务修改***/
    IntegralOrders updateCourierAddress(IntegralOrders record);

    /*
     * 售后处理审核的接口
     */
    IntegralOrders auditor(IntegralRefundOrder record);

    /**
     * 审核不通过之后返积分
     * @param record
     * @param orders
     * @param merchantId
     * @param orderNo
     * @param remark
     * @param isBRefundUseIntegral
     */
    default void refundForAuditNoPass(IntegralRefundOrder record, IntegralOrdersPO orders,Integer merchantId,String orderNo,String remark, Boolean isBRefundUseIntegral) {
        // Takes the refund record and an already loaded order together with merchant id and order
        // number. By default it throws UnsupportedOperationException.
        throw new UnsupportedOperationException("refundForAuditNoPass");
    }

    /*
     * @description  退货退款接口
     */
    IntegralOrders refund(String refundNo, Integer user_id, String quatatecNum, String remark, Boolean allowRefund);

    /**
     * Does not call the five-argument refund. An implementation that supplies only that one still
     * throws here whenever the status flag is passed.
     */
    default IntegralOrders refund(String refundNo, Integer user_id, String quatatecNum, String remark, Boolean allowRefund, Boolean status) {
        throw new UnsupportedOperationException("refund");
    }

    /**
     * 售后订单列表接口
     */
    List<IntegralRefundOrder> getRefundOrders(IntegralRefundOrder record);

    /**
     * 确认收货的接口
     */
    IntegralOrders confirm(IntegralOrders record);

    /**
     * 通过状态查询订单列表接口
     */
    PageInfo<IntegralOrders> getOrderListByStatus(Long merchantId, Integer status, String phoneNo, String barcode, Integer pageNum, Integer startNum);

    /**
     * 通过状态查询订单列表接口
     */
    List<IntegralOrders> getOrderListByStatus(Long merchantId, Integer status, String phoneNo, String barcode);

    /**
     * 通过订单id查询订单详情
     */
    IntegralOrders getOrderById(Integer id);

    /**
     * @description 手工确认收货
     * */
    default Boolean manualSign(String orderNo) {
        // Does not call checkCanManualSign. Both throw by default, so checking and signing have to
        // be overridden separately.
        throw new UnsupportedOperationException("manualSign");
    }

    /**
     * @description 检查是否可以手动关闭订单对应的发货流程
     * */
    default Boolean checkCanManualSign(String orderNo) {
        throw new UnsupportedOperationException("checkCanManualSign");
    }

    /**获取省市区服务**/
    void getProvince();

    List<ProvinceInfoDTO> getCity();

    /**
     * 通过商品信息的sku来判断是需要快递发货还是门店自提
     * @param skuNo
     * @param merchantId
     * @return
     */
    String getDistributionModeBySkuNo(String skuNo, Integer merchantId);

    /**
     * Audit and verify return void, so they can signal failure only by throwing or through changed
     * state. synLogisticsInfo reports its result in a RestResult.
     */
    void auditIntegralOrders(IntegralOrders integralOrders);

    /**
     * Takes an order rather than a refund number, unlike refund and refundCash, which look up by
     * refundNo.
     */
    IntegralOrders refundByAudit(IntegralOrders integralOrders);

    RestResult synLogisticsInfo(IntegralOrders order);

    void verifyIntegralOrders(IntegralOrders order);

    /**
     * 通过订单编号获取订单信息
     */
    IntegralOrdersPO findByOrderNo(String orderNo);

    /**
     * 退款制定渠道驱动
     * @param refundNo
     * @param user_id
     * @param merchantId
     * @param remark
     * @return
     */
    IntegralOrders refundCash(String refundNo, Integer user_id, String merchantId, String remark);

    /**
     * 支付成功 积分订单流转
     * @param orderNo
     * @param payChannel
     * @return
     */
    Integer paySuccess(String orderNo, IntegralCashPayChannelEnum payChannel);

    /**
     * 积分 消费积分 只扣积分
     * @param payRecord
     * @param orderNo
     * @return
     */
    Integer payCouponSuccess(IntegralCouponPayRecordPO payRecord, String orderNo);

    /**
     * 获取运费 获得不同活动下的运费 - 通过省份进行判断是否免运费
     * @param orderFeightVO
     * @return
     */
    ResponseData getFeight(IntegralOrderFeightVO orderFeightVO);

    /**
     * 根据订单号获取存在redis中的key
     * @param integralOrderNo
     * @return
     */
    default String buildIfReturnIntegralRedisKeyByOrderNo(String integralOrderNo) {
        // The redis key builder and the flag reader below both throw by default, so an
        // implementation needs both to track whether points were already returned.
        throw new UnsupportedOperationException("buildIfReturnIntegralRedisKeyByOrderNo");
    }

    /**
     * 根据订单号拿到是否已经返过积分了
     * @param integralOrderNo
     * @return
     */
    default boolean getIfReturnIntegralByOrderNo(String integralOrderNo) {
        // Returns a primitive boolean, so an implementation cannot report an unknown state as
        // null.
        throw new UnsupportedOperationException("getIfReturnIntegralByOrderNo");
    }

}
