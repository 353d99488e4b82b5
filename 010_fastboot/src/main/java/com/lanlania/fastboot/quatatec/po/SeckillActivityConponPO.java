package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table seckill_activity_conpon, read and written through SeckillActivityConponPOMapper.
 */
@Data
public class SeckillActivityConponPO {

    private Long id;

    /** 活动编码 */
    private String activityCode;

    /** 兑换券id */
    private Long exchangeId;

    /** 是否删除 */
    private Integer deleted;
}
