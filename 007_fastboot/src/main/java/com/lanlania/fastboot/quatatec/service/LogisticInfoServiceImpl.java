/*
 * Looks up parcel tracking for a courier code and waybill number by posting signed form fields to
 * a tracking query endpoint, and lists the courier companies stored in the database. The request
 * carries a JSON param, the configured customer id and a sign derived from both plus the key.
 */
package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSONObject;
import com.mzlion.easyokhttp.HttpClient;
import com.lanlania.fastboot.quatatec.dto.LogisticInfoDTO;
import com.lanlania.fastboot.quatatec.entity.LogisticCompany;
import com.lanlania.fastboot.quatatec.mapper.LogisticInfoMapper;
import com.lanlania.fastboot.config.MallAdminException;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class LogisticInfoServiceImpl implements LogisticInfoService {

    private final static Logger log = LoggerFactory.getLogger(LogisticInfoServiceImpl.class);

    /**
     * Account key and customer id come from configuration; the key is used only inside the
     * signature and is never sent on its own.
     */
    @Value("${kuaidi100.key}")
    private String key;

    @Value("${kuaidi100.customer}")
    private String customer;

    @Autowired
    private LogisticInfoMapper logisticInfoMapper;

    private static final String URL = "https://poll.kuaidi100.com/poll/query.do";

    @Override
    public List<LogisticInfoDTO> queryLogisticInfo(String companyCode, String num, String phone) {
        // The phone number is part of the tracking query alongside courier code and waybill
        // number.
        JSONObject json = new JSONObject();
        json.put("com", companyCode);
        json.put("num", num);
        json.put("phone", phone);
        String param = json.toJSONString();
        String sign = buildSign(param.toString(), key, customer);
        HashMap<String, String> params = new HashMap<>();
        params.put("param", param);
        params.put("sign", sign);
        params.put("customer", customer);
        log.info("快递100参数===>{}",params.toString());
        // The form fields are param, sign and customer; the JSON response is read into a
        // JSONObject.
        JSONObject res = HttpClient.post(URL).param(params).asBean(JSONObject.class);
        log.info("快递查询结果{}",res.toString());
        // A response without a data array means no tracking is available yet, and the user is told
        // to try again later.
        if(res.getJSONArray("data")==null){
            throw new MallAdminException("查询无结果，请隔段时间再查");
        }
        List<LogisticInfoDTO> result = null;
        // When parsing the data array fails, the error is logged and null is returned instead of a
        // list.
        try{
            result = (List<LogisticInfoDTO>) JSONObject.parseObject(res.getJSONArray("data").toString(),List.class);
        }catch(Exception e){
            log.error("查询失败",e);
        }
        return result;
    }

    @Override
    public List<LogisticCompany> logisticList() {
        return logisticInfoMapper.selectAll();
    }

    private String buildSign(String param, String key, String customer) {
        // The sign is the MD5 of param, key and customer joined in that order, as uppercase hex;
        // the receiving service computes it from the same fields, so changing the order or case
        // makes every request fail.
        StringBuffer sb = new StringBuffer(param);
        sb.append(key).append(customer);
        String sign = DigestUtils.md5Hex(sb.toString()).toUpperCase();
        log.info("组装签名==>{}",sign);
        return sign;
    }

}
