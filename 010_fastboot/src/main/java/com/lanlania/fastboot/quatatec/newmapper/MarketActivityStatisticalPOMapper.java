/*
 * Declares MyBatis count, delete, insert, select and update calls for MarketActivityStatisticalPO
 * rows, keyed by Integer id or filtered by a MarketActivityStatisticalPOExample.
 * MarketActivityStatisticalByDesignerPOMapper inherits every one, so changing a signature here
 * changes that interface too.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.MarketActivityStatisticalPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityStatisticalPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MarketActivityStatisticalPOMapper {
    long countByExample(MarketActivityStatisticalPOExample example);

    int deleteByExample(MarketActivityStatisticalPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(MarketActivityStatisticalPO record);

    int insertSelective(MarketActivityStatisticalPO record);

    /**
     * MyBatis hands back an empty list, not null, when no row matches.
     */
    List<MarketActivityStatisticalPO> selectByExample(MarketActivityStatisticalPOExample example);

    MarketActivityStatisticalPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") MarketActivityStatisticalPO record, @Param("example") MarketActivityStatisticalPOExample example);

    int updateByExample(@Param("record") MarketActivityStatisticalPO record, @Param("example") MarketActivityStatisticalPOExample example);

    /**
     * The result is the number of rows updated, so 0 means the call changed nothing.
     */
    int updateByPrimaryKeySelective(MarketActivityStatisticalPO record);

    int updateByPrimaryKey(MarketActivityStatisticalPO record);
}
