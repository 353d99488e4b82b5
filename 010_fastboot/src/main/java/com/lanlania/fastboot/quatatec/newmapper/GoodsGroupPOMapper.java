/*
 * Maps goods group rows through MyBatis. The usual by-example and by-key methods work on
 * GoodsGroupPO, while the two extra queries return GoodsGroupVO objects instead.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.GoodsGroupPO;
import com.lanlania.fastboot.quatatec.po.GoodsGroupPOExample;
import com.lanlania.fastboot.quatatec.vo.GoodsGroupVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface GoodsGroupPOMapper {
    long countByExample(GoodsGroupPOExample example);

    int deleteByExample(GoodsGroupPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(GoodsGroupPO record);

    int insertSelective(GoodsGroupPO record);

    List<GoodsGroupPO> selectByExample(GoodsGroupPOExample example);

    GoodsGroupPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") GoodsGroupPO record, @Param("example") GoodsGroupPOExample example);

    int updateByExample(@Param("record") GoodsGroupPO record, @Param("example") GoodsGroupPOExample example);

    int updateByPrimaryKeySelective(GoodsGroupPO record);

    int updateByPrimaryKey(GoodsGroupPO record);

    /**
     * 获取商品分组信息【包括子分组的】
     *
     * @param goodClass
     * @return
     */
    List<GoodsGroupVO> getGroudList(Integer goodClass);

    List<GoodsGroupVO> selectGroudListByPid(@Param("pid") Integer pid);

}
