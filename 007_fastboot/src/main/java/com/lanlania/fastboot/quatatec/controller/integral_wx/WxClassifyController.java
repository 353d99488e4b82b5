/*
 * Returns a merchant's goods categories to the mini program as a map. The merchant id from the
 * path goes straight to IntegralClassifyService.getList. The resulting list is placed under one
 * key, so the response is a JSON object rather than a bare array.
 */
package com.lanlania.fastboot.quatatec.controller.integral_wx;

import com.lanlania.fastboot.quatatec.entity.IntegralClassify;
import com.lanlania.fastboot.quatatec.service.IntegralClassifyService;
import com.lanlania.fastboot.quatatec.service.IntegralConfigService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 微信小程序 分类api
 */
@RestController
@RequestMapping("/wx/classify")
@Api(description = "小程序分类API")
public class WxClassifyController {

    private static final Logger log = LoggerFactory.getLogger(WxClassifyController.class);
    @Autowired
    private IntegralClassifyService integralClassifyService;

    @Autowired
    private IntegralConfigService integralConfigService;

    @RequestMapping(value = "/getClassifyMap/{merchantId}", method = RequestMethod.GET)
    @ApiOperation("查询所有分类")
    @ApiImplicitParam(name = "merchantId", value = "品牌id", dataType = "int", paramType = "path", required = true)
    public Map getClassifyMap(@PathVariable("merchantId") Integer merchantId) {
        log.info("查询所有分类。。。");
        // A single entry under the key ClassifyList makes up the whole response. Renaming the key
        // changes the JSON field that callers receive, and the list is stored as returned even if
        // it is empty or null.
        Map map = new HashMap<>();
        List<IntegralClassify> list = integralClassifyService.getList(merchantId);
        map.put("ClassifyList", list);
        return map;
    }


}
