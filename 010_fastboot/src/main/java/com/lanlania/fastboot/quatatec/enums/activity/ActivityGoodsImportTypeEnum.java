/*
 * Integer codes for the kind of marketing activity a goods import targets: 1 full reduction, 2
 * full gift, 3 flash sale, 4 group buying, 5 bargain.
 */
package com.lanlania.fastboot.quatatec.enums.activity;

/**
 * 营销活动商品导入类型
 */
public enum ActivityGoodsImportTypeEnum {

    FULL_REDUCTION(1, "满减"),
    FULL_GIFT(2, "满赠"),
    SEC_KILL(3, "秒杀"),
    GROUP_BOOKING(4, "拼团"),
    BARGAIN(5, "砍价");

    private Integer code;
    private String desc;

    ActivityGoodsImportTypeEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
