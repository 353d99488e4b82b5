/*
 * Provides MyBatis CRUD calls for OrderPreSalePO rows, addressed by Integer id or by an
 * OrderPreSalePOExample filter.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.OrderPreSalePO;
import com.lanlania.fastboot.quatatec.po.OrderPreSalePOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OrderPreSalePOMapper {
    long countByExample(OrderPreSalePOExample example);

    int deleteByExample(OrderPreSalePOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(OrderPreSalePO record);

    int insertSelective(OrderPreSalePO record);

    List<OrderPreSalePO> selectByExample(OrderPreSalePOExample example);

    OrderPreSalePO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") OrderPreSalePO record, @Param("example") OrderPreSalePOExample example);

    int updateByExample(@Param("record") OrderPreSalePO record, @Param("example") OrderPreSalePOExample example);

    int updateByPrimaryKeySelective(OrderPreSalePO record);

    int updateByPrimaryKey(OrderPreSalePO record);
}
