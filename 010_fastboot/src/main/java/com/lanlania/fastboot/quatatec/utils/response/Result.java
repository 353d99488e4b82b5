/*
 * Envelope built through static factories: the success forms use code 0 with the enum message, and
 * failure uses code 100 with the caller's message and null data.
 */
package com.lanlania.fastboot.quatatec.utils.response;

import java.io.Serializable;

import lombok.Data;

/**
 * 远程调用统一返回对象，分页查询时带总条数
 */
@Data
public class Result<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer code;

    private String message;

    private T data;

    /**
     * 总条数
     */
    private Long total;

    public Result() {
    }

    public Result(Integer code, String message, T data, Long total) {
        this.code = code;
        this.message = message;
        this.data = data;
        this.total = total;
    }

    public static <T> Result<T> success() {
        // Delegates with null data, giving a success with no payload and no total.
        return success(null);
    }

    public static <T> Result<T> success(T data) {
        return new Result<>(SysResponseEnum.SUCCESS.getCode(), SysResponseEnum.SUCCESS.getMessage(), data, null);
    }

    public static <T> Result<T> success(T data, long total) {
        return new Result<>(SysResponseEnum.SUCCESS.getCode(), SysResponseEnum.SUCCESS.getMessage(), data, total);
    }

    public static <T> Result<T> failure(String message) {
        return new Result<>(SysResponseEnum.FAILED.getCode(), message, null, null);
    }
}
