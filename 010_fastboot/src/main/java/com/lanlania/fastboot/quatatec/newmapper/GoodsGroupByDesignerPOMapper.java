/*
 * Adds two queries to GoodsGroupPOMapper. The two-argument query has no @Param, so its SQL sees
 * positional names.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.GoodsGroupPO;

import java.util.List;

public interface GoodsGroupByDesignerPOMapper extends GoodsGroupPOMapper {
    List<GoodsGroupPO> selectGoodClassInUsed(Integer goodCount, Integer goodClass);
    int lockedGroupByIds(List<Integer> ids);
}
