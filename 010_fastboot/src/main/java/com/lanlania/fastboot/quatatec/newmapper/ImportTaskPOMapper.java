/*
 * Declares the MyBatis data access for import task rows using two record types. Some methods read
 * or write ImportTaskPOWithBLOBs, and others use ImportTaskPO. Callers pick the WithBLOBs form of
 * a select or update when they need that type's extra fields.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.ImportTaskPO;
import com.lanlania.fastboot.quatatec.po.ImportTaskPOExample;
import com.lanlania.fastboot.quatatec.po.ImportTaskPOWithBLOBs;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ImportTaskPOMapper {
    long countByExample(ImportTaskPOExample example);

    int deleteByExample(ImportTaskPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(ImportTaskPOWithBLOBs record);

    int insertSelective(ImportTaskPOWithBLOBs record);

    /**
     * Returns ImportTaskPOWithBLOBs objects, whereas selectByExample below returns plain
     * ImportTaskPO objects for the same criteria.
     */
    List<ImportTaskPOWithBLOBs> selectByExampleWithBLOBs(ImportTaskPOExample example);

    List<ImportTaskPO> selectByExample(ImportTaskPOExample example);

    ImportTaskPOWithBLOBs selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") ImportTaskPOWithBLOBs record, @Param("example") ImportTaskPOExample example);

    int updateByExampleWithBLOBs(@Param("record") ImportTaskPOWithBLOBs record, @Param("example") ImportTaskPOExample example);

    /**
     * Takes the plain ImportTaskPO rather than the WithBLOBs type, so only that type's fields can
     * be supplied. Use updateByExampleWithBLOBs to write the wider record.
     */
    int updateByExample(@Param("record") ImportTaskPO record, @Param("example") ImportTaskPOExample example);

    int updateByPrimaryKeySelective(ImportTaskPOWithBLOBs record);

    int updateByPrimaryKeyWithBLOBs(ImportTaskPOWithBLOBs record);

    int updateByPrimaryKey(ImportTaskPO record);
}
