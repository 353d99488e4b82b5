/*
 * Declares the WeChat subscribe-message operations for order shipping notices: sending a notice
 * directly or through a pre-step that first resolves the merchant's configured template, checking
 * and listing the merchant's configured templates, updating a template's activation, and paging
 * through stored send records. Every operation returns a ResponseData wrapper, so callers read
 * success or failure from that wrapper and not from exceptions.
 */
package com.lanlania.fastboot.quatatec.service.wx_msg_notice;

import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.wx_msg_template.WXMsgTemplateActiveAndDeactivateRequestVO;
import com.lanlania.fastboot.quatatec.vo.wx_msg_template.WXMsgTemplateNoticeVO;
import com.lanlania.fastboot.quatatec.vo.wx_msg_template.WXMsgTemplateSelectAvailableRequestVO;
import com.lanlania.fastboot.quatatec.vo.wx_msg_template.WXMsgTemplateSelectRequestVO;

/**
 * The two send methods form a chain: sendGoodsNoticePre resolves the template id before
 * sendGoodsNotice runs.
 */
public interface WXMsgNoticeService {

    /**
     * 发货提醒消息
     * @param wxMsgTemplateNoticeVO
     * @return
     */
    ResponseData sendGoodsNotice(WXMsgTemplateNoticeVO wxMsgTemplateNoticeVO);

    /**
     * 校验模板是否存在
     * @return
     */
    ResponseData checkMsgTemplateAvailable();

    /**
     * 查询可选已配置模板
     * @param wxMsgTemplateSelectAvailableRequestVO
     * @return
     */
    ResponseData selectAvailableWXMsgTemplate(WXMsgTemplateSelectAvailableRequestVO wxMsgTemplateSelectAvailableRequestVO);

    /**
     * 激活模板
     * @param wxMsgTemplateActiveAndDeactivateRequestVO
     * @return
     */
    ResponseData activeWXMsgTemplate(WXMsgTemplateActiveAndDeactivateRequestVO wxMsgTemplateActiveAndDeactivateRequestVO);

    /**
     * 发货提醒 前置
     * @param wxMsgTemplateNoticeVO
     * @return
     */
    ResponseData sendGoodsNoticePre(WXMsgTemplateNoticeVO wxMsgTemplateNoticeVO);

    /**
     * 模板消息发送记录查询
     * @param wxMsgTemplateSelectRequestVO
     * @return
     */
    ResponseData selectWXMsgTemplateRecord(WXMsgTemplateSelectRequestVO wxMsgTemplateSelectRequestVO);
}
