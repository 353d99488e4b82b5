/*
 * Declares order operations that each take a request value object and return a response value
 * object. Payment yields a JsPayResponse from the me.hao0.wepay library, and the detail and
 * logistics lookups reuse the Qw workbench order request and response types.
 */
package com.lanlania.fastboot.quatatec.service.mjh;

import com.lanlania.fastboot.quatatec.vo.mjh.MjhPaymentVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchOrderDetailRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchOrderDetailResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchOrderLogisticsRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchOrderLogisticsResponseVO;

import me.hao0.wepay.model.pay.JsPayResponse;

public interface MjhOrderService {

    /**
     * The result type comes from the wepay library's pay model, so callers depend on that
     * library's response shape.
     */
    JsPayResponse payment(MjhPaymentVO vo);



    /***
     * 查询订单详情
     * @param requestVO
     * @return
     */
    QwWorkbenchOrderDetailResponseVO queryOrderDetail(QwWorkbenchOrderDetailRequestVO requestVO);

    /**
     * 订单物流信息（走redis缓存）
     *
     * @param requestVO
     * @return
     */
    QwWorkbenchOrderLogisticsResponseVO orderLogisticsWithRedis(QwWorkbenchOrderLogisticsRequestVO requestVO);
}
