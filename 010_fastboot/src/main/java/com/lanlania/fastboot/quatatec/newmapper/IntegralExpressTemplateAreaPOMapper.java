/*
 * Gives MyBatis-mapped access to express template area records keyed by an Integer id. It offers
 * count, select, insert, update and delete by key or by IntegralExpressTemplateAreaPOExample
 * criteria, plus one extra update that takes an id and a merchant id.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.IntegralExpressTemplateAreaPO;
import com.lanlania.fastboot.quatatec.po.IntegralExpressTemplateAreaPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntegralExpressTemplateAreaPOMapper {
    long countByExample(IntegralExpressTemplateAreaPOExample example);

    int deleteByExample(IntegralExpressTemplateAreaPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(IntegralExpressTemplateAreaPO record);

    int insertSelective(IntegralExpressTemplateAreaPO record);

    List<IntegralExpressTemplateAreaPO> selectByExample(IntegralExpressTemplateAreaPOExample example);

    IntegralExpressTemplateAreaPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") IntegralExpressTemplateAreaPO record, @Param("example") IntegralExpressTemplateAreaPOExample example);

    int updateByExample(@Param("record") IntegralExpressTemplateAreaPO record, @Param("example") IntegralExpressTemplateAreaPOExample example);

    int updateByPrimaryKeySelective(IntegralExpressTemplateAreaPO record);

    int updateByPrimaryKey(IntegralExpressTemplateAreaPO record);

    void updateAread(@Param("id") Integer id, @Param("merchantId") Integer merchantId);
}
