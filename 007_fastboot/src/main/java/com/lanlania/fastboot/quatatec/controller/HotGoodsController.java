/*
 * Stores and reads hot-goods lists per merchant and module type under "/hotgoods". Both handlers
 * take the merchant from the "merchantId" header and the module type from the path. They read
 * dataId, and for saving the goods numbers, from request parameters, then delegate to
 * HotGoodsService.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.lanlania.fastboot.quatatec.entity.HotGoods;
import com.lanlania.fastboot.quatatec.service.HotGoodsService;
import com.lanlania.fastboot.core.rest.RestResult;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 热门商品
 * 
 */
@RestController
@RequestMapping("/hotgoods")
public class HotGoodsController {

    private static final Logger log = LoggerFactory.getLogger(HotGoodsController.class) ;
    
    @Autowired
    private HotGoodsService hotGoodsService;
    
    /**
     * 保存热门商品
     */
    @RequestMapping(value="/{moduleType}",method={RequestMethod.POST,RequestMethod.PUT})
    public RestResult saveHotGoods(@RequestHeader("merchantId") Integer merchantId,@PathVariable("moduleType") Integer moduleType ,Integer dataId,String[]  goodsNo) {
        
        // POST and PUT share this handler. goodsNo binds from repeated or comma-separated
        // parameters, so goodsNo=A1&goodsNo=B2 and goodsNo=A1,B2 both give ["A1","B2"]. When
        // goodsNo is absent it is null.
        hotGoodsService.add(merchantId,moduleType,dataId,goodsNo);
        
        return RestResult.success();
    }
    
    /**
     * 获取热门商品
     */
    @GetMapping("/{moduleType}")
    public List<HotGoods> getHotGoods(@RequestHeader("merchantId") Integer merchantId ,@PathVariable("moduleType") Integer moduleType ,Integer dataId) {

        // dataId is an optional parameter, so when it is absent the service receives null.
        return hotGoodsService.getHotGoods(merchantId,moduleType,dataId);
    }
    
    
    
}
