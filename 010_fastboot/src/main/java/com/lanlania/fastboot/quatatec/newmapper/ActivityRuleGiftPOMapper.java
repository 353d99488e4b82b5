/*
 * Declares MyBatis CRUD statements over ActivityRuleGiftPO rows, keyed by Integer id or filtered
 * through ActivityRuleGiftPOExample criteria.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.ActivityRuleGiftPO;
import com.lanlania.fastboot.quatatec.po.ActivityRuleGiftPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ActivityRuleGiftPOMapper {
    long countByExample(ActivityRuleGiftPOExample example);

    /**
     * Returns how many rows the example's criteria removed; 0 when none matched.
     */
    int deleteByExample(ActivityRuleGiftPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(ActivityRuleGiftPO record);

    int insertSelective(ActivityRuleGiftPO record);

    List<ActivityRuleGiftPO> selectByExample(ActivityRuleGiftPOExample example);

    ActivityRuleGiftPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") ActivityRuleGiftPO record, @Param("example") ActivityRuleGiftPOExample example);

    int updateByExample(@Param("record") ActivityRuleGiftPO record, @Param("example") ActivityRuleGiftPOExample example);

    int updateByPrimaryKeySelective(ActivityRuleGiftPO record);

    int updateByPrimaryKey(ActivityRuleGiftPO record);
}
