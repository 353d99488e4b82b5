/*
 * Declares the MyBatis data access for integral config rows using two record types,
 * IntegralConfigPOWithBLOBs and IntegralConfigPO. Inserts and primary-key lookups use the
 * WithBLOBs type. For by-example selects and full updates, the WithBLOBs variant is a separate
 * method from the plain one.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.IntegralConfigPO;
import com.lanlania.fastboot.quatatec.po.IntegralConfigPOExample;
import com.lanlania.fastboot.quatatec.po.IntegralConfigPOWithBLOBs;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntegralConfigPOMapper {
    long countByExample(IntegralConfigPOExample example);

    int deleteByExample(IntegralConfigPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(IntegralConfigPOWithBLOBs record);

    int insertSelective(IntegralConfigPOWithBLOBs record);

    /**
     * Returns the WithBLOBs type, while selectByExample below returns plain IntegralConfigPO
     * objects for the same criteria.
     */
    List<IntegralConfigPOWithBLOBs> selectByExampleWithBLOBs(IntegralConfigPOExample example);

    List<IntegralConfigPO> selectByExample(IntegralConfigPOExample example);

    IntegralConfigPOWithBLOBs selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") IntegralConfigPOWithBLOBs record, @Param("example") IntegralConfigPOExample example);

    int updateByExampleWithBLOBs(@Param("record") IntegralConfigPOWithBLOBs record, @Param("example") IntegralConfigPOExample example);

    /**
     * Takes plain IntegralConfigPO, so fields present only on IntegralConfigPOWithBLOBs cannot be
     * passed here.
     */
    int updateByExample(@Param("record") IntegralConfigPO record, @Param("example") IntegralConfigPOExample example);

    int updateByPrimaryKeySelective(IntegralConfigPOWithBLOBs record);

    /**
     * Takes the WithBLOBs record, whereas updateByPrimaryKey below accepts only the plain
     * IntegralConfigPO type.
     */
    int updateByPrimaryKeyWithBLOBs(IntegralConfigPOWithBLOBs record);

    int updateByPrimaryKey(IntegralConfigPO record);
}
