/*
 * Maps MerchantGoodsSyncLogPO rows through MyBatis in two shapes, the plain MerchantGoodsSyncLogPO
 * and MerchantGoodsSyncLogPOWithBLOBs. Inserts, the key lookup and both selective updates always
 * use the WithBLOBs type. Example-based reads, whole-row example updates and whole-row key updates
 * each come as a plain variant and a WithBLOBs variant, so the caller picks, per call, which shape
 * is read or written.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.MerchantGoodsSyncLogPO;
import com.lanlania.fastboot.quatatec.po.MerchantGoodsSyncLogPOExample;
import com.lanlania.fastboot.quatatec.po.MerchantGoodsSyncLogPOWithBLOBs;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MerchantGoodsSyncLogPOMapper {
    long countByExample(MerchantGoodsSyncLogPOExample example);

    int deleteByExample(MerchantGoodsSyncLogPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(MerchantGoodsSyncLogPOWithBLOBs record);

    int insertSelective(MerchantGoodsSyncLogPOWithBLOBs record);

    List<MerchantGoodsSyncLogPOWithBLOBs> selectByExampleWithBLOBs(MerchantGoodsSyncLogPOExample example);

    /**
     * Returns the plain type, while selectByExampleWithBLOBs returns the WithBLOBs type for the
     * same example.
     */
    List<MerchantGoodsSyncLogPO> selectByExample(MerchantGoodsSyncLogPOExample example);

    MerchantGoodsSyncLogPOWithBLOBs selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") MerchantGoodsSyncLogPOWithBLOBs record, @Param("example") MerchantGoodsSyncLogPOExample example);

    int updateByExampleWithBLOBs(@Param("record") MerchantGoodsSyncLogPOWithBLOBs record, @Param("example") MerchantGoodsSyncLogPOExample example);

    /**
     * Takes the plain type, while updateByExampleWithBLOBs takes the WithBLOBs type; the choice
     * decides which shape of record the update receives.
     */
    int updateByExample(@Param("record") MerchantGoodsSyncLogPO record, @Param("example") MerchantGoodsSyncLogPOExample example);

    int updateByPrimaryKeySelective(MerchantGoodsSyncLogPOWithBLOBs record);

    int updateByPrimaryKeyWithBLOBs(MerchantGoodsSyncLogPOWithBLOBs record);

    int updateByPrimaryKey(MerchantGoodsSyncLogPO record);
}
