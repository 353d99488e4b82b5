/*
 * Declares the MyBatis mapper for MarketActivityGoodsPO records: the usual criteria- and id-based
 * CRUD calls, plus two custom queries that return other types. One returns MarketActivityPO rows
 * for a MarketActivityRepeatGoodsVO condition; the other returns GoodsSkuDetailWithSecKillStockVO
 * rows for a single Integer id.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsPOExample;
import com.lanlania.fastboot.quatatec.po.MarketActivityPO;
import com.lanlania.fastboot.quatatec.vo.seckill.GoodsSkuDetailWithSecKillStockVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivityRepeatGoodsVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MarketActivityGoodsPOMapper {
    long countByExample(MarketActivityGoodsPOExample example);

    int deleteByExample(MarketActivityGoodsPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(MarketActivityGoodsPO record);

    int insertSelective(MarketActivityGoodsPO record);

    List<MarketActivityGoodsPO> selectByExample(MarketActivityGoodsPOExample example);

    /**
     * Returns null when no row has the given id, since MyBatis yields null for an empty
     * single-object result.
     */
    MarketActivityGoodsPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") MarketActivityGoodsPO record, @Param("example") MarketActivityGoodsPOExample example);

    int updateByExample(@Param("record") MarketActivityGoodsPO record, @Param("example") MarketActivityGoodsPOExample example);

    /**
     * Like the other writes, returns the number of rows the statement affected; 0 means nothing
     * was updated.
     */
    int updateByPrimaryKeySelective(MarketActivityGoodsPO record);

    int updateByPrimaryKey(MarketActivityGoodsPO record);

    /**
     * 获取营销活动中进行中的活动
     *
     * @param condition
     * @return
     */
    List<MarketActivityPO> queryOnGoingInMarketActivity(MarketActivityRepeatGoodsVO condition);

    /**
     * 获取秒杀商品skuId 和秒杀的库存
     *
     * @param id
     * @return
     */
    List<GoodsSkuDetailWithSecKillStockVO> queryMarketActivityGoodsWithStock(Integer id);
}
