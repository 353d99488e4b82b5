/*
 * Maps ActivityCombinationGoodsPO rows to MyBatis statements, addressing them either by Integer
 * primary key or by criteria built in an ActivityCombinationGoodsPOExample; callers build the
 * example first, then pass it to count, select, delete or update.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.ActivityCombinationGoodsPO;
import com.lanlania.fastboot.quatatec.po.ActivityCombinationGoodsPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ActivityCombinationGoodsPOMapper {
    long countByExample(ActivityCombinationGoodsPOExample example);

    int deleteByExample(ActivityCombinationGoodsPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(ActivityCombinationGoodsPO record);

    int insertSelective(ActivityCombinationGoodsPO record);

    List<ActivityCombinationGoodsPO> selectByExample(ActivityCombinationGoodsPOExample example);

    ActivityCombinationGoodsPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") ActivityCombinationGoodsPO record, @Param("example") ActivityCombinationGoodsPOExample example);

    int updateByExample(@Param("record") ActivityCombinationGoodsPO record, @Param("example") ActivityCombinationGoodsPOExample example);

    int updateByPrimaryKeySelective(ActivityCombinationGoodsPO record);

    int updateByPrimaryKey(ActivityCombinationGoodsPO record);
}
