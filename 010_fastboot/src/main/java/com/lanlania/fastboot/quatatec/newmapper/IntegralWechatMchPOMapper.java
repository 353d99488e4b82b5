/*
 * MyBatis mapper for IntegralWechatMchPO records, where every method runs the statement of its own
 * name in this interface's namespace. Filters for counting, selecting, updating and deleting many
 * rows at once come in an IntegralWechatMchPOExample. The by-primary-key methods work on one
 * Integer id instead.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.IntegralWechatMchPO;
import com.lanlania.fastboot.quatatec.po.IntegralWechatMchPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntegralWechatMchPOMapper {
    long countByExample(IntegralWechatMchPOExample example);

    int deleteByExample(IntegralWechatMchPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(IntegralWechatMchPO record);

    int insertSelective(IntegralWechatMchPO record);

    List<IntegralWechatMchPO> selectByExampleWithBLOBs(IntegralWechatMchPOExample example);

    List<IntegralWechatMchPO> selectByExample(IntegralWechatMchPOExample example);

    IntegralWechatMchPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") IntegralWechatMchPO record, @Param("example") IntegralWechatMchPOExample example);

    int updateByExampleWithBLOBs(@Param("record") IntegralWechatMchPO record, @Param("example") IntegralWechatMchPOExample example);

    int updateByExample(@Param("record") IntegralWechatMchPO record, @Param("example") IntegralWechatMchPOExample example);

    int updateByPrimaryKeySelective(IntegralWechatMchPO record);

    int updateByPrimaryKeyWithBLOBs(IntegralWechatMchPO record);

    int updateByPrimaryKey(IntegralWechatMchPO record);
}
