/*
 * Defines points-exchange activity channels, each pairing an integer code with a short spec string
 * and a description.
 */
package com.lanlania.fastboot.quatatec.enums.IntegralStore.activity;

/**
 * @Description: 积分兑换活动渠道枚举类
 * 积分商城只保留 不限店活动
 */

public enum  IntegralActivityTypeEnum {

    /**
     * The sole constant, so values() holds just this one element with code 0.
     */
    NO_STORE(0,"NS","不限店活动");

    private Integer code;
    private String activitySpec;
    private String desc;

    IntegralActivityTypeEnum(Integer code, String activitySpec, String desc) {
        this.code = code;
        this.activitySpec = activitySpec;
        this.desc = desc;
    }

    public Integer getCode() {return code;}
    public String getActivitySpec() {return activitySpec;}
    public String getDesc() {return desc;}


}
