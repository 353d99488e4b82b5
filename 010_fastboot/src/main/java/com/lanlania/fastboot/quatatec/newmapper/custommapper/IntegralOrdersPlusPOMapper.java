/*
 * Declares four list lookups for integral orders. The order list and the orders-with-details list
 * each take their own request object and return their own response type. Order detail rows are
 * looked up by an order id, and goods item rows by an id. Only the parameter and result types are
 * fixed here, so a caller gets whatever list an implementation returns for these signatures.
 */
package com.lanlania.fastboot.quatatec.newmapper.custommapper;

import com.lanlania.fastboot.quatatec.po.IntegralOrdersDetailsPO;
import com.lanlania.fastboot.quatatec.vo.Integralstore.order.QueryIntegralOrderItemsListResponseVO;
import com.lanlania.fastboot.quatatec.vo.Integralstore.order.QueryIntegralOrderListRequestVO;
import com.lanlania.fastboot.quatatec.vo.Integralstore.order.QueryIntegralOrderListResponseVO;
import com.lanlania.fastboot.quatatec.vo.Integralstore.order.QueryIntegralOrderWithDetailsRequestVO;
import com.lanlania.fastboot.quatatec.vo.Integralstore.order.QueryIntegralOrderWithDetailsResponseVO;

import java.util.List;

public interface IntegralOrdersPlusPOMapper {
    //积分订单列表
    List<QueryIntegralOrderListResponseVO> queryIntegralOrderListInfo(QueryIntegralOrderListRequestVO requestVO);

    //积分订单及明细列表
    List<QueryIntegralOrderWithDetailsResponseVO> queryIntegralOrderWithDetailsList(QueryIntegralOrderWithDetailsRequestVO requestVO);

    //订单明细列表
    List<IntegralOrdersDetailsPO> selectOrderDetailsByOrderId(Integer ordersId);

    //根据id查询商品信息集合
    List<QueryIntegralOrderItemsListResponseVO> selectGoodsDetailsById(Integer id);

}
