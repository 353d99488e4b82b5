/*
 * Declares one operation that stores WeChat subscription template data from a seckill subscribe
 * request and returns a raw ResponseData.
 */
package com.lanlania.fastboot.quatatec.service.seckill;

import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillWxSubscribeSaveRequestVO;

public interface UserWxSubscribeService {
    /***
     * 存储模版id数据
     */
    ResponseData saveSubscribeMsg(MarketActivitySecKillWxSubscribeSaveRequestVO marketActivitySecKillWxSubscribeSaveRequestVO);

}
