/*
 * Exposes one GET endpoint that returns a merchant's points-gain rules as the string produced by
 * IntegralGainService. The merchant id from the path is first passed to InputValidator.checkEmpty.
 * Any exception from that check is logged and rethrown as MallAdminException carrying the same
 * message, so the service is reached only after the check passes.
 */
package com.lanlania.fastboot.quatatec.controller.integral_wx;

import com.lanlania.fastboot.quatatec.service.IntegralGainService;
import com.lanlania.fastboot.config.MallAdminException;
import com.lanlania.fastboot.util.InputValidator;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/integral/gain")
@Api(value = "积分获取规则")
public class IntegralGainController {

    private static final Logger log = LoggerFactory.getLogger(IntegralGainController.class);

    @Autowired
    private IntegralGainService integralGainService;


    @ApiOperation(value = "积分获取方式")
    @GetMapping("/{merchantId}")
    public String getIntegralGain(@PathVariable Integer merchantId){
        // Wrapping the check turns whatever it throws into the admin exception type, and the
        // original exception object is kept only in the log.
        try {
            InputValidator.checkEmpty(merchantId, "商户号");
        } catch (Exception e) {
            log.warn("积分获取error:[{}]_[{}]", e.getMessage(), e);
            throw new MallAdminException(e.getMessage());
        }
        log.info("==积分规则获取=={}",merchantId);
        return integralGainService.getIntegralGain(merchantId);
    }



}
