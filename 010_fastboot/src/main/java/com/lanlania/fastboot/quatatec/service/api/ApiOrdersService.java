/*
 * Declares the order operations for the API layer. Two paged reads take the same
 * ApiGetOrdersRequestVO, one returning a PageInfo of Orders and the other a PageInfo of
 * RefundOrder. Three writes, for shipping, refunds and extended shipping, each take their own
 * request VO and report the outcome as a ResponseData.
 */
package com.lanlania.fastboot.quatatec.service.api;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.api.vo.ApiGetOrdersRequestVO;
import com.lanlania.fastboot.quatatec.api.vo.ApiOrderRefundRequestVO;
import com.lanlania.fastboot.quatatec.api.vo.ApiOrderUpSendGoodsExpandRequestVO;
import com.lanlania.fastboot.quatatec.api.vo.ApiOrderUpSendGoodsRequestVO;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;

public interface ApiOrdersService {

    PageInfo<Orders> getUnSendOrders(ApiGetOrdersRequestVO requestVO);

    PageInfo<RefundOrder> getRefundOrders(ApiGetOrdersRequestVO requestVO);

    ResponseData setUpSendGoods(ApiOrderUpSendGoodsRequestVO requestVO);

    ResponseData setRefund(ApiOrderRefundRequestVO requestVO);

    ResponseData setUpSendGoodsExpand(ApiOrderUpSendGoodsExpandRequestVO requestVO);
}
