/*
 * Declares MyBatis mapper operations for the integral_activity_good table. MyBatis binds each
 * method by name to a mapped statement that supplies the SQL. Methods find rows by a Long primary
 * key or by an example object of filter criteria, and pass rows as IntegralActivityGoodPO.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.IntegralActivityGoodPO;
import com.lanlania.fastboot.quatatec.po.IntegralActivityGoodPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntegralActivityGoodPOMapper {
    /**
     *  根据条件统计表结果
     * 相关表：integral_activity_good
     */
    long countByExample(IntegralActivityGoodPOExample example);

    /**
     *  根据条件删除表结果
     * 相关表：integral_activity_good
     */
    int deleteByExample(IntegralActivityGoodPOExample example);

    /**
     *  根据主键删除表数据
     * 相关表：integral_activity_good
     */
    int deleteByPrimaryKey(Long id);

    /**
     *  新增表数据（未开启批量插入）
     * 相关表：integral_activity_good
     */
    int insert(IntegralActivityGoodPO row);

    /**
     *  选择性增加表数据（未开启批量插入）
     * 相关表：integral_activity_good
     */
    int insertSelective(IntegralActivityGoodPO row);

    /**
     *  根据条件查询数据
     * 相关表：integral_activity_good
     */
    List<IntegralActivityGoodPO> selectByExample(IntegralActivityGoodPOExample example);

    /**
     *  根据主键查询数据
     * 相关表：integral_activity_good
     */
    IntegralActivityGoodPO selectByPrimaryKey(Long id);

    /**
     *  根据条件选择性更新表数据
     * 相关表：integral_activity_good
     */
    int updateByExampleSelective(@Param("record") IntegralActivityGoodPO row, @Param("example") IntegralActivityGoodPOExample example);

    /**
     *  根据条件更新表数据
     * 相关表：integral_activity_good
     */
    int updateByExample(@Param("record") IntegralActivityGoodPO row, @Param("example") IntegralActivityGoodPOExample example);

    /**
     *  根据主键选择性更新表数据
     * 相关表：integral_activity_good
     */
    int updateByPrimaryKeySelective(IntegralActivityGoodPO row);

    /**
     *  根据主键更新表数据
     * 相关表：integral_activity_good
     */
    int updateByPrimaryKey(IntegralActivityGoodPO row);

    /**
     *  批量选择性新增表数据
     * 相关表：integral_activity_good
     */
    int batchInsertSelective(List<IntegralActivityGoodPO> rows);
}
