/*
 * Gives MyBatis-mapped access to activity records keyed by a Long id. Inserts, key-based reads and
 * the BLOB-aware updates take the IntegralActivityPOWithBLOBs subtype, while updateByExample and
 * updateByPrimaryKey accept the plain IntegralActivityPO. Methods with more than one argument name
 * them with @Param, so the bound statements can refer to record and example.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.IntegralActivityPO;
import com.lanlania.fastboot.quatatec.po.IntegralActivityPOExample;
import com.lanlania.fastboot.quatatec.po.IntegralActivityPOWithBLOBs;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntegralActivityPOMapper {
    long countByExample(IntegralActivityPOExample example);

    int deleteByExample(IntegralActivityPOExample example);

    int deleteByPrimaryKey(Long id);

    int insert(IntegralActivityPOWithBLOBs record);

    int insertSelective(IntegralActivityPOWithBLOBs record);

    List<IntegralActivityPOWithBLOBs> selectByExampleWithBLOBs(IntegralActivityPOExample example);

    List<IntegralActivityPOWithBLOBs> selectByExample(IntegralActivityPOExample example);

    IntegralActivityPOWithBLOBs selectByPrimaryKey(Long id);

    /**
     * Returns a list of Long ids, which MyBatis gives back empty rather than null when no rows
     * match.
     */
    List<Long> selectNotDisplay(@Param("displayInNotActivity") Boolean displayInNotActivity);

    int updateByExampleSelective(@Param("record") IntegralActivityPOWithBLOBs record, @Param("example") IntegralActivityPOExample example);

    int updateByExampleWithBLOBs(@Param("record") IntegralActivityPOWithBLOBs record, @Param("example") IntegralActivityPOExample example);

    int updateByExample(@Param("record") IntegralActivityPO record, @Param("example") IntegralActivityPOExample example);

    int updateByPrimaryKeySelective(IntegralActivityPOWithBLOBs record);

    int updateByPrimaryKeyWithBLOBs(IntegralActivityPOWithBLOBs record);

    int updateByPrimaryKey(IntegralActivityPO record);

    /**
     * 修改活动状态
     *
     * @param activityId
     * @param status
     */
    Integer activeActivity(Long activityId, Boolean status);

    /**
     * 获取活动名称
     *
     * @param id
     * @return
     */
    String selectNameById(Long id);

    /**
     * A boxed Boolean single-row result comes back null when no row matches the id, so callers
     * that unbox it must check for null first.
     */
    Boolean selectActivityStatus(Long id);
}
