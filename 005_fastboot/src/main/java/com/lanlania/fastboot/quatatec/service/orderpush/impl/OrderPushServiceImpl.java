/*
 * Entry point for an ERP order push. It logs the request and requires an order number. It then
 * passes the merchant id and order number to OrderPushCheckService to learn whether this merchant
 * is set up for pushing. Exceptions are logged as warnings and swallowed, so this method never
 * reports a failure to its caller.
 */
package com.lanlania.fastboot.quatatec.service.orderpush.impl;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.service.orderpush.OrderPushCheckService;
import com.lanlania.fastboot.quatatec.service.orderpush.OrderPushService;
import com.lanlania.fastboot.quatatec.vo.order.OrderPushCheckRequestVO;
import com.lanlania.fastboot.quatatec.vo.order.OrderPushRequestVO;
import com.lanlania.fastboot.util.InputValidator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrderPushServiceImpl implements OrderPushService {

    private static final Logger log = LoggerFactory.getLogger(OrderPushServiceImpl.class);

    @Autowired
    private OrderPushCheckService orderPushCheckService;

    @Override
    public void orderPushErp(OrderPushRequestVO orderPushRequestVO) {
        log.info("OrderPushServiceImpl#orderPushErp订单推送入参:{}", JSON.toJSONString(orderPushRequestVO));
        Integer merchantId = orderPushRequestVO.getMerchantId();
        String orderNo = orderPushRequestVO.getOrderNo();
        try {
            InputValidator.checkEmpty(orderNo,"订单号");
            //查询门店级别是否需要推送
            boolean isPush = orderPushCheckService.orderPushCheckMerchantId(new OrderPushCheckRequestVO(merchantId, orderNo));

            // The check service turns its own errors into false, so a failed lookup arrives here
            // as an ordinary skip with a warning.
            if (!isPush) {
                //不进行推送
                log.warn("订单["+orderNo+"]门店级检查false,不进行erp推送");
                return;
            }


        }catch (Exception e){
            log.warn("订单推送OrderPushServiceImpl#orderPushErp异常:[{}]_[{}]",e.getMessage(),e);
        }
    }
}
