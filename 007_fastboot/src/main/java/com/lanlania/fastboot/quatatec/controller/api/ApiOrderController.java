/*
 * Exposes order endpoints for API callers: paged lists of unshipped and refund orders, recording
 * shipment of an order or of one SKU in it, and confirming a refund. Each handler logs the request
 * as JSON and resolves the token to a merchant id through ApiService.checkStoreAuth with
 * Boolean.FALSE. When that id is empty, the handler returns the failure message "此商户未配置". The list
 * handlers pass the shop code and then call checkPage. The write handlers pass a null shop code
 * and validate their fields first. The merchant id is written back into the request VO, which goes
 * whole to ApiOrdersService.
 */
package com.lanlania.fastboot.quatatec.controller.api;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.api.vo.ApiGetOrdersRequestVO;
import com.lanlania.fastboot.quatatec.api.vo.ApiOrderRefundRequestVO;
import com.lanlania.fastboot.quatatec.api.vo.ApiOrderUpSendGoodsExpandRequestVO;
import com.lanlania.fastboot.quatatec.api.vo.ApiOrderUpSendGoodsRequestVO;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;
import com.lanlania.fastboot.quatatec.service.admin.ApiService;
import com.lanlania.fastboot.quatatec.service.api.ApiOrdersService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.util.InputValidator;
import com.lanlania.fastboot.util.StringUtils;

import java.util.regex.Pattern;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Desc :订单管理相关接口
 */
@RestController
@RequestMapping("apiOrders")
public class ApiOrderController {
    private static final Logger log = LoggerFactory.getLogger(ApiOrderController.class);
    @Resource
    private ApiService apiService;
    @Resource
    private ApiOrdersService apiOrdersService;

    /**
     * 订单管理-普通-查询待发货商品列表
     */
    @PostMapping("/getUnSendOrders")
    @ResponseBody
    public ResponseData<PageInfo> getUnPayOrders(@RequestBody ApiGetOrdersRequestVO requestVO) {
        log.info("ApiOrderController_getUnSendOrders:{}", JSON.toJSONString(requestVO));
        String shopCode = requestVO.getShopCode();
        // An empty merchant id ends the request here with a failure response, so the query never
        // runs without a merchant.
        String merchantId = apiService.checkStoreAuth(requestVO.getToken(), shopCode, Boolean.FALSE);
        if (StringUtils.isEmpty(merchantId)) {
            return ResponseUtil.getFailedMsg("此商户未配置");
        }
        requestVO.setMerchantId(merchantId);
        apiService.checkPage(requestVO);
        // Orders entities are returned directly inside the PageInfo. The success message text
        // differs per endpoint.
        PageInfo<Orders> unSendOrders = apiOrdersService.getUnSendOrders(requestVO);
        return ResponseUtil.getSuccessData(unSendOrders, "查询待发货订单成功");
    }

    /**
     * 查询待退货订单列表
     */
    @PostMapping("/getRefundOrders")
    @ResponseBody
    public ResponseData<PageInfo> getRefundOrders(@RequestBody ApiGetOrdersRequestVO requestVO) {
        log.info("ApiOrderController_getRefundOrders:{}", JSON.toJSONString(requestVO));
        String shopCode = requestVO.getShopCode();
        // This is the same merchant lookup and empty-id guard as the unshipped list. Only the
        // service call and the RefundOrder type differ.
        String merchantId = apiService.checkStoreAuth(requestVO.getToken(), shopCode, Boolean.FALSE);
        if (StringUtils.isEmpty(merchantId)) {
            return ResponseUtil.getFailedMsg("此商户未配置");
        }
        requestVO.setMerchantId(merchantId);
        apiService.checkPage(requestVO);
        PageInfo<RefundOrder> unSendOrders = apiOrdersService.getRefundOrders(requestVO);
        return ResponseUtil.getSuccessData(unSendOrders, "查询待退货订单成功");
    }

