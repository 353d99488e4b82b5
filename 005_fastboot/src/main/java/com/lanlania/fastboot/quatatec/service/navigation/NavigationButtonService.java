/*
 * Declares how to look up a merchant's navigation button settings, returned wrapped in a response.
 */
package com.lanlania.fastboot.quatatec.service.navigation;

import com.lanlania.fastboot.quatatec.utils.response.ResponseData;

/**
 * description: 导航美化
 **/
public interface NavigationButtonService {
    ResponseData searchConfigList(Integer merchantId);
}
