/*
 * Reads pending rows for other services: orders whose logistics status is UN_SEND, and refund
 * orders whose audit status is 0. Each method builds a fresh tk.mybatis Example on the entity
 * class, adds one equality criterion and returns what the mapper selects. An empty list means no
 * match, and nothing is written or cached.
 */
package com.lanlania.fastboot.quatatec.service.impl;

import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;
import com.lanlania.fastboot.quatatec.enums.LogisticsStatusEnum;
import com.lanlania.fastboot.quatatec.mapper.OrdersMapper;
import com.lanlania.fastboot.quatatec.mapper.RefundOrderMapper;
import com.lanlania.fastboot.quatatec.service.CommonService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

@Service
public class CommonServiceImpl implements CommonService {

    private final static Logger log = LoggerFactory.getLogger(CommonServiceImpl.class);

    @Autowired
    private OrdersMapper ordersMapper;

    @Autowired
    private RefundOrderMapper refundOrderMapper;

    @Override
    public List<Orders> getAllUnSendOrders() {
        Example example = new Example(Orders.class);
        // The criterion names the entity property, and tk.mybatis maps it to its column through
        // the entity mapping.
        example.createCriteria().andEqualTo("logisticsStatus", LogisticsStatusEnum.UN_SEND);
        return ordersMapper.selectByExample(example);
    }

    @Override
    public List<RefundOrder> getAllRefundOrders() {
        Example example = new Example(RefundOrder.class);
        // Only the literal audit status 0 matches here, so refunds in any other audit state are
        // left out.
        example.createCriteria().andEqualTo("auditStatus", 0);
        return refundOrderMapper.selectByExample(example);
    }
}