    /**
     * 订单发货
     */
    @PostMapping("/setUpSendGoods")
    @ResponseBody
    public ResponseData setUpSendGoods(@RequestBody ApiOrderUpSendGoodsRequestVO requestVO) {
        log.info("ApiOrderController_setUpSendGoods:{}", JSON.toJSONString(requestVO));
        String orderNo = requestVO.getOrderNo();
        // Field checks run before the merchant lookup, in the order orderNo, shippingNo,
        // shippingVendor, then length and pattern on shippingNo.
        InputValidator.checkEmpty(orderNo, "orderNo");
        String shippingNo = requestVO.getShippingNo();
        InputValidator.checkEmpty(shippingNo, "shippingNo");
        String shippingVendor = requestVO.getShippingVendor();
        InputValidator.checkEmpty(shippingVendor, "shippingVendor");
        // The 0 to 20 length bound is applied before the character pattern, and the pattern itself
        // needs at least one character.
        InputValidator.checkLengthRange(shippingNo, 0, 20, "快递单号");
        // Only ASCII letters, digits and hyphens are allowed. For example, "SF-1234567" passes,
        // while "AB_12" or "SF 12" fails and returns the failure message before any call to
        // ApiService.
        if (!Pattern.matches("^[a-zA-Z0-9\\-]+$", shippingNo)) {
            return ResponseUtil.getFailedMsg("快递单号参数异常");
        }
        // A null shop code is passed, unlike the list endpoints, so only the token is given to
        // identify the merchant.
        String merchantId = apiService.checkStoreAuth(requestVO.getToken(), null, Boolean.FALSE);
        if (StringUtils.isEmpty(merchantId)) {
            return ResponseUtil.getFailedMsg("此商户未配置");
        }
        requestVO.setMerchantId(merchantId);
        // The service's ResponseData, success or failure, is returned as is, so its message is
        // what the caller sees.
        ResponseData responseData = apiOrdersService.setUpSendGoods(requestVO);
        return responseData;
    }


    /**
     * 退货入库
     */
    @PostMapping("/setRefund")
    @ResponseBody
    public ResponseData setRefund(@RequestBody ApiOrderRefundRequestVO requestVO) {
        log.info("ApiOrderController_setRefund:{}", JSON.toJSONString(requestVO));
        String refundNo = requestVO.getRefundNo();
        // refundNo is the only field checked at this layer, and it is checked before the merchant
        // lookup.
        InputValidator.checkEmpty(refundNo, "refundNo");
        String merchantId = apiService.checkStoreAuth(requestVO.getToken(), null, Boolean.FALSE);
        if (StringUtils.isEmpty(merchantId)) {
            return ResponseUtil.getFailedMsg("此商户未配置");
        }
        requestVO.setMerchantId(merchantId);
        // As in setUpSendGoods, the service result is returned unchanged.
        ResponseData responseData = apiOrdersService.setRefund(requestVO);
        return responseData;
    }


    /**
     * 订单管理-门店-订单物流发货
     */
    @PostMapping("/setUpSendGoodsExpand")
    @ResponseBody
    public ResponseData setUpSendGoodsExpand(@RequestBody ApiOrderUpSendGoodsExpandRequestVO requestVO) {
        log.info("ApiOrderController_setUpSendGoodsExpand:{}", JSON.toJSONString(requestVO));
        // The flow is the same as setUpSendGoods, with one extra required field, goodSkuNo,
        // checked after shippingVendor and before the shipping-number length and pattern checks.
        String orderNo = requestVO.getOrderNo();
        InputValidator.checkEmpty(orderNo, "orderNo");
        String shippingNo = requestVO.getShippingNo();
        InputValidator.checkEmpty(shippingNo, "shippingNo");
        String shippingVendor = requestVO.getShippingVendor();
        InputValidator.checkEmpty(shippingVendor, "shippingVendor");
        String goodSkuNo = requestVO.getGoodSkuNo();
        InputValidator.checkEmpty(goodSkuNo, "goodSkuNo");
        InputValidator.checkLengthRange(shippingNo, 0, 20, "快递单号");

        // This is the same pattern as in setUpSendGoods. A change to the accepted shipping-number
        // format has to be made in both handlers.
        if (!Pattern.matches("^[a-zA-Z0-9\\-]+$", shippingNo)) {
            return ResponseUtil.getFailedMsg("快递单号参数异常");
        }
        String merchantId = apiService.checkStoreAuth(requestVO.getToken(), null, Boolean.FALSE);
        if (StringUtils.isEmpty(merchantId)) {
            return ResponseUtil.getFailedMsg("此商户未配置");
        }
        requestVO.setMerchantId(merchantId);
        // The whole VO, including goodSkuNo and the merchant id just set, goes to
        // setUpSendGoodsExpand.
        ResponseData responseData = apiOrdersService.setUpSendGoodsExpand(requestVO);
        return responseData;
    }

}
