/*
 * Saves and fetches a merchant's integral-mall homepage configuration through
 * IntegralHomePageService. On creation, the save endpoint first looks up an existing homepage for
 * the merchant and refuses to add a second one. The fetch endpoint returns the service's entity
 * directly rather than wrapping it in a RestResult.
 */
package com.lanlania.fastboot.quatatec.controller.integral;

import com.lanlania.fastboot.quatatec.entity.IntegralHomePage;
import com.lanlania.fastboot.quatatec.service.IntegralHomePageService;
import com.lanlania.fastboot.core.rest.RestResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/integral/homePage")
@Api(description = "首页API")
public class HomePageController {
    private static final Logger log = LoggerFactory.getLogger(HomePageController.class);

    @Autowired
    private IntegralHomePageService integralHomePageService;


    @RequestMapping(value = "/saveHomePage", method = RequestMethod.POST)
    @ApiOperation("保存修改首页配置")
    public RestResult saveHomePage(@RequestBody IntegralHomePage integralHomePage) {
        int num = 0;
        // A null id means creation, which is guarded by a per-merchant uniqueness check.
        if (integralHomePage.getId() == null) {
            log.info("积分商城首页配置新增。。。");
            // getHomePage is the same lookup the GET endpoint uses. Any non-null result blocks the
            // insert and returns a failure message instead of throwing.
            IntegralHomePage integralHomePage1 = integralHomePageService.getHomePage(integralHomePage.getMerchantId());
            if (integralHomePage1 != null) {
                return RestResult.fail("一个品牌只能设置一次首页！");
            }
            num = integralHomePageService.add(integralHomePage);
        }
        else {
            log.info("积分商城首页配置修改。。。");
            // Updates skip the uniqueness check, so the body's merchantId is not checked against
            // existing homepages.
            num = integralHomePageService.update(integralHomePage);
        }
        // Only exactly one affected row counts as success.
        if (num == 1) {
            return RestResult.success();
        }
        return RestResult.fail();
    }

    @RequestMapping(value = "/getHomePage", method = RequestMethod.GET)
    @ApiOperation("获取首页配置")
    @ApiImplicitParam(name = "merchantId", value = "品牌id", dataType = "int", paramType = "query", required = true)
    public IntegralHomePage getHomePage(@RequestParam("merchantId") Integer merchantId) {
        return integralHomePageService.getHomePage(merchantId);
    }
}
