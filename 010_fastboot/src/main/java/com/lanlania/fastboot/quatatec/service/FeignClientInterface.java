/*
 * Each of the three calls sends one request object as the body and gets a BaseResponse back. The
 * stock query yields a list of GetStockResponseVO. Order placement and the refund push both take
 * an AddOrderRequestVO and yield a JSONObject payload.
 */
package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.service.huairen.vo.AddOrderRequestVO;
import com.lanlania.fastboot.quatatec.service.huairen.vo.BaseResponse;
import com.lanlania.fastboot.quatatec.service.huairen.vo.GetStockRequestVO;
import com.lanlania.fastboot.quatatec.service.huairen.vo.GetStockResponseVO;

import java.util.List;

import org.springframework.web.bind.annotation.RequestBody;

public interface FeignClientInterface {

    /**
     * 云仓接口-查询库存
     *
     * @param requestVO
     */
    BaseResponse<List<GetStockResponseVO>> getStocks(@RequestBody GetStockRequestVO requestVO);

    /**
     * 云仓接口-发货下单
     *
     * @param requestVO
     * @return
     */
    BaseResponse<JSONObject> addOrder(@RequestBody AddOrderRequestVO requestVO);

    // 同步推送退货信息

    /**
     * @description 云仓接口-同步推送退货信息
     */
    BaseResponse<JSONObject> refundOrder(@RequestBody AddOrderRequestVO requestVO);

}
