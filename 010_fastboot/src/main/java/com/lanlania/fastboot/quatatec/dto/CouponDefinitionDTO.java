package com.lanlania.fastboot.quatatec.dto;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 优惠券定义
 */
@Data
public class CouponDefinitionDTO {

    /**
     * 券名称
     */
    private String couponName;

    /**
     * 折扣
     */
    private BigDecimal discount;

    /**
     * 面额
     */
    private BigDecimal money;

    /**
     * 可用渠道
     */
    private Byte useChannel;

    /**
     * 优惠类型
     */
    private Byte preferentialType;

    /**
     * 有效期类型
     */
    private Byte validType;

    /**
     * 领取后有效天数
     */
    private Integer validDay;

    /**
     * 有效期开始
     */
    private Date validDateStart;

    /**
     * 有效期结束
     */
    private Date validDateEnd;

    /**
     * 是否在有效期内
     */
    private Boolean validTimeState;
}
