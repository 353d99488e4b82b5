/*
 * Serves a paged goods list to API callers. The request is logged as JSON, and its token and shop
 * code are resolved to a merchant id through ApiService. The paging values are then checked, and
 * ApiGoodsService returns a PageInfo of ApiGetGoodsResponseVO that is wrapped as a success
 * response.
 */
package com.lanlania.fastboot.quatatec.controller.api;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.api.vo.ApiGetGoodsRequestVO;
import com.lanlania.fastboot.quatatec.api.vo.ApiGetGoodsResponseVO;
import com.lanlania.fastboot.quatatec.service.admin.ApiService;
import com.lanlania.fastboot.quatatec.service.api.ApiGoodsService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;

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
 * @Desc :商品接口
 */
@RestController
@RequestMapping("apiGoods")
public class ApiGoodsController {
    private static final Logger log = LoggerFactory.getLogger(ApiGoodsController.class);
    @Autowired
    private ApiGoodsService apiGoodsService;
    @Resource
    private ApiService apiService;

    /**
     * 查询货品列表
     */
    @PostMapping("/get")
    @ResponseBody
    public ResponseData<PageInfo> getGoods(@RequestBody ApiGetGoodsRequestVO requestVO) {
        // Logging happens before any check runs, so rejected requests are logged too.
        log.info("ApiGoodsController_getGoods_param:{}", JSON.toJSONString(requestVO));
        String shopCode = requestVO.getShopCode();
        // This uses the two-argument checkStoreAuth. Its result is stored on the request without
        // the emptiness guard that the order endpoints apply to their three-argument calls.
        String merchantId = apiService.checkStoreAuth(requestVO.getToken(), shopCode);
        requestVO.setMerchantId(merchantId);
        // The request VO is changed in place, so the merchant id and anything checkPage adjusts
        // travel with it into queryGoodsList.
        apiService.checkPage(requestVO);
        PageInfo<ApiGetGoodsResponseVO> goodsPageInfo = apiGoodsService.queryGoodsList(requestVO);
        return ResponseUtil.getSuccessData(goodsPageInfo);
    }
}
