package com.lanlania.fastboot.quatatec.vo.navigation;

import lombok.Data;

/**
 * @ClassName NavigationConfigUsedResponseVO
 * @PackAge com.lanlania.fastboot.quatatec.vo.navigation
 */
@Data
public class NavigationConfigUsedResponseVO {
    /**
     * 导航id
     */
    private Integer navigationConfigId;

    /**
     * 导航名称
     */
    private String navigationConfigName;

    /**
     * 导航code
     */
    private Integer navigationConfigCode;

    /**
     * 导航路径
     */
    private String navigationConfigUrl;

    /**
     * 商户id
     */
    private Integer merchantId;

    /**
     * 导航图片
     */
    private String navigationImgUrl;

    /**
     * 选中状态
     */

    private Boolean isCheck;

    /**
     * 排序号
     */

    private Integer sort;
}
