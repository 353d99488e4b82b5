/*
 * Gives MyBatis-mapped access to pay gateway records keyed by an Integer id, supporting count,
 * select, update and delete by key or by IntegralPayGatewayPOExample criteria.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.IntegralPayGatewayPO;
import com.lanlania.fastboot.quatatec.po.IntegralPayGatewayPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntegralPayGatewayPOMapper {
    long countByExample(IntegralPayGatewayPOExample example);

    int deleteByExample(IntegralPayGatewayPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(IntegralPayGatewayPO record);

    int insertSelective(IntegralPayGatewayPO record);

    List<IntegralPayGatewayPO> selectByExample(IntegralPayGatewayPOExample example);

    /**
     * Returns null when no gateway row has this id.
     */
    IntegralPayGatewayPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") IntegralPayGatewayPO record, @Param("example") IntegralPayGatewayPOExample example);

    int updateByExample(@Param("record") IntegralPayGatewayPO record, @Param("example") IntegralPayGatewayPOExample example);

    int updateByPrimaryKeySelective(IntegralPayGatewayPO record);

    int updateByPrimaryKey(IntegralPayGatewayPO record);
}
