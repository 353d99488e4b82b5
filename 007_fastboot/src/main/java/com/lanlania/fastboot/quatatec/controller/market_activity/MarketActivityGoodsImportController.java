/*
 * Accepts a goods-import request for a market activity. It stamps the request with the merchantId
 * header and the logged-in user's account code and nickname, then hands it to
 * ActivityGoodsImportService. The service's ResponseData is returned unchanged; an exception from
 * the service becomes a failed message built from its text.
 */
package com.lanlania.fastboot.quatatec.controller.market_activity;

import com.lanlania.fastboot.quatatec.entity.LoginUser;
import com.lanlania.fastboot.quatatec.service.market_activity.ActivityGoodsImportService;
import com.lanlania.fastboot.quatatec.utils.LoginUtil;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.activity.MarketActivityGoodsImportRequestVO;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("MarketActivityGoodsImport")
public class MarketActivityGoodsImportController {

    private static final Logger log = LoggerFactory.getLogger(MarketActivityGoodsImportController.class);

    @Autowired
    private ActivityGoodsImportService activityGoodsImportService;
    @Resource
    private LoginUtil loginUtil;
    /**
     * Spring injects a proxy here that resolves to the HTTP request being handled on the current
     * thread, so one controller instance can serve concurrent requests.
     */
    @Autowired
    private HttpServletRequest request;

    @PostMapping("goodsImport")
    public ResponseData testImport(@RequestBody MarketActivityGoodsImportRequestVO vo, @RequestHeader Integer merchantId) {
        ResponseData result = new ResponseData();
        // The login lookup and field stamping run before the try, so an exception here, including
        // a null user reaching getAccountCode, is not turned into a failed response.
        LoginUser loginUser = loginUtil.getLoginUser(request);
        vo.setMerchantId(merchantId);
        vo.setAccountCode(loginUser.getAccountCode());
        vo.setAccountName(loginUser.getNickName());
        try {
            result = activityGoodsImportService.marketGoodsImport(vo);
            return result;
        }catch (Exception e){
            // The stack trace goes to standard error rather than the class logger, and the caller
            // only sees e.getMessage().
            e.printStackTrace();
            return ResponseUtil.getFailedMsg(e.getMessage());
        }
    }

}
