/*
 * Exposes HTTP endpoints under "test" for listing and updating a merchant's orders, marking
 * refunds, publishing an order event, sending order notifications and changing member points.
 * Where a merchantId header is read, it is copied onto the entity before the service call,
 * replacing any value bound from the request. The push, push1 and operation endpoints log any
 * exception and answer with a fail result instead of letting it reach the caller.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;
import com.lanlania.fastboot.quatatec.event.OrderEvent;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.quatatec.service.ConfigService;
import com.lanlania.fastboot.quatatec.service.OrdersService;
import com.lanlania.fastboot.quatatec.service.RefundOrderService;
import com.lanlania.fastboot.core.annotation.Page;
import com.lanlania.fastboot.core.rest.RestResult;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("test")
public class TestController {
    private static final Logger log = LoggerFactory.getLogger(TestController.class);

    @Autowired
    private ConfigService configService;
    @Autowired
    private OrdersService ordersService;
    @Autowired
    private ApplicationContext applicationContext;
    @Autowired
    private QuatatecInterface quatatecInterface;
    @Autowired
    private RefundOrderService refundOrderService;
    @Page
    @GetMapping
    public PageInfo list(@RequestHeader("merchantId") Integer merchantId, Orders orders){
        // Set after binding, so a merchantId sent as a query parameter is overwritten by the
        // header value.
        orders.setMerchantId(merchantId);
        List<Orders> list = ordersService.findByCondition(orders);
        return new PageInfo(list);
    }
    @GetMapping("push")
    public RestResult get(){
        try {
            // The event carries a freshly constructed, empty Orders object rather than any stored
            // order.
            OrderEvent orderEvent=new OrderEvent(applicationContext,new Orders(),1,null,null);
            // Listeners that run in the calling thread throw into the surrounding catch, so their
            // failures become a fail result here.
            applicationContext.publishEvent(orderEvent);
        }catch (Exception e){
            log.error(e.getMessage(),e);
            return RestResult.fail();
        }
        return RestResult.success();
    }
    @PostMapping("push1")
    public RestResult push(@RequestBody Orders orders){
        try {
             quatatecInterface.notifySendOrderInfo(orders);

        }catch (Exception e){
            log.error(e.getMessage(),e);
            return RestResult.fail();
        }
        return RestResult.success();
    }
    @PostMapping("operation")
    public RestResult operationIntegral(String memberCode,Integer integral,int code,String orderNo){
        try {
            quatatecInterface.operationIntegral(memberCode,integral,code,orderNo);
        }catch (Exception e){
            log.error(e.getMessage(),e);
            return RestResult.fail();
        }
        return RestResult.success();
    }

    @PutMapping("refund/{id}")
    public void updateRefundStatus(@RequestHeader("merchantId") Integer merchantId, @PathVariable("id") Integer id){

         // Only the id is set, so every other field reaches the service at its default value.
         RefundOrder refundOrder = new RefundOrder();
         refundOrder.setId(id);
         refundOrderService.updateRefundStatus(refundOrder);


    }
    @PutMapping("{id}")
    public RestResult update(@RequestHeader("merchantId") Integer merchantId, @RequestBody Orders orders, @PathVariable Integer id){
        orders.setMerchantId(merchantId);
        // The path id replaces any id given in the request body.
        orders.setId(id);
        int i = ordersService.update(orders);
        // A count below one, for example 0 when no row matched, is reported as failure.
        return i < 1 ? RestResult.fail() : RestResult.success();
    }
}
