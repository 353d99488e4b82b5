/*
 * Exposes MyBatis CRUD for OrderDeliveryDetailPO rows, by Integer id or by an
 * OrderDeliveryDetailPOExample filter.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.OrderDeliveryDetailPO;
import com.lanlania.fastboot.quatatec.po.OrderDeliveryDetailPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OrderDeliveryDetailPOMapper {
    /**
     * The long result keeps a large match count from overflowing int.
     */
    long countByExample(OrderDeliveryDetailPOExample example);

    int deleteByExample(OrderDeliveryDetailPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(OrderDeliveryDetailPO record);

    int insertSelective(OrderDeliveryDetailPO record);

    List<OrderDeliveryDetailPO> selectByExample(OrderDeliveryDetailPOExample example);

    OrderDeliveryDetailPO selectByPrimaryKey(Integer id);

    /**
     * Returns how many rows the example matched and updated, possibly zero or many.
     */
    int updateByExampleSelective(@Param("record") OrderDeliveryDetailPO record, @Param("example") OrderDeliveryDetailPOExample example);

    int updateByExample(@Param("record") OrderDeliveryDetailPO record, @Param("example") OrderDeliveryDetailPOExample example);

    int updateByPrimaryKeySelective(OrderDeliveryDetailPO record);

    int updateByPrimaryKey(OrderDeliveryDetailPO record);
}
