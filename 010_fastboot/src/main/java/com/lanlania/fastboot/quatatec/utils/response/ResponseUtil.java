/*
 * Factory methods that turn SysResponseEnum codes into ResponseData. The success helpers use code
 * 0 and the failure helpers code 100, with either the enum's message or the caller's.
 */
package com.lanlania.fastboot.quatatec.utils.response;

/**
 * ResponseData 构建工具。返回原始类型的 ResponseData，调用方按需赋给具体的泛型类型
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ResponseUtil {

    private ResponseUtil() {
    }

    /**
     * 成功，无数据
     */
    public static ResponseData getResponseData() {
        return new ResponseData();
    }

    /**
     * 成功，带数据
     */
    public static ResponseData getSuccessData(Object data) {
        return new ResponseData(SysResponseEnum.SUCCESS.getCode(), SysResponseEnum.SUCCESS.getMessage(), data);
    }

    /**
     * 成功，带数据和提示信息
     */
    public static ResponseData getSuccessData(Object data, String message) {
        return new ResponseData(SysResponseEnum.SUCCESS.getCode(), message, data);
    }

    /**
     * 失败，带提示信息
     */
    public static ResponseData getFailedMsg(String message) {
        // getFailedMsg and getFailedData(String) build the same result.
        return new ResponseData(SysResponseEnum.FAILED.getCode(), message);
    }

    /**
     * 失败，带提示信息
     */
    public static ResponseData getFailedData(String message) {
        return new ResponseData(SysResponseEnum.FAILED.getCode(), message);
    }

    /**
     * 失败，带数据和提示信息
     */
    public static ResponseData getFailedData(Object data, String message) {
        return new ResponseData(SysResponseEnum.FAILED.getCode(), message, data);
    }

    /**
     * true 为成功，false 为失败，数据为该值
     */
    public static ResponseData<Boolean> getBoolean(boolean flag) {
        // The flag sets the code, the message and the data together: true gives 0, "success",
        // true, and false gives 100, "failed", false.
        SysResponseEnum responseEnum = flag ? SysResponseEnum.SUCCESS : SysResponseEnum.FAILED;
        return new ResponseData<>(responseEnum.getCode(), responseEnum.getMessage(), flag);
    }
}
