/*
 * Maps integer status codes of points-exchange activities to constants with descriptions; getEnum
 * resolves a code by linear search.
 */
package com.lanlania.fastboot.quatatec.enums.IntegralStore.activity;

/**
 * @Description: 积分兑换活动状态枚举类
 */
public enum IntegralActivityStatusEnum {

    UN_SURE(-1,"不确定状态"),
    NOT_START(0,"待执行"),
    START(1,"启用中"),
    CLOSE(2,"已禁用"),
    END(3,"已结束");

    private Integer code;
    private String desc;

    IntegralActivityStatusEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer getCode() {return code;}
    public String getDesc() {return desc;}

    public static IntegralActivityStatusEnum getEnum(Integer code){
        for(IntegralActivityStatusEnum enums: IntegralActivityStatusEnum.values()) {
            // Integer.equals is false for a null argument, so null or unknown codes fall through
            // to UN_SURE; e.g. getEnum(2) gives CLOSE, getEnum(7) gives UN_SURE.
            if(enums.getCode().equals(code)) {
                return enums;
            }
        }
        return UN_SURE;
    }


}
