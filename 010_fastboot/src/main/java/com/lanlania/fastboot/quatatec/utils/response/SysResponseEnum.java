/*
 * Numeric codes with default messages for responses. ResponseData, ResponseUtil and Result use 0
 * for success and 100 for a generic failure, while 101 to 103 name specific failures.
 */
package com.lanlania.fastboot.quatatec.utils.response;

/**
 * 接口返回码
 */
public enum SysResponseEnum {

    SUCCESS(0, "success"),
    FAILED(100, "failed"),
    COMPANY_NOT_EXISTS(101, "企业信息不存在"),
    WECHAT_MCH_NOT_EXISTS(102, "微信商户信息不存在"),
    ORDER_PRE_SELL_PART_PAY_COMMIT(103, "定金预售订单取消申请已提交，待商家审核");

    private int code;
    private String message;

    SysResponseEnum(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
