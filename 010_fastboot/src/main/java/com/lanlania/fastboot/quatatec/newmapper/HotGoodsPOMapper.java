/*
 * Declares the MyBatis data access for HotGoodsPO rows, by primary key or by HotGoodsPOExample
 * criteria.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.HotGoodsPO;
import com.lanlania.fastboot.quatatec.po.HotGoodsPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface HotGoodsPOMapper {
    long countByExample(HotGoodsPOExample example);

    int deleteByExample(HotGoodsPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(HotGoodsPO record);

    int insertSelective(HotGoodsPO record);

    List<HotGoodsPO> selectByExample(HotGoodsPOExample example);

    /**
     * Returns null when no row has this id.
     */
    HotGoodsPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") HotGoodsPO record, @Param("example") HotGoodsPOExample example);

    int updateByExample(@Param("record") HotGoodsPO record, @Param("example") HotGoodsPOExample example);

    int updateByPrimaryKeySelective(HotGoodsPO record);

    int updateByPrimaryKey(HotGoodsPO record);
}
