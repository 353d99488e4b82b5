package com.quatatec.utils.responseinfo;

import lombok.Data;

/**
 * Stand-in for the answer envelope of the other company services' clients ({@code com.quatatec.*}, not
 * served): a status code, a message and the data.
 */
@Data
public class ResponseData<T> {

    private int code;

    private String message;

    private T data;
}
