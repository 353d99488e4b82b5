/*
 * Offers three POST endpoints for shipping-fee refunds, all passing work to
 * RefundOrderServiceImpl. The single-order and retry endpoints run on the request thread and
 * return the service's result. The batch endpoint queues its work on the shared thread pool and
 * answers with success before any refund runs.
 */
package com.lanlania.fastboot.quatatec.temp.controller;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.temp.service.RefundOrderServiceImpl;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.ShippingFeeBatchRequestVO;

import java.util.concurrent.ScheduledThreadPoolExecutor;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/refundOrder")
public class RefundOrderController {

    private static final Logger log = LoggerFactory.getLogger(RefundOrderController.class);

    @Autowired
    private RefundOrderServiceImpl refundOrderService;
    @Resource
    private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;


    /**
     * 手动执行一单运费退款
     * @param orderNo
     */
    @PostMapping("/refundShippingFeeOne")
    public Object refundShippingFee(String orderNo){
        log.info("RefundOrderController # refundShippingFee");
        // orderNo comes from a request parameter, not a JSON body, because it has no @RequestBody.
        return refundOrderService.refundShippingFeeOption(orderNo);

    }

    /**
     * 在线程池中异步执行多单运费退款
     * @param shippingFeeBatchRequestVO
     */
    @PostMapping("/refundShippingFeeBatch")
    public Object refundShippingFeeBatch(@RequestBody ShippingFeeBatchRequestVO shippingFeeBatchRequestVO){
        log.info("refundShippingFeeBatch # refundShippingFeeBatch :{}", JSON.toJSONString(shippingFeeBatchRequestVO));

        // The task keeps the request body object and may run after this response is sent, so
        // failures inside it are never reported to the caller.
        scheduledThreadPoolExecutor.execute(()->{
            log.info("refundShippingFeeBatch使用线程池");
            refundOrderService.refundShippingFeeOptionBatch(shippingFeeBatchRequestVO);
        });
        // Success here means only that the batch was queued on the pool, not that any refund went
        // through.
        return ResponseUtil.getSuccessData(null);
    }


    /**
     * 手动重试一单运费退款
     * @param orderNo
     */
    @PostMapping("/refundShippingFeeRetry")
    public Object refundShippingFeeRetry(String orderNo){
        log.info("RefundOrderController # refundShippingFeeRetry");
        // orderNo is bound the same way as in the single-order endpoint, but the call goes to
        // refundShippingFeeOptionRetry.
        return refundOrderService.refundShippingFeeOptionRetry(orderNo);

    }



}
