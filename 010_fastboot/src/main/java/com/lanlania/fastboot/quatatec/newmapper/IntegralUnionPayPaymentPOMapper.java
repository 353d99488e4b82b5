/*
 * MyBatis mapper for IntegralUnionPayPaymentPO records. MyBatis binds each method to the mapped
 * statement of the same name in this interface's namespace and runs it. Callers pass a record, a
 * primary key or an IntegralUnionPayPaymentPOExample and get back rows, a count, or the number of
 * rows changed. Insert, update and delete methods return the number of rows the statement
 * affected, so 0 means nothing matched.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.IntegralUnionPayPaymentPO;
import com.lanlania.fastboot.quatatec.po.IntegralUnionPayPaymentPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntegralUnionPayPaymentPOMapper {
    long countByExample(IntegralUnionPayPaymentPOExample example);

    int deleteByExample(IntegralUnionPayPaymentPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(IntegralUnionPayPaymentPO record);

    int insertSelective(IntegralUnionPayPaymentPO record);

    List<IntegralUnionPayPaymentPO> selectByExampleWithBLOBs(IntegralUnionPayPaymentPOExample example);

    List<IntegralUnionPayPaymentPO> selectByExample(IntegralUnionPayPaymentPOExample example);

    /**
     * Yields null when no row has this id; MyBatis throws if the statement returns more than one
     * row.
     */
    IntegralUnionPayPaymentPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") IntegralUnionPayPaymentPO record, @Param("example") IntegralUnionPayPaymentPOExample example);

    int updateByExampleWithBLOBs(@Param("record") IntegralUnionPayPaymentPO record, @Param("example") IntegralUnionPayPaymentPOExample example);

    int updateByExample(@Param("record") IntegralUnionPayPaymentPO record, @Param("example") IntegralUnionPayPaymentPOExample example);

    int updateByPrimaryKeySelective(IntegralUnionPayPaymentPO record);

    int updateByPrimaryKeyWithBLOBs(IntegralUnionPayPaymentPO record);

    int updateByPrimaryKey(IntegralUnionPayPaymentPO record);
}
