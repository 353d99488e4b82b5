/*
 * Binds ActivityRuleCombinationPO rows to MyBatis statements; rows are picked by Integer id or by
 * criteria in an ActivityRuleCombinationPOExample, and every write returns how many rows it
 * touched.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.ActivityRuleCombinationPO;
import com.lanlania.fastboot.quatatec.po.ActivityRuleCombinationPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ActivityRuleCombinationPOMapper {
    long countByExample(ActivityRuleCombinationPOExample example);

    int deleteByExample(ActivityRuleCombinationPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(ActivityRuleCombinationPO record);

    int insertSelective(ActivityRuleCombinationPO record);

    List<ActivityRuleCombinationPO> selectByExample(ActivityRuleCombinationPOExample example);

    /**
     * A single-row select: MyBatis returns null for no match and throws if the id matches more
     * than one row.
     */
    ActivityRuleCombinationPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") ActivityRuleCombinationPO record, @Param("example") ActivityRuleCombinationPOExample example);

    int updateByExample(@Param("record") ActivityRuleCombinationPO record, @Param("example") ActivityRuleCombinationPOExample example);

    int updateByPrimaryKeySelective(ActivityRuleCombinationPO record);

    int updateByPrimaryKey(ActivityRuleCombinationPO record);
}
