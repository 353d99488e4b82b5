/*
 * Changes the stock of one SKU for an authorized store. The request is logged, and its token and
 * shop code are resolved to a merchant id through ApiService and stored on the request. skuNo and
 * stock must be non-empty, and ApiStockService.updateStock produces the ResponseData that is
 * returned unchanged.
 */
package com.lanlania.fastboot.quatatec.controller.api;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.api.vo.ApiModifyStockRequestVO;
import com.lanlania.fastboot.quatatec.service.admin.ApiService;
import com.lanlania.fastboot.quatatec.service.api.ApiStockService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.util.InputValidator;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 变更库存接口
 */
@RestController
@RequestMapping("apiStock")
public class ApiStockController {
    private static final Logger log = LoggerFactory.getLogger(ApiStockController.class);
    @Resource
    private ApiStockService apiStockService;

    @Autowired
    private ApiService apiService;

    /**
     * 变更库存
     */
    @PostMapping("/modify")
    @ResponseBody
    public ResponseData updateStock(@RequestBody ApiModifyStockRequestVO requestVO) {
        // The SKU number is logged a second time on its own, alongside the full JSON.
        log.info("ApiStockController_updateStock_param:{},需要更新库存的SKU:{}", JSON.toJSONString(requestVO), requestVO.getSkuNo());
        String shopCode = requestVO.getShopCode();
        // Authorization runs before the skuNo and stock checks, with the same two-argument
        // checkStoreAuth form as ApiGoodsController. Its result is not checked for emptiness here.
        String merchantId = apiService.checkStoreAuth(requestVO.getToken(), shopCode);
        requestVO.setMerchantId(merchantId);
        //参数校验
        String skuNo = requestVO.getSkuNo();
        InputValidator.checkEmpty(skuNo, "skuNo");
        String stock = requestVO.getStock();
        // stock is carried as a String and only checked for emptiness here, so a value such as
        // "abc" still reaches updateStock.
        InputValidator.checkEmpty(stock, "stock");
        //执行更新
        ResponseData responseData = apiStockService.updateStock(requestVO);
        return responseData;
    }
}
