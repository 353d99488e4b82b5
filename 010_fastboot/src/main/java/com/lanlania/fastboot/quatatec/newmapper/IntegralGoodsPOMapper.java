/*
 * Declares the persistence calls for IntegralGoodsPO records as a MyBatis mapper interface, so
 * MyBatis builds the implementation and binds each method by its name to a mapped statement. Rows
 * are chosen either through an IntegralGoodsPOExample criteria object or by the Integer id.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.IntegralGoodsPO;
import com.lanlania.fastboot.quatatec.po.IntegralGoodsPOExample;
import com.lanlania.fastboot.quatatec.po.IntegralGoodsPOWithBLOBs;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntegralGoodsPOMapper {
    long countByExample(IntegralGoodsPOExample example);

    int deleteByExample(IntegralGoodsPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(IntegralGoodsPOWithBLOBs record);

    int insertSelective(IntegralGoodsPOWithBLOBs record);

    List<IntegralGoodsPOWithBLOBs> selectByExampleWithBLOBs(IntegralGoodsPOExample example);

    /**
     * Yields plain IntegralGoodsPO objects, while selectByExampleWithBLOBs and selectByPrimaryKey
     * yield the IntegralGoodsPOWithBLOBs type.
     */
    List<IntegralGoodsPO> selectByExample(IntegralGoodsPOExample example);

    IntegralGoodsPOWithBLOBs selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") IntegralGoodsPOWithBLOBs record, @Param("example") IntegralGoodsPOExample example);

    int updateByExampleWithBLOBs(@Param("record") IntegralGoodsPOWithBLOBs record, @Param("example") IntegralGoodsPOExample example);

    /**
     * Takes the plain IntegralGoodsPO, unlike the other example-based updates, which take
     * IntegralGoodsPOWithBLOBs.
     */
    int updateByExample(@Param("record") IntegralGoodsPO record, @Param("example") IntegralGoodsPOExample example);

    int updateByPrimaryKeySelective(IntegralGoodsPOWithBLOBs record);

    int updateByPrimaryKeyWithBLOBs(IntegralGoodsPOWithBLOBs record);

    int updateByPrimaryKey(IntegralGoodsPO record);
}
