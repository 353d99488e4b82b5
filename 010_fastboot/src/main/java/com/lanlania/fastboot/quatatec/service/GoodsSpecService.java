/*
 * Generic GoodsSpec service plus a lookup of specs by parent id.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.GoodsSpec;

import java.util.List;

public interface GoodsSpecService extends com.lanlania.fastboot.starter.common.service.CommonService<GoodsSpec> {

    /**
     * 根据父节点id查询规格
     *
     * @param pid
     * @return
     */
    default List<GoodsSpec> selectByPid(Integer pid) {
        // Default returns null rather than an empty list, so callers must check for null.
        return null;
    }
}
