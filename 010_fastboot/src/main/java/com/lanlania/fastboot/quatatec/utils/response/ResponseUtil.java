package com.lanlania.fastboot.quatatec.utils.response;

/**
 * ResponseData 构建工具
 */
public class ResponseUtil {

    private ResponseUtil() {
    }

    /**
     * 成功，无数据
     */
    public static <T> ResponseData<T> getResponseData() {
        return new ResponseData<>();
    }

    /**
     * 成功，带数据
     */
    public static <T> ResponseData<T> getSuccessData(T data) {
        return new ResponseData<>(SysResponseEnum.SUCCESS.getCode(), SysResponseEnum.SUCCESS.getMessage(), data);
    }

    /**
     * 失败，带提示信息
     */
    public static <T> ResponseData<T> getFailedMsg(String message) {
        return new ResponseData<>(SysResponseEnum.FAILED.getCode(), message);
    }

    /**
     * 失败，带提示信息
     */
    public static <T> ResponseData<T> getFailedData(String message) {
        return new ResponseData<>(SysResponseEnum.FAILED.getCode(), message);
    }

    /**
     * 失败，带数据和提示信息
     */
    public static <T> ResponseData<T> getFailedData(T data, String message) {
        return new ResponseData<>(SysResponseEnum.FAILED.getCode(), message, data);
    }

    /**
     * true 为成功，false 为失败，数据为该值
     */
    public static ResponseData<Boolean> getBoolean(boolean flag) {
        SysResponseEnum responseEnum = flag ? SysResponseEnum.SUCCESS : SysResponseEnum.FAILED;
        return new ResponseData<>(responseEnum.getCode(), responseEnum.getMessage(), flag);
    }
}
