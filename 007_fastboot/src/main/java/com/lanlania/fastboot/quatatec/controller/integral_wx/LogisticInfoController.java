/*
 * Serves delivery tracking data. One endpoint looks up a parcel's trace from the carrier code,
 * tracking number and recipient phone, and two endpoints return the carrier list from
 * LogisticInfoService. The two list endpoints differ only in shape: one returns the bare list, and
 * the other wraps the same list in a LogisticCompanyData object.
 */
package com.lanlania.fastboot.quatatec.controller.integral_wx;

import com.lanlania.fastboot.quatatec.dto.LogisticInfoDTO;
import com.lanlania.fastboot.quatatec.entity.LogisticCompany;
import com.lanlania.fastboot.quatatec.entity.LogisticCompanyData;
import com.lanlania.fastboot.quatatec.service.LogisticInfoService;
import com.lanlania.fastboot.config.MallAdminException;
import com.lanlania.fastboot.util.InputValidator;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("logistics")
@Api(value = "物流信息")
public class LogisticInfoController {

    private static final Logger log = LoggerFactory.getLogger(LogisticInfoController.class);

    @Autowired
    private LogisticInfoService logisticInfoService;

    @ApiOperation(value = "物流详情")
    @GetMapping("/queryLogisticInfo")
    public List<LogisticInfoDTO> queryLogisticInfo(@RequestParam("companyCode") String companyCode, @RequestParam("num") String num, @RequestParam("phone") String phone){
        // The checks run in order, so the first empty parameter stops the rest. Any exception is
        // logged and rethrown as MallAdminException with the same message, and the info line is
        // written only when all three checks pass.
        try {
            InputValidator.checkEmpty(companyCode, "物流公司编码");
            InputValidator.checkEmpty(num, "物流单号");
            InputValidator.checkEmpty(phone, "收件人手机号");
            log.info("====查询物流信息====参数:{},{},{}",companyCode,num,phone);
        } catch (Exception e) {
            log.warn("查询物流信息_error:[{}]_[{}]", e.getMessage(), e);
            throw new MallAdminException(e.getMessage());
        }
        return logisticInfoService.queryLogisticInfo(companyCode,num,phone);
    }


    @ApiOperation(value = "快递公司列表")
    @GetMapping("/logisticList")
    public List<LogisticCompany> logisticList(){
        return logisticInfoService.logisticList();
    }

    @ApiOperation(value = "快递公司列表")
    @GetMapping("/companyList")
    public LogisticCompanyData companyList(){
        // The wrapper is built fresh on each call, and its company list is set to whatever the
        // service returns.
        LogisticCompanyData data = new LogisticCompanyData();
        List<LogisticCompany> list = logisticInfoService.logisticList();
        data.setCompanyList(list);

        return data;
    }



}
