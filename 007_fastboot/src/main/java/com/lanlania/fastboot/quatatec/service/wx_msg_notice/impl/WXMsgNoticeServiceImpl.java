/*
 * Sends WeChat subscribe "goods shipped" messages for orders, and manages each merchant's template
 * configuration and send history. sendGoodsNoticePre is the entry point: it finds the merchant's
 * single valid, active template of the requested type, puts its id on the notice VO, calls
 * sendGoodsNotice, and then stores a record of the result. sendGoodsNotice loads the order, its
 * items and the merchant's mini-program row, gets an access token, builds the message data from
 * order fields and posts it through WxSubscribeSendUtil. The notice VO is shared state between the
 * two methods: sendGoodsNotice writes the user name, phone and order number into it, and the
 * record step reads them back. The remaining methods list the configured templates, update one
 * template row and page through send records.
 */
package com.lanlania.fastboot.quatatec.service.wx_msg_notice.impl;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.entity.WXTemplateJumpPages;
import com.lanlania.fastboot.quatatec.entity.WxMsgData;
import com.lanlania.fastboot.quatatec.entity.WxMsgResult;
import com.lanlania.fastboot.quatatec.entity.WxMsgTemplate;
import com.lanlania.fastboot.quatatec.enums.ShippingModeEnum;
import com.lanlania.fastboot.quatatec.enums.WXMsgTemplate.WXMsgTemplateStrLengthEnum;
import com.lanlania.fastboot.quatatec.enums.WXMsgTemplate.WXMsgTemplateTypeEnum;
import com.lanlania.fastboot.quatatec.newmapper.CourierPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MsgWxNoticeRecordPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MsgWxTemplatePOMapper;
import com.lanlania.fastboot.quatatec.newmapper.OrderItemsPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.OrdersPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.WechatMchPOMapper;
import com.lanlania.fastboot.quatatec.po.CourierPO;
import com.lanlania.fastboot.quatatec.po.MsgWxNoticeRecordPO;
import com.lanlania.fastboot.quatatec.po.MsgWxNoticeRecordPOExample;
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
import com.lanlania.fastboot.quatatec.vo.wx_msg_template.WXMsgTemplateActiveAndDeactivateRequestVO;
import com.lanlania.fastboot.quatatec.vo.wx_msg_template.WXMsgTemplateNoticeVO;
import com.lanlania.fastboot.quatatec.vo.wx_msg_template.WXMsgTemplateSelectAvailableRequestVO;
import com.lanlania.fastboot.quatatec.vo.wx_msg_template.WXMsgTemplateSelectAvailableResponseVO;
import com.lanlania.fastboot.quatatec.vo.wx_msg_template.WXMsgTemplateSelectRequestVO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
public class WXMsgNoticeServiceImpl implements WXMsgNoticeService {

    private static final Logger log = LoggerFactory.getLogger(WXMsgNoticeServiceImpl.class);

    @Resource
    private MsgWxNoticeRecordPOMapper msgWxNoticeRecordPOMapper;

    /**
     * Supplies the access token for a mini-program app id; sendGoodsNotice needs it before it can
     * post any message.
     */
    @Autowired
    private QuatatecInterface quatatecInterface;

    @Autowired
    private WxSubscribeSendUtil wxSubscribeSendUtil;

    @Resource
    private WechatMchPOMapper wechatMchPOMapper;

    @Resource
    private OrdersPOMapper ordersPOMapper;

    @Resource
    private OrderItemsPOMapper orderItemsPOMapper;

    @Resource
    private MsgWxTemplatePOMapper msgWxTemplatePOMapper;

    /**
     * Resolves the numeric courier id stored on an order into a display name for the message.
     */
    @Resource
    private CourierPOMapper courierPOMapper;

