/*
 * Returns the mini program's home page configuration for one merchant. The merchant id from the
 * path is handed directly to IntegralHomePageService.getHomePage. Its IntegralHomePage result is
 * serialized as the response body without further checks or wrapping.
 */
package com.lanlania.fastboot.quatatec.controller.integral_wx;

import com.lanlania.fastboot.quatatec.entity.IntegralHomePage;
import com.lanlania.fastboot.quatatec.service.IntegralHomePageService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 小程序首页Controller
 */
@RestController
@RequestMapping("/wx/homePage")
@Api(description = "小程序首页API")
public class WxIntegralHomePageController {
    private static final Logger log = LoggerFactory.getLogger(WxIntegralHomePageController.class);
    @Autowired
    private IntegralHomePageService integralHomePageService;

    @RequestMapping(value = "/getHomePage/{merchantId}", method = RequestMethod.GET)
    @ApiOperation("获取首页配置")
    @ApiImplicitParam(name = "merchantId", value = "品牌id", dataType = "int", paramType = "path", required = true)
    public IntegralHomePage getHomePage(@PathVariable("merchantId") Integer merchantId) {
        // No validation happens here, so a non-numeric path segment fails in Spring's conversion
        // before this method runs.
        return integralHomePageService.getHomePage(merchantId);
    }

}
