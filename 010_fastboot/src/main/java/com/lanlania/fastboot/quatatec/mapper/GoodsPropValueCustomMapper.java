/*
 * Queries GoodsPropValueCustom links by goods, by goods together with a property head, and counts
 * goods per value id.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.GoodsPropValueCustom;
import com.lanlania.fastboot.core.orm.Mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 商品自定义属性关联表
 */
public interface GoodsPropValueCustomMapper extends Mapper<GoodsPropValueCustom> {

    /**
     * 自定义属性
     * @param goodsId
     * @return
     */
    List<GoodsPropValueCustom> selectByGoodsId(Integer goodsId);
    /**
     * The id argument is bound under the name goodsId, alongside headId.
     */
    List<GoodsPropValueCustom> selectProps(@Param("goodsId") Integer id, @Param("headId") Integer headId);

    Integer selectCountGoodsByValueId(Integer id);

}