    /**
     * Returns a failure message at the first missing or ambiguous input, checked in this order:
     * order, self-pickup, items, mini-program config, token. Only after all of these pass does it
     * build and send the message.
     */
    @Transactional
    @Override
    public ResponseData sendGoodsNotice(WXMsgTemplateNoticeVO wxMsgTemplateNoticeVO) {
        log.info("WXMsgNoticeServiceImpl#sendGoodsNotice:{}", JSON.toJSONString(wxMsgTemplateNoticeVO));
        String templateId = wxMsgTemplateNoticeVO.getTemplateId();
        OrdersPOExample searchOrder = new OrdersPOExample();
        // The order must be valid and match the VO's order id. Exactly one row is accepted, so
        // both zero rows and duplicate rows stop the send.
        searchOrder.createCriteria().andValidEqualTo(Boolean.TRUE).andIdEqualTo(wxMsgTemplateNoticeVO.getOrderId());
        List<OrdersPO> ordersPOS = ordersPOMapper.selectByExample(searchOrder);
        log.info("ordersPOS:{}", JSON.toJSONString(ordersPOS));
        if (CollectionUtils.isEmpty(ordersPOS)) {
            return ResponseUtil.getFailedMsg( "订单信息不存在");
        }
        if (ordersPOS.size() > 1) {
            return ResponseUtil.getFailedMsg( "订单信息过多");
        }
        // The merchant id selects the mini-program configuration, and the openid is the message
        // recipient, so without either one no message can be addressed.
        if (ordersPOS.get(0).getMerchantId() == null || StringUtils.isEmpty(ordersPOS.get(0).getWechatOpenid())) {
            return ResponseUtil.getFailedMsg( "订单缺少部分数据");
        }
        OrdersPO order = ordersPOS.get(0);
        Integer merchantId = order.getMerchantId();
        // These writes change the caller's VO, so sendGoodsNoticePre can copy the user name, phone
        // and order number into the send record. They happen before the self-pickup check, so that
        // record is filled even when the send is refused.
        wxMsgTemplateNoticeVO.setUserName(order.getUserName());
        wxMsgTemplateNoticeVO.setPhone(order.getMobile());
        wxMsgTemplateNoticeVO.setOrderNo(order.getOrderNo());
        String touser = order.getWechatOpenid();
        // Self-pickup orders are refused here, before any item, config or token lookup runs.
        if (Integer.valueOf(ShippingModeEnum.SELF_MENTION.getCode()).equals(order.getShippingMode())) {
            return ResponseUtil.getFailedMsg("自提暂时不提醒");
        }
        OrderItemsPOExample searchOrderItem = new OrderItemsPOExample();
        // Items are loaded only to confirm that the order has at least one valid line. Their
        // contents are not used in the message.
        searchOrderItem.createCriteria().andValidEqualTo(Boolean.TRUE).andOrderIdEqualTo(wxMsgTemplateNoticeVO.getOrderId());
        List<OrderItemsPO> orderItemsPOS = orderItemsPOMapper.selectByExample(searchOrderItem);
        log.info("orderItemsPOS:{}",JSON.toJSONString(orderItemsPOS));
        if (CollectionUtils.isEmpty(orderItemsPOS)) {
            return ResponseUtil.getFailedMsg( "订单明细信息不存在");
        }
        WechatMchPOExample wechatMchPOExample = new WechatMchPOExample();
        // The merchant's valid mini-program rows are loaded, and exactly one is required so that
        // the app id used for the token is unambiguous.
        wechatMchPOExample.createCriteria().andValidEqualTo(Boolean.TRUE).andMerchantIdEqualTo(merchantId);
        List<WechatMchPO> wechatMchPOS = wechatMchPOMapper.selectByExample(wechatMchPOExample);
        log.info("wechatMchPOS:{}",JSON.toJSONString(wechatMchPOS));
        if (CollectionUtils.isEmpty(wechatMchPOS)) {
            return ResponseUtil.getFailedMsg( "小程序appId不存在");
        }
        if (wechatMchPOS.size() > 1) {
            return ResponseUtil.getFailedMsg( "小程序appId过多");
        }
        String accessToken;
        try {
            // Any exception from the token call and an empty token both lead to the same
            // "accessToken为空" failure.
            accessToken = quatatecInterface.obtainToken(wechatMchPOS.get(0).getAppId());
            log.info("获取到的当前token");
        } catch (Exception e) {
            e.printStackTrace();
            return ResponseUtil.getFailedMsg("accessToken为空");
        }
        if (StringUtils.isEmpty(accessToken)) {
            return ResponseUtil.getFailedMsg("accessToken为空");
        }
        WxMsgTemplate wxMsgTemplate = new WxMsgTemplate();
        // 拼接模板消息体
        WxMsgData wxMsgData = new WxMsgData();
        // Each text value is checked against the length limit for its field kind
        // (character_string, phrase or thing), then wrapped by createKeyValue into the entry shape
        // the message data expects.
        wxMsgData.setCharacter_string2(WXTemplateDataCreateUtil.createKeyValue(WXTemplateDataCreateUtil.lengthCheck(wxMsgTemplateNoticeVO.getOrderNo(),
                WXMsgTemplateStrLengthEnum.character_string)));
        String dateString = DateUtil.yyyyMMddHHmm.format(order.getGmtCreate());

        wxMsgData.setDate1(WXTemplateDataCreateUtil.createKeyValue(dateString));
        //配送公司名称
        String shippingVendor = order.getShippingVendor();
        String shippingNo = order.getShippingNo();
        // An empty vendor becomes a fixed placeholder name. Otherwise the vendor is read as a
        // courier id. An id with no courier row keeps the raw id text, and non-numeric text makes
        // Integer.valueOf throw NumberFormatException.
        if (StringUtils.isEmpty(shippingVendor)) {
            shippingVendor = "其他公司";
        } else {
            CourierPO courierPO = courierPOMapper.selectByPrimaryKey(Integer.valueOf(shippingVendor));
            shippingVendor = courierPO != null ? courierPO.getName() : shippingVendor;
        }
        // A missing tracking number is replaced with a fixed placeholder, so the character_string3
        // field is never empty.
        if (StringUtils.isEmpty(shippingNo)) {
            shippingNo = "NONumber";
        }
        wxMsgData.setPhrase4(WXTemplateDataCreateUtil.createKeyValue(WXTemplateDataCreateUtil.lengthCheck(shippingVendor,
                WXMsgTemplateStrLengthEnum.phrase)));
        wxMsgData.setCharacter_string3(WXTemplateDataCreateUtil.createKeyValue(WXTemplateDataCreateUtil.lengthCheck(shippingNo,
                WXMsgTemplateStrLengthEnum.character_string)));
        // The address is built from the province, city, district and street fields joined with no
        // separator. Java string concatenation writes any null part as the text "null".
        String addressDetail = order.getShippingProvince() + order.getShippingCity() + order.getShippingDistrict() + order.getShippingAddress();
        wxMsgData.setThing8(WXTemplateDataCreateUtil.createKeyValue(WXTemplateDataCreateUtil.lengthCheck(addressDetail,
                WXMsgTemplateStrLengthEnum.thing)));
        log.info("wxMsgData:{}", wxMsgData);
        // A JSON round trip turns WxMsgData into a Map keyed by its serialized field names, such
        // as character_string2, for the template's data field.
        Map dataMap = JSON.parseObject(JSON.toJSONString(wxMsgData), Map.class);
        wxMsgTemplate.setData(dataMap);
        wxMsgTemplate.setTouser(touser);
        // The tap-through page is the shared prefix, then the order id, then the shared suffix.
        // For example, order 42 yields sendGoodsPre + "42" + sendGoodsLater.
        wxMsgTemplate.setPage(WXTemplateJumpPages.sendGoodsPre + order.getId() + WXTemplateJumpPages.sendGoodsLater);
        wxMsgTemplate.setTemplate_id(templateId);

        // The HTTP response body is expected to be JSON that parses into WxMsgResult with an
        // errcode and an errmsg.
        ResponseEntity responseEntity = wxSubscribeSendUtil.wxSubscribeMessageSend(wxMsgTemplate, accessToken);
        log.info("返回结果为 responseEntity：{}", responseEntity);
        WxMsgResult result = new WxMsgResult();
        if (responseEntity.getBody() != null) {
            log.info("返回body：{}", responseEntity.getBody());
            result = JSON.parseObject(responseEntity.getBody().toString(), WxMsgResult.class);
            // The result counts as success only when WeChat's errcode equals
            // SysResponseEnum.SUCCESS's code. Any other code returns WeChat's own errmsg as the
            // failure message.
            if (SysResponseEnum.SUCCESS.getCode()==(result.getErrcode().intValue())) {
                log.info("返回数据成功");
                return ResponseUtil.getSuccessData("");
            } else {
                log.info("返回数据失败");
                return ResponseUtil.getFailedMsg(result.getErrmsg());
            }
        }
        // This failure is reached only when the HTTP response has no body.
        return ResponseUtil.getFailedMsg("调用微信消息订阅接口失败");
    }


