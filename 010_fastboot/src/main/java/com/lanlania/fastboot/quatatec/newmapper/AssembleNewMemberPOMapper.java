/*
 * Exposes MyBatis statements that count, fetch, insert, delete and update AssembleNewMemberPO
 * rows, by Integer id or by AssembleNewMemberPOExample criteria.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.AssembleNewMemberPO;
import com.lanlania.fastboot.quatatec.po.AssembleNewMemberPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AssembleNewMemberPOMapper {
    long countByExample(AssembleNewMemberPOExample example);

    int deleteByExample(AssembleNewMemberPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(AssembleNewMemberPO record);

    int insertSelective(AssembleNewMemberPO record);

    List<AssembleNewMemberPO> selectByExample(AssembleNewMemberPOExample example);

    /**
     * Returns null when the id is absent; more than one matching row makes MyBatis throw.
     */
    AssembleNewMemberPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") AssembleNewMemberPO record, @Param("example") AssembleNewMemberPOExample example);

    int updateByExample(@Param("record") AssembleNewMemberPO record, @Param("example") AssembleNewMemberPOExample example);

    int updateByPrimaryKeySelective(AssembleNewMemberPO record);

    int updateByPrimaryKey(AssembleNewMemberPO record);
}
