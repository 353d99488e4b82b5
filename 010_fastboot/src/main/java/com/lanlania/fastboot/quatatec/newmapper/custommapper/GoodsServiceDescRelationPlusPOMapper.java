/*
 * Extends GoodsServiceDescRelationPOMapper with batch insert and batch delete of relation rows.
 */
package com.lanlania.fastboot.quatatec.newmapper.custommapper;

import com.lanlania.fastboot.quatatec.newmapper.GoodsServiceDescRelationPOMapper;
import com.lanlania.fastboot.quatatec.po.GoodsServiceDescRelationPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface GoodsServiceDescRelationPlusPOMapper extends GoodsServiceDescRelationPOMapper {
    /**
     * The list is bound under the name "list" and the id list under "ids"; each method returns an
     * int row count.
     */
    int insertList(@Param("list") List<GoodsServiceDescRelationPO> list);

    int deleteListByIds(@Param("ids") List<Integer> ids);
}