    @Override
    public ResponseData checkMsgTemplateAvailable() {
        return null;
    }

    /**
     * Looks up the merchant's send-goods and add-order templates with two separate queries.
     * Missing or duplicate templates are reported in the message text, while the response itself
     * is always a success.
     */
    @Override
    public ResponseData selectAvailableWXMsgTemplate(WXMsgTemplateSelectAvailableRequestVO wxMsgTemplateSelectAvailableRequestVO) {
        WXMsgTemplateSelectAvailableResponseVO responseVO = new WXMsgTemplateSelectAvailableResponseVO();
        List<MsgWxTemplatePO> responsePos = new ArrayList<>();
        StringBuilder errorMsg = new StringBuilder();
        MsgWxTemplatePOExample sendGoodsMsgWxTemplatePOExample = new MsgWxTemplatePOExample();
        sendGoodsMsgWxTemplatePOExample.createCriteria()
                .andValidEqualTo(Boolean.TRUE)
                .andTemplateTypeEqualTo(WXMsgTemplateTypeEnum.SENDGOOD_NOTICE.getCode())
                .andMerchantIdEqualTo(wxMsgTemplateSelectAvailableRequestVO.getMerchantId());
        List<MsgWxTemplatePO> sendGoodsMsgWxTemplatePOS = msgWxTemplatePOMapper.selectByExample(sendGoodsMsgWxTemplatePOExample);
        log.info("sendGoodsMsgWxTemplatePOS:{}",JSON.toJSONString(sendGoodsMsgWxTemplatePOS));
        // The send-goods check runs before the add-order check. That fixes the order of the
        // messages in errorMsg, and responsePos ends up with zero, one or two rows.
        checkEmpty(sendGoodsMsgWxTemplatePOS, errorMsg,WXMsgTemplateTypeEnum.SENDGOOD_NOTICE,responsePos);
        MsgWxTemplatePOExample addOrderMsgWxTemplatePOExample = new MsgWxTemplatePOExample();
        addOrderMsgWxTemplatePOExample.createCriteria()
                .andValidEqualTo(Boolean.TRUE)
                .andTemplateTypeEqualTo(WXMsgTemplateTypeEnum.ADDORDER_NOTICE.getCode())
                .andMerchantIdEqualTo(wxMsgTemplateSelectAvailableRequestVO.getMerchantId());
        List<MsgWxTemplatePO> addOrderMsgWxTemplatePOS = msgWxTemplatePOMapper.selectByExample(addOrderMsgWxTemplatePOExample);
        log.info("addOrderMsgWxTemplatePOS:{}",JSON.toJSONString(addOrderMsgWxTemplatePOS));
        checkEmpty(addOrderMsgWxTemplatePOS, errorMsg,WXMsgTemplateTypeEnum.ADDORDER_NOTICE,responsePos);
        responseVO.setPos(responsePos);
        // errorMsg stays empty when both template types resolved to a usable row.
        responseVO.setErrorMsg(String.valueOf(errorMsg));
        return ResponseUtil.getSuccessData(responseVO);
    }

