/*
 * Turns the application's order and refund requests into calls on a remote order service and wraps
 * the replies. Each method that reaches the remote side serialises its request to JSON and passes
 * it to baisonUtil2.getBaiSonE3Response. The request's serviceType goes with it as the operation
 * selector, and the reply comes back as a BaisonResponseDTO. orderAdd and orderReturnAdd first
 * build the outbound record from the shared Orders and OrderItems entities, deriving per-unit
 * prices from line totals. The detail lookups parse the reply's data string into typed response
 * objects. The class keeps no state beyond its two injected helpers, so its methods can be called
 * in any order.
 */
package com.lanlania.fastboot.baison.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mzlion.core.json.gson.JsonUtil;
import com.lanlania.fastboot.baison.dto.requestVO.BaisonOrderAddItems;
import com.lanlania.fastboot.baison.dto.requestVO.BaisonOrderAddRequestVO;
import com.lanlania.fastboot.baison.dto.requestVO.BaisonOrderCancelDelivery;
import com.lanlania.fastboot.baison.dto.requestVO.BaisonOrderDetailGetRequestVO;
import com.lanlania.fastboot.baison.dto.requestVO.BaisonOrderDetailGetV2RequestVO;
import com.lanlania.fastboot.baison.dto.requestVO.BaisonOrderReturnAdd;
import com.lanlania.fastboot.baison.dto.requestVO.BaisonOrderReturnAddItems;
import com.lanlania.fastboot.baison.dto.requestVO.BaisonOrderZwxRequestVO;
import com.lanlania.fastboot.baison.dto.requestVO.BaisonUpdateWxRefundRequestVO;
import com.lanlania.fastboot.baison.dto.requestVO.BiasonReturnOrderGetVo;
import com.lanlania.fastboot.baison.dto.responseVO.BaisonOrderDetailGetBusinessDataResponse;
import com.lanlania.fastboot.baison.dto.responseVO.BaisonOrderDetailGetResponseVO;
import com.lanlania.fastboot.baison.dto.responseVO.BaisonResponseDTO;
import com.lanlania.fastboot.baison.dto.responseVO.BiasonReturnOrderResponseAll;
import com.lanlania.fastboot.baison.dto.responseVO.BiasonReturnOrderResponseData;
import com.lanlania.fastboot.baison.service.E3OrderService;
import com.lanlania.fastboot.baison.utils.BaisonOrderUtil;
import com.lanlania.fastboot.baison.utils.BaisonUtil2;
import com.lanlania.fastboot.baison.utils.Calculate;
import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * E3订单的接口的实现类
 */
@Service("e3Service")
public class OrderServiceImpl implements E3OrderService {
    private static final Logger log = LoggerFactory.getLogger(OrderServiceImpl.class);
    /**
     * Sends a serviceType plus a JSON body to the remote side and returns the reply as a
     * BaisonResponseDTO; every remote call in this class goes through it.
     */
    @Autowired
    private BaisonUtil2 baisonUtil2;
    /**
     * Used only by orderReturnAdd, to turn the application's order number into the number the
     * remote side uses.
     */
    @Autowired
    private BaisonOrderUtil baisonOrderUtil;

