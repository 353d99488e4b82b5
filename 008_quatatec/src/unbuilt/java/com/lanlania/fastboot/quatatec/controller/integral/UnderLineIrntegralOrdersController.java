/*
 * Exposes one POST endpoint that accepts an order as a JSON body carrying logistics data and
 * passes it to integralOrdersService.synLogisticsInfo, returning that service's RestResult
 * unchanged. The request is logged first, and any failure is logged and rethrown as
 * MallAdminException.
 */
package com.lanlania.fastboot.quatatec.controller.integral;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.entity.IntegralOrders;
import com.lanlania.fastboot.quatatec.service.IntegralOrdersService;
import com.lanlania.fastboot.config.MallAdminException;
import com.lanlania.fastboot.core.rest.RestResult;
import com.lanlania.fastboot.util.InputValidator;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 线下调用积分商城订单API
 *
 */
@RestController
@RequestMapping("/integral/underLine")
@Api(description = "线下积分商城订单API")
public class UnderLineIrntegralOrdersController {

    private static final Logger log = LoggerFactory.getLogger(UnderLineIrntegralOrdersController.class);

    @Autowired
    private IntegralOrdersService integralOrdersService;


    @ApiOperation("线下调用来同步物流信息")
    @PostMapping(value = "SynLogisticsInfo")
    public RestResult synLogisticsInfo(@RequestBody IntegralOrders integralOrders){

        log.info("开始同步物流信息,请求参数:{}", JSON.toJSONString(integralOrders));
        RestResult result = null;

        try{

            // The order number is the only field checked here before the whole object is handed to
            // the service.
            InputValidator.checkEmpty(integralOrders.getOrderNo(),"调用来同步物流信息时订单号");
            result = integralOrdersService.synLogisticsInfo(integralOrders);
            return result;
        }catch(Exception e){
            log.warn("线下调用来同步物流信息失败:[{}]_[{}]",e.getMessage(),e);
            // Any exception, from the check or the service, is rethrown carrying only its message.
            // The original stack trace survives only in the log line above.
            throw new MallAdminException(e.getMessage());
        }
    }
}
