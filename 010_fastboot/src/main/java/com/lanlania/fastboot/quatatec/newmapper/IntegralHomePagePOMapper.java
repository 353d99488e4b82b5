/*
 * Declares the MyBatis mapper for IntegralHomePagePO records, with rows picked by an
 * IntegralHomePagePOExample or by the Integer id and each method bound by name to a mapped
 * statement.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.IntegralHomePagePO;
import com.lanlania.fastboot.quatatec.po.IntegralHomePagePOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntegralHomePagePOMapper {
    long countByExample(IntegralHomePagePOExample example);

    int deleteByExample(IntegralHomePagePOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(IntegralHomePagePO record);

    int insertSelective(IntegralHomePagePO record);

    /**
     * The WithBLOBs variants use the same IntegralHomePagePO type as the plain ones, so the
     * caller's choice of method alone decides which mapped statement runs.
     */
    List<IntegralHomePagePO> selectByExampleWithBLOBs(IntegralHomePagePOExample example);

    List<IntegralHomePagePO> selectByExample(IntegralHomePagePOExample example);

    IntegralHomePagePO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") IntegralHomePagePO record, @Param("example") IntegralHomePagePOExample example);

    int updateByExampleWithBLOBs(@Param("record") IntegralHomePagePO record, @Param("example") IntegralHomePagePOExample example);

    int updateByExample(@Param("record") IntegralHomePagePO record, @Param("example") IntegralHomePagePOExample example);

    int updateByPrimaryKeySelective(IntegralHomePagePO record);

    int updateByPrimaryKeyWithBLOBs(IntegralHomePagePO record);

    int updateByPrimaryKey(IntegralHomePagePO record);
}
