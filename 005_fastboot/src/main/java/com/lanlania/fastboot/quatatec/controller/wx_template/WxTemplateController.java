/*
 * Exposes two POST endpoints under wxTemplate that return WeChat message template data for a
 * merchant, wrapped in a success response. Each takes the merchant id from the request header and
 * first lets QdqmService swap it for another id based on the optional goodsId. Only then does it
 * query WXMsgNoticeService, so every lookup runs against the replaced id rather than the caller's
 * header value.
 */
package com.lanlania.fastboot.quatatec.controller.wx_template;

import com.lanlania.fastboot.quatatec.enums.WXMsgTemplate.WXMsgTemplateTypeEnum;
import com.lanlania.fastboot.quatatec.service.qdqm.QdqmService;
import com.lanlania.fastboot.quatatec.service.wx_msg_notice.WXMsgNoticeService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("wxTemplate")
public class WxTemplateController {

  private static final Logger log = LoggerFactory.getLogger(WxTemplateController.class);

  @Autowired
  private WXMsgNoticeService wxMsgNoticeService;

  @Autowired
  private QdqmService qdqmService;

  @PostMapping("getTemplate")
  public ResponseData searchTemplateByMerchantId(@RequestHeader("merchantId") Integer merchantId,
      @RequestParam(value = "templateType", required = false) Integer templateType,
      @RequestParam(value = "goodsId", required = false) Integer goodsId) {
    log.info("WxTemplateController searchTemplateByMerchantId merchantId:{}", merchantId);
    // 转换 被调用商户号
    merchantId = qdqmService.replaceMerchantId(goodsId, merchantId);
    // A missing templateType falls back to the seckill notice code, so a request carrying only the
    // header still resolves to one template type.
    if (templateType == null) {
      templateType = WXMsgTemplateTypeEnum.SECKILL_NOTICE.getCode();
    }
    return ResponseUtil.getSuccessData(wxMsgNoticeService.searchTemplateByMerchantId(merchantId, templateType));
  }

  /**
   * Does the same id replacement as getTemplate but applies no type filter, passing all of the
   * merchant's templates through to the response.
   */
  @PostMapping("getTemplates")
  public ResponseData searchTemplatesByMerchantId(@RequestHeader("merchantId") Integer merchantId,
      @RequestParam(value = "goodsId", required = false) Integer goodsId) {
    log.info("WxTemplateController searchTemplatesByMerchantId merchantId:{}", merchantId);
    // 转换 被调用商户号
    merchantId = qdqmService.replaceMerchantId(goodsId, merchantId);
    return ResponseUtil.getSuccessData(wxMsgNoticeService.searchTemplatesByMerchantId(merchantId));
  }

}
