/*
 * Extends MarketActivityStatisticalPOMapper with a seckill statistics query for one
 * marketActivityId and two updates, so one injected mapper serves both the inherited calls and
 * these.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.MarketActivitySecKillStatisticalDetailSearchPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityStatisticalPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MarketActivityStatisticalByDesignerPOMapper extends MarketActivityStatisticalPOMapper {

    List<MarketActivitySecKillStatisticalDetailSearchPO> selectMarketActivitySecKillStatistical(
            @Param("marketActivityId") Integer marketActivityId);

    /**
     * As the lone unannotated Integer, the id can be referred to by any placeholder name in the
     * statement.
     */
    int updateActivityVisitNum(Integer id);

    int updateActivityPayNum(MarketActivityStatisticalPO marketActivityStatisticalPO);
}
