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

public interface IntegralOrdersService {

    /**
     * 获取待审核的订单
     *
     * @param order
     * @param standard 是否分页标志  true 分页  false 不分
     * @return
     */
    PageInfo<IntegralOrders> getOrdersList(IntegralOrders order, Boolean standard);

    /**
     * 增加优惠券
     *
     * @param order
     * @return
     */
    IntegralOrders addCoupons(IntegralOrders order);

    /**
     * 设置快递公司信息
     *
     * @param order
     * @return
     */
    IntegralOrders setCourier(IntegralOrders order);

    /**
     * 修改快递信息
     */
    IntegralOrders updateCourierAddress(IntegralOrders order);

    /**
     * 审核退货
     *
     * @param order
     * @return
     */
    IntegralOrders auditor(IntegralRefundOrder order);

    /**
     * 退货退款
     *
     * @param orderNo
     * @return
     */
    IntegralOrders refund(String orderNo, Integer userId, String refundReason, String refundExplain, Boolean refundCoupon);


    List<IntegralRefundOrder> getRefundOrders(IntegralRefundOrder order);


    //确认收货完成
    IntegralOrders confirm(IntegralOrders order);


    /**
     * Paged by start and limit. The three-argument overload below takes no window and returns
     * every matching order.
     */
    PageInfo<IntegralOrders> getOrderListByStatus(Integer merchantId, String userNo, String status,Integer start,Integer limit);

    List<IntegralOrders> getOrderListByStatus(Integer merchantId, String userNo, String status);


    /**
     * Looks up by primary key. findByOrderNo looks up by order number instead and returns the PO
     * form.
     */
    IntegralOrders getOrderById(Integer odrdersId);

    /**
     * 获取省
     */
    void getProvince();

    /**
     * 获取市
     *
     * @return
     */
    List<ProvinceInfoDTO> getCity();

    /**
     * 获取某个商品的物流方式
     *
     * @param skuNo      商品Sku
     * @param merchantId 商户id
     * @return
     */
    String getDistributionModeBySkuNo(String skuNo, Integer merchantId);


    /**
     * 审核订单
     *
     * @param order
     */
    void auditIntegralOrders(IntegralOrders order);


    /**
     * Refund started from an order audit. It takes the whole order, where refund takes an order
     * number plus reason fields.
     */
    IntegralOrders refundByAudit(IntegralOrders order);


    /**
     * Returns a RestResult, unlike the other methods here, which return entities, pages or
     * ResponseData.
     */
    RestResult synLogisticsInfo(IntegralOrders order);

    /**
     * 门店核销
     */
    void verifyIntegralOrders(IntegralOrders order);

    IntegralOrdersPO findByOrderNo(String orderNo);

    /**
     * 现金积分退款
     * @param orderNo
     * @param userId
     * @param refundReason
     * @param refundExplain
     * @return
     */
    IntegralOrders refundCash(String orderNo, Integer userId, String refundReason, String refundExplain);

    /**
     * 现金积分付款成功
     * @param orderNo
     * @param channelEnum
     * @return
     */
    Integer paySuccess(String orderNo, IntegralCashPayChannelEnum channelEnum);

    /**
     * Coupon counterpart of paySuccess: it takes the stored pay record and the payer's openId
     * instead of an order number and pay channel.
     */
    Integer payCouponSuccess(IntegralCouponPayRecordPO recordPO,String openId);

    /**
     * 计算运费
     * @param feightVO
     * @return
     */
    ResponseData  getFeight(IntegralOrderFeightVO feightVO);
}
