/*
 * Adds to Collect's generic mapper one list query filtered by fields of a Collect example.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.Collect;
import com.lanlania.fastboot.core.orm.Mapper;

import java.util.List;

/**
 * 商品收藏
 */
public interface CollectMapper extends Mapper<Collect> {
    List<Collect> selectCollectGoodsList(Collect collect);

}
