/*
 * Declares two merchant-level navigation operations: listing valid navigation entries with their
 * selection state, and saving a submitted selection set.
 */
package com.lanlania.fastboot.quatatec.service.navigation;

import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.navigation.NavigationConfigUpdateChoseRequestVO;

/**
 * 导航Sercie
 */
public interface NavigationButtonService {

    ResponseData searchNavigationListNoPage(Integer merchantId);

    ResponseData updateNavigationChose(NavigationConfigUpdateChoseRequestVO vo);
}
