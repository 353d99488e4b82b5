/*
 * Closes a WeChat Pay order for an appid. It finds the merchant row by that appid, builds a Wepay
 * client through WechatService, and throws CustomException when no merchant exists or the close
 * does not return true.
 */
package com.lanlania.fastboot.starter.wechat.service;

import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.starter.wechat.mapper.WechatMchMapper;

import javax.annotation.Resource;

import me.hao0.wechat.model.base.WechatMch;
import me.hao0.wechat.model.base.WechatMp;
import me.hao0.wepay.core.Wepay;

import org.springframework.stereotype.Service;

/**
 * 微信支付：按 appid 找商户（表 wechat_mch）
 */
@Service
public class WepayService {

    @Resource
    private WechatMchMapper wechatMchMapper;

    @Resource
    private WechatService wechatService;

    /**
     * 关闭未支付的订单；未配置商户或关闭失败时抛出 CustomException
     */
    public void closeOrders(String appid, String orderNo) {
        WechatMch condition = new WechatMch();
        condition.setAppId(appid);
        WechatMch wechatMch = wechatMchMapper.selectOne(condition);
        if (wechatMch == null) {
            throw new CustomException("appid " + appid + " 未配置微信支付");
        }
        // Only the appid is set, because getWepay reads nothing else from the account, so no
        // account row is loaded.
        WechatMp wechatMp = new WechatMp();
        wechatMp.setAppid(appid);
        Wepay wepay = wechatService.getWepay(wechatMp, wechatMch);
        // Boolean.TRUE.equals treats a null result as a failure too.
        if (!Boolean.TRUE.equals(wepay.order().close(orderNo))) {
            throw new CustomException("关闭微信订单失败: " + orderNo);
        }
    }
}
