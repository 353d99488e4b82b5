/*
 * Backs MsgWxSubScribePO persistence with MyBatis: count, delete, insert, select and update by
 * Integer id or by a MsgWxSubScribePOExample.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.MsgWxSubScribePO;
import com.lanlania.fastboot.quatatec.po.MsgWxSubScribePOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MsgWxSubScribePOMapper {
    long countByExample(MsgWxSubScribePOExample example);

    /**
     * Returns how many rows the example matched and removed, which may be zero or many.
     */
    int deleteByExample(MsgWxSubScribePOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(MsgWxSubScribePO record);

    int insertSelective(MsgWxSubScribePO record);

    List<MsgWxSubScribePO> selectByExample(MsgWxSubScribePOExample example);

    /**
     * Yields null rather than throwing when the id matches nothing.
     */
    MsgWxSubScribePO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") MsgWxSubScribePO record, @Param("example") MsgWxSubScribePOExample example);

    int updateByExample(@Param("record") MsgWxSubScribePO record, @Param("example") MsgWxSubScribePOExample example);

    int updateByPrimaryKeySelective(MsgWxSubScribePO record);

    int updateByPrimaryKey(MsgWxSubScribePO record);
}
