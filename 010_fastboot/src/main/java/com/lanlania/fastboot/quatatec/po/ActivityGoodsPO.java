package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table activity_goods, read and written through ActivityGoodsPOMapper.
 */
@Data
public class ActivityGoodsPO {

    private Integer id;

    /** 商品id */
    private Integer goodsId;

    /** 活动id */
    private Integer activityId;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
