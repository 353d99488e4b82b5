/*
 * Provides courier-company lookup and parcel tracking under "logistics". The two company queries
 * call LogisticsService and turn any exception into a ResponseData carrying the FAILED code and
 * the exception message. queryLogisticsInfoDetails first asks the service which carriers a
 * tracking number may belong to. It then tries each carrier code in turn with
 * queryLogisticsInfoDetailsBy100 until one returns non-empty tracking data. Failures on that path
 * come back as code 100 with a message instead of being thrown.
 */
package com.lanlania.fastboot.quatatec.controller.logistics;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.service.logistics.LogisticsService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.SysResponseEnum;
import com.lanlania.fastboot.quatatec.vo.logistics.CourierCompanyCodeResponseVO;
import com.lanlania.fastboot.quatatec.vo.logistics.CourierCompanyInfoResponseVO;
import com.lanlania.fastboot.quatatec.vo.logistics.CourierInfo;
import com.lanlania.fastboot.quatatec.vo.logistics.LogisticsInfoDetailsDTO;
import com.lanlania.fastboot.quatatec.vo.logistics.LogisticsInfoDetailsResponseVO;
import com.lanlania.fastboot.quatatec.vo.logistics.QueryCourierCompanyByConditionVO;
import com.lanlania.fastboot.quatatec.vo.logistics.QueryLogisticsInfoDetailsRequestVO;
import com.lanlania.fastboot.util.InputValidator;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("logistics")
public class LogisticsInfoController {

    private static final Logger log = LoggerFactory.getLogger(LogisticsInfoController.class);

    @Autowired
    private LogisticsService logisticsService;


    @GetMapping("queryCourierCompany")
    public ResponseData<List<CourierCompanyInfoResponseVO>> queryCourierCompany() {
        log.info("LogisticsInfoController#queryCourierCompany");
        // Created before the try so the catch block can fill the same object; on success only data
        // is set, and code and message keep ResponseData's defaults.
        ResponseData<List<CourierCompanyInfoResponseVO>> data = new ResponseData<>();
        try {
            List<CourierCompanyInfoResponseVO> courierCompanyInfoList = logisticsService.queryCourierCompany();
            data.setData(courierCompanyInfoList);
            return data;
        } catch (Exception e) {
            log.warn("查询快递公司编号异常:[{}]_[{}]", e.getMessage(), e);
            // The failure path reports the FAILED code and the raw exception message, and leaves
            // data unset.
            data.setCode(SysResponseEnum.FAILED.getCode());
            data.setMessage(e.getMessage());
            return data;
        }
    }


    @PostMapping("queryCourierCompanyByCondition")
    public ResponseData<List<CourierCompanyInfoResponseVO>> queryCourierCompanyByCondition(@RequestHeader("merchantId") Integer merchantId,@RequestBody QueryCourierCompanyByConditionVO queryCourierCompanyByConditionVo) {
        log.info("LogisticsInfoController#queryCourierCompanyByCondition：{}", JSON.toJSONString(queryCourierCompanyByConditionVo));
        ResponseData<List<CourierCompanyInfoResponseVO>> data = new ResponseData<>();
        try {
            // The header merchant id overwrites any value the body supplied before the service
            // call.
            queryCourierCompanyByConditionVo.setMerchantId(merchantId);
            List<CourierCompanyInfoResponseVO> courierCompanyInfoList = logisticsService.queryCourierCompanyByCondition(queryCourierCompanyByConditionVo);
            data.setData(courierCompanyInfoList);
            return data;
        } catch (Exception e) {
            log.warn("查询快递公司编号异常:[{}]_[{}]", e.getMessage(), e);
            data.setCode(SysResponseEnum.FAILED.getCode());
            data.setMessage(e.getMessage());
            return data;
        }
    }



