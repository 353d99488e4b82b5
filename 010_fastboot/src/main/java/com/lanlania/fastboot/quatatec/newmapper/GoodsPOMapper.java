/*
 * Gives goods rows criteria-based CRUD, where a GoodsPOExample supplies the conditions for count,
 * delete, select and update. Plain and WithBLOBs variants of select and update stand side by side,
 * and single-row forms use the Integer primary key. findByGroudId reads a merchant's goods within
 * one group.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.GoodsPO;
import com.lanlania.fastboot.quatatec.po.GoodsPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface GoodsPOMapper {
    long countByExample(GoodsPOExample example);

    int deleteByExample(GoodsPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(GoodsPO record);

    int insertSelective(GoodsPO record);

    List<GoodsPO> selectByExampleWithBLOBs(GoodsPOExample example);

    List<GoodsPO> selectByExample(GoodsPOExample example);

    GoodsPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") GoodsPO record, @Param("example") GoodsPOExample example);

    int updateByExampleWithBLOBs(@Param("record") GoodsPO record, @Param("example") GoodsPOExample example);

    int updateByExample(@Param("record") GoodsPO record, @Param("example") GoodsPOExample example);

    int updateByPrimaryKeySelective(GoodsPO record);

    int updateByPrimaryKeyWithBLOBs(GoodsPO record);

    int updateByPrimaryKey(GoodsPO record);

    List<GoodsPO> findByGroudId(@Param("merchantId") Integer merchantId, @Param("groudId") Integer groudId);
}
