/*
 * Maps GoodsPropHeadPO rows through MyBatis using an Integer key or a GoodsPropHeadPOExample
 * filter, with writes returning affected-row counts.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.GoodsPropHeadPO;
import com.lanlania.fastboot.quatatec.po.GoodsPropHeadPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface GoodsPropHeadPOMapper {
    long countByExample(GoodsPropHeadPOExample example);

    int deleteByExample(GoodsPropHeadPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(GoodsPropHeadPO record);

    int insertSelective(GoodsPropHeadPO record);

    List<GoodsPropHeadPO> selectByExample(GoodsPropHeadPOExample example);

    /**
     * Returns null when no row has the id.
     */
    GoodsPropHeadPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") GoodsPropHeadPO record, @Param("example") GoodsPropHeadPOExample example);

    int updateByExample(@Param("record") GoodsPropHeadPO record, @Param("example") GoodsPropHeadPOExample example);

    int updateByPrimaryKeySelective(GoodsPropHeadPO record);

    /**
     * No id argument is passed, so the record itself must carry the key of the row to update.
     */
    int updateByPrimaryKey(GoodsPropHeadPO record);
}
