/*
 * Gives MyBatis access to ExpressTemplateAreaPO rows. Each method is bound by name to a statement,
 * and an ExpressTemplateAreaPOExample supplies the conditions for the by-example methods.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.ExpressTemplateAreaPO;
import com.lanlania.fastboot.quatatec.po.ExpressTemplateAreaPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ExpressTemplateAreaPOMapper {
    long countByExample(ExpressTemplateAreaPOExample example);

    int deleteByExample(ExpressTemplateAreaPOExample example);

    /**
     * The int is the affected-row count, so zero tells the caller that no row had that id.
     */
    int deleteByPrimaryKey(Integer id);

    int insert(ExpressTemplateAreaPO record);

    int insertSelective(ExpressTemplateAreaPO record);

    List<ExpressTemplateAreaPO> selectByExample(ExpressTemplateAreaPOExample example);

    ExpressTemplateAreaPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") ExpressTemplateAreaPO record, @Param("example") ExpressTemplateAreaPOExample example);

    int updateByExample(@Param("record") ExpressTemplateAreaPO record, @Param("example") ExpressTemplateAreaPOExample example);

    int updateByPrimaryKeySelective(ExpressTemplateAreaPO record);

    int updateByPrimaryKey(ExpressTemplateAreaPO record);
}