    /**
     * BeanUtils copies the request's same-named properties into a fresh row.
     * updateByPrimaryKeySelective writes only its non-null fields, so the request must carry the
     * row's primary key, and any property it leaves null keeps its stored value.
     */
    @Transactional
    @Override
    public ResponseData activeWXMsgTemplate(WXMsgTemplateActiveAndDeactivateRequestVO wxMsgTemplateActiveAndDeactivateRequestVO) {
        MsgWxTemplatePO updatePo = new MsgWxTemplatePO();
        BeanUtils.copyProperties(wxMsgTemplateActiveAndDeactivateRequestVO,updatePo);
        log.info("updatePo:{}",JSON.toJSONString(updatePo));
        msgWxTemplatePOMapper.updateByPrimaryKeySelective(updatePo);
        return ResponseUtil.getSuccessData("");
    }

    @Transactional
    @Override
    public ResponseData sendGoodsNoticePre(WXMsgTemplateNoticeVO wxMsgTemplateNoticeVO) {
        log.info("WXMsgNoticeServiceImpl#sendGoodsNoticePre vo:{}",wxMsgTemplateNoticeVO);
        MsgWxTemplatePOExample msgWxTemplateCheckExample = new MsgWxTemplatePOExample();
        // The template is matched on the merchant id, the valid flag and the code of the VO's
        // template type. The lookup requires exactly one such row.
        msgWxTemplateCheckExample.createCriteria()
                .andMerchantIdEqualTo(wxMsgTemplateNoticeVO.getMerchantId())
                .andValidEqualTo(Boolean.TRUE)
                .andTemplateTypeEqualTo(wxMsgTemplateNoticeVO.getTemplateType().getCode());
        List<MsgWxTemplatePO> msgWxTemplatePOS = msgWxTemplatePOMapper.selectByExample(msgWxTemplateCheckExample);
        log.info("msgWxTemplatePOS{}", JSON.toJSONString(msgWxTemplatePOS));
        if(CollectionUtils.isEmpty(msgWxTemplatePOS)){
            log.info("未配置订阅消息到数据库中");
            return ResponseUtil.getFailedMsg("未配置订阅消息到数据库中");
        } else if(msgWxTemplatePOS.size() >1){
            log.info("数据库中订阅消息过多");
            return ResponseUtil.getFailedMsg("数据库中订阅消息过多");
        } else {
            MsgWxTemplatePO msgWxTemplatePO = msgWxTemplatePOS.get(0);
            // A row is rejected when its template id is empty, and then when it is not active.
            // Both checks come before any order data is read.
            if(StringUtils.isEmpty(msgWxTemplatePO.getTemplateId())){
                log.info("模板id为空");
                return ResponseUtil.getFailedMsg("模板id为空");
            }
            if(!msgWxTemplatePO.getActive()){
                log.info("模板未激活");
                return ResponseUtil.getFailedMsg("模板未激活");
            }
            // The template id must be set on the VO before the call, because sendGoodsNotice reads
            // it from there for template_id.
            wxMsgTemplateNoticeVO.setTemplateId(msgWxTemplatePO.getTemplateId());
            // A record is inserted for each send attempt, whatever the outcome. The send's code
            // and message are stored as sendStatus text and errorMsg.
            ResponseData responseData = sendGoodsNotice(wxMsgTemplateNoticeVO);
            MsgWxNoticeRecordPO insertPo = new MsgWxNoticeRecordPO();
            insertPo.setErrorMsg(responseData.getMessage());
            insertPo.setSendStatus(String.valueOf(responseData.getCode()));
            insertPo.setMerchantId(wxMsgTemplateNoticeVO.getMerchantId());
            insertPo.setSendTime(new Date());
            insertPo.setUserName(wxMsgTemplateNoticeVO.getUserName());
            insertPo.setUserPhone(wxMsgTemplateNoticeVO.getPhone());
            insertPo.setOrderNo(wxMsgTemplateNoticeVO.getOrderNo());
            insertPo.setGmtCreate(new Date());
            insertPo.setTemplateType(wxMsgTemplateNoticeVO.getTemplateType().getCode());
            log.info("insertPo:{}",JSON.toJSONString(insertPo));
            msgWxNoticeRecordPOMapper.insertSelective(insertPo);
            // Once a template has been resolved, this method reports success. The outcome of the
            // send survives only in the stored record.
            return ResponseUtil.getSuccessData("");
        }

    }

