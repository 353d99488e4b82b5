/*
 * Calls the order service by hand: each helper builds a request VO, calls one OrderServiceImpl
 * method and prints the response. Only orderDetailGetTest runs from main; the other helpers run
 * only if main is changed to call them.
 */
package com.lanlania.fastboot.baison.service.impl;

import com.lanlania.fastboot.baison.dto.requestVO.BaisonOrderDetailGetRequestVO;
import com.lanlania.fastboot.baison.dto.requestVO.BaisonOrderDetailGetV2RequestVO;
import com.lanlania.fastboot.baison.dto.requestVO.BaisonOrderZwxRequestVO;
import com.lanlania.fastboot.baison.dto.requestVO.BaisonUpdateWxRefundRequestVO;
import com.lanlania.fastboot.baison.dto.responseVO.BaisonOrderDetailGetResponseVO;
import com.lanlania.fastboot.baison.dto.responseVO.BaisonResponseDTO;
import com.lanlania.fastboot.quatatec.utils.DateUtil;

/**
 * 百胜后台接口
 */
public class E3InterfaceTest {

    public static void main(String[] args) {
        orderDetailGetTest();
    }


    /**
     * 订单详情接口
     */
    public static void orderDetailGetTest() {
        BaisonOrderDetailGetRequestVO requestVO = new BaisonOrderDetailGetRequestVO();
        // Asks only for the first page, with a page size of 20; nothing fetches any later page.
        requestVO.setPageNo(1);
        requestVO.setPageSize(20);
        // The instance is needed only for getCurrentTime, because getStrDateByDay is called
        // statically.
        DateUtil dateUtil = new DateUtil();
        // The query window runs from the value getStrDateByDay returns for "10" up to the current
        // time. The print on the next line makes its own separate call instead of reading the
        // value set here.
        requestVO.setStartModified(DateUtil.getStrDateByDay("10"));
        System.out.println("=======================" + DateUtil.getStrDateByDay("10") + "=========================");
        requestVO.setEndModified(dateUtil.getCurrentTime());
        // The service is built with new, outside any container.
        BaisonOrderDetailGetResponseVO baisonOrderDetailGetResponseVO = new OrderServiceImpl().orderDetailGet(requestVO);
        System.out.println(baisonOrderDetailGetResponseVO);
    }

    /**
     * 订单详情接口 不分页
     */
    public static void orderDetailGetV2Test() {
        BaisonOrderDetailGetV2RequestVO requestVO = new BaisonOrderDetailGetV2RequestVO();
        requestVO.setPageNo(1);
        requestVO.setPageSize(20);
        // The V2 lookup filters by a single deal code as well as the page settings.
        requestVO.setDeal_code("DC202001170001");
        BaisonOrderDetailGetResponseVO baisonOrderDetailGetResponseVO = new OrderServiceImpl().orderDetailGetV2(requestVO);
        System.out.println(baisonOrderDetailGetResponseVO);
    }


    /**
     * 推送中往线订单到百胜
     *
     */
    public static void orderZwxTest() {
        BaisonOrderZwxRequestVO requestVO = new BaisonOrderZwxRequestVO();
        // No fields are set, so the push sends the VO with its default values.
        BaisonResponseDTO baisonResponseDTO = new OrderServiceImpl().orderZwx(requestVO);
        System.out.println(baisonResponseDTO);
    }

    /**
     * 更新门店微信支付到百事订单状态
     */
    public static void updateWxRefundTest() {
        BaisonUpdateWxRefundRequestVO updateWxRefundRequestVO = new BaisonUpdateWxRefundRequestVO();
        // Targets a single order by its code, and the result is only printed, not checked.
        updateWxRefundRequestVO.setOrderCode("90011700318");
        BaisonResponseDTO baisonResponseDTO = new OrderServiceImpl().updateWxRefund(updateWxRefundRequestVO);
        System.out.println(baisonResponseDTO);
    }
    public static String getQuatatecOrderNo(){

        return "";
    }


}
