/*
 * Declares two GoodsSpecRelation list queries, each taking one Integer id that MyBatis binds as
 * the sole parameter.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.GoodsSpecRelation;
import com.lanlania.fastboot.core.orm.Mapper;

import java.util.List;

public interface GoodsSpecRelationMapper extends Mapper<GoodsSpecRelation> {
    List<GoodsSpecRelation> selectGoodsSpecs(Integer id);
    List<GoodsSpecRelation> selectByGoodsId(Integer id);
}
