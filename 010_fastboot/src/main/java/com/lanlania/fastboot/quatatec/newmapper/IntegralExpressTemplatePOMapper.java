/*
 * Gives MyBatis-mapped access to express template records keyed by an Integer id, with count,
 * select, update and delete driven by IntegralExpressTemplatePOExample criteria.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.IntegralExpressTemplatePO;
import com.lanlania.fastboot.quatatec.po.IntegralExpressTemplatePOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntegralExpressTemplatePOMapper {
    long countByExample(IntegralExpressTemplatePOExample example);

    int deleteByExample(IntegralExpressTemplatePOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(IntegralExpressTemplatePO record);

    int insertSelective(IntegralExpressTemplatePO record);

    /**
     * Returns every matching row as a list, which is empty rather than null when none match.
     */
    List<IntegralExpressTemplatePO> selectByExample(IntegralExpressTemplatePOExample example);

    IntegralExpressTemplatePO selectByPrimaryKey(Integer id);

    /**
     * Record and criteria are bound under the names record and example, which the mapped statement
     * uses to reach each one.
     */
    int updateByExampleSelective(@Param("record") IntegralExpressTemplatePO record, @Param("example") IntegralExpressTemplatePOExample example);

    int updateByExample(@Param("record") IntegralExpressTemplatePO record, @Param("example") IntegralExpressTemplatePOExample example);

    int updateByPrimaryKeySelective(IntegralExpressTemplatePO record);

    int updateByPrimaryKey(IntegralExpressTemplatePO record);
}
