/*
 * Runs MyBatis reads and writes on ActivityGoodsPO rows, chosen by Integer id or by an
 * ActivityGoodsPOExample.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.ActivityGoodsPO;
import com.lanlania.fastboot.quatatec.po.ActivityGoodsPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ActivityGoodsPOMapper {
    long countByExample(ActivityGoodsPOExample example);

    int deleteByExample(ActivityGoodsPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(ActivityGoodsPO record);

    int insertSelective(ActivityGoodsPO record);

    /**
     * MyBatis returns an empty list, not null, when nothing matches the example.
     */
    List<ActivityGoodsPO> selectByExample(ActivityGoodsPOExample example);

    ActivityGoodsPO selectByPrimaryKey(Integer id);

    /**
     * Named parameters let the statement read new values from record and row criteria from example
     * separately.
     */
    int updateByExampleSelective(@Param("record") ActivityGoodsPO record, @Param("example") ActivityGoodsPOExample example);

    int updateByExample(@Param("record") ActivityGoodsPO record, @Param("example") ActivityGoodsPOExample example);

    int updateByPrimaryKeySelective(ActivityGoodsPO record);

    int updateByPrimaryKey(ActivityGoodsPO record);
}
