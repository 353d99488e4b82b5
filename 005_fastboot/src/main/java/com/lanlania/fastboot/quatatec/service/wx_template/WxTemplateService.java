package com.lanlania.fastboot.quatatec.service.wx_template;

/**
 * Looks up the one valid subscription-message template id for a merchant.
 */
public interface WxTemplateService {

    /**
	 * @Description 根据merchantid 找到对应的微信订阅消息模板id
	 * @Param [merchantId]
	 * @return java.lang.String
	 **/
	String searchTemplateByMerchantId(Integer merchantId);
	
}
