/*
 * Serves the mini-program's return (refund) flow for points-mall orders: reading the merchant's
 * return instructions, submitting a return request, and later attaching the return shipment's
 * courier details. Both write endpoints validate required fields and call the refund-order service
 * inside a single try. Any failure, whether from validation or from the service, is logged and
 * rethrown as MallAdminException with the original message. The expected order is a return request
 * first, then logistics against the refund number it produced.
 */
package com.lanlania.fastboot.quatatec.controller.integral_wx;

import com.lanlania.fastboot.quatatec.entity.IntegralConfig;
import com.lanlania.fastboot.quatatec.entity.IntegralRefundOrder;
import com.lanlania.fastboot.quatatec.idempotent.Idempotent;
import com.lanlania.fastboot.quatatec.service.IntegralConfigService;
import com.lanlania.fastboot.quatatec.service.IntegralRefundOrderService;
import com.lanlania.fastboot.config.MallAdminException;
import com.lanlania.fastboot.core.rest.RestResult;
import com.lanlania.fastboot.util.InputValidator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/wx/refundOrder")
public class WxIntegralRefundOrderController {
    private static final Logger log = LoggerFactory.getLogger(WxIntegralRefundOrderController.class);

    @Autowired
    private IntegralConfigService integralConfigService;

    @Autowired
    private IntegralRefundOrderService integralRefundOrderService;


    @RequestMapping(value = "/getRejectedExplain", method = RequestMethod.GET)
    public String getRejectedExplain(@RequestParam(value = "merchantId") Integer merchantId) {
        log.info("获取退货说明");
        IntegralConfig config = integralConfigService.getConfig(merchantId);
        // When the merchant has no config, an empty string is returned rather than null, so the
        // client always receives a body.
        String rejectedExplain = "";
        if (config != null) {
            rejectedExplain = config.getRejectedExplain();
        }
        return rejectedExplain;
    }

    @Idempotent(value = "/submitReturnGoods", expireMillis = 5000)
    @RequestMapping(value = "/submitReturnGoods", method = RequestMethod.POST)
    public RestResult submitReturnGoods(@RequestBody IntegralRefundOrder integralRefundOrder) {
        log.info("提交退货申请");
        try {
            //数据校验
            InputValidator.checkEmpty(integralRefundOrder.getMerchantId(), "品牌id");
            InputValidator.checkEmpty(integralRefundOrder.getOrderNo(), "原购买订单编号");
            InputValidator.checkEmpty(integralRefundOrder.getOrderDetailId(), "原购买订单明细id");
            InputValidator.checkEmpty(integralRefundOrder.getRefundType(), "退货方式");
            InputValidator.checkEmpty(integralRefundOrder.getRefundReason(), "退货原因");
            // The service call sits inside the same try as validation. Service exceptions are
            // therefore also reduced to a MallAdminException holding only their message, with the
            // full stack kept in the warn log.
            integralRefundOrderService.submitReturnGoods(integralRefundOrder);
        } catch (Exception e) {
            log.warn("提交退货申请_error:[{}]_[{}]", e.getMessage(), e);
            throw new MallAdminException(e.getMessage());
        }

        return RestResult.success();
    }

    @RequestMapping(value = "/submitRefundLogistics", method = RequestMethod.POST)
    public RestResult submitRefundLogistics(@RequestBody IntegralRefundOrder integralRefundOrder) {
        log.info("提交退货物流信息");
        try {
            //数据校验
            InputValidator.checkEmpty(integralRefundOrder.getRefundNo(), "退货订单编号");
            InputValidator.checkEmpty(integralRefundOrder.getRefundShippingCompany(), "快递公司");
            InputValidator.checkEmpty(integralRefundOrder.getRefundCompanyCode(), "快递公司编号");
            InputValidator.checkEmpty(integralRefundOrder.getRefundShippingNo(), "快递单号");
            integralRefundOrderService.submitRefundLogistics(integralRefundOrder);
        } catch (Exception e) {
            log.warn("提交退货物流信息_error:[{}]_[{}]", e.getMessage(), e);
            throw new MallAdminException(e.getMessage());
        }

        return RestResult.success();
    }
}
