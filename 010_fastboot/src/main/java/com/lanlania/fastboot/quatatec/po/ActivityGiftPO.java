package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

import lombok.Data;

/**
 * Row of table activity_gift, read and written through ActivityGiftPOMapper.
 */
@Data
public class ActivityGiftPO {

    private Integer id;

    /** 活动id */
    private Integer activityId;

    /** 赠品的商品id */
    private Integer goodsId;

    private Date gmtCreate;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}
