/*
 * Looks up an order on the E3 side from our own order number and pulls single fields out of the
 * result. getE3OrderInfo calls E3OrderService.orderDetailGetV2 with the number as deal_code. It
 * unwraps the response data and its orderListGets list, and returns the inner orderListGet of the
 * first entry. getE3OrderNo and getE3OrderDealCode each run that lookup and read order_sn or
 * deal_code from the record. Every method returns null when nothing comes back or, for the lookup,
 * when any exception occurs.
 */
package com.lanlania.fastboot.baison.utils;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.baison.dto.requestVO.BaisonOrderDetailGetV2RequestVO;
import com.lanlania.fastboot.baison.dto.requestVO.BaisonOrderListGetResponse;
import com.lanlania.fastboot.baison.dto.responseVO.BaisonOrderDetailGetBusinessDataResponse;
import com.lanlania.fastboot.baison.dto.responseVO.BaisonOrderDetailGetOrderListGetResponse;
import com.lanlania.fastboot.baison.dto.responseVO.BaisonOrderDetailGetResponseVO;
import com.lanlania.fastboot.baison.service.E3OrderService;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class BaisonOrderUtil {

    private static final Logger log = LoggerFactory.getLogger(BaisonOrderUtil.class);

    /**
     * Injected by Spring; it is the only collaborator, and every method here reaches E3 through
     * it.
     */
    @Autowired
    private E3OrderService e3OrderService;

    /**
     * 根据我方订单号获得E3侧订单信息
     *
     * @param orderNo
     * @return com.lanlania.fastboot.baison.dto.requestVO.BaisonOrderListGetResponse
     * @Description 根据我方订单号获得E3侧订单信息
     * @Param [orderNo]
     */
    public BaisonOrderListGetResponse getE3OrderInfo(String orderNo) {
        log.info("===================我方订单号=======" + orderNo);

        try {
            BaisonOrderDetailGetV2RequestVO requestVO = new BaisonOrderDetailGetV2RequestVO();
            // Our order number is sent as E3's deal_code filter, not as an E3 order number.
            requestVO.setDeal_code(orderNo);
            requestVO.setPageNo(1);
            // Only page 1 with up to 20 rows is requested, and no further pages are fetched.
            requestVO.setPageSize(20);
            BaisonOrderDetailGetResponseVO getResponseVO = e3OrderService.orderDetailGetV2(requestVO);
            log.info("=============E3返回的全部数据:{}", JSON.toJSONString(getResponseVO));
            // A null response makes this call throw, and the catch below turns that into a null
            // result.
            BaisonOrderDetailGetBusinessDataResponse data = getResponseVO.getData();
            log.info("=============E3返回的data数据:{}", JSON.toJSONString(data));
            if (data != null) {
                List<BaisonOrderDetailGetOrderListGetResponse> orderListGets = data.getOrderListGets();
                log.info("=============E3返回的orderListGets数据:{}", JSON.toJSONString(orderListGets));
                if (CollectionUtils.isNotEmpty(orderListGets)) {
                    // 只取第一条
                    for (BaisonOrderDetailGetOrderListGetResponse o : orderListGets) {
                        BaisonOrderListGetResponse orderListGet = o.getOrderListGet();
                        log.info("=============E3返回的orderListGet数据:{}", JSON.toJSONString(orderListGet));
                        // Returning inside the loop means only the first element is ever examined;
                        // its inner orderListGet may itself be null and is returned unchanged.
                        return orderListGet;
                    }
                }
            }
        } catch (Exception e) {
            // The exception is logged with the order number and stack trace, then control falls
            // through to the shared null return.
            log.error("BaisonOrderUtil getE3OrderInfo 根据我方订单号得到E3订单时异常, orderNo:{}", orderNo, e);
        }
        // Reached both when E3 sent no data or an empty list and after an exception.
        log.info("=============E3返回的数据为null==========");
        return null;
    }

    /**
     * 根据我方订单号获得E3侧订单号
     *
     * @param orderNo
     * @return java.lang.String
     * @Description 根据我方订单号获得E3侧订单号
     * @Param [orderNo]
     */
    public String getE3OrderNo(String orderNo) {
        log.info("========getE3OrderNo===========我方订单号=======" + orderNo);

        // Each call makes a fresh remote lookup, so calling both getE3OrderNo and
        // getE3OrderDealCode for one order queries E3 twice.
        BaisonOrderListGetResponse e3OrderInfo = getE3OrderInfo(orderNo);
        if (e3OrderInfo != null) {
            log.info("E3返回的e3OrderInfo数据:{}", JSON.toJSONString(e3OrderInfo));
            String order_sn = e3OrderInfo.getOrder_sn();
            log.info("E3返回的订单号:{}", order_sn);
            // A record can exist while its order_sn is null, so a null return does not prove the
            // order is missing.
            return order_sn;
        }
        log.info("=============E3返回的订单号为null==========");
        return null;
    }

    /**
     * 根据我方订单号获得E3侧的网店交易号
     *
     * @param orderNo
     * @return java.lang.String
     * @Description 根据我方订单号获得E3侧的网店交易号
     * @Param [orderNo]
     */
    public String getE3OrderDealCode(String orderNo) {
        log.info("==========getE3OrderDealCode=========我方订单号=======" + orderNo);

        // Same lookup as getE3OrderNo; only the field read afterwards differs.
        BaisonOrderListGetResponse e3OrderInfo = getE3OrderInfo(orderNo);
        if (e3OrderInfo != null) {
            log.info("E3返回的e3OrderInfo数据:{}", JSON.toJSONString(e3OrderInfo));
            String deal_code = e3OrderInfo.getDeal_code();
            log.info("E3返回的网店交易号号:{}", deal_code);
            return deal_code;
        }
        log.info("=============E3返回的网店交易号为null==========");
        return null;
    }

}
