/*
 * Declares the MyBatis mapper for MarketActivityGoodsSecKillStatisticalPO records, with
 * criteria-based and id-based count, delete, insert, select and update calls;
 * MarketActivityGoodsSecKillStatisticalByDesignerPOMapper extends it, so changing a signature here
 * changes that subtype too.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillStatisticalPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillStatisticalPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MarketActivityGoodsSecKillStatisticalPOMapper {
    long countByExample(MarketActivityGoodsSecKillStatisticalPOExample example);

    int deleteByExample(MarketActivityGoodsSecKillStatisticalPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(MarketActivityGoodsSecKillStatisticalPO record);

    int insertSelective(MarketActivityGoodsSecKillStatisticalPO record);

    List<MarketActivityGoodsSecKillStatisticalPO> selectByExample(MarketActivityGoodsSecKillStatisticalPOExample example);

    MarketActivityGoodsSecKillStatisticalPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") MarketActivityGoodsSecKillStatisticalPO record, @Param("example") MarketActivityGoodsSecKillStatisticalPOExample example);

    int updateByExample(@Param("record") MarketActivityGoodsSecKillStatisticalPO record, @Param("example") MarketActivityGoodsSecKillStatisticalPOExample example);

    int updateByPrimaryKeySelective(MarketActivityGoodsSecKillStatisticalPO record);

    int updateByPrimaryKey(MarketActivityGoodsSecKillStatisticalPO record);
}
