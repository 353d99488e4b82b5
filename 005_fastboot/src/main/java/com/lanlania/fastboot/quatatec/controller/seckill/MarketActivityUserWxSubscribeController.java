/*
 * Saves a user's subscription to a sale item's message template. The body is checked field by
 * field, stamped with the merchant id and the security-context user's openid, and passed to the
 * subscribe service. The first failed check returns a failed response with its own message.
 */
package com.lanlania.fastboot.quatatec.controller.seckill;

import com.lanlania.fastboot.quatatec.config.QuatatecSecurityContext;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.service.seckill.UserWxSubscribeService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillWxSubscribeSaveRequestVO;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("userWxSubscribe")
public class MarketActivityUserWxSubscribeController {

    private static final Logger log = LoggerFactory.getLogger(MarketActivityUserWxSubscribeController.class);

    @Autowired
    private UserWxSubscribeService userWxSubscribeService;

    /**
     * @Description 用户保存订阅消息
     * @Param [merchantId, vo]
     * @return com.lanlania.fastboot.quatatec.utils.response.ResponseData
     */
    @PostMapping("saveUserWxSubscribeMsg")
    public ResponseData saveUserWxSubscribeMsg(@RequestHeader Integer merchantId, @RequestBody
            MarketActivitySecKillWxSubscribeSaveRequestVO vo) {
        log.info("UserWxSubscribeController saveUserWxSubscribeMsg ");
        if (vo.getMarketActivityGoodsSeckillId()==null) {
            return ResponseUtil.getFailedMsg("订阅商品信息为空");
        }
        // StringUtils.isEmpty rejects only null and empty strings, so a whitespace-only appid or
        // page passes.
        if (StringUtils.isEmpty(vo.getAppid())) {
            return ResponseUtil.getFailedMsg("用户所在小程序id为空");
        }
        if (StringUtils.isEmpty(vo.getPage())) {
            return ResponseUtil.getFailedMsg("用户订阅商品跳转页面为空");
        }
        // templateId and touser are only null-checked, so an empty string passes here.
        if (vo.getTemplateId() == null) {
            return ResponseUtil.getFailedMsg("模板id为空");
        }
        // The body's touser must be non-null, yet it is replaced below by the context user's
        // openid, so its value serves only this presence check.
        if (vo.getTouser() == null) {
            log.info("用户信息为空 touser为空");
            return ResponseUtil.getFailedMsg("用户信息为空");
        }
        //获取用户信息
        vo.setMerchantId(merchantId);
        User user = QuatatecSecurityContext.getUser();
        // Overwrites the client's touser so the saved subscription targets the logged-in user's
        // openid.
        vo.setTouser(user.getOpenid());
        //保存订阅消息
        return userWxSubscribeService.saveSubscribeMsg(vo);
    }
}
