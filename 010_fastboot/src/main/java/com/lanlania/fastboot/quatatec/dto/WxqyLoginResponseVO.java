package com.lanlania.fastboot.quatatec.dto;

import lombok.Data;

/**
 * 企微登录结果
 */
@Data
public class WxqyLoginResponseVO {

    /**
     * 导购编号
     */
    private String staffCode;

    /**
     * 门店线上编码
     */
    private String sysStoreOnlineCode;
}
