package com.lanlania.fastboot.quatatec.schedule;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lanlania.ScheduleFastbootApplication;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.WechatMchNew;
import com.lanlania.fastboot.quatatec.enums.OrdersStatusEnum;
import com.lanlania.fastboot.quatatec.enums.PayStatusEnum;
import com.lanlania.fastboot.quatatec.mapper.OrdersMapper;
import com.lanlania.fastboot.quatatec.mapper.WechatMchNewMapper;
import com.lanlania.fastboot.starter.wechat.mapper.WechatMchMapper;

import java.math.BigDecimal;
import java.util.Date;

import me.hao0.wechat.model.base.WechatMch;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * Starts the schedule program against MariaDB (db mall) and Redis and runs its hourly job that closes
 * unpaid orders whose payment time has run out.
 */
@SpringBootTest(classes = ScheduleFastbootApplication.class)
class UserCommissionScheduleTest {

    private static final int MERCHANT_ID = 90002;
    private static final String APP_ID = "wx-schedule-test";

    @Autowired
    private UserCommissionSchedule userCommissionSchedule;
    @Autowired
    private OrdersMapper ordersMapper;
    @Autowired
    private WechatMchNewMapper wechatMchNewMapper;
    @Autowired
    private WechatMchMapper wechatMchMapper;

    private Orders order;

    @AfterEach
    void cleanUp() {
        if (order != null) {
            ordersMapper.deleteByPrimaryKey(order.getId());
        }
        WechatMchNew mchNew = new WechatMchNew();
        mchNew.setMerchantId(MERCHANT_ID);
        wechatMchNewMapper.delete(mchNew);
        WechatMch mch = new WechatMch();
        mch.setAppId(APP_ID);
        wechatMchMapper.delete(mch);
    }

    @Test
    void closeUnPayOrdersClosesAnOverdueUnpaidOrder() {
        WechatMchNew mchNew = new WechatMchNew();
        mchNew.setMerchantId(MERCHANT_ID);
        mchNew.setAppId(APP_ID);
        mchNew.setMchNo("1900000002");
        mchNew.setMchKey("schedule-test-mch-key");
        wechatMchNewMapper.insertSelective(mchNew);

        order = new Orders();
        order.setMerchantId(MERCHANT_ID);
        order.setOrderNo("SCHEDULE-TEST-" + System.currentTimeMillis());
        order.setOrderStatus(OrdersStatusEnum.TRADE);
        order.setPayStatus(PayStatusEnum.UN_PAY);
        order.setPayAmount(new BigDecimal("10.00"));
        order.setGmtCreate(new Date(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L));
        order.setPayDeadLine(new Date(System.currentTimeMillis() - 3600 * 1000L));
        ordersMapper.insertSelective(order);

        userCommissionSchedule.closeUnPayOrders();

        assertEquals(OrdersStatusEnum.FAIL, ordersMapper.selectByPrimaryKey(order.getId()).getOrderStatus());
    }
}
