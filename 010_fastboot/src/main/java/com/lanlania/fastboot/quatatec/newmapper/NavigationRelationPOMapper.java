/*
 * Declares MyBatis count, delete, insert, select and update calls for NavigationRelationPO rows,
 * by Integer id or by NavigationRelationPOExample. NavigationRelationByDesignerPOMapper inherits
 * them.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.NavigationRelationPO;
import com.lanlania.fastboot.quatatec.po.NavigationRelationPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface NavigationRelationPOMapper {
    long countByExample(NavigationRelationPOExample example);

    int deleteByExample(NavigationRelationPOExample example);

    /**
     * Returns the number of rows deleted, 0 if the id was absent.
     */
    int deleteByPrimaryKey(Integer id);

    int insert(NavigationRelationPO record);

    int insertSelective(NavigationRelationPO record);

    List<NavigationRelationPO> selectByExample(NavigationRelationPOExample example);

    /**
     * Returns null when no row has the id; more than one returned row makes MyBatis throw.
     */
    NavigationRelationPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") NavigationRelationPO record, @Param("example") NavigationRelationPOExample example);

    int updateByExample(@Param("record") NavigationRelationPO record, @Param("example") NavigationRelationPOExample example);

    int updateByPrimaryKeySelective(NavigationRelationPO record);

    int updateByPrimaryKey(NavigationRelationPO record);
}
