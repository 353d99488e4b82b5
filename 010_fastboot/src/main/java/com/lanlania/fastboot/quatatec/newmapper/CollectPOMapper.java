/*
 * Declares MyBatis statements over CollectPO rows, keyed by Integer id or filtered by a
 * CollectPOExample.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.CollectPO;
import com.lanlania.fastboot.quatatec.po.CollectPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CollectPOMapper {
    long countByExample(CollectPOExample example);

    /**
     * Returns the number of rows the example's criteria deleted.
     */
    int deleteByExample(CollectPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(CollectPO record);

    int insertSelective(CollectPO record);

    /**
     * An empty list comes back when nothing matches.
     */
    List<CollectPO> selectByExample(CollectPOExample example);

    CollectPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") CollectPO record, @Param("example") CollectPOExample example);

    int updateByExample(@Param("record") CollectPO record, @Param("example") CollectPOExample example);

    int updateByPrimaryKeySelective(CollectPO record);

    int updateByPrimaryKey(CollectPO record);
}
