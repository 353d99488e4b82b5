/*
 * Serves a merchant's bottom navigation bar: one endpoint lists its buttons without paging, and
 * the other updates which options are selected. Both take the merchant from the merchantId header
 * and return the NavigationButtonService result directly. Neither catches exceptions. The update
 * endpoint refuses an empty option list before calling the service.
 */
package com.lanlania.fastboot.quatatec.controller.navigation;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.service.navigation.NavigationButtonService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.navigation.NavigationConfigUpdateChoseRequestVO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * desc: 底部导航相关信息
 */
@RestController
@RequestMapping("navigationButton")
public class NavigationButtonController {

    private static final Logger log = LoggerFactory.getLogger(NavigationButtonController.class);

    @Autowired
    private NavigationButtonService navigationButtonService;

    /**
     * 获取用户底部导航按钮栏
     * @param merchantId
     * @return
     */
    @PostMapping("searchNavigationListNoPage")
    public ResponseData searchNavigationListNoPage(@RequestHeader Integer merchantId){
        log.info("NavigationController#searchNavigationListNoPage:{}",merchantId);
        // The header value is the only filter passed; paging and shaping of the list happen in the
        // service.
        return navigationButtonService.searchNavigationListNoPage(merchantId);
    }

    /**
     * 更新点选状态
     * @param merchantId
     * @param vo
     * @return
     */
    @PostMapping("updateNavigationChose")
    public ResponseData updateNavigationChose(@RequestHeader Integer merchantId,
                                              @RequestBody NavigationConfigUpdateChoseRequestVO vo){
        log.info("NavigationController#updateNavigationChose merchantId:{} vo:{}", merchantId, JSON.toJSONString(vo));
        // Set before validation, so the header value replaces any merchantId in the body even when
        // the request is then rejected.
        vo.setMerchantId(merchantId);
        // CollectionUtils.isEmpty treats both a null and an empty allOption list as empty, so
        // either returns the failed message and the service is never called.
        if (CollectionUtils.isEmpty(vo.getAllOption())) {return ResponseUtil.getFailedMsg("配置列表为空");}
        return navigationButtonService.updateNavigationChose(vo);
    }

}
