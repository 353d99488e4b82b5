/*
 * Sends an order's shipping details to an endpoint built from QuatatecProperties. It copies seven
 * fields from the message into a JSON object and POSTs it through a newly created
 * QuatatecInterface. The response is only logged and its status is never inspected, while any
 * exception from building or sending the request passes to the caller.
 */
package com.lanlania.fastboot.quatatec.service.fegin.impl;

import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.config.QuatatecProperties;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.quatatec.service.fegin.IntegralOrderPushServiceImpl;
import com.lanlania.fastboot.quatatec.vo.integral_shop.OrderMessageVO;

import javax.annotation.Resource;

import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @desc    积分商城的发货信息推送
 */
@Component
public class IntegralOrderPushService implements IntegralOrderPushServiceImpl {

    private static final Logger log = LoggerFactory.getLogger(IntegralOrderPushService.class);

    @Resource
    private QuatatecProperties quatatecProperties;

    @Override
    public void sendOrderMessage(OrderMessageVO pushMessageRequestVO) throws Exception {

        log.info("IntegralApiServiceImpl#sendOrderMessage:{}",pushMessageRequestVO);

        // Prefix and path are joined with no separator, so the slash between them must already be
        // part of one of the configured values.
        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getIntegralShopOrdersPush();

        JSONObject param = new JSONObject();
        param.put("memberCode", pushMessageRequestVO.getMemberCode());
        param.put("orderNo", pushMessageRequestVO.getOrderNo());
        param.put("logisticsCompanyName", pushMessageRequestVO.getLogisticsCompanyName());
        param.put("logisticsNo", pushMessageRequestVO.getLogisticsNo());
        param.put("sysBrandId", pushMessageRequestVO.getSysBrandId());
        param.put("sysCompanyId", pushMessageRequestVO.getSysCompanyId());
        param.put("memberPhone", pushMessageRequestVO.getMemberPhone());

        // Try-with-resources closes the OkHttp response, which releases its connection even though
        // the body is never read.
        try (Response response = new QuatatecInterface().okHttp3PostJSON(url, param.toString(), null)) {

            log.info("推送结果:{}",response);
        }
    }



}
