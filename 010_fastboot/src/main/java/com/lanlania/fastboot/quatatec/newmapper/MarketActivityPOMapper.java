/*
 * Gives MyBatis access to MarketActivityPO rows through the usual key-based and
 * MarketActivityPOExample-based count, delete, insert, select and update calls, plus a grouped
 * select whose inputs arrive in an untyped Map.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.MarketActivityPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityPOExample;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface MarketActivityPOMapper {
    long countByExample(MarketActivityPOExample example);

    int deleteByExample(MarketActivityPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(MarketActivityPO record);

    int insertSelective(MarketActivityPO record);

    List<MarketActivityPO> selectByExample(MarketActivityPOExample example);

    MarketActivityPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") MarketActivityPO record, @Param("example") MarketActivityPOExample example);

    int updateByExample(@Param("record") MarketActivityPO record, @Param("example") MarketActivityPOExample example);

    int updateByPrimaryKeySelective(MarketActivityPO record);

    int updateByPrimaryKey(MarketActivityPO record);

    /**
     * The raw Map gets no compile-time check on its keys, so a key the statement reads but the
     * caller leaves out binds as null.
     */
    List<MarketActivityPO> selectByExampleGroupByCondition(Map map);
}