    /**
     * Appends a description-prefixed message for zero rows, for duplicate rows, or for a single
     * row with an empty template id. Only a single row with a template id is added to responsePos.
     */
    private void checkEmpty(List<MsgWxTemplatePO> msgWxTemplatePOS, StringBuilder errorMsg,WXMsgTemplateTypeEnum wxMsgTemplateTypeEnum,List<MsgWxTemplatePO> responsePos) {

        if (CollectionUtils.isEmpty(msgWxTemplatePOS)) {
            errorMsg.append(wxMsgTemplateTypeEnum.getDesc()).append("模板未配置，请联系管理员处理;");
        }else if(msgWxTemplatePOS.size() >1){
            errorMsg.append(wxMsgTemplateTypeEnum.getDesc()).append("模板配置查出重复数据，请联系管理员处理;");
        }else {
            if(StringUtils.isEmpty(msgWxTemplatePOS.get(0).getTemplateId())){
                errorMsg.append(wxMsgTemplateTypeEnum.getDesc()).append("模板未配置，请联系管理员处理;");
            } else {
                responsePos.add(msgWxTemplatePOS.get(0));
            }
        }

    }

    /**
     * Always filters on valid records for the merchant. The time range, user name, template type
     * and phone filters are applied only when the request supplies them.
     */
    @Override
    public ResponseData selectWXMsgTemplateRecord(WXMsgTemplateSelectRequestVO wxMsgTemplateSelectRequestVO) {
        log.info("WXMsgNoticeServiceImpl#selectWXMsgTemplateRecord vo:{}",JSON.toJSONString(wxMsgTemplateSelectRequestVO));
        MsgWxNoticeRecordPOExample selectRecordExample = new MsgWxNoticeRecordPOExample();
        MsgWxNoticeRecordPOExample.Criteria criteria = selectRecordExample.createCriteria()
                .andValidEqualTo(Boolean.TRUE)
                .andMerchantIdEqualTo(wxMsgTemplateSelectRequestVO.getMerchantId());
        // The range applies only when both bounds are set. If the two bounds are equal, the end
        // moves one day later, so a pick of day D searches from D to D+1.
        if(wxMsgTemplateSelectRequestVO.getStartTime() != null && wxMsgTemplateSelectRequestVO.getEndTime() != null) {
            if(wxMsgTemplateSelectRequestVO.getStartTime().equals(wxMsgTemplateSelectRequestVO.getEndTime())) {
                Calendar calendar = new GregorianCalendar();
                calendar.setTime(wxMsgTemplateSelectRequestVO.getEndTime());
                calendar.add(Calendar.DATE,1);//把日期往后增加一天.整数往后推,负数往前移动
                wxMsgTemplateSelectRequestVO.setEndTime(calendar.getTime());   //这个时间就是日期往后推一天的结果
            }
            // SQL BETWEEN includes both bounds, so records sent exactly at the start time or the
            // end time match.
            criteria.andSendTimeBetween(wxMsgTemplateSelectRequestVO.getStartTime(), wxMsgTemplateSelectRequestVO.getEndTime());
        }
        if (!StringUtils.isEmpty(wxMsgTemplateSelectRequestVO.getUserName())) {
            // Surrounding the name with % matches any record whose user name contains the given
            // text.
            criteria.andUserNameLike("%"+wxMsgTemplateSelectRequestVO.getUserName()+"%");
        }
        if (wxMsgTemplateSelectRequestVO.getTemplateType() != null) {
            criteria.andTemplateTypeEqualTo(wxMsgTemplateSelectRequestVO.getTemplateType());
        }
        if (!StringUtils.isEmpty(wxMsgTemplateSelectRequestVO.getUserPhone())) {
            criteria.andUserPhoneEqualTo(wxMsgTemplateSelectRequestVO.getUserPhone());
        }
        // Records come back newest first by send time.
        selectRecordExample.setOrderByClause("send_time desc");
        // PageHelper applies paging to the next query run on this thread, so this call has to come
        // directly before selectByExample.
        PageHelper.startPage(wxMsgTemplateSelectRequestVO.getPageNum(), wxMsgTemplateSelectRequestVO.getPageSize());
        List<MsgWxNoticeRecordPO> pageList = msgWxNoticeRecordPOMapper.selectByExample(selectRecordExample);
        log.info("pageList:{}",JSON.toJSONString(pageList));
        // PageInfo wraps the page together with its totals and page numbers, and that object is
        // the response data.
        PageInfo result = new PageInfo(pageList);
        return ResponseUtil.getSuccessData(result);
    }
}
