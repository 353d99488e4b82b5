/*
 * Sends the stored WeChat subscribe messages of one seckill activity, but only while the
 * activity's status equals the HAVE_NOT_START code. Each valid subscription row without a send
 * time gets an access token for its appid from QuatatecInterface. A WxMsgTemplate is built from
 * the row's stored fields and sent through WxSubscribeSendUtil. The reply body is parsed into
 * WxMsgResult and written back to the row through createUpdate. The send time is set only on
 * success, so a row whose send failed is picked up again by a later call.
 */
package com.lanlania.fastboot.quatatec.service.seckill.impl;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.entity.WxMsgTemplate;
import com.lanlania.fastboot.quatatec.enums.seckill.MarketActivitySecKillStatusEnum;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MsgWxSubScribePOMapper;
import com.lanlania.fastboot.quatatec.po.MarketActivityPO;
import com.lanlania.fastboot.quatatec.po.MsgWxSubScribePO;
import com.lanlania.fastboot.quatatec.po.MsgWxSubScribePOExample;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.quatatec.service.seckill.MarketActivitySecKillSendWxSubscribeService;
import com.lanlania.fastboot.quatatec.utils.response.SysResponseEnum;
import com.lanlania.fastboot.quatatec.utils.wxsubscribe.WxSubscribeSendUtil;
import com.lanlania.fastboot.quatatec.vo.wxmsg.WxMsgResult;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MarketActivitySecKillSendWxSubscribeServiceImpl implements MarketActivitySecKillSendWxSubscribeService {

    private static final Logger log = LoggerFactory.getLogger(MarketActivitySecKillSendWxSubscribeServiceImpl.class);

    @Resource
    private MarketActivityPOMapper marketActivityPOMapper;

    @Resource
    private MsgWxSubScribePOMapper msgWxSubScribePOMapper;

    @Autowired
    private QuatatecInterface quatatecInterface;

    @Autowired
    private WxSubscribeSendUtil wxSubscribeSendUtil;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public WxMsgResult sendWxSubscribe(Integer marketActivityId) {
        log.info("sendWxSubscribe marketActivityId:{}", marketActivityId);
        // This empty result is returned unchanged when the activity is missing, is not in the
        // not-started status, or has no unsent rows with a reply body.
        WxMsgResult result = new WxMsgResult();
        MarketActivityPO marketActivityPO = marketActivityPOMapper.selectByPrimaryKey(marketActivityId);
        log.info("marketActivityPO :{}", JSON.toJSON(marketActivityPO));
        // 满足活动未开始方案
        if (marketActivityPO != null
                && MarketActivitySecKillStatusEnum.HAVE_NOT_START.getCode().equals(marketActivityPO.getActivityStatusValue())) {
            log.info("满足活动未开始,进入发送判断");
            MsgWxSubScribePOExample example = new MsgWxSubScribePOExample();
            example.createCriteria()
                    .andMarketActivityIdEqualTo(marketActivityId)
                    .andValidEqualTo(true)
            ;
            List<MsgWxSubScribePO> msgWxSubScribePOS = msgWxSubScribePOMapper.selectByExample(example);
            log.info("msgWxSubScribePOS 列表结果:{}", JSON.toJSON(msgWxSubScribePOS));
            // Having no subscribers is reported as success, not as an error.
            if (msgWxSubScribePOS == null || msgWxSubScribePOS.size() == 0) {
                result.setErrcode(SysResponseEnum.SUCCESS.getCode());
                result.setErrmsg("success 无人订阅活动");
                return result;
            }
            for (MsgWxSubScribePO po : msgWxSubScribePOS) {
                // A non-null send time marks a row as delivered, so repeated calls do not send it
                // again.
                if (po.getSendTime() == null) {
                    WxMsgTemplate wxMsgTemplate = new WxMsgTemplate();
                    //没有发送，开始发送
                    //获取token
                    log.info("该订阅消息没有发送过，开始发送");
                    String accessToken = null;
                    // 获取 access_token
                    try {
                        // The token is fetched once per row, even when consecutive rows share an
                        // appid.
                        accessToken = quatatecInterface.obtainToken(po.getAppid());
                        log.info("获取到的当前token为 accessToken：{}", JSON.toJSON(accessToken));
                    } catch (Exception e) {
                        e.printStackTrace();
                        result.setErrmsg("accessToken is null");
                        result.setErrcode(SysResponseEnum.FAILED.getCode());
                        return result;
                    }
                    // 保存参数
                    wxMsgTemplate.setPage(po.getPage());
                    wxMsgTemplate.setTouser(po.getTouser());
                    // The row's data column holds JSON text, which is parsed into a raw Map that
                    // becomes the template's data.
                    Map data = JSON.parseObject(po.getData(), Map.class);
                    wxMsgTemplate.setData(data);
                    wxMsgTemplate.setTemplate_id(po.getTemplateId());
                    // 调用相关工具类，发送消息
                    ResponseEntity responseEntity = wxSubscribeSendUtil.wxSubscribeMessageSend(wxMsgTemplate, accessToken);
                    log.info("返回结果为 responseEntity：{}", responseEntity);
                    // With a null body the row is left untouched and keeps no send time, and
                    // result still holds the previous row's reply.
                    if (null != responseEntity.getBody()) {
                        log.info("返回body：{}", responseEntity.getBody());
                        // Each reply overwrites result, so the caller sees the outcome of the last
                        // row that got a body.
                        result = JSON.parseObject(responseEntity.getBody().toString(), WxMsgResult.class);
                        MsgWxSubScribePO newPo;
                        // Both branches write back the error code and message. They differ only in
                        // setting the send time on po first, which createUpdate then copies.
                        if (SysResponseEnum.SUCCESS.getCode() == (result.getErrcode().intValue())) {
                            log.info("返回数据成功");
                            po.setSendTime(new Date());
                            newPo = createUpdate(po, result);
                        } else {
                            log.info("返回数据失败");
                            newPo = createUpdate(po, result);
                        }
                        log.info("更新订阅数据:{}", newPo);
                        msgWxSubScribePOMapper.updateByPrimaryKeySelective(newPo);
                    }
                }
            }
        }
        return result;
    }

    /**
     * 为订阅模板设置保存的基本数据
     *
     * @param po
     * @param wxResult
     * @return
     */
    private MsgWxSubScribePO createUpdate(MsgWxSubScribePO po, WxMsgResult wxResult) {
        // Only the id, send time, error code and message are set, so the selective update writes
        // just those. On failure the send time is null and the stored value is left as it was.
        MsgWxSubScribePO newPo = new MsgWxSubScribePO();
        newPo.setMsgWxSubscribeId(po.getMsgWxSubscribeId());
        newPo.setSendTime(po.getSendTime());
        // The numeric error code is stored in its string form.
        newPo.setErrcode(wxResult.getErrcode().toString());
        newPo.setErrmsg(wxResult.getErrmsg());
        return newPo;
    }
}
