/*
 * Maps an integer after-sales service-type code to the instrument category served and its Chinese
 * label, returning NONE for any code that is not defined.
 */
package com.lanlania.fastboot.quatatec.enums.userapplyrefund;

public enum AppointmentServiceTypeEnum {
    NONE(-1,""),
    DIGITAL_PIANO(0, "数码钢琴售后服务"),
    OTHER(1, "其他乐器售后服务"),
    PIANO(2, "钢琴售后服务");

    private Integer code;
    private String desc;

    AppointmentServiceTypeEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Linear scan over values(); equals on the Integer code means a null argument never matches
     * and falls through to NONE.
     */
    public static AppointmentServiceTypeEnum getEnumByCode(Integer code){
        for (AppointmentServiceTypeEnum enums : AppointmentServiceTypeEnum.values()) {
            if (enums.getCode().equals(code)) {
                return enums;
            }
        }
        return NONE;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
