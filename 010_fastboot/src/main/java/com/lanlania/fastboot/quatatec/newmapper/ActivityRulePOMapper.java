/*
 * Reads and writes ActivityRulePO rows through MyBatis, by Integer id or by an
 * ActivityRulePOExample.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.ActivityRulePO;
import com.lanlania.fastboot.quatatec.po.ActivityRulePOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ActivityRulePOMapper {
    /**
     * Counts the rows meeting the example's criteria.
     */
    long countByExample(ActivityRulePOExample example);

    int deleteByExample(ActivityRulePOExample example);

    /**
     * The returned count is 0 when no row has this id.
     */
    int deleteByPrimaryKey(Integer id);

    int insert(ActivityRulePO record);

    int insertSelective(ActivityRulePO record);

    /**
     * Gives every row that satisfies the example, or an empty list when none do.
     */
    List<ActivityRulePO> selectByExample(ActivityRulePOExample example);

    ActivityRulePO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") ActivityRulePO record, @Param("example") ActivityRulePOExample example);

    int updateByExample(@Param("record") ActivityRulePO record, @Param("example") ActivityRulePOExample example);

    int updateByPrimaryKeySelective(ActivityRulePO record);

    int updateByPrimaryKey(ActivityRulePO record);
}
