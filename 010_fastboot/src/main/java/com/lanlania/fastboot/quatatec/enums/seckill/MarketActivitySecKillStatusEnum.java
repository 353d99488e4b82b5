/*
 * Pairs each flash-sale activity state with an integer code and a display message: codes 0 through
 * 3 in declaration order, read back through the two getters.
 */
package com.lanlania.fastboot.quatatec.enums.seckill;

/**
 * 秒杀活动状态
 */
public enum MarketActivitySecKillStatusEnum {

    HAVE_NOT_START(0, "未开始"),
    ON_GOING(1, "进行中"),
    HAS_ENDED(2, "已结束"),
    HAS_BEEN_STOP(3, "已停用");

    private Integer code;
    private String message;

    MarketActivitySecKillStatusEnum(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
