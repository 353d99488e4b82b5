/*
 * Queries GoodsTagCustom links: tags for a goods id within a merchant, all links for a goods id,
 * and a goods count per tag.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.GoodsTagCustom;
import com.lanlania.fastboot.core.orm.Mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface GoodsTagCustomMapper extends Mapper<GoodsTagCustom> {

    /**
     * 商品标签
     * @param goodsId
     * @param merchantId
     * @return
     */
    List<GoodsTagCustom> selectTagByGoodsId(@Param("goodsId") Integer goodsId, @Param("merchantId") Integer merchantId);

    List<GoodsTagCustom> selectByGoodsId(Integer goodsId);

    /**
     * 查找每个标签商品的数量
     * @param id
     * @return
     */
    Integer selectCountGoodsByTagId(Integer id);
}
