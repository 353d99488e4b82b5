package com.lanlania.fastboot.quatatec.vo.seckill;

import com.lanlania.fastboot.quatatec.po.MarketActivityMomentPO;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

/**
 * 秒杀品牌时刻查询
 *
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class MarketActivitySecKillMomentSearchRequestVO extends MarketActivityMomentPO {


    /**
     * 查询开始时间
     */
    private Date searchStartDate;

    /**
     * 搜索结束时间
     */
    private Date searchEndDate;


    /**
     * 排序时间
     */
    private Integer sortDate;
}
