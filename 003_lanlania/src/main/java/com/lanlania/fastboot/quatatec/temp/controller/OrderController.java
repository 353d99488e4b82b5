/*
 * Exposes one POST endpoint that builds an order from fixed literal values and inserts it through
 * OrdersMapper. It reads no request data, so each call writes a new row with the same values,
 * except payAt.
 */
package com.lanlania.fastboot.quatatec.temp.controller;

import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.enums.LogisticsStatusEnum;
import com.lanlania.fastboot.quatatec.enums.OrdersStatusEnum;
import com.lanlania.fastboot.quatatec.enums.PayStatusEnum;
import com.lanlania.fastboot.quatatec.mapper.OrdersMapper;

import java.math.BigDecimal;
import java.util.Date;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/order")
public class OrderController {

    private static final Logger log = LoggerFactory.getLogger(OrderController.class);

    @Resource
    private OrdersMapper ordersMapper;
    /**
     * Nothing is returned, so the caller sees only the HTTP status, and the inserted row is not
     * echoed back.
     */
    @PostMapping("insertOrder")
    public void insertOrder(){
        Orders orders = new Orders();
        orders.setMerchantId(7);
        orders.setOrderType(true);
        orders.setUserId(17621885377L);
        orders.setParentOrderId(1);
        orders.setWechatOpenid("test");
        orders.setUserNo("");
        orders.setIsSelfPicked(true);
        orders.setUserName("");
        orders.setVipName("");
        orders.setMobile("");
        orders.setShippingName("testuser");
        orders.setShippingProvince("test");
        orders.setShippingCity("test");
        orders.setShippingDistrict("test");
        orders.setShippingAddress("test");
        orders.setShippingMobile("");
        // Every money field, from shipping fee through each deduction to commission, is new
        // BigDecimal(3). Built from an int, each one has value 3 with scale 0.
        orders.setShippingFee(new BigDecimal(3));
        orders.setOrderNo("");
        orders.setTransactionId("test");
        orders.setOrderAmount(new BigDecimal(3));
        orders.setOrderPoints(new BigDecimal(3));
        orders.setOrderPoints(new BigDecimal(3));
        orders.setPayAmount(new BigDecimal(3));
        orders.setPayPoints(new BigDecimal(3));
        orders.setActiveDeduction(new BigDecimal(3));
        orders.setPointDeduction(new BigDecimal(3));
        orders.setCouponDeduction(new BigDecimal(3));
        orders.setUserDeduction(new BigDecimal(3));
        orders.setShippingDeduction(new BigDecimal(3));
        orders.setCouponNo("test");
        // payAt is the only value read from the clock, so it is the one field that differs between
        // inserted rows.
        orders.setPayAt(new Date());
        orders.setPayType(1);
        // The status fields record a successful payment, TRADE order status and UN_SEND logistics,
        // stored as these enum constants.
        orders.setPayStatus(PayStatusEnum.SUCCESS);
        orders.setRepayCount(1);
        orders.setRemark("test");
        orders.setUserComments("test");
        orders.setShippingVendor("test");
        orders.setShippingNo("test");
        orders.setGetPoints(1);
        orders.setEnabledCommission(true);
        orders.setIsSettleCommission(true);
        orders.setIsVisable(true);
        orders.setIsComment(true);
        orders.setOrderStatus(OrdersStatusEnum.TRADE);
        orders.setLogisticsStatus(LogisticsStatusEnum.UN_SEND);
        orders.setCommission(new BigDecimal(3));
        // Fields left unset, such as any id, are left to the generic mapper and the database.
        ordersMapper.insert(orders);
    }
}
