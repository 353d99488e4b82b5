package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.config.MallWechatException;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.enums.OperationTypeEnum;
import com.lanlania.fastboot.quatatec.enums.OrdersStatusEnum;
import com.lanlania.fastboot.quatatec.enums.RefundStatus;
import com.lanlania.fastboot.quatatec.enums.order.OrderPreSellOrderStatusEnum;
import com.lanlania.fastboot.quatatec.mapper.GoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSkuDetailMapper;
import com.lanlania.fastboot.quatatec.mapper.OrderItemsMapper;
import com.lanlania.fastboot.quatatec.mapper.OrdersMapper;
import com.lanlania.fastboot.quatatec.newmapper.OrderItemsPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.OrdersPOMapper;
import com.lanlania.fastboot.quatatec.po.OrderItemsPO;
import com.lanlania.fastboot.quatatec.po.OrderItemsPOExample;
import com.lanlania.fastboot.quatatec.po.OrdersPO;
import com.lanlania.fastboot.core.rest.RestResult;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
@Primary
public class OrdersServiceImpl implements OrdersService {

    private static final Logger log = LoggerFactory.getLogger(OrdersServiceImpl.class);

    @Resource
    private OrdersMapper ordersMapper;
    @Resource
    private OrderItemsMapper orderItemsMapper;
    @Resource
    private QuatatecInterface quatatecInterface;
    @Resource
    private GoodsMapper goodsMapper;
    @Resource
    private GoodsSkuDetailMapper goodsSkuDetailMapper;

    @Autowired
    private OrdersPOMapper ordersPOMapper;
    @Resource
    private OrderItemsPOMapper orderItemsPOMapper;


    /**
     * 售后接口完成后通知订单修改值
     */
    @Override
    public void updateRefundItems(OrderItems orderItems) {
        log.info("OrdersServiceImpl#updateRefundItems:{}", JSON.toJSONString(orderItems));
        // A selective update writes only the non-null fields of the argument, so a caller may pass
        // just the id and the changed refund fields.
        int result = orderItemsMapper.updateByPrimaryKeySelective(orderItems);
        log.info("updateRefundItems_result:{}", result);
        // Re-reads the stored row so the order number and order id come from the database, not
        // from the caller's partial object.
        OrderItemsPO itemsPO = orderItemsPOMapper.selectByPrimaryKey(orderItems.getId());
        log.info("updateRefundItems_selectItem：{}", JSON.toJSONString(itemsPO));
        OrderItemsPOExample orderItemsPOExample = new OrderItemsPOExample();
        // Runs after the update above, so the item just changed counts with its new refund status.
        // Only valid items whose refund has not succeeded are checked.
        orderItemsPOExample.createCriteria()
                .andRefundStatusNotEqualTo(RefundStatus.SUCCESS.toString())
                .andValidEqualTo(Boolean.TRUE)
                .andOrderNoEqualTo(itemsPO.getOrderNo());
        List<OrderItemsPO> list = orderItemsPOMapper.selectByExample(orderItemsPOExample);
        log.info("updateRefundItems_UNRefundSuccess:{}", JSON.toJSONString(list));
        // No such item left means every valid item of the order is refunded, so the whole order is
        // closed.
        if (CollectionUtils.isEmpty(list)) {
            //订单全部退款成功 关闭订单
            OrdersPO ordersPO = new OrdersPO();
            ordersPO.setId(itemsPO.getOrderId());
            ordersPO.setOrderStatus(OrdersStatusEnum.FAIL.toString());
            ordersPO.setClosedAt(new Date());
            ordersPO.setClosedReason("退款完成");
            log.info("updateRefundItems_closeOrder:{}", JSON.toJSONString(ordersPO));
            // Only status, close time and reason change; other order fields stay as stored.
            ordersPOMapper.updateByPrimaryKeySelective(ordersPO);
        }
        log.info("退款回调成功");
    }


    public BigDecimal getIntegralProportion(String memberCode) {
        return quatatecInterface.getIntegralProportion(memberCode);
    }

    public RestResult wscConsumeIntegralChange(String memberCode, Integer integral, String orderNo) {
        // Always a deduction; the order number travels with it.
        return quatatecInterface.operationIntegral(memberCode, integral, OperationTypeEnum.REDUCE.getCode(), orderNo);
    }

    public RestResult wscConsumeBalance(String memberCode, BigDecimal balance, String orderNo) {
        return quatatecInterface.operationBalance(memberCode, balance, OperationTypeEnum.REDUCE.getCode(), orderNo);
    }

    @Override
    public Orders findOneByCondition(String ordersNo, Integer itemsId) {
        // 查询基础订单信息
        Orders orders = new Orders();
        orders.setOrderNo(ordersNo);
        orders = ordersMapper.selectOne(orders);
        // 查询子项
        OrderItems orderItems = new OrderItems();
        orderItems.setId(itemsId);
        // Items are matched by id alone, not by the order number, so at most the items with that
        // id are attached.
        List<OrderItems> select = orderItemsMapper.select(orderItems);
        // 查询商品信息
        if (!CollectionUtils.isEmpty(select)) {
            select.forEach(e -> {
                Goods goods = goodsMapper.selectByPrimaryKey(e.getGoodsId());
                e.setGoodsNo(goods.getGoodsNo());

                // 查询当前订单项商品的规格并设置
                GoodsSkuDetail goodsSkuDetail = new GoodsSkuDetail();
                // The spec is found by SKU number together with the goods id.
                goodsSkuDetail.setSkuNo(e.getGoodsSkuNo());
                goodsSkuDetail.setGoodsId(goods.getId());
                goodsSkuDetail = goodsSkuDetailMapper.selectOne(goodsSkuDetail);
                e.setSpecIds(goodsSkuDetail.getSpecIds());
            });
            orders.setItems(select);
        }
        return orders;
    }

    /**
     * 根据订单no查询订单
     */
    @Override
    public Orders findOrderByOrderNo(String orderNo) {
        return ordersMapper.selectOneByOrderNo(orderNo);
    }


    /**
     * 校验印章
     */
    public JSONObject checkCompanyValid(Orders orders) {
        log.info("印章check数据入参:[{}]", JSON.toJSON(orders));
        // 获取订单信息
        OrderItems orderItems = orders.getItems().get(0);
        String corporation = orderItems.getCorporation();
        String corporationIdCard = orderItems.getCorporationIdCard();
        String corporationTel = orderItems.getCorporationTel();
        String corporationPassword = orderItems.getCorporationPassword();
        JSONObject result;
        // Name plus ID card takes precedence; phone plus password is used only when either of
        // those is empty.
        if ((!StringUtils.isEmpty(corporation)) && (!StringUtils.isEmpty(corporationIdCard))) {
            result = quatatecInterface.checkCorporation(corporation, corporationIdCard);
        } else if ((!StringUtils.isEmpty(corporationTel)) && (!StringUtils.isEmpty(corporationPassword))) {
            result = quatatecInterface.checkCorporationPassword(corporationTel, corporationPassword);
        } else {
            // Neither pair is complete, so code -1 is returned without calling the service.
            result = new JSONObject();
            result.put("code", -1);
            result.put("msg", "印章入参不合法");
        }
        return result;
    }

    public static void main(String[] args) {
        if (!OrderPreSellOrderStatusEnum.APPROVED.getCode().equals(2)) {
            throw new MallWechatException("已支付定金 预售订单 退单失败,订单未审批");
        }
    }
}
