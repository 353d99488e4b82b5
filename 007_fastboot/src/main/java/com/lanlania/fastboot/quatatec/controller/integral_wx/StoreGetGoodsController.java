/*
 * Lets a store look up a points order by its number and record that the order was picked up in
 * store, with both steps delegating to StoreGetGoodsService.
 */
package com.lanlania.fastboot.quatatec.controller.integral_wx;

import com.lanlania.fastboot.quatatec.entity.IntegralOrders;
import com.lanlania.fastboot.quatatec.service.StoreGetGoodsService;
import com.lanlania.fastboot.core.rest.RestResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 门店取货
 */
@RestController
@RequestMapping("/integral/store")
public class StoreGetGoodsController {
    private static final Logger log = LoggerFactory.getLogger(StoreGetGoodsController.class);
    @Autowired
    private StoreGetGoodsService storeGetGoodsService;

    @GetMapping("/getOrder")
    public IntegralOrders getOrder(String orderNo) {
        return storeGetGoodsService.getOrder(orderNo);
    }

    /**
     * All three parameters are required, and the service's RestResult is returned unchanged.
     */
    @PutMapping("/updateOrder")
    public RestResult updateOrder(@RequestParam("orderNo") String orderNo,@RequestParam("staffName") String staffName,
                                  @RequestParam("storeName") String storeName) {
        return storeGetGoodsService.updateOrder(orderNo, staffName, storeName);
    }


}
