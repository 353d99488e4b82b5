/*
 * Provides MyBatis persistence for OrderGiftPO rows through key-based and OrderGiftPOExample-based
 * count, delete, insert, select and update calls.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.OrderGiftPO;
import com.lanlania.fastboot.quatatec.po.OrderGiftPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OrderGiftPOMapper {
    long countByExample(OrderGiftPOExample example);

    int deleteByExample(OrderGiftPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(OrderGiftPO record);

    int insertSelective(OrderGiftPO record);

    /**
     * An empty list, not null, comes back when the example matches nothing.
     */
    List<OrderGiftPO> selectByExample(OrderGiftPOExample example);

    OrderGiftPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") OrderGiftPO record, @Param("example") OrderGiftPOExample example);

    int updateByExample(@Param("record") OrderGiftPO record, @Param("example") OrderGiftPOExample example);

    int updateByPrimaryKeySelective(OrderGiftPO record);

    int updateByPrimaryKey(OrderGiftPO record);
}
