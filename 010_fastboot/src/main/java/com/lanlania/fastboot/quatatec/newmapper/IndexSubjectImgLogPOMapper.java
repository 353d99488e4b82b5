/*
 * Gives log rows for index subject images the usual generated CRUD set keyed by an Integer logId.
 * Rows are counted, deleted, selected or updated either by primary key or by the conditions in an
 * IndexSubjectImgLogPOExample, with full and selective forms of insert and update.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.IndexSubjectImgLogPO;
import com.lanlania.fastboot.quatatec.po.IndexSubjectImgLogPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IndexSubjectImgLogPOMapper {
    long countByExample(IndexSubjectImgLogPOExample example);

    int deleteByExample(IndexSubjectImgLogPOExample example);

    int deleteByPrimaryKey(Integer logId);

    int insert(IndexSubjectImgLogPO record);

    int insertSelective(IndexSubjectImgLogPO record);

    List<IndexSubjectImgLogPO> selectByExample(IndexSubjectImgLogPOExample example);

    IndexSubjectImgLogPO selectByPrimaryKey(Integer logId);

    /**
     * The two example-based updates name their arguments record and example so the bound statement
     * can reach both the new values and the criteria.
     */
    int updateByExampleSelective(@Param("record") IndexSubjectImgLogPO record, @Param("example") IndexSubjectImgLogPOExample example);

    int updateByExample(@Param("record") IndexSubjectImgLogPO record, @Param("example") IndexSubjectImgLogPOExample example);

    int updateByPrimaryKeySelective(IndexSubjectImgLogPO record);

    int updateByPrimaryKey(IndexSubjectImgLogPO record);
}
