/*
 * Holds one physical card's number, password and deadline, each kept as a plain string.
 */
package com.lanlania.fastboot.quatatec.vo.Integralstore.order;

import lombok.Data;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString.
 */
@Data
public class IntegralOrdersCardVO {

    /**
     * 实体卡号
     */
    private String cardNumber;

    /**
     * 实体卡密码
     */
    private String cardPwd;

    /**
     * 截止日期
     */
    private String cardDeadline;
}
