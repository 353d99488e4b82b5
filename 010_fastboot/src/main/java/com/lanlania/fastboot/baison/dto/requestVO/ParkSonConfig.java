/*
 * Lombok data holder with generated getters, setters, equals, hashCode and toString over String
 * fields. Nothing is validated, so any field left out of the configuration stays null.
 */
package com.lanlania.fastboot.baison.dto.requestVO;

import lombok.Data;

/**
 * 百盛(E3)接口配置，存在商户线下配置的 jsonContent 中
 */
@Data
public class ParkSonConfig {

    private String key;

    /**
     * 只参与签名
     */
    private String secret;

    private String version;

    /**
     * 接口地址
     */
    private String accessToken;

    /**
     * 接口方法
     */
    private String methodName;

    /**
     * 来源类型
     */
    private String lylx;

    /**
     * 商店代码
     */
    private String sdCode;
}
