/*
 * Declares the MyBatis data access for IndexSubjectImgPO rows, by Integer primary key or by an
 * IndexSubjectImgPOExample, with MyBatis generating the implementation.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.IndexSubjectImgPO;
import com.lanlania.fastboot.quatatec.po.IndexSubjectImgPOExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IndexSubjectImgPOMapper {
    long countByExample(IndexSubjectImgPOExample example);

    int deleteByExample(IndexSubjectImgPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(IndexSubjectImgPO record);

    int insertSelective(IndexSubjectImgPO record);

    List<IndexSubjectImgPO> selectByExample(IndexSubjectImgPOExample example);

    /**
     * Returns null when no row has the key. MyBatis throws if more than one row comes back for
     * this single-object return.
     */
    IndexSubjectImgPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") IndexSubjectImgPO record, @Param("example") IndexSubjectImgPOExample example);

    int updateByExample(@Param("record") IndexSubjectImgPO record, @Param("example") IndexSubjectImgPOExample example);

    int updateByPrimaryKeySelective(IndexSubjectImgPO record);

    int updateByPrimaryKey(IndexSubjectImgPO record);
}
