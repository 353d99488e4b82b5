/*
 * Response wrapper whose code and message initialisers start at SysResponseEnum.SUCCESS, so the
 * no-argument and data-only constructors both yield success.
 */
package com.lanlania.fastboot.quatatec.utils.response;

import java.io.Serializable;

import lombok.Data;

/**
 * 接口统一返回对象，新建时为成功状态
 */
@Data
public class ResponseData<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 返回码，见 SysResponseEnum
     */
    private Integer code = SysResponseEnum.SUCCESS.getCode();

    /**
     * 返回信息
     */
    private String message = SysResponseEnum.SUCCESS.getMessage();

    /**
     * 返回数据
     */
    private T data;

    public ResponseData() {
    }

    public ResponseData(T data) {
        this.data = data;
    }

    /**
     * Only this constructor and the three-argument one replace code and message; here data stays
     * null.
     */
    public ResponseData(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    public ResponseData(Integer code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }
}
