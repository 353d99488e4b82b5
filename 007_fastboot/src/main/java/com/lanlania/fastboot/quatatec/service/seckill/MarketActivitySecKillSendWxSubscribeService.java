/*
 * Declares one operation that sends WeChat subscription messages for a seckill activity id.
 */
package com.lanlania.fastboot.quatatec.service.seckill;

import com.lanlania.fastboot.quatatec.vo.wxmsg.WxMsgResult;

public interface MarketActivitySecKillSendWxSubscribeService {


    /**
     * 发送微信订阅
     * @param marketActivitySecKillId
     * @return
     */
    public WxMsgResult sendWxSubscribe(Integer marketActivitySecKillId);
}
