/*
 * Declares the MyBatis mapper for MarketActivityGoodsSecKillVisitRecordPO records, giving
 * criteria-based access through a MarketActivityGoodsSecKillVisitRecordPOExample and id-based
 * access through the Integer key, each method bound by its name to a mapped statement.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillVisitRecordPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillVisitRecordPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MarketActivityGoodsSecKillVisitRecordPOMapper {
    long countByExample(MarketActivityGoodsSecKillVisitRecordPOExample example);

    int deleteByExample(MarketActivityGoodsSecKillVisitRecordPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(MarketActivityGoodsSecKillVisitRecordPO record);

    /**
     * Returns the number of rows inserted, as an int, like the update and delete calls.
     */
    int insertSelective(MarketActivityGoodsSecKillVisitRecordPO record);

    List<MarketActivityGoodsSecKillVisitRecordPO> selectByExample(MarketActivityGoodsSecKillVisitRecordPOExample example);

    /**
     * Yields null rather than throwing when no row carries the id.
     */
    MarketActivityGoodsSecKillVisitRecordPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") MarketActivityGoodsSecKillVisitRecordPO record, @Param("example") MarketActivityGoodsSecKillVisitRecordPOExample example);

    int updateByExample(@Param("record") MarketActivityGoodsSecKillVisitRecordPO record, @Param("example") MarketActivityGoodsSecKillVisitRecordPOExample example);

    int updateByPrimaryKeySelective(MarketActivityGoodsSecKillVisitRecordPO record);

    int updateByPrimaryKey(MarketActivityGoodsSecKillVisitRecordPO record);
}
