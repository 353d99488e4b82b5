/*
 * Declares standalone MyBatis CRUD for BrandRelationNew with no generic base, choosing rows either
 * by a BrandRelationNewExample criteria object or by integer primary key; the int results of
 * inserts, updates and deletes are affected-row counts.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.BrandRelationNew;
import com.lanlania.fastboot.quatatec.entity.BrandRelationNewExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface BrandRelationNewMapper {
    /**
     * Returns how many rows match the example's criteria.
     */
    int countByExample(BrandRelationNewExample example);

    int deleteByExample(BrandRelationNewExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(BrandRelationNew record);

    int insertSelective(BrandRelationNew record);

    List<BrandRelationNew> selectByExample(BrandRelationNewExample example);

    BrandRelationNew selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") BrandRelationNew record, @Param("example") BrandRelationNewExample example);

    int updateByExample(@Param("record") BrandRelationNew record, @Param("example") BrandRelationNewExample example);

    int updateByPrimaryKeySelective(BrandRelationNew record);

    int updateByPrimaryKey(BrandRelationNew record);
}
