/*
 * Serves the order side of the external API. It returns paged lists of orders awaiting shipment
 * and of refund orders for one merchant and time window, marks a whole order as shipped, flags a
 * refund order, and records shipping details for a single order line. Both list methods arm
 * PageHelper, run the query, copy goods and SKU numbers into each item's code and skuCode fields,
 * and wrap the list in a PageInfo. Marking an order shipped also schedules its automatic
 * confirmation on the shared executor. Missing or wrong-state records come back as ResponseData
 * failure messages.
 */
package com.lanlania.fastboot.quatatec.service.api;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.api.vo.ApiGetOrdersRequestVO;
import com.lanlania.fastboot.quatatec.api.vo.ApiOrderRefundRequestVO;
import com.lanlania.fastboot.quatatec.api.vo.ApiOrderUpSendGoodsExpandRequestVO;
import com.lanlania.fastboot.quatatec.api.vo.ApiOrderUpSendGoodsRequestVO;
import com.lanlania.fastboot.quatatec.entity.Config;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;
import com.lanlania.fastboot.quatatec.enums.LogisticsStatusEnum;
import com.lanlania.fastboot.quatatec.mapper.OrdersMapper;
import com.lanlania.fastboot.quatatec.mapper.RefundOrderMapper;
import com.lanlania.fastboot.quatatec.newmapper.OrderItemsExpandPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.OrderItemsPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.OrdersPOMapper;
import com.lanlania.fastboot.quatatec.po.OrderItemsExpandPO;
import com.lanlania.fastboot.quatatec.po.OrderItemsExpandPOExample;
import com.lanlania.fastboot.quatatec.po.OrderItemsPO;
import com.lanlania.fastboot.quatatec.po.OrderItemsPOExample;
import com.lanlania.fastboot.quatatec.po.OrdersPO;
import com.lanlania.fastboot.quatatec.po.OrdersPOExample;
import com.lanlania.fastboot.quatatec.service.OrdersServiceImpl;
import com.lanlania.fastboot.quatatec.service.impl.CommonConfigServiceImpl;
import com.lanlania.fastboot.quatatec.service.impl.CommonOrdersServiceImpl;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;

import java.util.Date;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

import tk.mybatis.mapper.entity.Example;

/**
 * 调用外部接口service层
 **/
@Service
public class ApiOrdersServiceImpl implements ApiOrdersService {
    private static final Logger log = LoggerFactory.getLogger(ApiOrdersServiceImpl.class);
    @Autowired
    private OrdersServiceImpl ordersServiceImpl;
    @Resource
    private RefundOrderMapper refundOrderMapper;
    @Resource
    private OrdersMapper ordersMapper;
    @Resource
    private CommonConfigServiceImpl configService;
    @Resource(name = "commonOrdersServiceImpl")
    private CommonOrdersServiceImpl commonOrdersService;
    @Autowired
    private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;
    @Autowired
    private OrderItemsExpandPOMapper orderItemsExpandPOMapper;
    @Autowired
    private OrderItemsPOMapper orderItemsPOMapper;
    @Autowired
    private OrdersPOMapper ordersPOMapper;

    /**
     * 获取
     * 待发货订单列表
     */
    @Override
    public PageInfo<Orders> getUnSendOrders(ApiGetOrdersRequestVO requestVO) {
        // This arms paging for the first query issued afterwards on this thread, so no other query
        // should run between here and the order lookup.
        PageHelper.startPage(requestVO.getPageNum(), requestVO.getPageSize());
        Orders condition = new Orders();
        // The merchant id arrives as a string; a non-numeric value throws NumberFormatException
        // before any query runs.
        condition.setMerchantId(Integer.valueOf(requestVO.getMerchantId()));
        condition.setQueryStatus(2);
        condition.setBeginDate(requestVO.getStartTime());
        condition.setEndDate(requestVO.getEndTime());

        List<Orders> list = ordersServiceImpl.findByConditionNew(condition);

        if (!CollectionUtils.isEmpty(list)) {
            // Each item gets its SKU number copied into skuCode and its goods number into code, so
            // callers read them under those names.
            list.stream().forEach(e -> e.getItems().forEach(f -> {
                f.setSkuCode(f.getGoodsSkuNo());
                f.setCode(f.getGoodsNo());
            }));
        }
        // PageInfo takes its total and page figures from the paged list, so it must wrap the list
        // returned by the query itself.
        PageInfo<Orders> goodsPageInfo = new PageInfo<>(list);
        return goodsPageInfo;
    }

