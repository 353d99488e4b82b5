/*
 * Declares the MyBatis mapper for IntegralRefundOrderPO records: count, delete, insert, select and
 * update calls driven by criteria or by the Integer id, each bound by name to a mapped statement.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.IntegralRefundOrderPO;
import com.lanlania.fastboot.quatatec.po.IntegralRefundOrderPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntegralRefundOrderPOMapper {
    long countByExample(IntegralRefundOrderPOExample example);

    int deleteByExample(IntegralRefundOrderPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(IntegralRefundOrderPO record);

    int insertSelective(IntegralRefundOrderPO record);

    List<IntegralRefundOrderPO> selectByExample(IntegralRefundOrderPOExample example);

    IntegralRefundOrderPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") IntegralRefundOrderPO record, @Param("example") IntegralRefundOrderPOExample example);

    int updateByExample(@Param("record") IntegralRefundOrderPO record, @Param("example") IntegralRefundOrderPOExample example);

    int updateByPrimaryKeySelective(IntegralRefundOrderPO record);

    int updateByPrimaryKey(IntegralRefundOrderPO record);
}
