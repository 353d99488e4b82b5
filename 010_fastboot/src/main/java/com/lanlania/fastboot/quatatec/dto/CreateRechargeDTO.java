package com.lanlania.fastboot.quatatec.dto;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 创建充值单入参
 */
@Data
public class CreateRechargeDTO {

    /**
     * 小程序appid
     */
    private String appId;

    /**
     * 用户openid
     */
    private String openId;

    /**
     * 充值金额
     */
    private BigDecimal money;
}
