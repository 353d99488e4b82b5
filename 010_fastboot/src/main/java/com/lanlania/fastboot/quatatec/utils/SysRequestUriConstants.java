package com.lanlania.fastboot.quatatec.utils;

/**
 * 请求地址常量
 */
public class SysRequestUriConstants {
    /**
     * 获取CRM-商城登录的访问令牌
     */
    public static final String QUATATEC_MALL_LOGIN = "/wechatEnterprise.api/quatatecMallRpc/getQuatatecMallLogin.do";

    /**
     * 获取参数配置表
     */
    public static final String CENTERSTAGE_CONFIG = "/wechatEnterprise.api/getParamConfiguration";
}
