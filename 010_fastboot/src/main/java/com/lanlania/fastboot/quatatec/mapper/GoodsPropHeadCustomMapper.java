/*
 * Though typed on GoodsPropHeadCustom, its only added query returns GoodsPropValueCustom rows for
 * a goods id, bound by name as goodsId.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.GoodsPropHeadCustom;
import com.lanlania.fastboot.quatatec.entity.GoodsPropValueCustom;
import com.lanlania.fastboot.core.orm.Mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface GoodsPropHeadCustomMapper extends Mapper<GoodsPropHeadCustom> {
    /**
     * 属性标题
     * @param goodsId
     * @return
     */
    List<GoodsPropValueCustom> selectGoodsPropsByGoodsId(@Param("goodsId") Integer goodsId);
}
