package com.lanlania.fastboot.quatatec.service.jobhandler;

import com.lanlania.fastboot.quatatec.service.seckill.MarketActivitySecKillSendWxSubscribeService;
import com.lanlania.fastboot.quatatec.vo.wxmsg.WxMsgResult;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 *  秒杀开始提醒
 *
 */
@JobHandler(value = "secKillRemind")
@Component
public class SecKillRemindJobHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(SecKillRemindJobHandler.class);

    @Autowired
    private MarketActivitySecKillSendWxSubscribeService secKillSendWxSubscribeService;

    @Override
    public ReturnT<String> execute(String param) throws Exception {
        log.info("SecKillRemindJobHandler#execute param:{}", param);
        ReturnT returnT = new ReturnT();
        // A null param returns code 500 before any message is sent.
        if (param == null) {
            returnT.setMsg("活动id为空");
            returnT.setCode(500);
            return returnT;
        }

        WxMsgResult result = secKillSendWxSubscribeService.sendWxSubscribe(Integer.valueOf(param));

        // The send result's errmsg becomes the job's message, and errcode 0 maps to the success code
        // (any other errcode to the fail code), so the scheduler reports the outcome of the WeChat send.
        returnT.setMsg(result.getErrmsg());returnT.setCode(result.getErrcode() == 0 ? ReturnT.SUCCESS_CODE : ReturnT.FAIL_CODE);
        return returnT;
    }
}
