/*
 * Maps GoodsGroupRelationPO rows through MyBatis. It has the usual by-key and by-example methods,
 * plus a lookup by goods id and a two-parameter update.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.GoodsGroupRelationPO;
import com.lanlania.fastboot.quatatec.po.GoodsGroupRelationPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface GoodsGroupRelationPOMapper {
    long countByExample(GoodsGroupRelationPOExample example);

    int deleteByExample(GoodsGroupRelationPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(GoodsGroupRelationPO record);

    int insertSelective(GoodsGroupRelationPO record);

    List<GoodsGroupRelationPO> selectByExample(GoodsGroupRelationPOExample example);

    GoodsGroupRelationPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") GoodsGroupRelationPO record, @Param("example") GoodsGroupRelationPOExample example);

    int updateByExample(@Param("record") GoodsGroupRelationPO record, @Param("example") GoodsGroupRelationPOExample example);

    int updateByPrimaryKeySelective(GoodsGroupRelationPO record);

    int updateByPrimaryKey(GoodsGroupRelationPO record);

    /**
     * Returns the relation rows for one goods id as a list, which is empty when none match.
     */
    List<GoodsGroupRelationPO> selectByGoodsId(Integer goodsId);

    int updateGoods(@Param("groudId") Integer groudId, @Param("merchantId") Integer merchantId);

}
