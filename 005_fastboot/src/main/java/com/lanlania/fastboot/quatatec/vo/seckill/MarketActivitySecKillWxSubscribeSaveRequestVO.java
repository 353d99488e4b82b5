/*
 * Adds nothing to MsgWxSubScribePO and reuses its fields as the request body.
 */
package com.lanlania.fastboot.quatatec.vo.seckill;

import com.lanlania.fastboot.quatatec.po.MsgWxSubScribePO;

public class MarketActivitySecKillWxSubscribeSaveRequestVO extends MsgWxSubScribePO {

}
