/*
 * Declares the MyBatis data access for GoodsSyncRecordPO rows, by primary key or by example
 * criteria. It adds one query that returns a list of Integer values for a given task id.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.GoodsSyncRecordPO;
import com.lanlania.fastboot.quatatec.po.GoodsSyncRecordPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface GoodsSyncRecordPOMapper {
    long countByExample(GoodsSyncRecordPOExample example);

    int deleteByExample(GoodsSyncRecordPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(GoodsSyncRecordPO record);

    int insertSelective(GoodsSyncRecordPO record);

    List<GoodsSyncRecordPO> selectByExample(GoodsSyncRecordPOExample example);

    GoodsSyncRecordPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") GoodsSyncRecordPO record, @Param("example") GoodsSyncRecordPOExample example);

    int updateByExample(@Param("record") GoodsSyncRecordPO record, @Param("example") GoodsSyncRecordPOExample example);

    int updateByPrimaryKeySelective(GoodsSyncRecordPO record);

    int updateByPrimaryKey(GoodsSyncRecordPO record);

    /**
     * With a single unannotated parameter, the mapped statement can reach taskId under any name.
     * The method returns an empty list when no row matches.
     */
    List<Integer> selectMainGoods(Integer taskId);
}
