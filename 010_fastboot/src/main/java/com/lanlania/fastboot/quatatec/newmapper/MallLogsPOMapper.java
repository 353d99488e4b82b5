/*
 * Declares the MyBatis mapper for MallLogsPO records, offering criteria-based and id-based reads
 * and writes, each bound by its name to a mapped statement.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.MallLogsPO;
import com.lanlania.fastboot.quatatec.po.MallLogsPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MallLogsPOMapper {
    long countByExample(MallLogsPOExample example);

    int deleteByExample(MallLogsPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(MallLogsPO record);

    int insertSelective(MallLogsPO record);

    /**
     * Returns the same MallLogsPO type as selectByExample, so the two results can't be told apart
     * by type.
     */
    List<MallLogsPO> selectByExampleWithBLOBs(MallLogsPOExample example);

    List<MallLogsPO> selectByExample(MallLogsPOExample example);

    MallLogsPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") MallLogsPO record, @Param("example") MallLogsPOExample example);

    int updateByExampleWithBLOBs(@Param("record") MallLogsPO record, @Param("example") MallLogsPOExample example);

    int updateByExample(@Param("record") MallLogsPO record, @Param("example") MallLogsPOExample example);

    int updateByPrimaryKeySelective(MallLogsPO record);

    /**
     * Takes the same MallLogsPO as updateByPrimaryKey, so only the method chosen decides which
     * statement runs.
     */
    int updateByPrimaryKeyWithBLOBs(MallLogsPO record);

    int updateByPrimaryKey(MallLogsPO record);
}
