/*
 * Looks up a merchant's WeChat subscription message templates and sends a payment-success
 * subscription message for an order, then records each send attempt. payOrderNoticePre finds the
 * one valid, active template for the merchant and type and puts its id on the VO. It then calls
 * payOrderNotice and stores the returned code and message as a notice record. payOrderNotice loads
 * the order, its items and the merchant's mini program, gets an access token for that app id,
 * builds the message data and posts it through WxSubscribeSendUtil. The VO is state shared between
 * the two: the template id must be set before the send, and the send writes back the user name,
 * phone and order number that the record later reads.
 */
package com.lanlania.fastboot.quatatec.service.wx_msg_notice.impl;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.entity.WXTemplateJumpPages;
import com.lanlania.fastboot.quatatec.entity.WxMsgData;
import com.lanlania.fastboot.quatatec.entity.WxMsgResult;
import com.lanlania.fastboot.quatatec.entity.WxMsgTemplate;
import com.lanlania.fastboot.quatatec.enums.WXMsgTemplate.WXMsgTemplateStrLengthEnum;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MsgWxNoticeRecordPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MsgWxSubScribePOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MsgWxTemplatePOMapper;
import com.lanlania.fastboot.quatatec.newmapper.OrderItemsPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.OrdersPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.WechatMchPOMapper;
import com.lanlania.fastboot.quatatec.po.MsgWxNoticeRecordPO;
import com.lanlania.fastboot.quatatec.po.MsgWxTemplatePO;
import com.lanlania.fastboot.quatatec.po.MsgWxTemplatePOExample;
import com.lanlania.fastboot.quatatec.po.OrderItemsPO;
import com.lanlania.fastboot.quatatec.po.OrderItemsPOExample;
import com.lanlania.fastboot.quatatec.po.OrdersPO;
import com.lanlania.fastboot.quatatec.po.OrdersPOExample;
import com.lanlania.fastboot.quatatec.po.WechatMchPO;
import com.lanlania.fastboot.quatatec.po.WechatMchPOExample;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.quatatec.service.wx_msg_notice.WXMsgNoticeService;
import com.lanlania.fastboot.quatatec.utils.DateUtil;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.utils.response.SysResponseEnum;
import com.lanlania.fastboot.quatatec.utils.wxsubscribe.WXTemplateDataCreateUtil;
import com.lanlania.fastboot.quatatec.utils.wxsubscribe.WxSubscribeSendUtil;
import com.lanlania.fastboot.quatatec.vo.wx_msg_template.WXMsgTemplateNoticeVO;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import me.hao0.wechat.exception.WechatException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
public class WXMsgNoticeServiceImpl implements WXMsgNoticeService {
    private final static Logger log = LoggerFactory.getLogger(WXMsgNoticeServiceImpl.class);

    @Resource
    private MsgWxTemplatePOMapper msgWxTemplatePOMapper;

    @Resource
    private MarketActivityPOMapper marketActivityPOMapper;

    @Resource
    private MsgWxSubScribePOMapper msgWxSubScribePOMapper;

    @Resource
    private MsgWxNoticeRecordPOMapper msgWxNoticeRecordPOMapper;

    @Resource
    private OrdersPOMapper ordersPOMapper;

    @Resource
    private OrderItemsPOMapper orderItemsPOMapper;

    @Resource
    private WechatMchPOMapper wechatMchPOMapper;

    @Autowired
    private QuatatecInterface quatatecInterface;

    @Autowired
    private WxSubscribeSendUtil wxSubscribeSendUtil;

    /**
     * Returns the template id of the one valid template for this merchant and type, or null when
     * nothing matches. More than one match throws WechatException instead of picking one. Unlike
     * searchTemplatesByMerchantId, the active flag is not checked here.
     */
    @Override
    public String searchTemplateByMerchantId(Integer merchantId,Integer templateType) {
        log.info("WxTemplateServiceImpl searchTemplateByMerchantId:{}",merchantId);
        MsgWxTemplatePOExample msgWxTemplateExample = new MsgWxTemplatePOExample();
        msgWxTemplateExample.createCriteria().andValidEqualTo(true).andMerchantIdEqualTo(merchantId).andTemplateTypeEqualTo(templateType);
        List<MsgWxTemplatePO> msgWxTemplates = msgWxTemplatePOMapper.selectByExample(msgWxTemplateExample);
        log.info("msgWxTemplates:{}", JSON.toJSONString(msgWxTemplates));
        if (msgWxTemplates == null || msgWxTemplates.size() == 0){
            return null;
        }else if (msgWxTemplates.size()>1){
            throw new WechatException("查询出多个模板数据");
        }
        return msgWxTemplates.get(0).getTemplateId();
    }

