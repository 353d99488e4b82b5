/*
 * Pairs a seckill goods record with a MarketActivityStatisticalPO, letting the two travel together
 * through one Lombok-generated data object.
 */
package com.lanlania.fastboot.quatatec.dto.seckill;

import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityStatisticalPO;
import lombok.Data;

@Data
public class MarketActivityGoodsSecKillStatisticalAddDTO {
    private MarketActivityGoodsSecKillPO marketActivityGoodsSecKillPO;

    private MarketActivityStatisticalPO marketActivityStatisticalPO;

}
