/*
 * Exposes one POST endpoint under the navigation path. It reads the merchant id from a required
 * request header, logs it, and hands it straight to the navigation button service. The service's
 * ResponseData is returned unchanged, and the controller holds no state beyond the injected
 * service and its logger.
 */
package com.lanlania.fastboot.quatatec.controller.navigation;

import com.lanlania.fastboot.quatatec.service.navigation.NavigationButtonService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "navigation")
public class NavigationButtonController {

    private static final Logger log = LoggerFactory.getLogger(NavigationButtonController.class);

    @Autowired
    private NavigationButtonService navigationButtonService;

    @PostMapping(value = "searchConfigList")
    public ResponseData searchConfigList(@RequestHeader Integer merchantId) {
        log.info("NavigationController#searchConfigList:{}", merchantId);
        return navigationButtonService.searchConfigList(merchantId);
    }
}
