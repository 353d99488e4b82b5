/*
 * Adds two GoodsPO queries, each keyed by one group id, to the inherited
 * GoodsGroupRelationPOMapper methods.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.GoodsPO;

import java.util.List;

public interface GoodsGroupRelationByDesignerPOMapper extends GoodsGroupRelationPOMapper {
    List<GoodsPO> selectGoodsByGroupId(Integer groupId);
    List<GoodsPO> selectGoodsPagesByGroupId(Integer groupId);
}
