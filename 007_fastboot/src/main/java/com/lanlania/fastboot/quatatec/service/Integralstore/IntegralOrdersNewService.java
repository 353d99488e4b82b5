package com.lanlania.fastboot.quatatec.service.Integralstore;

import com.lanlania.fastboot.quatatec.vo.Integralstore.order.QueryIntegralOrderListRequestVO;
import com.lanlania.fastboot.quatatec.vo.Integralstore.order.QueryIntegralOrderListResponseVO;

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
}
