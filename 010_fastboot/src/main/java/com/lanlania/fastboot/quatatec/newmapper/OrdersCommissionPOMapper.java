/*
 * Declares MyBatis access to OrdersCommissionPO rows by Integer id or by an
 * OrdersCommissionPOExample. One more insert takes an AutoConfirmOrderVO instead of an
 * OrdersCommissionPO, so that statement reads its values from the VO's properties.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.OrdersCommissionPO;
import com.lanlania.fastboot.quatatec.po.OrdersCommissionPOExample;
import com.lanlania.fastboot.quatatec.vo.admin.AutoConfirmOrderVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OrdersCommissionPOMapper {
    long countByExample(OrdersCommissionPOExample example);

    int deleteByExample(OrdersCommissionPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(OrdersCommissionPO record);

    int insertSelective(OrdersCommissionPO record);

    List<OrdersCommissionPO> selectByExample(OrdersCommissionPOExample example);

    OrdersCommissionPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") OrdersCommissionPO record, @Param("example") OrdersCommissionPOExample example);

    int updateByExample(@Param("record") OrdersCommissionPO record, @Param("example") OrdersCommissionPOExample example);

    int updateByPrimaryKeySelective(OrdersCommissionPO record);

    int updateByPrimaryKey(OrdersCommissionPO record);

    /**
     * Because the VO is the only argument, MyBatis binds its properties into the statement
     * directly by name; the return is the number of inserted rows.
     */
    int insertAutoConfirmOrderCommission(AutoConfirmOrderVO vo);
}
