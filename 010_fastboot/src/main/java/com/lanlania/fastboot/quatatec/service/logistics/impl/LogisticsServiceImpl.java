/*
 * Reads courier companies from the database and queries the Kuaidi100 public API for carrier
 * recognition and shipment tracking. Carrier recognition sends a GET to urlB with the tracking
 * number and key. Tracking details send a POST to urlA with a JSON param, the customer, and a sign
 * made by uppercase MD5 over param, then key, then customer. Company listings copy each row's name
 * and code into response objects, and the condition query falls back to the full listing when no
 * id is given. Failures are logged and rethrown as MallCommonException or MallAdminException.
 */
package com.lanlania.fastboot.quatatec.service.logistics.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mzlion.easyokhttp.HttpClient;
import com.lanlania.fastboot.quatatec.exception.MallCommonException;
import com.lanlania.fastboot.quatatec.newmapper.IntegralCourierCompanyPOMapper;
import com.lanlania.fastboot.quatatec.po.IntegralCourierCompanyPO;
import com.lanlania.fastboot.quatatec.service.logistics.LogisticsService;
import com.lanlania.fastboot.quatatec.vo.logistics.CourierCompanyCodeResponseVO;
import com.lanlania.fastboot.quatatec.vo.logistics.CourierCompanyInfoResponseVO;
import com.lanlania.fastboot.quatatec.vo.logistics.CourierInfo;
import com.lanlania.fastboot.quatatec.vo.logistics.LogisticsInfoDetailsResponseVO;
import com.lanlania.fastboot.quatatec.vo.logistics.QueryCourierCompanyByConditionVO;
import com.lanlania.fastboot.quatatec.vo.logistics.QueryLogisticsInfoDetailsRequestVO;
import com.lanlania.fastboot.config.MallAdminException;
import com.lanlania.fastboot.util.InputValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.codec.digest.DigestUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * @ClassName: LogisticsServiceImpl
 * @Description: 快递物流
 */
@Service
public class LogisticsServiceImpl implements LogisticsService {

    private static final Logger log = LoggerFactory.getLogger(LogisticsServiceImpl.class);

    //快递100公共API参数
    @Value("${kuaidi100.key}")
    private String key;
    /**
     * Used both as a posted form field and as the last part of the signature input, so both uses
     * read this one value.
     */
    @Value("${kuaidi100.customer}")
    private String customer;
    /**
     * Endpoint for the signed POST in queryLogisticsInfoDetailsBy100.
     */
    @Value("${kuaidi100.urlA}")
    private String urlA;
    /**
     * Endpoint for the GET in courierCompanyCodeTirByCourierCode.
     */
    @Value("${kuaidi100.urlB}")
    private String urlB;

    @Resource
    private IntegralCourierCompanyPOMapper integralCourierCompanyPoMapper;

    @Override
    public CourierCompanyCodeResponseVO courierCompanyCodeTirByCourierCode(String courierCode) {
        log.info("LogisticsServiceImpl#courierCompanyCodeTirByCourierCode:快递单号={}", courierCode);
        try {
            InputValidator.checkEmpty(urlB, "urlB为空");
            InputValidator.checkEmpty(key, "key为空");
            InputValidator.checkEmpty(courierCode, "快递单号为空");

            // The query string is built by plain concatenation, giving
            // urlB?num=<courierCode>&key=<key>, with courierCode inserted as given.
            StringBuilder params = new StringBuilder();
            params.append(urlB).append("?")
                    .append("num=").append(courierCode)
                    .append("&key=").append(key);

            // 发送请求: 快递100返回可能的快递公司数组
            CourierCompanyCodeResponseVO courierCompanyCodeResponseVO = new CourierCompanyCodeResponseVO();
            // The body is parsed as a JSON array of CourierInfo, so a body that is not an array
            // makes parseArray throw and ends in the catch below.
            courierCompanyCodeResponseVO.setCourierInfoList(JSON.parseArray(HttpClient.get(params.toString())
                    .asString(), CourierInfo.class));
            return courierCompanyCodeResponseVO;
        } catch (Exception e) {
            // Any exception raised in the try block is rethrown as MallCommonException with the
            // original message and cause.
            log.warn("快递100智能单号识别API异常:[{}]_[{}]", e.getMessage(), e);
            throw new MallCommonException(e.getMessage(), e);
        }
    }

    @Override
    public List<CourierCompanyInfoResponseVO> queryCourierCompany() {
        try {
            // A null example selects every row of the courier company table.
            List<IntegralCourierCompanyPO> integralCourierCompanyList = integralCourierCompanyPoMapper.selectByExample(null);
            // An empty table yields null rather than an empty list, so callers must handle null.
            if (CollectionUtils.isEmpty(integralCourierCompanyList)) {
                return null;
            }
            List<CourierCompanyInfoResponseVO> list = convertPoToVo(integralCourierCompanyList);
            log.info("list:{}", JSON.toJSONString(list));
            return list;
        } catch (Exception e) {
            log.warn("获取快递公司异常:[{}]_[{}]", e.getMessage(), e);
            // Only the message is carried over here; the cause is not attached.
            throw new MallCommonException(e.getMessage());
        }

    }

