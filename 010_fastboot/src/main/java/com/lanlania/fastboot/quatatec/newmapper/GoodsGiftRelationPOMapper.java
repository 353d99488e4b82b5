/*
 * Gives MyBatis access to GoodsGiftRelationPO rows by Integer key or by a
 * GoodsGiftRelationPOExample filter, and returns affected-row counts from the writes.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.GoodsGiftRelationPO;
import com.lanlania.fastboot.quatatec.po.GoodsGiftRelationPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface GoodsGiftRelationPOMapper {
    long countByExample(GoodsGiftRelationPOExample example);

    int deleteByExample(GoodsGiftRelationPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(GoodsGiftRelationPO record);

    int insertSelective(GoodsGiftRelationPO record);

    /**
     * An empty list, not null, comes back when the example matches no row.
     */
    List<GoodsGiftRelationPO> selectByExample(GoodsGiftRelationPOExample example);

    GoodsGiftRelationPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") GoodsGiftRelationPO record, @Param("example") GoodsGiftRelationPOExample example);

    int updateByExample(@Param("record") GoodsGiftRelationPO record, @Param("example") GoodsGiftRelationPOExample example);

    /**
     * Takes the key from the record, since no id argument is passed; zero means no row had it.
     */
    int updateByPrimaryKeySelective(GoodsGiftRelationPO record);

    int updateByPrimaryKey(GoodsGiftRelationPO record);
}
