/*
 * Spring REST endpoints under "wxMsgNotice" list available WeChat message templates, switch a
 * template on or off, and page through send records. Each handler fills request values from the
 * merchantId header or query parameters, logs the request object as JSON, and returns the
 * WXMsgNoticeService result unchanged. Activation and deactivation call the same service method
 * and differ only in the active flag set before the call.
 */
package com.lanlania.fastboot.quatatec.controller.wx_msg_notice;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.service.wx_msg_notice.WXMsgNoticeService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.wx_msg_template.WXMsgTemplateActiveAndDeactivateRequestVO;
import com.lanlania.fastboot.quatatec.vo.wx_msg_template.WXMsgTemplateSelectAvailableRequestVO;
import com.lanlania.fastboot.quatatec.vo.wx_msg_template.WXMsgTemplateSelectRequestVO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("wxMsgNotice")
public class WXMsgNoticeController {
    private static final Logger log = LoggerFactory.getLogger(WXMsgNoticeController.class);
    @Autowired
    private WXMsgNoticeService wxMsgNoticeService;

    /**
     * 查询可用微信消息模板
     */
    @PostMapping("selectAvailableWXMsgTemplate")
    public ResponseData selectAvailableWXMsgTemplate(@RequestBody(required = false) WXMsgTemplateSelectAvailableRequestVO vo,
                                                     @RequestHeader Integer merchantId){
        // The body is optional, so an absent body becomes an empty request object; the merchant id
        // can then be set and the service never receives null.
        if(vo == null){
            vo = new WXMsgTemplateSelectAvailableRequestVO();
        }
        // The header value replaces any merchantId sent in the body, so the query is always scoped
        // to the calling merchant.
        vo.setMerchantId(merchantId);
        log.info("WXMsgNoticeController#selectAvailableWXMsgTemplate:{}", JSON.toJSONString(vo));
        return wxMsgNoticeService.selectAvailableWXMsgTemplate(vo);
    }

    /**
     * 激活微信消息模板
     */
    @PostMapping("activeWXMsgTemplate")
    public ResponseData activeWXMsgTemplate(@RequestHeader Integer merchantId,
                                            @RequestBody WXMsgTemplateActiveAndDeactivateRequestVO vo){
        log.info("WXMsgNoticeController#activeWXMsgTemplate vo{}", JSON.toJSONString(vo));
        // A missing template id returns a failure response without calling the service.
        if(vo.getMsgWxTemplateId() == null){
            return ResponseUtil.getFailedMsg("操作模板id不能为空");
        }
        // The flag is set here, so any active value sent by the client is overwritten.
        vo.setActive(Boolean.TRUE);
        return wxMsgNoticeService.activeWXMsgTemplate(vo);
    }

    /**
     * 停用微信消息模板
     */
    @PostMapping("deactivateWXMsgTemplate")
    public ResponseData deactivateWXMsgTemplate(@RequestHeader Integer merchantId,
                                            @RequestBody WXMsgTemplateActiveAndDeactivateRequestVO vo){
        log.info("WXMsgNoticeController#activeWXMsgTemplate vo{}", JSON.toJSONString(vo));
        if(vo.getMsgWxTemplateId() == null){
            return ResponseUtil.getFailedMsg("操作模板id不能为空");
        }
        // With active set to false, the same service method that activates a template performs the
        // deactivation.
        vo.setActive(Boolean.FALSE);
        return wxMsgNoticeService.activeWXMsgTemplate(vo);
    }

    /**
     * 查询微信消息模板发送记录
     */
    @PostMapping("selectWXMsgTemplateRecord")
    public ResponseData selectWXMsgTemplateRecord(@RequestHeader Integer merchantId,
                                                  @RequestBody WXMsgTemplateSelectRequestVO vo,
                                                  @RequestParam Integer pageSize,
                                                  @RequestParam Integer pageNum){
        // Header and query values overwrite the body's merchant id and paging fields. Both paging
        // parameters are required, so Spring rejects a request that omits either one before this
        // method runs.
        vo.setMerchantId(merchantId);
        vo.setPageNum(pageNum);
        vo.setPageSize(pageSize);
        log.info("WXMsgNoticeController#selectWXMsgTemplateRecord:{}",JSON.toJSONString(vo));
        return wxMsgNoticeService.selectWXMsgTemplateRecord(vo);
    }
}
