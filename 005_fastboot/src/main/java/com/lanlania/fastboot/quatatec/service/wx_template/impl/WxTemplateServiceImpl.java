/*
 * Looks up a merchant's WeChat subscription-message template id by querying template rows through
 * an example-criteria mapper, keeping only valid rows for that merchant and requiring at most one
 * match.
 */
package com.lanlania.fastboot.quatatec.service.wx_template.impl;

import com.lanlania.fastboot.quatatec.newmapper.MarketActivityPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MsgWxSubScribePOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MsgWxTemplatePOMapper;
import com.lanlania.fastboot.quatatec.po.MsgWxTemplatePO;
import com.lanlania.fastboot.quatatec.po.MsgWxTemplatePOExample;
import com.lanlania.fastboot.quatatec.service.wx_template.WxTemplateService;

import java.util.List;

import javax.annotation.Resource;

import me.hao0.wechat.exception.WechatException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class WxTemplateServiceImpl implements WxTemplateService {

    private static final Logger log = LoggerFactory.getLogger(WxTemplateServiceImpl.class);



    @Resource
    private MsgWxTemplatePOMapper msgWxTemplatePOMapper;
    @Resource
    private MarketActivityPOMapper marketActivityPOMapper;
    @Resource
    private MsgWxSubScribePOMapper msgWxSubScribePOMapper;

    /**
     * @Description 根据merchantid 找到对应的微信订阅消息模板id
     * @Param [merchantId]
     * @return java.lang.String
     **/
    @Override
    public String searchTemplateByMerchantId(Integer merchantId) {
        log.info("WxTemplateServiceImpl searchTemplateByMerchantId:{}",merchantId);
        MsgWxTemplatePOExample msgWxTemplateExample = new MsgWxTemplatePOExample();
        // Both conditions sit in one criteria, so they are ANDed: a row must be valid and belong
        // to this merchant.
        msgWxTemplateExample.createCriteria().andValidEqualTo(true).andMerchantIdEqualTo(merchantId);
        List<MsgWxTemplatePO> msgWxTemplates = msgWxTemplatePOMapper.selectByExample(msgWxTemplateExample);
        // No matching row returns null rather than throwing, so callers must treat null as no
        // template configured.
        if(msgWxTemplates == null || msgWxTemplates.size() == 0){
            return null;
        }else if(msgWxTemplates.size() > 1){
            // Two or more valid rows for one merchant are ambiguous, so this throws instead of
            // picking one.
            throw new WechatException("查询出多个模板数据");
        }
        // Reached only with exactly one row, so its template id is returned.
        return msgWxTemplates.get(0).getTemplateId();
    }
}
