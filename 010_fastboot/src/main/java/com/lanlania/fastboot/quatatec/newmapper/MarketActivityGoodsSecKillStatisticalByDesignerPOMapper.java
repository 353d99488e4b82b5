/*
 * Extends MarketActivityGoodsSecKillStatisticalPOMapper, inheriting all of its CRUD calls, and
 * adds a query plus counter updates over the same statistics records. selectGoodsStockFromGoods
 * returns a primitive int, so MyBatis throws instead of returning 0 when its query yields no row
 * or a null value.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillStatisticalListPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillStatisticalPO;

import java.util.List;

public interface MarketActivityGoodsSecKillStatisticalByDesignerPOMapper extends MarketActivityGoodsSecKillStatisticalPOMapper {

    /**
     * 根据主统计id查询商品秒杀统计信息
     *
     * @param record
     * @return
     */
    List<MarketActivityGoodsSecKillStatisticalListPO> selectGoodsSecKillStatisticalByMainStatisticalId(MarketActivityGoodsSecKillStatisticalListPO record);

    /**
     * 更新秒杀商品浏览量
     *
     * @param id
     */
    int updateGoodsVisitNum(Integer id);

    /**
     * 查询商品原始的库存
     *
     * @param id
     * @return
     */
    int selectGoodsStockFromGoods(Integer id);

    /**
     * 更新付款数
     *
     * @param record
     */
    int updatePayNum(MarketActivityGoodsSecKillStatisticalPO record);
}