    /**
     * 获取
     * 退单列表
     */
    @Override
    public PageInfo<RefundOrder> getRefundOrders(ApiGetOrdersRequestVO requestVO) {
        // The same paging rule applies: the refund list query must be the next query after this
        // call.
        PageHelper.startPage(requestVO.getPageNum(), requestVO.getPageSize());
        RefundOrder refundOrder = new RefundOrder();
        refundOrder.setMerchantId(Integer.valueOf(requestVO.getMerchantId()));
        refundOrder.setBeginDate(requestVO.getStartTime());
        refundOrder.setEndDate(requestVO.getEndTime());

        //退单列表
        List<RefundOrder> list = refundOrderMapper.selectRefundOrderListOffLineExport(refundOrder);
        // Refund items get the same code and skuCode copies as the unsent-order items.
        if (!CollectionUtils.isEmpty(list)) {
            list.stream().forEach(e -> e.getItems().forEach(f -> {
                f.setCode(f.getGoodsNo());
                f.setSkuCode(f.getGoodsSkuNo());
            }));
        }
        PageInfo<RefundOrder> goodsPageInfo = new PageInfo<>(list);
        return goodsPageInfo;
    }

    /**
     * 设置
     * 订单为已发货
     */
    @Override
    public ResponseData setUpSendGoods(ApiOrderUpSendGoodsRequestVO requestVO) {
        String orderNo = requestVO.getOrderNo();
        String shippingNo = requestVO.getShippingNo();
        String shippingVendor = requestVO.getShippingVendor();
        Example example = new Example(Orders.class);
        example.createCriteria().andEqualTo("orderNo", orderNo);
        Orders orders = ordersMapper.selectOneByExample(example);
        // An unknown order number returns a failure message instead of throwing.
        if (orders == null) {
            return ResponseUtil.getFailedMsg("此订单号不存在!");
        }
        // Only an order whose logistics status is UN_SEND is shipped. A null status or any other
        // status falls to the failure reply, so a second call for the same order is refused.
        if (orders.getLogisticsStatus() != null && orders.getLogisticsStatus().equals(LogisticsStatusEnum.UN_SEND)) {
            orders.setShippingNo(shippingNo);
            orders.setShippingVendor(shippingVendor);
            orders.setGmtModified(new Date());
            orders.setShippingAt(new Date());
            orders.setLogisticsStatus(LogisticsStatusEnum.SEND);
            // The selective update writes only the non-null fields of the loaded order back by
            // primary key.
            int result = ordersMapper.updateByPrimaryKeySelective(orders);

            // Confirmation is scheduled only when the update changed a row, but the success reply
            // below is sent either way once the status check has passed.
            if (result > 0) {
                Config sysConfig = configService.findSysConfig(orders.getMerchantId());
                orders.setUserId(orders.getUserId());
                orders.setId(orders.getId());
                // The confirmation runs after the merchant's awaitOrderConfirm value in days. With
                // a value of 7, an order shipped now is confirmed by commonOrdersService seven
                // days later, using the order object captured here.
                scheduledThreadPoolExecutor.schedule(() -> {
                    commonOrdersService.confirm(orders);
                }, sysConfig.getAwaitOrderConfirm(), TimeUnit.DAYS);
            }

            return ResponseUtil.getSuccessData(null, "订单发货更新成功");
        } else {
            return ResponseUtil.getFailedMsg("此单不是待发货订单!");
        }
    }

    /**
     * 设置
     * 退单状态
     */
    @Override
    public ResponseData setRefund(ApiOrderRefundRequestVO requestVO) {

        String refundNo = requestVO.getRefundNo();
        Example example = new Example(RefundOrder.class);
        example.createCriteria().andEqualTo("refundNo", refundNo);
        // The refund order is found by refund number; a missing one returns a failure that names
        // the number.
        RefundOrder refundOrder = refundOrderMapper.selectOneByExample(example);
        if (refundOrder == null) {
            return ResponseUtil.getFailedMsg("退单" + refundNo + "不存在");
        }
        // Setting underStatus to TRUE is the only state change; a repeat call for the same refund
        // rewrites it and refreshes gmtModified.
        refundOrder.setUnderStatus(Boolean.TRUE);
        refundOrder.setGmtModified(new Date());
        int i = refundOrderMapper.updateByPrimaryKeySelective(refundOrder);
        if (i > 0) {
            log.info("更新退单状态成功!");
        }
        // Success is returned whenever the refund order exists; the update count only decides
        // whether the info line is logged.
        return ResponseUtil.getSuccessData(null, "更新退单状态成功");
    }


