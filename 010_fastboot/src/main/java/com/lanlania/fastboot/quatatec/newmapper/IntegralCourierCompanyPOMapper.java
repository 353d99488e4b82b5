/*
 * Declares the MyBatis data access for IntegralCourierCompanyPO rows, by Integer primary key or by
 * an IntegralCourierCompanyPOExample criteria object.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.IntegralCourierCompanyPO;
import com.lanlania.fastboot.quatatec.po.IntegralCourierCompanyPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntegralCourierCompanyPOMapper {
    long countByExample(IntegralCourierCompanyPOExample example);

    int deleteByExample(IntegralCourierCompanyPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(IntegralCourierCompanyPO record);

    int insertSelective(IntegralCourierCompanyPO record);

    /**
     * Returns an empty list when nothing matches the example, so callers need no null check.
     */
    List<IntegralCourierCompanyPO> selectByExample(IntegralCourierCompanyPOExample example);

    IntegralCourierCompanyPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") IntegralCourierCompanyPO record, @Param("example") IntegralCourierCompanyPOExample example);

    int updateByExample(@Param("record") IntegralCourierCompanyPO record, @Param("example") IntegralCourierCompanyPOExample example);

    int updateByPrimaryKeySelective(IntegralCourierCompanyPO record);

    int updateByPrimaryKey(IntegralCourierCompanyPO record);
}
