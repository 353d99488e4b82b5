/*
 * Stores a batch of order gift records through the injected mapper in one insert call, logs the
 * batch as JSON and returns it; an empty batch is only logged and skipped.
 */
package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.entity.OrderGift;
import com.lanlania.fastboot.quatatec.mapper.OrderGiftMapper;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;

@Service
@Primary
public class OrdersGiftServiceImpl implements OrdersGiftService{

    private static final Logger log = LoggerFactory.getLogger(OrdersGiftServiceImpl.class);
    @Resource
    private OrderGiftMapper orderGiftMapper;

    @Override
    public List<OrderGift> add(List<OrderGift> objectList) {

        // Empty input returns a new empty list rather than the argument, and the mapper is never
        // called.
        if(objectList.isEmpty()){
            log.info("gift list is empty ,ignore add gift orders");
            return new ArrayList<>();
        }
        // After the insert the same list instance is returned to the caller.
        orderGiftMapper.insertList(objectList);
        log.info("order gifts insert ... {}",JSONObject.toJSONString(objectList));
        return objectList;
    }
}
