package com.lanlania.fastboot.quatatec.vo.seckill;

import lombok.Data;

/**
 * 秒杀活动统计详情查询
 *
 */
@Data
public class MarketActivitySecKillStatisticalDetailSearchRequestVO {

    /**
     * 营销活动Id
     */
    private Integer marketActivityId;

    /**
     * 商户id
     */
    private Integer merchantId;

    /**
     * 品牌id
     */
    private Integer sysBrandId;
}
