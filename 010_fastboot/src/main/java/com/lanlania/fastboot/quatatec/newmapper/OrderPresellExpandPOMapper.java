/*
 * MyBatis mapper for OrderPresellExpandPO records: each method runs the statement of its own name,
 * by Integer id or by the criteria in an OrderPresellExpandPOExample, and write methods return how
 * many rows changed.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.OrderPresellExpandPO;
import com.lanlania.fastboot.quatatec.po.OrderPresellExpandPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OrderPresellExpandPOMapper {
    long countByExample(OrderPresellExpandPOExample example);

    int deleteByExample(OrderPresellExpandPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(OrderPresellExpandPO record);

    int insertSelective(OrderPresellExpandPO record);

    List<OrderPresellExpandPO> selectByExample(OrderPresellExpandPOExample example);

    OrderPresellExpandPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") OrderPresellExpandPO record, @Param("example") OrderPresellExpandPOExample example);

    int updateByExample(@Param("record") OrderPresellExpandPO record, @Param("example") OrderPresellExpandPOExample example);

    int updateByPrimaryKeySelective(OrderPresellExpandPO record);

    int updateByPrimaryKey(OrderPresellExpandPO record);
}
