/*
 * Maps GoodsClassifyPO rows through MyBatis. Each method name picks a bound statement, and
 * GoodsClassifyPOExample objects carry the by-example filters.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.GoodsClassifyPO;
import com.lanlania.fastboot.quatatec.po.GoodsClassifyPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface GoodsClassifyPOMapper {
    long countByExample(GoodsClassifyPOExample example);

    /**
     * The returned count of deleted rows is zero when the example matches nothing.
     */
    int deleteByExample(GoodsClassifyPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(GoodsClassifyPO record);

    int insertSelective(GoodsClassifyPO record);

    List<GoodsClassifyPO> selectByExample(GoodsClassifyPOExample example);

    GoodsClassifyPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") GoodsClassifyPO record, @Param("example") GoodsClassifyPOExample example);

    int updateByExample(@Param("record") GoodsClassifyPO record, @Param("example") GoodsClassifyPOExample example);

    int updateByPrimaryKeySelective(GoodsClassifyPO record);

    int updateByPrimaryKey(GoodsClassifyPO record);
}
