/*
 * Declares the MyBatis mapper for MarketActivityMomentPO records, with count, delete, insert,
 * select and update calls keyed either by a MarketActivityMomentPOExample or by the Integer id.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.MarketActivityMomentPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityMomentPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MarketActivityMomentPOMapper {
    long countByExample(MarketActivityMomentPOExample example);

    int deleteByExample(MarketActivityMomentPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(MarketActivityMomentPO record);

    int insertSelective(MarketActivityMomentPO record);

    /**
     * Returns an empty list, never null, when no row matches the example.
     */
    List<MarketActivityMomentPO> selectByExample(MarketActivityMomentPOExample example);

    MarketActivityMomentPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") MarketActivityMomentPO record, @Param("example") MarketActivityMomentPOExample example);

    int updateByExample(@Param("record") MarketActivityMomentPO record, @Param("example") MarketActivityMomentPOExample example);

    int updateByPrimaryKeySelective(MarketActivityMomentPO record);

    int updateByPrimaryKey(MarketActivityMomentPO record);
}
