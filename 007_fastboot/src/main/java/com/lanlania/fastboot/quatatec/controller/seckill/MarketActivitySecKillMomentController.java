/*
 * Manages flash-sale time slots (秒杀场次) for a merchant: save, delete, list and update. Each handler
 * takes the merchant id from the "merchantId" header, checks the request with simple null tests,
 * and returns a failure message from ResponseUtil when a check fails. Delete and update also ask
 * MarketActivitySecKillMomentService whether the slot is used by an activity and refuse if it is.
 * Save also fills in the login user's account code and the brand id mapped from the merchant.
 */
package com.lanlania.fastboot.quatatec.controller.seckill;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.entity.LoginUser;
import com.lanlania.fastboot.quatatec.service.CompanyBrandRelationService;
import com.lanlania.fastboot.quatatec.service.seckill.MarketActivitySecKillMomentService;
import com.lanlania.fastboot.quatatec.service.seckill.MarketActivitySecKillSendWxSubscribeService;
import com.lanlania.fastboot.quatatec.utils.LoginUtil;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillMomentDeleteRequestVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillMomentSaveRequestVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillMomentSearchRequestVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillMomentUpdateRequestVO;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * MarketActivitySecKillMomentController 秒杀场次
 **/
@RestController
@RequestMapping("marketActivitySecKillMoment")
public class MarketActivitySecKillMomentController {

    private static final Logger log = LoggerFactory.getLogger(MarketActivitySecKillMomentController.class);

    @Autowired
    private CompanyBrandRelationService companyBrandRelationService;

    @Autowired
    private MarketActivitySecKillMomentService momentService;

    @Autowired
    private LoginUtil loginUtil;

    /**
     * A request-scoped proxy injected by Spring; saveSecKillMoment reads the login user from it.
     */
    @Autowired
    private HttpServletRequest request;
    @Autowired
    private MarketActivitySecKillSendWxSubscribeService secKillSendWxSubscribeService;

    /**
     * Both lookups run before the date check, so a request with no date still performs the user
     * and brand queries.
     */
    @PostMapping("saveSecKillMoment")
    public ResponseData saveSecKillMoment(@Valid @RequestBody MarketActivitySecKillMomentSaveRequestVO vo, @RequestHeader("merchantId") Integer merchantId) {
        log.info("MarketActivitySecKillMomentController saveSecKillMoment vo:{} merchantId:{}", JSON.toJSON(vo), merchantId);
        LoginUser loginUser = loginUtil.getLoginUser(request);
        Integer sysBrandId = companyBrandRelationService.getBrandIdByMerchantId(merchantId);
        //认证
        log.info("认证");
        ResponseData responseData = new ResponseData();
        //check
        if (vo.getMarketActivityMomentDate() == null) {
            return ResponseUtil.getFailedMsg("场次参数不能为空");
        }
        // Account code, brand id and merchant id come from the server side and overwrite whatever
        // the body held, so the saved slot is tied to the caller's account and merchant.
        vo.setAccountcode(loginUser.getAccountCode());
        vo.setSysBrandId(sysBrandId);
        vo.setMerchantId(merchantId);
        return momentService.saveSecKillMoment(vo);
    }

    @PostMapping("deleteSecKillMoment")
    public ResponseData deleteSecKillMoment(@RequestBody MarketActivitySecKillMomentDeleteRequestVO vo, @RequestHeader("merchantId") Integer merchantId) {
        log.info("MarketActivitySecKillMomentController deleteSecKillMoment vo:{} merchantId:{}", JSON.toJSON(vo), merchantId);
        //检查操作
        if (vo.getMarketActivityMomentId() == null) {
            return ResponseUtil.getFailedMsg("场次id不能为空");
        }
        // A slot that an activity still uses cannot be deleted; the id was checked for null just
        // before, so this check always gets a real id.
        if (momentService.checkInActivity(vo.getMarketActivityMomentId())) {
            return ResponseUtil.getFailedMsg("场次被使用不能删除");
        }
        //操作
        return momentService.deleteSecKillMoment(vo);
    }

    @PostMapping("findSecKillMoment")
    public ResponseData findSecKillMoment(@RequestHeader("merchantId") Integer merchantId) {
        log.info("MarketActivitySecKillMomentController findSecKillMoment merchantId:{}", merchantId);
        // The search object holds only the header merchant id, so the list is every slot of that
        // merchant.
        MarketActivitySecKillMomentSearchRequestVO vo = new MarketActivitySecKillMomentSearchRequestVO();
        vo.setMerchantId(merchantId);
        return momentService.findSecKillMoment(vo);
    }

    @PostMapping("updateSecKillMoment")
    public ResponseData updateSecKillMoment(@RequestBody MarketActivitySecKillMomentUpdateRequestVO vo, @RequestHeader("merchantId") Integer merchantId) {
        log.info("MarketActivitySecKillMomentController updateSecKillMoment vo:{} merchantId:{}", JSON.toJSON(vo), merchantId);
        // Set before any check so the service always sees the header merchant, not one from the
        // body.
        vo.setMerchantId(merchantId);
        //check
        if (vo.getMarketActivityMomentDate() == null) {
            return ResponseUtil.getFailedMsg("场次时间不能为空");
        }
        //检查操作
        if (momentService.checkInActivity(vo.getMarketActivityMomentId())) {
            return ResponseUtil.getFailedMsg("场次被使用不能修改");
        }
        //检查场次
        if (vo.getMarketActivityMomentId() == null) {
            return ResponseUtil.getFailedMsg("场次id不能为空");
        }
        return momentService.updateSecKillMoment(vo);
    }


}
