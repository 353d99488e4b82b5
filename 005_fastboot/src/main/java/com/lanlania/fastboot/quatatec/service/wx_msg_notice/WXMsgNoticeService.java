package com.lanlania.fastboot.quatatec.service.wx_msg_notice;

import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.wx_msg_template.WXMsgTemplateNoticeVO;

/**
 * Templates are looked up per merchant and template type. The pre-check method fills in the
 * template id, then delegates the actual send to payOrderNotice.
 */
public interface WXMsgNoticeService {

    /**
     * 根据商户id及模板类型查询模板id
     * @param merchantId 商户id
     * @param templateType 消息模板类型
     * @return 模板id templateId
     */
    String searchTemplateByMerchantId(Integer merchantId,Integer templateType);

    /**
     * 查询所有可用的订阅消息
     * @param merchantId 商户id
     * @return 模板集合 List<MsgWxTemplatePO>
     */
    ResponseData searchTemplatesByMerchantId(Integer merchantId);

    /**
     * 校验模板配置后发送支付成功订阅消息并记录发送结果
     * @param vo 支付成功实体类
     * @return
     */
    ResponseData payOrderNoticePre(WXMsgTemplateNoticeVO vo);

    /**
     * 发送支付成功订阅消息
     * @param vo 支付成功实体类
     * @return
     */
    ResponseData payOrderNotice(WXMsgTemplateNoticeVO vo);

}
