/*
 * Builds a signed recharge request for a WeChat mini-program payment and posts it to a fixed
 * gateway URL, returning the parsed JSON reply. Merchant, channel and terminal numbers and the
 * signing key come from configuration. createRecharge fills a TreeMap so that the keys stay
 * sorted. It then calls sign on the finished map and adds the result as the "sign" entry, so the
 * signature covers every other parameter but not itself.
 */
package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mzlion.easyokhttp.HttpClient;
import com.lanlania.fastboot.quatatec.dto.CreateRechargeDTO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import org.apache.commons.codec.digest.DigestUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class ShengFuTongPayServiceImpl implements ShengFuTongPayService {

    private static final Logger log = LoggerFactory.getLogger(ShengFuTongPayServiceImpl.class);

    // 地址
    public static final String URL = "https://mposprotest.shengpay.com/mpos-runtime/command/pay/wxMiniPay";

    // 子商户号
    @Value("${shengfutongpay.subMerchantNo}")
    private String subMerchantNo;

    // 渠道号
    @Value("${shengfutongpay.channelID}")
    private String channelID;

    // 终端号
    @Value("${shengfutongpay.terminalId}")
    private String terminalId;

    // 签名密钥
    @Value("${shengfutongpay.key}")
    private String key;

    /**
     * A fresh SimpleDateFormat is created on each call, so concurrent calls share no formatter
     * state.
     */
    @Override
    public JSONObject createRecharge(CreateRechargeDTO createRechargeDTO) {

        // 时间格式声明
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

        // 准备数据
        Map<String, String> paramMap = new TreeMap<>();

        // 商户号
        paramMap.put("subMerchantNo", subMerchantNo);
        // 渠道号
        paramMap.put("channelID", channelID);
        // 终端号
        paramMap.put("terminalId", terminalId);
        // 金额
        paramMap.put("totalAmount", createRechargeDTO.getMoney().toString());
        // 日期
        String date = sdf.format(new Date());
        // The timestamp uses the JVM's default time zone, for example 20240131235959 in the
        // yyyyMMddHHmmss pattern.
        paramMap.put("txnTime", date);
        // appid
        paramMap.put("appId", createRechargeDTO.getAppId());

        // openID
        paramMap.put("openId", createRechargeDTO.getOpenId());
        // 字符集
        paramMap.put("charSet", "utf8");
        // 外部订单号
        paramMap.put("outOrderNo", UUID.randomUUID().toString().replaceAll("[-]", ""));
        // 类型
        paramMap.put("signType", "MD5");
        // 获取签名
        paramMap.put("sign", sign(paramMap));

        // The response body is parsed into a JSONObject and returned as is, with no status check
        // here.
        JSONObject res = HttpClient.post(URL).param(paramMap).asBean(JSONObject.class);
        return res;
    }

    /**
     * Signs by joining non-empty entries as name=value&… in key order, appending the key and
     * returning the upper-case MD5 hex digest.
     */
    public String sign(Map<String, String> paramMap) {

        log.info("paramMap={}", JSON.toJSONString(paramMap));
        // 第一步：按键名升序拼接非空参数
        StringBuffer stringA = new StringBuffer();
        // Iterating a TreeMap yields ascending key order, which gives the ascending-name
        // concatenation.
        Set set = paramMap.entrySet();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // 获取key名字
            String name = (String) entry.getKey();
            // 获取属性值
            Object value = entry.getValue();
            // Entries with null or "" values are left out, e.g. {a=1, b=, c=3} gives "a=1&c=3".
            if (null != value && !"".equals(value)) {
                stringA.append(name).append("=").append(value).append("&");
            }
        }
        // This drops the trailing "&". If every value were empty, lastIndexOf would return -1 and
        // deleteCharAt would throw; createRecharge always supplies charSet and signType, so this
        // cannot happen on that path.
        stringA.deleteCharAt(stringA.lastIndexOf("&"));

        //第二步：加入key
        String stringSignTemp = stringA.toString() + key;
        //第三步：ＭＤ５ 并转大写16进制
        return DigestUtils.md5Hex(stringSignTemp).toUpperCase();
    }
}
