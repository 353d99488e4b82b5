/*
 * Exposes MyBatis persistence for MaterialsPO rows: lookups, counts, inserts, updates and deletes,
 * each either by Integer primary key or by a MaterialsPOExample filter.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.MaterialsPO;
import com.lanlania.fastboot.quatatec.po.MaterialsPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MaterialsPOMapper {
    long countByExample(MaterialsPOExample example);

    int deleteByExample(MaterialsPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(MaterialsPO record);

    int insertSelective(MaterialsPO record);

    List<MaterialsPO> selectByExample(MaterialsPOExample example);

    /**
     * Returns null when no row has that id, and MyBatis throws if the statement yields more than
     * one row.
     */
    MaterialsPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") MaterialsPO record, @Param("example") MaterialsPOExample example);

    int updateByExample(@Param("record") MaterialsPO record, @Param("example") MaterialsPOExample example);

    int updateByPrimaryKeySelective(MaterialsPO record);

    int updateByPrimaryKey(MaterialsPO record);
}
