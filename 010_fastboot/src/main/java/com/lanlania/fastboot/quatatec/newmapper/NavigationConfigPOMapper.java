/*
 * Provides MyBatis CRUD calls for NavigationConfigPO rows, by Integer primary key or by
 * NavigationConfigPOExample criteria.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.NavigationConfigPO;
import com.lanlania.fastboot.quatatec.po.NavigationConfigPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface NavigationConfigPOMapper {
    long countByExample(NavigationConfigPOExample example);

    int deleteByExample(NavigationConfigPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(NavigationConfigPO record);

    int insertSelective(NavigationConfigPO record);

    /**
     * Returns an empty list when nothing matches, so callers need no null check.
     */
    List<NavigationConfigPO> selectByExample(NavigationConfigPOExample example);

    NavigationConfigPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") NavigationConfigPO record, @Param("example") NavigationConfigPOExample example);

    int updateByExample(@Param("record") NavigationConfigPO record, @Param("example") NavigationConfigPOExample example);

    int updateByPrimaryKeySelective(NavigationConfigPO record);

    int updateByPrimaryKey(NavigationConfigPO record);
}
