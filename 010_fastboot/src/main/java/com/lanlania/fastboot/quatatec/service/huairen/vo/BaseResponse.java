/*
 * Generic envelope for a remote call result, pairing a numeric code and a message with typed data.
 */
package com.lanlania.fastboot.quatatec.service.huairen.vo;

import lombok.Data;

/**
 * 怀仁接口统一返回结果，code 为 0 表示成功
 */
@Data
public class BaseResponse<T> {

  /**
   * 返回码，0 成功
   */
  private Integer code;

  /**
   * 返回信息
   */
  private String message;

  /**
   * 返回数据
   */
  private T data;

  public BaseResponse() {
  }

  public BaseResponse(Integer code, String message) {
    this.code = code;
    this.message = message;
  }

  /**
   * 远程调用失败时的降级结果
   */
  public static <T> BaseResponse<T> getFallback() {
    // Code -1 sets the fallback apart from the success code 0; data stays null.
    return new BaseResponse<>(-1, "服务调用失败，已降级处理");
  }
}
