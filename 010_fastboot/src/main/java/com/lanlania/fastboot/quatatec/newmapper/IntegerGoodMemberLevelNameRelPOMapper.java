/*
 * MyBatis mapper interface for IntegerGoodMemberLevelNameRelPO rows; MyBatis binds each method to
 * the mapped statement with the same name and generates the implementation at runtime. Lookups and
 * deletes take either a Long id or an IntegerGoodMemberLevelNameRelPOExample of criteria. Writes
 * take a record. Single-row insert, update and delete return the affected row count as an int.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.IntegerGoodMemberLevelNameRelPO;
import com.lanlania.fastboot.quatatec.po.IntegerGoodMemberLevelNameRelPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntegerGoodMemberLevelNameRelPOMapper {
    long countByExample(IntegerGoodMemberLevelNameRelPOExample example);

    int deleteByExample(IntegerGoodMemberLevelNameRelPOExample example);

    int deleteByPrimaryKey(Long id);

    int insert(IntegerGoodMemberLevelNameRelPO record);

    int insertSelective(IntegerGoodMemberLevelNameRelPO record);

    List<IntegerGoodMemberLevelNameRelPO> selectByExample(IntegerGoodMemberLevelNameRelPOExample example);

    IntegerGoodMemberLevelNameRelPO selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") IntegerGoodMemberLevelNameRelPO record, @Param("example") IntegerGoodMemberLevelNameRelPOExample example);

    int updateByExample(@Param("record") IntegerGoodMemberLevelNameRelPO record, @Param("example") IntegerGoodMemberLevelNameRelPOExample example);

    int updateByPrimaryKeySelective(IntegerGoodMemberLevelNameRelPO record);

    int updateByPrimaryKey(IntegerGoodMemberLevelNameRelPO record);

    Integer  batchInsert(List<IntegerGoodMemberLevelNameRelPO> integerGoodMemberLevelNameRelPOList);

    /**
     * Takes a name, a good id and a merchant id, and returns a list of Integer values.
     */
    List<Integer> selectMemberShow(String name, Integer goodId, Integer merchantId);
}
