/*
 * Provides MyBatis reads and writes for ConfigPO rows, by Integer id or by ConfigPOExample
 * criteria.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.ConfigPO;
import com.lanlania.fastboot.quatatec.po.ConfigPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ConfigPOMapper {
    long countByExample(ConfigPOExample example);

    int deleteByExample(ConfigPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(ConfigPO record);

    int insertSelective(ConfigPO record);

    List<ConfigPO> selectByExample(ConfigPOExample example);

    /**
     * Returns null if no ConfigPO row has this id.
     */
    ConfigPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") ConfigPO record, @Param("example") ConfigPOExample example);

    int updateByExample(@Param("record") ConfigPO record, @Param("example") ConfigPOExample example);

    int updateByPrimaryKeySelective(ConfigPO record);

    int updateByPrimaryKey(ConfigPO record);
}
