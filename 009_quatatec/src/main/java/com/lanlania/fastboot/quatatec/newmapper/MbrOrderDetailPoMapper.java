/*
 * MyBatis mapper for order detail rows, offering count, delete, insert, select and update by
 * primary key or by a criteria example. Methods with Selective in the name write only the non-null
 * fields of the record.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.MbrOrderDetailPo;
import com.lanlania.fastboot.quatatec.po.MbrOrderDetailPoExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MbrOrderDetailPoMapper {
    long countByExample(MbrOrderDetailPoExample example);

    int deleteByExample(MbrOrderDetailPoExample example);

    int deleteByPrimaryKey(Long id);

    int insert(MbrOrderDetailPo record);

    int insertSelective(MbrOrderDetailPo record);

    List<MbrOrderDetailPo> selectByExample(MbrOrderDetailPoExample example);

    MbrOrderDetailPo selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") MbrOrderDetailPo record, @Param("example") MbrOrderDetailPoExample example);

    int updateByExample(@Param("record") MbrOrderDetailPo record, @Param("example") MbrOrderDetailPoExample example);

    int updateByPrimaryKeySelective(MbrOrderDetailPo record);

    int updateByPrimaryKey(MbrOrderDetailPo record);
}
