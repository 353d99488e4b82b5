package com.lanlania.fastboot.quatatec.service.Integralstore;

import com.lanlania.fastboot.quatatec.vo.Integralstore.order.QueryIntegralOrderListRequestVO;
import com.lanlania.fastboot.quatatec.vo.Integralstore.order.QueryIntegralOrderListResponseVO;
import com.lanlania.fastboot.quatatec.vo.integral_shop.IntegralOrderWrapperVO;

import java.util.List;

/**
 * <p>Description: [积分商城订单管理]</p>
 */
public interface IntegralOrdersNewService {

    /**
     * 积分商城——订单管理列表页面
     * @param queryIntegralOrderListRequestVO
     * @return
     */
    List<QueryIntegralOrderListResponseVO> queryIntegralOrderListInfo(QueryIntegralOrderListRequestVO queryIntegralOrderListRequestVO);

    /**
     * 订单应付现金(含运费)与积分合计
     * @param orderId
     * @return
     */
    IntegralOrderWrapperVO queryOrderWrapper(Integer orderId);
}
