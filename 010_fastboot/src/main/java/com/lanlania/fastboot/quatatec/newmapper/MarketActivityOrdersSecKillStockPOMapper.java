/*
 * Declares the MyBatis operations on MarketActivityOrdersSecKillStockPO rows. Each row can be
 * counted, deleted, inserted, selected or updated, either by Integer primary key or by the
 * criteria in a MarketActivityOrdersSecKillStockPOExample. Two more calls, one to decrease stock
 * and one to increase it, take a goods id, a count, a userNo and a merchantId. MyBatis builds the
 * implementation at runtime from statements whose ids match these method names.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.MarketActivityOrdersSecKillStockPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityOrdersSecKillStockPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MarketActivityOrdersSecKillStockPOMapper {
    /**
     * Returns long, so a large match count is not cut down to int range.
     */
    long countByExample(MarketActivityOrdersSecKillStockPOExample example);

    int deleteByExample(MarketActivityOrdersSecKillStockPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(MarketActivityOrdersSecKillStockPO record);

    int insertSelective(MarketActivityOrdersSecKillStockPO record);

    List<MarketActivityOrdersSecKillStockPO> selectByExample(MarketActivityOrdersSecKillStockPOExample example);

    MarketActivityOrdersSecKillStockPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") MarketActivityOrdersSecKillStockPO record, @Param("example") MarketActivityOrdersSecKillStockPOExample example);

    int updateByExample(@Param("record") MarketActivityOrdersSecKillStockPO record, @Param("example") MarketActivityOrdersSecKillStockPOExample example);

    int updateByPrimaryKeySelective(MarketActivityOrdersSecKillStockPO record);

    int updateByPrimaryKey(MarketActivityOrdersSecKillStockPO record);

    //库存减少
    int inventoryReduction(@Param("marketActivityGoodsId") Integer marketActivityGoodsId, @Param("count") Integer count, @Param("userNo") String userNo, @Param("merchantId") Integer merchantId);

    //库存增加
    int inventoryIncrease(@Param("marketActivityGoodsId")Integer marketActivityGoodsId, @Param("count")Integer count, @Param("userNo")String userNo, @Param("merchantId")Integer merchantId);

}
