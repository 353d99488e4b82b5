/*
 * MyBatis mapper for SkuStockRecordPO rows. Rows are found by Integer id or by a
 * SkuStockRecordPOExample criteria object, then counted, inserted, updated or deleted. The int
 * results are affected-row counts.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.SkuStockRecordPO;
import com.lanlania.fastboot.quatatec.po.SkuStockRecordPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SkuStockRecordPOMapper {
    long countByExample(SkuStockRecordPOExample example);

    int deleteByExample(SkuStockRecordPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(SkuStockRecordPO record);

    int insertSelective(SkuStockRecordPO record);

    /**
     * Shares its return type with selectByExample, so results from the two queries can't be told
     * apart by type.
     */
    List<SkuStockRecordPO> selectByExampleWithBLOBs(SkuStockRecordPOExample example);

    List<SkuStockRecordPO> selectByExample(SkuStockRecordPOExample example);

    SkuStockRecordPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") SkuStockRecordPO record, @Param("example") SkuStockRecordPOExample example);

    int updateByExampleWithBLOBs(@Param("record") SkuStockRecordPO record, @Param("example") SkuStockRecordPOExample example);

    int updateByExample(@Param("record") SkuStockRecordPO record, @Param("example") SkuStockRecordPOExample example);

    int updateByPrimaryKeySelective(SkuStockRecordPO record);

    int updateByPrimaryKeyWithBLOBs(SkuStockRecordPO record);

    int updateByPrimaryKey(SkuStockRecordPO record);
}
