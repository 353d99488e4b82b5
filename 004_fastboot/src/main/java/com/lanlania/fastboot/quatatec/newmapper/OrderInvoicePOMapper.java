/*
 * Declares MyBatis CRUD on OrderInvoicePO records, by Integer primary key or by
 * OrderInvoicePOExample criteria, with no custom queries.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.OrderInvoicePO;
import com.lanlania.fastboot.quatatec.po.OrderInvoicePOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OrderInvoicePOMapper {
    /**
     * Returns long, so counts above the int range still fit, unlike the int row counts from the
     * delete, insert and update methods.
     */
    long countByExample(OrderInvoicePOExample example);

    int deleteByExample(OrderInvoicePOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(OrderInvoicePO record);

    int insertSelective(OrderInvoicePO record);

    List<OrderInvoicePO> selectByExample(OrderInvoicePOExample example);

    OrderInvoicePO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") OrderInvoicePO record, @Param("example") OrderInvoicePOExample example);

    int updateByExample(@Param("record") OrderInvoicePO record, @Param("example") OrderInvoicePOExample example);

    int updateByPrimaryKeySelective(OrderInvoicePO record);

    int updateByPrimaryKey(OrderInvoicePO record);
}
