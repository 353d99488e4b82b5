/*
 * Declares MyBatis access to MsgWxTemplatePO rows, each call keyed by Integer id or filtered by a
 * MsgWxTemplatePOExample.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.MsgWxTemplatePO;
import com.lanlania.fastboot.quatatec.po.MsgWxTemplatePOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MsgWxTemplatePOMapper {
    /**
     * Returns long, so very large counts are not truncated to int range.
     */
    long countByExample(MsgWxTemplatePOExample example);

    int deleteByExample(MsgWxTemplatePOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(MsgWxTemplatePO record);

    int insertSelective(MsgWxTemplatePO record);

    List<MsgWxTemplatePO> selectByExample(MsgWxTemplatePOExample example);

    MsgWxTemplatePO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") MsgWxTemplatePO record, @Param("example") MsgWxTemplatePOExample example);

    int updateByExample(@Param("record") MsgWxTemplatePO record, @Param("example") MsgWxTemplatePOExample example);

    /**
     * A return of 0 means no row was updated, which a caller can check to detect that nothing
     * changed.
     */
    int updateByPrimaryKeySelective(MsgWxTemplatePO record);

    int updateByPrimaryKey(MsgWxTemplatePO record);
}
