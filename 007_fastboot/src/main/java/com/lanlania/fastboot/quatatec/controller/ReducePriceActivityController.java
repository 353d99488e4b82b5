/*
 * Serves two read-only reports for a price-reduction activity identified by activityNo. Both
 * delegate to ReducePriceAnalysisService and turn any thrown exception into a failed RestResult
 * carrying the exception's message. The product report copies the optional filters into a
 * MarketActivityGoods probe. It passes the sort direction and the paging values through as
 * strings.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.dto.AnalysisQuerySkuRes;
import com.lanlania.fastboot.quatatec.entity.MarketActivityGoods;
import com.lanlania.fastboot.quatatec.service.ReducePriceAnalysisService;
import com.lanlania.fastboot.core.rest.RestResult;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/reduceActivity")
public class ReducePriceActivityController {

    @Autowired
    private ReducePriceAnalysisService reducePriceAnalysisService;

    /**
     * 商品统计数据
     */
    @GetMapping("/analysis")
    @ResponseBody
    public RestResult reducePriceAnalysis(@RequestParam("activityNo")String activityNo){
        // Stays null only when the service throws, and in that case the method has already
        // returned a failure.
        Map<String,Object> maps = null;
        try {
            maps = reducePriceAnalysisService.queryAnalysisResult(activityNo);
        } catch (Exception e) {
            return RestResult.fail(e.getMessage());
        }
        return RestResult.success(maps);
    }

    @GetMapping("/productInfo")
    @ResponseBody
    public RestResult queryActivityProductInfo(
            @RequestParam("activityNo") String activityNo,
            @RequestParam(value = "goodsName",required = false) String goodsName,
            @RequestParam(value = "goodsNo",required = false) String goodsNo,
            @RequestParam(value = "skuNo",required = false) String skuNo,
            @RequestParam(value = "orderBySign",defaultValue = "desc",required = false) String orderBySign,
            @RequestParam(value = "pageNum",defaultValue = "0")String pageNum,
            @RequestParam(value = "pageSize",defaultValue = "10")String pageSize
            ){
        // The probe carries the activity number plus whichever of name, goods number and SKU
        // number the caller sent; omitted ones are set as null.
        MarketActivityGoods marketActivityGoods = new MarketActivityGoods();
        marketActivityGoods.setMarketActivityNo(activityNo);
        marketActivityGoods.setGoodsName(goodsName);
        marketActivityGoods.setGoodsNo(goodsNo);
        marketActivityGoods.setSkuNo(skuNo);
        PageInfo<AnalysisQuerySkuRes> pages = null;
        Map<String,PageInfo<AnalysisQuerySkuRes>> map = new HashMap<>();
        try {
            // pageNum and pageSize reach the service as strings, defaulting to "0" and "10", and
            // orderBySign defaults to "desc".
            pages = reducePriceAnalysisService.queryActivityGoodAnalysis(marketActivityGoods,orderBySign,pageNum,pageSize);
        } catch (Exception e) {
            e.printStackTrace();
            return RestResult.fail(e.getMessage());
        }
        // An empty or null page is answered as a failure with a message, not as a success with an
        // empty list, so clients get an error response when nothing matches.
        if(pages==null || CollectionUtils.isEmpty(pages.getList())){
            return RestResult.fail("没有查询到结果");
        }
        // The page is nested under the key "result", so the success payload has the shape
        // {"result": page}.
        map.put("result",pages);
        return RestResult.success(map);
    }
}
