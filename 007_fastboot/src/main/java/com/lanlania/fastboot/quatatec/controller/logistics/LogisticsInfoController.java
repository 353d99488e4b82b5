/*
 * Exposes two logistics lookups that pass through to LogisticsService: a parameterless list of
 * courier companies and a POST query that the service resolves through the Kuaidi100 API. Both
 * catch any exception and turn it into a ResponseData carrying the exception message. The two
 * handlers mark failure differently: one uses SysResponseEnum.FAILED, the other the literal code
 * 100.
 */
package com.lanlania.fastboot.quatatec.controller.logistics;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.service.logistics.LogisticsService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.SysResponseEnum;
import com.lanlania.fastboot.quatatec.vo.logistics.CourierCompanyInfoResponseVO;
import com.lanlania.fastboot.quatatec.vo.logistics.LogisticsInfoDetailsResponseVO;
import com.lanlania.fastboot.quatatec.vo.logistics.QueryLogisticsInfoDetailsRequestVO;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 物流快递查询
 */
@RestController
@RequestMapping("logistics")
public class LogisticsInfoController {

    private static final Logger log = LoggerFactory.getLogger(LogisticsInfoController.class);

    /**
     * Does all lookup work; the controller only adds the merchant id, logs, and wraps results or
     * exceptions.
     */
    @Autowired
    private LogisticsService logisticsService;

    /**
     *  查询快递公司编号
     * @return
     */
    @GetMapping("queryCourierCompany")
    public ResponseData<List<CourierCompanyInfoResponseVO>> queryCourierCompany(){
        log.info("LogisticsInfoController#queryCourierCompany");
        // Built before the try so the success and failure paths fill the same instance; on success
        // the code and message keep whatever ResponseData sets by default.
        ResponseData<List<CourierCompanyInfoResponseVO>> data = new ResponseData<>();
        try {
            List<CourierCompanyInfoResponseVO> courierCompanyInfoList = logisticsService.queryCourierCompany();
            data.setData(courierCompanyInfoList);
            return data;
        } catch (Exception e) {
            log.warn("查询快递公司编号异常:[{}]_[{}]",e.getMessage(),e);
            // On failure the data field is never set, so the caller gets the FAILED code and the
            // exception text with no list.
            data.setCode(SysResponseEnum.FAILED.getCode());
            data.setMessage(e.getMessage());
            return data;
        }
    }

    /**
     * 通过快递100查询快递单号详情
     * @param merchantId
     * @param requestVo
     * @return
     */
    @PostMapping("queryLogisticsInfoDetails")
    public ResponseData<LogisticsInfoDetailsResponseVO> queryLogisticsInfoDetails(@RequestHeader("merchantId")Integer merchantId,
                                                                                  @RequestBody QueryLogisticsInfoDetailsRequestVO requestVo){
        log.info("LogisticsInfoController#queryLogisticsInfoDetails入参:[{}]_[{}]",merchantId,JSON.toJSONString(requestVo));
        LogisticsInfoDetailsResponseVO logisticsInfoDetailsResponseVo;
        try {
            // The merchantId header always overwrites any merchantId sent in the body, so the
            // service sees only the header value.
            requestVo.setMerchantId(merchantId);
            logisticsInfoDetailsResponseVo = logisticsService.queryLogisticsInfoDetailsBy100(requestVo);
            return new ResponseData<>(logisticsInfoDetailsResponseVo);
        } catch (Exception e) {
            log.warn("通过快递100公共API获取物流详情异常:[{}]_[{}]",e.getMessage(),e);
            // Failure uses the numeric code 100 with the exception message and null data. The
            // success path instead uses the single-argument constructor, leaving code and message
            // to ResponseData's defaults.
            return new ResponseData<>(100, e.getMessage(), null);
        }
    }
}
