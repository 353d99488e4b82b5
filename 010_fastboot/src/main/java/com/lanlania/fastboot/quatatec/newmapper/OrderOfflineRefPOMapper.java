/*
 * Declares MyBatis mapper operations for the order_offline_ref table, keyed by a Long id or
 * filtered by an OrderOfflineRefPOExample, with rows passed as OrderOfflineRefPO. MyBatis binds
 * each method by name to a mapped statement holding the SQL.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.OrderOfflineRefPO;
import com.lanlania.fastboot.quatatec.po.OrderOfflineRefPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OrderOfflineRefPOMapper {
    /**
     *  根据条件统计表结果
     * 相关表：order_offline_ref
     */
    long countByExample(OrderOfflineRefPOExample example);

    /**
     *  根据条件删除表结果
     * 相关表：order_offline_ref
     */
    int deleteByExample(OrderOfflineRefPOExample example);

    /**
     *  根据主键删除表数据
     * 相关表：order_offline_ref
     */
    int deleteByPrimaryKey(Long id);

    /**
     *  新增表数据（未开启批量插入）
     * 相关表：order_offline_ref
     */
    int insert(OrderOfflineRefPO row);

    /**
     *  选择性增加表数据（未开启批量插入）
     * 相关表：order_offline_ref
     */
    int insertSelective(OrderOfflineRefPO row);

    /**
     *  根据条件查询数据
     * 相关表：order_offline_ref
     */
    List<OrderOfflineRefPO> selectByExampleWithBLOBs(OrderOfflineRefPOExample example);

    /**
     *  根据条件查询数据
     * 相关表：order_offline_ref
     */
    List<OrderOfflineRefPO> selectByExample(OrderOfflineRefPOExample example);

    /**
     *  根据主键查询数据
     * 相关表：order_offline_ref
     */
    OrderOfflineRefPO selectByPrimaryKey(Long id);

    /**
     *  根据条件选择性更新表数据
     * 相关表：order_offline_ref
     */
    int updateByExampleSelective(@Param("record") OrderOfflineRefPO row, @Param("example") OrderOfflineRefPOExample example);

    /**
     *  根据条件更新表数据
     * 相关表：order_offline_ref
     */
    int updateByExampleWithBLOBs(@Param("record") OrderOfflineRefPO row, @Param("example") OrderOfflineRefPOExample example);

    /**
     *  根据条件更新表数据
     * 相关表：order_offline_ref
     */
    int updateByExample(@Param("record") OrderOfflineRefPO row, @Param("example") OrderOfflineRefPOExample example);

    /**
     *  根据主键选择性更新表数据
     * 相关表：order_offline_ref
     */
    int updateByPrimaryKeySelective(OrderOfflineRefPO row);

    /**
     *  根据主键更新表数据
     * 相关表：order_offline_ref
     */
    int updateByPrimaryKeyWithBLOBs(OrderOfflineRefPO row);

    /**
     *  根据主键更新表数据
     * 相关表：order_offline_ref
     */
    int updateByPrimaryKey(OrderOfflineRefPO row);
}