    /**
     * 获取销售订单详情
     *
     * @param requestVO 封装传参
     * @return
     */
    @Override
    public BaisonOrderDetailGetResponseVO orderDetailGet(BaisonOrderDetailGetRequestVO requestVO) {
        log.info("==========进入e3获取销售订单信息接口=========");
        log.info("requestVO:{}", requestVO);
        // The string array names serviceType, the same property orderAdd strips by hand before
        // sending; serviceType instead travels as the first argument of the remote call.
        String jsonParams = JsonUtil.toJson(requestVO, new String[]{"serviceType"});

        //调用接口
        BaisonResponseDTO post = baisonUtil2.getBaiSonE3Response(requestVO.getServiceType(), jsonParams);
        //包装成 BaisonOrderDetailGetResponseVO 类
        BaisonOrderDetailGetResponseVO responseVO = new BaisonOrderDetailGetResponseVO();
        // post is null-checked, but the call above is not in a try block, so an exception from it
        // reaches the caller rather than producing the null message below.
        if (post != null) {

            log.info("E3返回的数据=======:{}", post);
            String status = post.getStatus();
            String message = post.getMessage();
            String data = post.getData();

            JSONObject jsonObject = JSONObject.parseObject(data);
            // The reply's data field is itself a JSON string, so it is parsed into the typed
            // business object, while status and message are copied as they are.
            BaisonOrderDetailGetBusinessDataResponse response = JSONObject.parseObject(data, BaisonOrderDetailGetBusinessDataResponse.class);
            responseVO.setStatus(status);
            responseVO.setMessage(message);
            responseVO.setData(response);
        } else {
            // Only the message is set on this path; status and data keep whatever defaults the new
            // object has.
            responseVO.setMessage("E3返回的数据null");
        }
        return responseVO;
    }

    /**
     * 订单添加接口
     *
     * @param commonOrder 下单时的通用Order
     * @return
     */
    @Override
    public BaisonResponseDTO orderAdd(Orders commonOrder) {

        log.info("==========进入e3订单添加接口=========");
        BaisonResponseDTO responseDTO = new BaisonResponseDTO();
        BaisonOrderAddRequestVO addRequestVO = new BaisonOrderAddRequestVO();
        List<BaisonOrderAddItems> orderAddItems = new ArrayList<>();
        DateUtil dateUtil = new DateUtil();
        // The add time is the local time of this call, not the time the order was placed.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        addRequestVO.setAdd_time(sdf.format(new Date()));
        //订单编号
        if (StringUtils.isEmpty(commonOrder.getOrderNo())) {
            // A null or empty order number ends the method here with INVALID_PARAMS, before any
            // remote call.
            responseDTO.setStatus("INVALID_PARAMS");
            responseDTO.setMessage("订单号为空");
            return responseDTO;
        }
        addRequestVO.setOrder_sn(commonOrder.getOrderNo());
        // The store code, order status 1, pay status 2 and pay code alipay are fixed for every
        // pushed order, whatever the incoming order holds.
        addRequestVO.setSd_code("IW001");

        //订单状态
        addRequestVO.setOrder_status(1);

        //支付状态
        addRequestVO.setPay_status(2);

        // consignee takes the user id as text; a null id becomes an empty string, and the amount
        // fields below follow the same null-to-empty rule.
        addRequestVO.setConsignee(commonOrder.getUserId() != null ? String.valueOf(commonOrder.getUserId()) : "");

        addRequestVO.setProvince_name(commonOrder.getShippingProvince());

        addRequestVO.setCity_name(commonOrder.getShippingCity());

        addRequestVO.setAddress(commonOrder.getShippingAddress());

        addRequestVO.setDistrict_name(commonOrder.getShippingDistrict());

        addRequestVO.setUser_name(commonOrder.getUserName());

        addRequestVO.setMobile(commonOrder.getMobile());

        addRequestVO.setSaleShopCode(commonOrder.getSysStoreId());

        addRequestVO.setSalerEmployeeNo(commonOrder.getErpGuideId());

        addRequestVO.setPay_code("alipay");
        addRequestVO.setVip_no(commonOrder.getUserNo());

        addRequestVO.setShipping_code(commonOrder.getShippingVendor());
        //物流费用
        addRequestVO.setShipping_fee(commonOrder.getShippingFee() != null ? String.valueOf(commonOrder.getShippingFee()) : "");
        //订单总金额
        addRequestVO.setOrder_amount(commonOrder.getOrderAmount() != null ? String.valueOf(commonOrder.getOrderAmount()) : "");
        //订单应付金额
        addRequestVO.setPayment(commonOrder.getPayAmount() != null ? String.valueOf(commonOrder.getPayAmount()) : "");

        // With null items the order is still sent, just with no items list set.
        if (commonOrder.getItems() != null) {
            //订单数据项列表
            for (OrderItems items : commonOrder.getItems()) {
                BaisonOrderAddItems addItems = new BaisonOrderAddItems();
                //SKU码
                addItems.setSku_sn(items.getGoodsSkuNo());
                //商品数量
                addItems.setGoods_number(items.getSaleQuantity());
                //商品标价
                addItems.setGoods_price(items.getSalePrice() != null ? String.valueOf(items.getSalePrice()) : "");

                // realPrice stays 0 when the line has no pay amount, and that 0 also skips the
                // discount step below.
                Double realPrice = 0D;
                //实际成交价( 如果 成交价的值 是0 折扣不传)
                if (items.getItemsPayAmount() != null) {
                    // The per-unit transaction price is the line's pay amount divided by its
                    // quantity through Calculate.division; for example, 90 paid for 3 units gives
                    // 30.
                    realPrice = Calculate.division(items.getItemsPayAmount().doubleValue(), items.getSaleQuantity().doubleValue());
                    addItems.setTransaction_price(String.valueOf(realPrice));
                }

                //折扣 = 实际成交价 / 标准价
                if (realPrice != 0D && items.getSalePrice() != null) {
                    Double salPr = items.getSalePrice().doubleValue();
                    addItems.setDiscount(Calculate.division(realPrice, salPr).toString());
                }
                //是否是赠品 0不是 1是
                addItems.setIs_gift(0);
                orderAddItems.add(addItems);
            }
            addRequestVO.setItems(orderAddItems);
        }
        //包装参数
        Map result = new HashMap();
        // json-lib wraps the single bean in a one-element array, so index 0 is the order record;
        // serviceType is removed from it because it only selects the remote operation.
        JSONArray jsonArray = JSONArray.fromObject(addRequestVO);
        //移除serviceType 属性
        jsonArray.getJSONObject(0).remove("serviceType");
        // The body has the shape {total, data}, with total fixed at 1 to match the one record in
        // data.
        result.put("total", 1);
        result.put("data", jsonArray);
        String jsParams = JsonUtil.toJson(result);
        log.info("orderAdd 订单数据：{}", jsParams);
        // The locally built responseDTO is replaced by the remote reply, so the caller sees only
        // what the remote side returned.
        responseDTO = baisonUtil2.getBaiSonE3Response(addRequestVO.getServiceType(), jsParams);
        log.info("向E3推送订单返回:{}", JSON.toJSONString(responseDTO));
        return responseDTO;
    }


