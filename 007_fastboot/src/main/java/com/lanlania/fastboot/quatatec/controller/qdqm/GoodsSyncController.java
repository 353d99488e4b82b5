/*
 * Handles goods synchronisation for child merchants through three POST endpoints. All three follow
 * one path: resolve the logged-in user from the servlet request, stamp the merchantId header onto
 * the request body, log the payload as JSON, call GoodsSyncService, then log and return its
 * ResponseData unchanged. childSync and childSyncConfirm take the same GoodsSyncRequestVO but call
 * different service methods, addGoodsSyncRecordBatch and modifySyncRecordBatch. click carries the
 * login user inside its request object instead of passing it separately. None of the handlers
 * catches exceptions.
 */
package com.lanlania.fastboot.quatatec.controller.qdqm;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.entity.LoginUser;
import com.lanlania.fastboot.quatatec.service.qdqm.GoodsSyncService;
import com.lanlania.fastboot.quatatec.utils.LoginUtil;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.qdqm.GoodsClickRequestVO;
import com.lanlania.fastboot.quatatec.vo.qdqm.GoodsSyncConfirmResponseVO;
import com.lanlania.fastboot.quatatec.vo.qdqm.GoodsSyncRequestVO;
import com.lanlania.fastboot.quatatec.vo.qdqm.GoodsSyncResponseVO;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @desc: 商品同步
 */
@RestController
@RequestMapping("goodsSync")
public class GoodsSyncController {

    private static final Logger log = LoggerFactory.getLogger(GoodsSyncController.class);

    @Autowired
    private GoodsSyncService goodsSyncService;

    /**
     * Used per call to turn the incoming HttpServletRequest into a LoginUser; the controller keeps
     * no user state.
     */
    @Autowired
    private LoginUtil loginUtil;


    /**
     * 子级商户商品同步
     * @param merchantId
     * @param requestVO
     * @param request
     * @return
     */
    @PostMapping("childSync")
    public ResponseData<GoodsSyncResponseVO> addGoodsSyncRecordBatch(@RequestHeader("merchantId") Integer merchantId,
                                                                     @RequestBody GoodsSyncRequestVO requestVO,
                                                                     HttpServletRequest request) {
        // The user comes from this request's own servlet request parameter, not an injected field,
        // and goes to the service as a separate argument.
        LoginUser loginUser = loginUtil.getLoginUser(request);
        // Done before logging so the logged JSON reflects the header value, which replaces any
        // merchantId in the body.
        requestVO.setMerchantId(merchantId);
        log.info("GoodsSyncController_addGoodsSyncRecordBatch_param:{}", JSON.toJSONString(requestVO));
        ResponseData<GoodsSyncResponseVO> goodsSyncResponseVOResponseData = goodsSyncService.addGoodsSyncRecordBatch(requestVO,loginUser);
        // The full service response is serialised into the log on every call, so large result
        // payloads produce large log lines.
        log.info("GoodsSyncController_addGoodsSyncRecordBatch_response:{}", JSON.toJSONString(goodsSyncResponseVOResponseData));
        return goodsSyncResponseVOResponseData;
    }
    /**
     * Takes the same request type and header as childSync but calls modifySyncRecordBatch and
     * returns a GoodsSyncConfirmResponseVO, so the service decides what confirming means for the
     * batch.
     */
    @PostMapping("childSyncConfirm")
    public ResponseData<GoodsSyncConfirmResponseVO> childSyncConfirm(@RequestHeader("merchantId") Integer merchantId,
                                                                     @RequestBody GoodsSyncRequestVO requestVO,
                                                                     HttpServletRequest request) {
        LoginUser loginUser = loginUtil.getLoginUser(request);
        requestVO.setMerchantId(merchantId);
        log.info("GoodsSyncController_childSyncConfirm_param:{}", JSON.toJSONString(requestVO));
        ResponseData<GoodsSyncConfirmResponseVO> goodsSyncResponseVOResponseData = goodsSyncService.modifySyncRecordBatch(requestVO,loginUser);
        log.info("GoodsSyncController_childSyncConfirm_response:{}", JSON.toJSONString(goodsSyncResponseVOResponseData));
        return goodsSyncResponseVOResponseData;
    }


    /**
     * 同步操作更新
     */
    @PostMapping("click")
    public ResponseData<GoodsSyncResponseVO> click(@RequestHeader("merchantId") Integer merchantId, @RequestBody GoodsClickRequestVO requestVO, HttpServletRequest request){
        LoginUser loginUser = loginUtil.getLoginUser(request);
        requestVO.setMerchantId(merchantId);
        // The user travels inside the request object here, so the JSON logged next includes
        // whatever fastjson serialises of the attached LoginUser.
        requestVO.setLoginUser(loginUser);

        log.info("GoodsSyncController_click_param:{}", JSON.toJSONString(requestVO));
        // The service returns a raw ResponseData, and it is returned as ResponseData of
        // GoodsSyncResponseVO through an unchecked conversion, so the declared type is not checked
        // against the data.
        ResponseData click = goodsSyncService.click(requestVO);
        log.info("GoodsSyncController_click_response:{}", JSON.toJSONString(click));
        return click;
    }
}
