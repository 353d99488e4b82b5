/*
 * Maps ExpressTemplatePO rows through MyBatis. By-key methods use an Integer id, and by-example
 * methods use an ExpressTemplatePOExample filter.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.ExpressTemplatePO;
import com.lanlania.fastboot.quatatec.po.ExpressTemplatePOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ExpressTemplatePOMapper {
    long countByExample(ExpressTemplatePOExample example);

    int deleteByExample(ExpressTemplatePOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(ExpressTemplatePO record);

    int insertSelective(ExpressTemplatePO record);

    /**
     * MyBatis gives back an empty list, not null, when no row fits the example.
     */
    List<ExpressTemplatePO> selectByExample(ExpressTemplatePOExample example);

    ExpressTemplatePO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") ExpressTemplatePO record, @Param("example") ExpressTemplatePOExample example);

    int updateByExample(@Param("record") ExpressTemplatePO record, @Param("example") ExpressTemplatePOExample example);

    /**
     * No id argument is passed, so the record must carry the key of the row to change.
     */
    int updateByPrimaryKeySelective(ExpressTemplatePO record);

    int updateByPrimaryKey(ExpressTemplatePO record);
}