    /**
     * Lists every template of the merchant that is both valid and active, wrapped as success data;
     * an empty list is still returned as success.
     */
    @Override
    public ResponseData searchTemplatesByMerchantId(Integer merchantId) {
        log.info("WxTemplateServiceImpl searchTemplatesByMerchantId:{}",merchantId);
        MsgWxTemplatePOExample msgWxTemplateExample = new MsgWxTemplatePOExample();
        msgWxTemplateExample.createCriteria().andValidEqualTo(true).andActiveEqualTo(true).andMerchantIdEqualTo(merchantId);
        List<MsgWxTemplatePO> msgWxTemplates = msgWxTemplatePOMapper.selectByExample(msgWxTemplateExample);
        log.info("msgWxTemplates:{}", JSON.toJSONString(msgWxTemplates));
        return ResponseUtil.getSuccessData(msgWxTemplates);
    }

    /**
     * Sends the payment-success message for vo.getOrderId() using vo.getTemplateId(), which must
     * already be set. Any lookup that finds no row or more than one row ends in a failure response
     * rather than an exception. When payOrderNoticePre calls this on the same object, the call
     * does not go through the Spring proxy, so it runs inside that method's transaction.
     */
    @Transactional
    @Override
    public ResponseData payOrderNotice(WXMsgTemplateNoticeVO vo) {
        StringBuilder goodNamesBuilder = new StringBuilder();

        //查询订单信息
        OrdersPOExample searchOrder = new OrdersPOExample();
        searchOrder.createCriteria().andValidEqualTo(true).andIdEqualTo(vo.getOrderId());
        List<OrdersPO> ordersPOS = ordersPOMapper.selectByExample(searchOrder);
        log.info("ordersPOS:{}", JSON.toJSONString(ordersPOS));
        // The order id must match exactly one valid order; zero and several matches give different
        // failure messages.
        if (CollectionUtils.isEmpty(ordersPOS)){
           return  ResponseUtil.getFailedMsg("订单信息不存在");
        }else if (ordersPOS.size() > 1){
            return  ResponseUtil.getFailedMsg("订单信息过多");
        }
        // The merchant id selects the mini program and the openid is the recipient, so the send
        // stops if either is missing.
        if (ordersPOS.get(0).getMerchantId() == null || StringUtils.isEmpty(ordersPOS.get(0).getWechatOpenid())){
            return  ResponseUtil.getFailedMsg("订单缺少部分数据");
        }

        OrdersPO order = ordersPOS.get(0);
        Integer merchantId = order.getMerchantId();
        String touser = order.getWechatOpenid();

        // Written back into the caller's VO so that payOrderNoticePre can store them in the send
        // record. On failures before this point they keep whatever values the caller set.
        vo.setUserName(order.getUserName());
        vo.setPhone(order.getMobile());
        vo.setOrderNo(order.getOrderNo());

       //查询获取商品信息，最多取前三个商品名称
        OrderItemsPOExample searchOrderItem = new OrderItemsPOExample();
        searchOrderItem.createCriteria().andValidEqualTo(true).andOrderIdEqualTo(vo.getOrderId());
        List<OrderItemsPO> orderItemsPOS = orderItemsPOMapper.selectByExample(searchOrderItem);
        log.info("orderItemsPOS:{}", JSON.toJSONString(orderItemsPOS));
        if (CollectionUtils.isEmpty(orderItemsPOS)){
            return  ResponseUtil.getFailedMsg("订单明细信息不存在");
        }
        // Only the first three item names are used, each followed by "/". Example: items A, B, C,
        // D give "A/B/C/", and items A, B give "A/B/".
        if (orderItemsPOS.size() < 3){
            for (OrderItemsPO orderItemsPO : orderItemsPOS) {
                goodNamesBuilder.append(orderItemsPO.getGoodsName()).append("/");
            }
        }else {
            for (int i = 0; i < 3; i++) {
                goodNamesBuilder.append(orderItemsPOS.get(i).getGoodsName()).append("/");
            }
        }
        // Drops the trailing "/", so "A/B/C/" becomes "A/B/C". The builder cannot be empty here
        // because the item list was checked above.
        String goodNames = goodNamesBuilder.toString().substring(0, goodNamesBuilder.length() - 1);

        //查询当前商户的小程序信息
        WechatMchPOExample wechatMchPOExample = new WechatMchPOExample();
        wechatMchPOExample.createCriteria().andValidEqualTo(true).andMerchantIdEqualTo(merchantId);
        List<WechatMchPO> wechatMchPOS = wechatMchPOMapper.selectByExample(wechatMchPOExample);
        log.info("wechatMchPOS:{}", JSON.toJSONString(wechatMchPOS));
        // Exactly one valid mini program record is required for the merchant, and its app id is
        // what the token is requested for.
        if (CollectionUtils.isEmpty(wechatMchPOS)){
            return ResponseUtil.getFailedMsg("小程序appId不存在");
        }else if (wechatMchPOS.size() > 1){
            return ResponseUtil.getFailedMsg("小程序appId过多");
        }

        //获取对应token
        String accessToken;
        // A thrown exception and an empty token both return the same failure message, so only the
        // printed stack trace tells them apart.
        try {
            accessToken = quatatecInterface.obtainToken(wechatMchPOS.get(0).getAppId());
            log.info("已获取当前accessToken");
        }catch (Exception e){
            e.printStackTrace();
            return ResponseUtil.getFailedMsg("accessToken为空");
        }
        if (StringUtils.isEmpty(accessToken)){
            return ResponseUtil.getFailedMsg("accessToken为空");
        }

        WxMsgTemplate wxMsgTemplate=new WxMsgTemplate();
        WxMsgData wxMsgData = new WxMsgData();
        // Every value is wrapped by createKeyValue. The order number and the goods names first go
        // through lengthCheck with the limit for their field kind.
        wxMsgData.setThing4(WXTemplateDataCreateUtil.createKeyValue("您的订单支付完成"));
        wxMsgData.setCharacter_string1(WXTemplateDataCreateUtil.createKeyValue(WXTemplateDataCreateUtil.lengthCheck(vo.getOrderNo(), WXMsgTemplateStrLengthEnum.character_string)));
        wxMsgData.setThing9(WXTemplateDataCreateUtil.createKeyValue(WXTemplateDataCreateUtil.lengthCheck(goodNames,WXMsgTemplateStrLengthEnum.thing)));
        // A missing pay amount is set to zero on the loaded order object, so the text reads "0元".
        // Example: 12.50 becomes "12.50元".
        if (order.getPayAmount() == null){
            order.setPayAmount(BigDecimal.ZERO);
        }
        String amount3Str = order.getPayAmount() + "元";
        wxMsgData.setAmount3(WXTemplateDataCreateUtil.createKeyValue(amount3Str));
        // Formats the order's creation time with DateUtil's shared formatter.
        String dateString =DateUtil.yyyyMMddHHmmss.format(order.getGmtCreate());
        wxMsgData.setTime5(WXTemplateDataCreateUtil.createKeyValue(dateString));
        // The serialized JSON is parsed back into the map that is sent. Field values keep their
        // escaping, so quotes and backslashes in them survive the round trip.
        Map dataMap = JSON.parseObject(JSON.toJSONString(wxMsgData), Map.class);
        // The recipient is the order's openid and the page is the fixed payOrders jump page.
        wxMsgTemplate.setData(dataMap);
        wxMsgTemplate.setTouser(touser);
        wxMsgTemplate.setPage(WXTemplateJumpPages.payOrders);
        wxMsgTemplate.setTemplate_id(vo.getTemplateId());

        ResponseEntity responseEntity;
        responseEntity = wxSubscribeSendUtil.wxSubscribeMessageSend(wxMsgTemplate,accessToken);
        log.info("返回结果为 responseEntity：{}",responseEntity);
        WxMsgResult result = new WxMsgResult();
        // The body is parsed as WxMsgResult. An errcode equal to the SysResponseEnum.SUCCESS code
        // counts as success; any other code returns WeChat's errmsg as the failure message. A null
        // body gives a fixed failure message.
        if (responseEntity.getBody() != null){
            log.info("返回body：{}",responseEntity.getBody());
            result = JSON.parseObject(responseEntity.getBody().toString(), WxMsgResult.class);
            if (SysResponseEnum.SUCCESS.getCode() == result.getErrcode()){
                log.info("返回数据成功");
                return ResponseUtil.getSuccessData("");
            }else {
                log.info("返回数据失败");
                return ResponseUtil.getFailedMsg(result.getErrmsg());
            }
        }else {
            return  ResponseUtil.getFailedMsg("调用微信消息订阅接口失败");
        }
    }