    @PostMapping("queryLogisticsInfoDetails")
    public ResponseData<LogisticsInfoDetailsResponseVO> queryLogisticsInfoDetails(@RequestHeader("merchantId") Integer merchantId,@RequestBody QueryLogisticsInfoDetailsRequestVO requestVo) {
        log.info("LogisticsInfoController#queryLogisticsInfoDetails入参:[{}]_[{}]", merchantId, JSON.toJSONString(requestVo));
        try {
            //1.根据快递单号查询物流信息
            requestVo.setMerchantId(merchantId);
            // The tracking number must be non-empty; the outer catch turns anything thrown here
            // into a code-100 response.
            InputValidator.checkEmpty(requestVo.getCourierCode(),"快递单号");
            //2.根据单号识别
            CourierCompanyCodeResponseVO codeResponseVo = logisticsService.courierCompanyCodeTirByCourierCode(requestVo.getCourierCode());
            log.info("codeResponseVo:{}",JSON.toJSONString(codeResponseVo));
            List<CourierInfo> courierInfoList = codeResponseVo.getCourierInfoList();
            log.info("courierInfoList:{}",JSON.toJSONString(courierInfoList));
            // When no carrier is recognized, the caller gets code 100 and no tracking query is
            // made.
            if(CollectionUtils.isEmpty(courierInfoList)){
                return  new ResponseData<>(100, "根据单号没有识别到快递公司", null);
            }

            // Holds the latest result across loop iterations and stays null if no carrier call
            // ever returned one.
            LogisticsInfoDetailsResponseVO logisticsInfoDetailsResponseVo  =null;
            for (CourierInfo courierInfo :
                    courierInfoList) {
                String comCode = courierInfo.getComCode();
                // Candidates without a company code cannot be queried and are skipped.
                if(StringUtils.isEmpty(comCode)){
                    continue;
                }
                // The same request object is reused; only the courier company code changes between
                // attempts.
                requestVo.setCourierCompanyCode(comCode);
                // A failing carrier query is only logged and the loop moves on, while this
                // variable keeps whatever an earlier iteration stored.
                try{
                    logisticsInfoDetailsResponseVo = logisticsService.queryLogisticsInfoDetailsBy100(requestVo);
                } catch (Exception e){
                    log.info(e.getMessage());
                }

                if(logisticsInfoDetailsResponseVo==null){
                    continue;
                }
                // Stops at the first carrier whose response has entries. For example, with
                // candidates A and B, if A returns an empty list and B returns entries, the loop
                // ends holding B's response.
                List<LogisticsInfoDetailsDTO> data = logisticsInfoDetailsResponseVo.getData();
                if (CollectionUtils.isEmpty(data)) {
                    continue;
                } else {
                    if (!CollectionUtils.isEmpty(data)) {
                        break;
                    }
                }
            }
            log.info("logisticsInfoDetailsResponseVo====>:{}", JSON.toJSONString(logisticsInfoDetailsResponseVo));
            ResponseData<LogisticsInfoDetailsResponseVO> responseVoResponseData = new ResponseData<>();
            // Spring's StringUtils.isEmpty(Object) is true for null, so this catches the case
            // where no carrier call produced a response.
            if (org.springframework.util.StringUtils.isEmpty(logisticsInfoDetailsResponseVo)) {
                return new ResponseData<>(100, "暂无物流信息，请您稍后再查!", null);
            }
            List<LogisticsInfoDetailsDTO> data = logisticsInfoDetailsResponseVo.getData();
            // A response without entries, such as one from the last carrier tried, is returned
            // with code 100 and the whole response serialized into the message.
            if (CollectionUtils.isEmpty(data)) {
                responseVoResponseData.setCode(100);
                responseVoResponseData.setMessage(JSON.toJSONString(logisticsInfoDetailsResponseVo));
                responseVoResponseData.setData(null);
                return responseVoResponseData;
            }
            // Only a response with at least one tracking entry reaches this success result.
            return new ResponseData<>(logisticsInfoDetailsResponseVo);
        } catch (Exception e) {
            log.warn("通过快递100公共API获取物流异详情常:[{}]_[{}]", e.getMessage(), e);
            // Any exception from recognition or validation becomes a code-100 response carrying
            // the exception message.
            return  new ResponseData<>(100, e.getMessage(), null);
        }
    }
}