    /**
     * 订单置无效接口
     *
     * @param requestVO 置无效请求参数
     * @return
     */
    @Override
    public BaisonResponseDTO orderZwx(BaisonOrderZwxRequestVO requestVO) {
        log.info("==========进入e3订单置无效接口=========");
        log.info("requestVO:{}", requestVO);
        BaisonResponseDTO response = new BaisonResponseDTO();
        String jsonParams = JsonUtil.toJson(requestVO, new String[]{"serviceType"});

        //调用接口
        BaisonResponseDTO post = null;
        // Any exception from the remote call is logged and swallowed, so the caller receives null
        // instead of an exception.
        try {
            post = baisonUtil2.getBaiSonE3Response(requestVO.getServiceType(), jsonParams);
        } catch (Exception e) {
            log.error("e3订单置无效接口失败!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!", e);
        }
        log.info("e3订单置无效接口返回:{}", JSON.toJSONString(post));
        return post;
    }


    /**
     * 作废销售退单接口
     *
     * @param refundRequestVO
     * @return
     */
    @Override
    public BaisonResponseDTO updateWxRefund(BaisonUpdateWxRefundRequestVO refundRequestVO) {

        log.info("==========进入e3作废销售退单接口=========");
        log.info("requestVO:{}", refundRequestVO);
        BaisonResponseDTO baisonResponseDTO = new BaisonResponseDTO();
        // A null or empty order code returns INVALID_PARAMS without contacting the remote side.
        if (StringUtils.isEmpty(refundRequestVO.getOrderCode())) {
            log.info("========非空订单号:{}===========", refundRequestVO.getOrderCode());
            baisonResponseDTO.setStatus("INVALID_PARAMS");
            baisonResponseDTO.setMessage("订单号null");
            return baisonResponseDTO;
        }
        String jsonParams = JsonUtil.toJson(refundRequestVO, new String[]{"serviceType"});
        BaisonResponseDTO baisonResponse = null;
        //调用接口
        try {
            // As in orderZwx, a failing call leaves baisonResponse null, and that null is what
            // gets returned.
            baisonResponse = baisonUtil2.getBaiSonE3Response(refundRequestVO.getServiceType(), jsonParams);
        } catch (Exception e) {
            log.error("作废销售退单接口失败!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!", e);
        }
        log.info("==========作废销售退单接口左后返回数据============:{}", JSON.toJSONString(baisonResponse));
        return baisonResponse;
    }

