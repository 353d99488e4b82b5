/*
 * Adds to GoodsSpec's generic mapper a list filtered by a GoodsSpec example and a list keyed by a
 * pid value.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.GoodsSpec;
import com.lanlania.fastboot.core.orm.Mapper;

import java.util.List;

public interface GoodsSpecMapper extends Mapper<GoodsSpec> {

    List<GoodsSpec> selectList(GoodsSpec entity);

    List<GoodsSpec> selectByPid(Integer id);
}
