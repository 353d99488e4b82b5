package com.lanlania.fastboot.quatatec.vo.navigation;

import lombok.Data;

import java.util.List;

/**
 * @ClassName NavigationConfigUpdateChoseRequestVO
 * @PackAge com.lanlania.fastboot.quatatec.vo.navigation
 */
@Data
public class NavigationConfigUpdateChoseRequestVO {
    /**
     * 所有选项
     */
    private List<NavigationConfigSearchListNoPageResponseVO> allOption;

    /**
     * 商户id
     */
    private Integer merchantId;
}
