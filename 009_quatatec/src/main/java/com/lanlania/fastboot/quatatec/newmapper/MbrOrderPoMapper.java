/*
 * MyBatis mapper for order rows, with count, delete, insert, select and update by Long primary key
 * or by a criteria example. Selective variants write only the fields of the record that are not
 * null.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.MbrOrderPo;
import com.lanlania.fastboot.quatatec.po.MbrOrderPoExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MbrOrderPoMapper {
    long countByExample(MbrOrderPoExample example);

    int deleteByExample(MbrOrderPoExample example);

    int deleteByPrimaryKey(Long id);

    int insert(MbrOrderPo record);

    int insertSelective(MbrOrderPo record);

    List<MbrOrderPo> selectByExample(MbrOrderPoExample example);

    MbrOrderPo selectByPrimaryKey(Long id);

    /**
     * The named parameters record and example are the names the mapped statement binds to. The int
     * result is the count of rows affected.
     */
    int updateByExampleSelective(@Param("record") MbrOrderPo record, @Param("example") MbrOrderPoExample example);

    int updateByExample(@Param("record") MbrOrderPo record, @Param("example") MbrOrderPoExample example);

    int updateByPrimaryKeySelective(MbrOrderPo record);

    int updateByPrimaryKey(MbrOrderPo record);
}