    @Override
    public List<CourierCompanyInfoResponseVO> queryCourierCompanyByCondition(QueryCourierCompanyByConditionVO vo) {
        log.info("LogisticsServiceImpl#queryCourierCompanyByCondition:{}", JSON.toJSONString(vo));
        // Without an id this falls back to the full listing, so it can also return null.
        if (vo.getCourierCompanyId() == null) {
            return queryCourierCompany();
        }
        IntegralCourierCompanyPO po = integralCourierCompanyPoMapper.selectByPrimaryKey(vo.getCourierCompanyId());
        // An unknown id yields null, not an empty list.
        if (po == null) {
            return null;
        }
        // The single row is wrapped in a list so the shared conversion can be reused.
        return convertPoToVo(Collections.singletonList(po));
    }

    /**
     * @Description: 快递公司转换
     */
    private List<CourierCompanyInfoResponseVO> convertPoToVo(List<IntegralCourierCompanyPO> integralCourierCompanyList) {
        // Only name and code are copied, and output order follows the input list.
        List<CourierCompanyInfoResponseVO> courierCompanyInfoResponseVoS = new ArrayList<>();
        integralCourierCompanyList.forEach(po -> {
            CourierCompanyInfoResponseVO vo = new CourierCompanyInfoResponseVO();
            vo.setName(po.getName());
            vo.setCode(po.getCode());
            courierCompanyInfoResponseVoS.add(vo);
        });
        return courierCompanyInfoResponseVoS;
    }

    @Override
    public LogisticsInfoDetailsResponseVO queryLogisticsInfoDetailsBy100(QueryLogisticsInfoDetailsRequestVO requestVo) {
        log.info("LogisticsServiceImpl#queryLogisticsInfoDetailsBy100:{}", JSON.toJSONString(requestVo));
        try {
            // Only merchant ID and courier number are checked; the company code and consignee
            // phone pass through unchecked.
            InputValidator.checkEmpty(requestVo.getMerchantId(), "商户ID");
            InputValidator.checkEmpty(requestVo.getCourierCode(), "快递单号");

            String courierCompanyCode = requestVo.getCourierCompanyCode();

            JSONObject json = new JSONObject();
            json.put("com", courierCompanyCode);
            json.put("num", requestVo.getCourierCode());
            json.put("phone", requestVo.getConsigneePhone());

            // 转json格式字符串param，并按param、key、customer的顺序进行MD5加密,生成sign进行api调用验证
            String param = json.toJSONString();

            /*生成签名*/
            String sign = buildSign(param, key, customer);
            // 向kuaidi100 api 发送参数
            HashMap<String, String> params = new HashMap<>();
            // These form fields are posted to urlA, and sign must be computed from this exact
            // param text, so param must not be re-serialized between signing and sending.
            params.put("param", param);
            params.put("sign", sign);
            params.put("customer", customer);
            log.info("快递100参数===>{}", params.toString());

            // The response is first bound to a generic JSONObject so the data array can be checked
            // before mapping.
            JSONObject res = HttpClient.post(urlA)
                    .param(params).asBean(JSONObject.class);
            log.info("快递查询结果{}", res.toString());
            // A missing data array is reported as no result yet; this exception is caught by the
            // outer handler and rewrapped.
            if (res.getJSONArray("data") == null) {
                throw new MallAdminException("查询无结果，请隔段时间再查");
            }
            LogisticsInfoDetailsResponseVO result = null;
            // A data array that cannot be mapped is logged and passed on as an error.
            try {
                // The whole response is serialized again and mapped onto
                // LogisticsInfoDetailsResponseVO.
                result = JSONObject.parseObject(res.toJSONString(), LogisticsInfoDetailsResponseVO.class);
            } catch (Exception e) {
                log.error("查询失败", e);
                throw e;
            }
            return result;

        } catch (Exception e) {
            // Every failure in the try block, including the no-result case, surfaces as
            // MallAdminException with the original message and cause.
            log.warn("通过快递100公共API获取物流详情异常:[{}]_[{}]", e.getMessage(), e);
            throw new MallAdminException(e.getMessage(), e);
        }
    }

    /*组装签名加密方式进行加密*/
    private String buildSign(String param, String key, String customer) {
        // The signature input is param, then key, then customer. For example, param {"num":"X"}
        // with key K and customer C is hashed as {"num":"X"}KC.
        StringBuffer sb = new StringBuffer(param);
        sb.append(key).append(customer);
        // md5Hex returns 32 lowercase hex characters, which are uppercased before use.
        String sign = (DigestUtils.md5Hex(sb.toString()).toUpperCase());
        log.info("组装签名结果==>:{}", sign);
        return sign;
    }


}
