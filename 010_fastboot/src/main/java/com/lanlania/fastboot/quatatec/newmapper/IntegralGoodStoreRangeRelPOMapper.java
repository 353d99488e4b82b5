/*
 * MyBatis mapper interface for IntegralGoodStoreRangeRelPO rows, with the same count, select,
 * delete and update set keyed by Long id or by an IntegralGoodStoreRangeRelPOExample. Each
 * declaration maps to the same-named statement in the MyBatis configuration. It also has a
 * list-based batch insert and one custom Integer-list query.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.IntegralGoodStoreRangeRelPO;
import com.lanlania.fastboot.quatatec.po.IntegralGoodStoreRangeRelPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntegralGoodStoreRangeRelPOMapper {
    long countByExample(IntegralGoodStoreRangeRelPOExample example);

    int deleteByExample(IntegralGoodStoreRangeRelPOExample example);

    int deleteByPrimaryKey(Long id);

    int insert(IntegralGoodStoreRangeRelPO record);

    int insertSelective(IntegralGoodStoreRangeRelPO record);

    List<IntegralGoodStoreRangeRelPO> selectByExample(IntegralGoodStoreRangeRelPOExample example);

    IntegralGoodStoreRangeRelPO selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") IntegralGoodStoreRangeRelPO record, @Param("example") IntegralGoodStoreRangeRelPOExample example);

    int updateByExample(@Param("record") IntegralGoodStoreRangeRelPO record, @Param("example") IntegralGoodStoreRangeRelPOExample example);

    int updateByPrimaryKeySelective(IntegralGoodStoreRangeRelPO record);

    int updateByPrimaryKey(IntegralGoodStoreRangeRelPO record);

    /**
     * The whole list goes to a single statement, which returns one Integer.
     */
    Integer batchInsert(List<IntegralGoodStoreRangeRelPO> list);


    /**
     * Takes the good id as a Long, unlike the Integer goodId of the member-level mapper, and
     * filters by merchant and member scope.
     */
    List<Integer> selectMemberShow(Long goodId, Integer merchantId, Integer memberScope);
}
