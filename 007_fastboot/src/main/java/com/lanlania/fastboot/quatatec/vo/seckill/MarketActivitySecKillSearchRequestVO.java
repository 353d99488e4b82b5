package com.lanlania.fastboot.quatatec.vo.seckill;

import lombok.Data;

import java.util.Date;

/**
 * 秒杀活动列表查询
 *
 */
@Data
public class MarketActivitySecKillSearchRequestVO {

    /**
     * 活动名称
     */
    private String marketActivityName;

    /**
     * 活动编号
     */
    private String marketActivityNum;

    /**
     * 活动状态
     */
    private Integer marketActivityStatus;

    /**
     * 创建日期
     */
    private Date createDate;

    /**
     * 活动开始时间
     */
    private Date marketActivityStartTime;

    /**
     * 活动结束时间
     */
    private Date marketActivityEndTime;

    /**
     * 当前第几页
     */
    private Integer pageNum;

    /**
     * 每页显示条数
     */
    private Integer pageSize;
}