    /**
     * Checks the merchant's template configuration, sends through payOrderNotice and stores the
     * outcome. If any check below fails, the method returns before anything is inserted.
     */
    @Override
    @Transactional
    public ResponseData payOrderNoticePre(WXMsgTemplateNoticeVO vo) {
        log.info("WXMsgNoticeServiceImpl#sendGoodsNoticePre vo:{}",vo);
        MsgWxTemplatePOExample msgWxTemplateCheckExample = new MsgWxTemplatePOExample();
        // The query filters on the template type code but not on the active flag, so an inactive
        // template is still found here and then rejected below with its own message.
        msgWxTemplateCheckExample.createCriteria().andMerchantIdEqualTo(vo.getMerchantId()).andValidEqualTo(true).andTemplateTypeEqualTo(vo.getTemplateType().getCode());
        List<MsgWxTemplatePO> msgWxTemplatePOS = msgWxTemplatePOMapper.selectByExample(msgWxTemplateCheckExample);
        log.info("msgWxTemplatePOS{}", JSON.toJSONString(msgWxTemplatePOS));
        if (CollectionUtils.isEmpty(msgWxTemplatePOS)){
            log.info("未配置订阅消息到数据库中");
            return ResponseUtil.getFailedMsg("未配置订阅消息到数据库中");
        }else if (msgWxTemplatePOS.size() > 1){
            log.info("数据库中订阅消息过多");
            return ResponseUtil.getFailedMsg("数据库中订阅消息过多");
        }
        MsgWxTemplatePO msgWxTemplatePO = msgWxTemplatePOS.get(0);
        // The single template must have a non-empty template id and must be active before a send
        // is tried.
        if (StringUtils.isEmpty(msgWxTemplatePO.getTemplateId())){
            log.info("模板id为空");
            return ResponseUtil.getFailedMsg("模板id为空");
        }else if (!msgWxTemplatePO.getActive()){
            log.info("模板未激活");
            return ResponseUtil.getFailedMsg("模板未激活");
        }
        // payOrderNotice reads this value as the message's template_id.
        vo.setTemplateId(msgWxTemplatePO.getTemplateId());

        //返回参数
        ResponseData responseData;
        // Whatever payOrderNotice returns, success or failure, is recorded below.
        responseData = payOrderNotice(vo);

        //数据库记录当前模板发送记录及发送报错信息
        MsgWxNoticeRecordPO insertPo = new MsgWxNoticeRecordPO();

        // The response code is stored as text in the send status and the message as error text, so
        // successful sends also get a row. User name, phone and order number come from the values
        // payOrderNotice copied into vo.
        insertPo.setErrorMsg(responseData.getMessage());
        insertPo.setSendStatus(String.valueOf(responseData.getCode()));
        insertPo.setMerchantId(vo.getMerchantId());
        insertPo.setSendTime(new Date());
        insertPo.setUserName(vo.getUserName());
        insertPo.setUserPhone(vo.getPhone());
        insertPo.setOrderNo(vo.getOrderNo());
        insertPo.setGmtCreate(new Date());
        insertPo.setTemplateType(vo.getTemplateType().getCode());
        log.info("insertPo:{}",JSON.toJSONString(insertPo));
        msgWxNoticeRecordPOMapper.insertSelective(insertPo);

        // Returns success once the record is inserted, even when the send itself failed. The send
        // result is kept only in the stored record.
        return ResponseUtil.getSuccessData("");
    }
}