    /**
     * 退单添加接口
     *
     * @param requestVO
     * @return
     */
    @Override
    public BaisonResponseDTO orderReturnAdd(Orders requestVO) {
        log.info("==========进入e3退单添加接口=========");
        log.info("参数：{}", requestVO);

        List<BaisonOrderReturnAddItems> itemsList = new ArrayList<>();
        BaisonResponseDTO responseDTO = new BaisonResponseDTO();
        BaisonOrderReturnAdd orderReturnAdd = new BaisonOrderReturnAdd();
        // The return record carries both numbers: deal_code holds the application's order number
        // and order_sn holds the one looked up through baisonOrderUtil.
        String e3OrderNo = baisonOrderUtil.getE3OrderNo(requestVO.getOrderNo());

        orderReturnAdd.setDeal_code(requestVO.getOrderNo());
        orderReturnAdd.setOrder_sn(e3OrderNo);

        log.info(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>:{}", JSON.toJSONString(requestVO.getItems()));

        // Each order item becomes one return line; SKU, quantity and the two prices are copied
        // directly, and only goods_price is derived.
        if (requestVO.getItems() != null) {
            for (OrderItems item : requestVO.getItems()) {
                BaisonOrderReturnAddItems item1 = new BaisonOrderReturnAddItems();
                //SKU码
                item1.setSku(item.getGoodsSkuNo());
                //退货数量
                item1.setGoods_number(item.getSaleQuantity());

                //平台商品吊牌价
                item1.setMarket_price(item.getMarketPrice());
                //平台商品标准价
                item1.setShop_price(item.getSalePrice());
                //退货金额
                if (item.getItemsPayAmount() != null && item.getSaleQuantity() != null) {
                    // goods_price is the per-unit refund, the pay amount divided by the quantity,
                    // and is set only when both are present; for example, 50 over 2 units gives
                    // 25.
                    item1.setGoods_price(Calculate.division(item.getItemsPayAmount().doubleValue(), item.getSaleQuantity().doubleValue()));
                }
                itemsList.add(item1);
            }
        }
        orderReturnAdd.setOrder_return_goods(itemsList);

        Map result = new HashMap();
        // Unlike orderAdd, the record is nested under sell_return_record, with no total field and
        // no array wrapper.
        result.put("sell_return_record", orderReturnAdd);
        String jsonObject = JsonUtil.toJson(result, new String[]{"serviceType"});
        log.info("jsonObject:{}", jsonObject);
        responseDTO = baisonUtil2.getBaiSonE3Response(orderReturnAdd.getServiceType(), jsonObject);
        log.info("e3退单添加接口:{}", JSON.toJSONString(responseDTO));
        return responseDTO;
    }

    /**
     * 订单发货-取消发货
     *
     * @param requestVO
     * @return
     */
    @Override
    public BaisonResponseDTO orderCancelDelivery(BaisonOrderCancelDelivery requestVO) {

        log.info("==========进入e3订单取消发货=========");
        log.info("参数：{}", requestVO);
        BaisonResponseDTO responseDTO = new BaisonResponseDTO();
        // ly_type is always overwritten with openshop, whatever value the caller set.
        requestVO.setLy_type("openshop");
        String jsonObject = JsonUtil.toJson(requestVO, new String[]{"serviceType"});
        log.info("jsonObject:{}", jsonObject);
        responseDTO = baisonUtil2.getBaiSonE3Response(requestVO.getServiceType(), jsonObject);
        log.info("取消订单发货接口:{}", JSON.toJSONString(responseDTO));
        return responseDTO;
    }

    /**
     * 获取销售订单详情(v2版本)
     *
     * @param requestVO 封装传参
     * @return
     */
    @Override
    public BaisonOrderDetailGetResponseVO orderDetailGetV2(BaisonOrderDetailGetV2RequestVO requestVO) {
        log.info("==========进入e3获取销售订单信息接口===orderDetailGetV2======");
        log.info("requestVO:{}", requestVO);
        String jsonParams = JsonUtil.toJson(requestVO, new String[]{"serviceType"});
        //调用接口
        BaisonResponseDTO post = null;
        // Here an exception is printed to standard error and swallowed, so it shows up below as a
        // null reply with the v2-specific message.
        try {
            post = baisonUtil2.getBaiSonE3Response(requestVO.getServiceType(), jsonParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //包装成 BaisonOrderDetailGetResponseVO 类
        BaisonOrderDetailGetResponseVO responseVO = new BaisonOrderDetailGetResponseVO();
        if (post != null) {
            log.info("orderDetailGetV2E3返回的数据=======:{}", post);
            String status = post.getStatus();
            String message = post.getMessage();
            String data = post.getData();
            JSONObject jsonObject = JSONObject.parseObject(data);
            BaisonOrderDetailGetBusinessDataResponse response = JSONObject.parseObject(data, BaisonOrderDetailGetBusinessDataResponse.class);

            responseVO.setStatus(status);
            responseVO.setMessage(message);
            responseVO.setData(response);
        } else {
            // This message differs from the one in orderDetailGet, so logs and callers can tell
            // which lookup got no reply.
            responseVO.setMessage("orderDetailGetV2E3返回的数据null");
        }
        return responseVO;
    }

    /**
     * 获取退单详情
     */
    @Override
    public BiasonReturnOrderResponseAll returnDetailGet(BiasonReturnOrderGetVo requestVO) {
        log.info("==========进入e3获取退单信息接口=========");
        log.info("e3获取退单信息接口入参:{}", requestVO);
        String jsonParams = JsonUtil.toJson(requestVO, new String[]{"serviceType"});

        //调用接口
        BaisonResponseDTO post = baisonUtil2.getBaiSonE3Response(requestVO.getServiceType(), jsonParams);
        //包装成 BiasonReturnOrderResponseAll 类
        BiasonReturnOrderResponseAll responseVO = new BiasonReturnOrderResponseAll();
        // The reply is unwrapped as in orderDetailGet, but data is parsed into the return-order
        // type; the remote call is again unguarded, so its exceptions reach the caller.
        if (post != null) {
            log.info("e3获取退单信息接口返回的数据=======:{}", JSON.toJSONString(post));
            String status = post.getStatus();
            String message = post.getMessage();
            String data = post.getData();
            JSONObject jsonObject = JSONObject.parseObject(data);
            BiasonReturnOrderResponseData response = JSONObject.parseObject(data, BiasonReturnOrderResponseData.class);
            responseVO.setStatus(status);
            responseVO.setMessage(message);
            responseVO.setData(response);
        } else {
            responseVO.setMessage("E3返回的数据null");
        }
        // The wrapper is logged on both paths, including the null-reply path, where only the
        // message is filled in.
        log.info("e3获取退单信息接口返回的数据:{}", responseVO);
        return responseVO;
    }
}
