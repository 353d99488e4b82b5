/*
 * Maps import rows through MyBatis using two row types, ExcelImportPO and ExcelImportPOWithBLOBs.
 * Several queries and updates come in pairs, and the type a method takes or returns marks which
 * form it handles.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.ExcelImportPO;
import com.lanlania.fastboot.quatatec.po.ExcelImportPOExample;
import com.lanlania.fastboot.quatatec.po.ExcelImportPOWithBLOBs;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ExcelImportPOMapper {
    long countByExample(ExcelImportPOExample example);

    int deleteByExample(ExcelImportPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(ExcelImportPOWithBLOBs record);

    int insertSelective(ExcelImportPOWithBLOBs record);

    /**
     * Returns ExcelImportPOWithBLOBs rows, while selectByExample below returns plain ExcelImportPO
     * rows for the same kind of filter.
     */
    List<ExcelImportPOWithBLOBs> selectByExampleWithBLOBs(ExcelImportPOExample example);

    List<ExcelImportPO> selectByExample(ExcelImportPOExample example);

    /**
     * The key lookup returns the WithBLOBs type, or null when no row has that id.
     */
    ExcelImportPOWithBLOBs selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") ExcelImportPOWithBLOBs record, @Param("example") ExcelImportPOExample example);

    int updateByExampleWithBLOBs(@Param("record") ExcelImportPOWithBLOBs record, @Param("example") ExcelImportPOExample example);

    /**
     * Apart from updateByPrimaryKey, this is the only update that accepts a plain ExcelImportPO;
     * the other updates require ExcelImportPOWithBLOBs.
     */
    int updateByExample(@Param("record") ExcelImportPO record, @Param("example") ExcelImportPOExample example);

    int updateByPrimaryKeySelective(ExcelImportPOWithBLOBs record);

    int updateByPrimaryKeyWithBLOBs(ExcelImportPOWithBLOBs record);

    int updateByPrimaryKey(ExcelImportPO record);
}
