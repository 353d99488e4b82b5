/*
 * Declares MyBatis CRUD on GoodSkuConditionRulePO records keyed by a Long id. A
 * GoodSkuConditionRulePOExample carries the criteria for filtered count, delete, select and
 * update, and batchInsert takes a whole list.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.GoodSkuConditionRulePO;
import com.lanlania.fastboot.quatatec.po.GoodSkuConditionRulePOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface GoodSkuConditionRulePOMapper {
    long countByExample(GoodSkuConditionRulePOExample example);

    int deleteByExample(GoodSkuConditionRulePOExample example);

    int deleteByPrimaryKey(Long id);

    int insert(GoodSkuConditionRulePO record);

    int insertSelective(GoodSkuConditionRulePO record);

    List<GoodSkuConditionRulePO> selectByExample(GoodSkuConditionRulePOExample example);

    GoodSkuConditionRulePO selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") GoodSkuConditionRulePO record, @Param("example") GoodSkuConditionRulePOExample example);

    int updateByExample(@Param("record") GoodSkuConditionRulePO record, @Param("example") GoodSkuConditionRulePOExample example);

    int updateByPrimaryKeySelective(GoodSkuConditionRulePO record);

    int updateByPrimaryKey(GoodSkuConditionRulePO record);

    /**
     * MyBatis exposes this single unannotated List argument under the default name list (or
     * collection). Any loop over it in the bound SQL must use one of those names.
     */
    int batchInsert(List<GoodSkuConditionRulePO> records);
}
