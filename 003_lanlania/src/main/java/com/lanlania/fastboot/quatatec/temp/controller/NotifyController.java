/*
 * Receives refund result notifications posted as XML. The appid selects a merchant record, and
 * that record's key decrypts req_info into a second XML map. When both return_code and
 * refund_status are SUCCESS, marking the order refunded is handed to the shared thread pool and a
 * SUCCESS XML reply is returned at once. Every other outcome, including any exception, returns an
 * empty body.
 */
package com.lanlania.fastboot.quatatec.temp.controller;

import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.entity.WechatMchNew;
import com.lanlania.fastboot.quatatec.mapper.WechatMchNewMapper;
import com.lanlania.fastboot.quatatec.temp.service.RefundOrderServiceImpl;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.wechat.util.XmlUtil;

import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import javax.annotation.Resource;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.DigestUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import tk.mybatis.mapper.entity.Example;

@RestController
@RequestMapping("/notify")
public class NotifyController {

    private static final Logger log = LoggerFactory.getLogger(NotifyController.class);
    public static final String SUCCESS = "SUCCESS";
    private static final String ALGORITHM = "AES";
    /**
     * The cipher mode must match the one used to encrypt req_info, since decryptData decrypts with
     * exactly this transformation.
     */
    private static final String ALGORITHM_MODE_PADDING = "AES/ECB/PKCS5Padding";

    @Resource
    private WechatMchNewMapper wechatMchNewMapper;
    @Resource
    private RefundOrderServiceImpl refundOrderService;
    @Resource
    private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;


    /**
     * 退款回调
     *
     * @param request
     */
  
    @PostMapping("/wechat/refund")
    public String refundcallback(HttpServletRequest request) {
        try {
            Map<String, String> paymentMap = XmlUtil.readStringXmlOut(request.getInputStream());
            String return_code = paymentMap.get("return_code");
            String appid = paymentMap.get("appid");
            log.info("refundcallback paymentMap==>"+ JSONObject.toJSONString(paymentMap));
            Example example = new Example(WechatMchNew.class);
            example.createCriteria().andEqualTo("appId", appid);
            // selectOneByExample expects at most one merchant per appId. If no merchant matches,
            // the code throws, and the catch turns that into an empty response.
            WechatMchNew mchNew = wechatMchNewMapper.selectOneByExample(example);
            if (mchNew == null) {
                throw new CustomException("appid=" + appid + "");
            }
            // The merchant lookup runs before this check, so an unknown appid is rejected even on
            // a failure notice.
            if (!return_code.equals("SUCCESS")) {
                return "";
            }
            String req_info = paymentMap.get("req_info");
            String s = decryptData(req_info, mchNew.getMchKey());
            // The decrypted text is itself XML and is parsed the same way as the outer body.
            Map<String, String> stringStringMap = XmlUtil.readStringXmlOut(s);
            log.info("refundcallback req_info==>" + JSONObject.toJSONString(stringStringMap));
            String out_refund_no = stringStringMap.get("out_refund_no");
            String refund_status = stringStringMap.get("refund_status");
            String out_trade_no = stringStringMap.get("out_trade_no");
            if (!refund_status.equals("SUCCESS")) {
                return "";
            }
            log.info("成功进行退款回调");
            String finalOut_trade_no = out_trade_no;
            // updateSuccess runs on the pool, so the reply below does not wait for it, and an
            // exception inside it is never seen by this catch.
            scheduledThreadPoolExecutor.execute(()->{
                log.info("");
                refundOrderService.updateSuccess(finalOut_trade_no);
            });


            return "<xml><return_code><![CDATA[SUCCESS]]></return_code><return_msg><![CDATA[OK]]></return_msg></xml>";


        } catch (Exception e) {
            // Exceptions are logged and fall through to the empty response; they never reach the
            // caller.
            log.error(e.getMessage(), e);
        }

        return "";
    }


    /**
     * Base64-decodes the data, then AES-decrypts it with a key built from the hex MD5 of mchKey.
     * The 16 digest bytes become 32 hex characters, which makes a 32-byte key, so AES-256 is used.
     * The result is turned into text with the platform default charset.
     */
    public static String decryptData(String base64Data, String mchKey) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHM_MODE_PADDING);
        SecretKeySpec key = new SecretKeySpec(DigestUtils.md5DigestAsHex(mchKey.getBytes()).toLowerCase().getBytes(),
                ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] bytes = cipher.doFinal(Base64.getDecoder().decode(base64Data));
        return new String(bytes);
    }

}
