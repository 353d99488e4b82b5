/*
 * Adds to GoodsPropHead's generic mapper a list query filtered by fields of a GoodsPropHead
 * example.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.GoodsPropHead;
import com.lanlania.fastboot.core.orm.Mapper;

import java.util.List;

public interface GoodsPropHeadMapper extends Mapper<GoodsPropHead> {
    List<GoodsPropHead> selectList(GoodsPropHead propHead);
}
