/*
 * Provides MyBatis CRUD calls for MiniprogramReleasePO rows, addressed by Integer id or by the
 * criteria in a MiniprogramReleasePOExample.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.MiniprogramReleasePO;
import com.lanlania.fastboot.quatatec.po.MiniprogramReleasePOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MiniprogramReleasePOMapper {
    long countByExample(MiniprogramReleasePOExample example);

    int deleteByExample(MiniprogramReleasePOExample example);

    int deleteByPrimaryKey(Integer id);

    /**
     * MyBatis returns the affected row count, 1 when the single record is stored.
     */
    int insert(MiniprogramReleasePO record);

    int insertSelective(MiniprogramReleasePO record);

    List<MiniprogramReleasePO> selectByExample(MiniprogramReleasePOExample example);

    MiniprogramReleasePO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") MiniprogramReleasePO record, @Param("example") MiniprogramReleasePOExample example);

    int updateByExample(@Param("record") MiniprogramReleasePO record, @Param("example") MiniprogramReleasePOExample example);

    int updateByPrimaryKeySelective(MiniprogramReleasePO record);

    int updateByPrimaryKey(MiniprogramReleasePO record);
}
