/*
 * Provides the mini program's goods endpoints: hot goods, the full list, the goods of one
 * category, a single item's detail and the stock of one SKU, each delegating to
 * IntegralGoodsService. The two list endpoints translate the caller's sortType code into a field
 * name in the same way before the call, while orderBy is passed through unchanged. The calls for
 * the full list and the detail pass the tag wx to the service.
 */
package com.lanlania.fastboot.quatatec.controller.integral_wx;

import com.lanlania.fastboot.quatatec.entity.IntegralGoods;
import com.lanlania.fastboot.quatatec.service.IntegralGoodsService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 微信小程序 商品相关api
 */
@RestController
@RequestMapping("/wx/goods")
@Api(description = "积分商城小程序商品API")
public class WxIntegralGoodsController {

    private static final Logger log = LoggerFactory.getLogger(WxIntegralGoodsController.class);
    @Autowired
    private IntegralGoodsService integralGoodsService;

    @RequestMapping(value = "/getHotGoods/{merchantId}", method = RequestMethod.GET)
    public List<IntegralGoods> getHotGoods(@PathVariable("merchantId") Integer merchantId) {
        log.info("小程序获取热门兑换商品");
        return integralGoodsService.getHotGoods(merchantId);
    }

    @RequestMapping(value = "/getAllGoods", method = RequestMethod.GET)
    public List<IntegralGoods> getAllGoods(@RequestParam("merchantId") Integer merchantId, @RequestParam("sortType") String sortType, @RequestParam("orderBy") String orderBy) {
        log.info("小程序获取所有商品");
        // Only the exact string 1 selects actualSales, and any other value, such as 0 or 2, falls
        // back to price. For example, sortType=1 sorts by actualSales, with orderBy forwarded as
        // given.
        if ("1".equals(sortType)) {
            sortType = "actualSales";
        } else {
            sortType = "price";
        }
        // Alongside the merchant, sort field and order, the call supplies a null argument and a
        // new, empty IntegralGoods.
        return integralGoodsService.getGoods(merchantId, sortType, orderBy, null, "wx", new IntegralGoods());
    }

    @RequestMapping(value = "/getGoodsDetail/{id}", method = RequestMethod.GET)
    public IntegralGoods getGoodsDetail(@PathVariable("id") Integer id) {
        log.info("小程序查询商品详情。。。");
        IntegralGoods integralGoods = integralGoodsService.getGoodsById(id, "wx");
        return integralGoods;
    }

    @RequestMapping(value = "/getGoodsByClassifyId", method = RequestMethod.GET)
    public List<IntegralGoods> getGoodsByClassifyId(@RequestParam("classifyId") Integer classifyId, @RequestParam("merchantId") Integer merchantId, @RequestParam("sortType") String sortType, @RequestParam("orderBy") String orderBy) {
        log.info("小程序查询分类商品。。。");
        // This uses the same mapping as the full list, so any change to the sort codes must be
        // made in both places.
        if ("1".equals(sortType)) {
            sortType = "actualSales";
        } else {
            sortType = "price";
        }
        return integralGoodsService.getGoodsByClassifyId(classifyId, merchantId, sortType, orderBy);
    }

    /**
     * 获取商品sku库存
     */
    @RequestMapping(value = "/getSkuStock", method = RequestMethod.GET)
    @ApiOperation("获取商品sku库存数")
    @ApiImplicitParam(name = "skuId", value = "商品skuid", dataType = "int", paramType = "query", required = true)
    public Integer getSkuStock(@RequestParam("skuId") Integer skuId){
        // The count comes straight from the service for the given SKU id, and the parameter is
        // required.
        log.info("获取商品sku库存");
        return integralGoodsService.getSkuStock(skuId);
    }
}