    /**
     * 创建
     * 订单明细发货信息
     */
    @Override
    public ResponseData setUpSendGoodsExpand(ApiOrderUpSendGoodsExpandRequestVO requestVO) {
        //查询有效订单
        OrdersPOExample ordersPOExample = new OrdersPOExample();
        // Only a valid order with the given number counts; if several match, the first one
        // returned is used.
        ordersPOExample.createCriteria()
                .andOrderNoEqualTo(requestVO.getOrderNo())
                .andValidEqualTo(Boolean.TRUE);
        List<OrdersPO> ordersPOS = ordersPOMapper.selectByExample(ordersPOExample);
        if(CollectionUtils.isEmpty(ordersPOS)){
            return ResponseUtil.getFailedData(null,"订单不存在");
        }
        OrdersPO ordersPO = ordersPOS.get(0);
        //查询有效订单明细
        OrderItemsPOExample orderItemsPOExample = new OrderItemsPOExample();
        // The order line must belong to the request's merchant, the found order and the given SKU
        // number, and it must be valid. A non-numeric merchant id throws NumberFormatException
        // here.
        orderItemsPOExample.createCriteria()
                .andMerchantIdEqualTo(Integer.valueOf(requestVO.getMerchantId()))
                .andOrderIdEqualTo(ordersPO.getId())
                .andGoodsSkuNoEqualTo(requestVO.getGoodSkuNo())
                .andValidEqualTo(Boolean.TRUE);
        List<OrderItemsPO> orderItemsPOS = orderItemsPOMapper.selectByExample(orderItemsPOExample);
        if(CollectionUtils.isEmpty(orderItemsPOS)){
            return ResponseUtil.getFailedData(null,"订单明细不存在");
        }
        OrderItemsPO orderItemsPO = orderItemsPOS.get(0);
        //保证按照订单id和订单明细id所创建的记录唯一
        OrderItemsExpandPOExample orderItemsExpandPOExample = new OrderItemsExpandPOExample();
        // At most one valid shipping record may exist per order and order line. An existing record
        // makes the call fail, so a line's shipping details cannot be changed through this method.
        orderItemsExpandPOExample.createCriteria()
                .andOrderIdEqualTo(ordersPO.getId())
                .andOrderItemsIdEqualTo(orderItemsPO.getId())
                .andValidEqualTo(Boolean.TRUE);
        List<OrderItemsExpandPO> orderItemsExpandPOS = orderItemsExpandPOMapper.selectByExample(orderItemsExpandPOExample);
        if(!CollectionUtils.isEmpty(orderItemsExpandPOS)){
            return ResponseUtil.getFailedData(null,"订单明细信息无法重复更新");
        }

        // One timestamp serves as both the shipping time and the creation time.
        Date date = new Date();
        OrderItemsExpandPO orderItemsExpandPO = new OrderItemsExpandPO();
        orderItemsExpandPO.setOrderId(ordersPO.getId());
        orderItemsExpandPO.setOrderItemsId(orderItemsPO.getId());
        orderItemsExpandPO.setOrderNo(requestVO.getOrderNo());
        // The stored merchant id comes from the order row, not from the request.
        orderItemsExpandPO.setMerchantId(ordersPO.getMerchantId());
        orderItemsExpandPO.setShippingVendor(requestVO.getShippingVendor());
        orderItemsExpandPO.setShippingNo(requestVO.getShippingNo());
        orderItemsExpandPO.setShippingAt(date);
        orderItemsExpandPO.setGmtCreate(date);

        // The insert count is returned as the success payload, so 1 means the record was written.
        int i = orderItemsExpandPOMapper.insertSelective(orderItemsExpandPO);

        return ResponseUtil.getSuccessData(i);
    }


}
