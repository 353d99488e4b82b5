/*
 * Declares gift-relation lookups: relation rows for one goods id, the gift Goods rows for a list
 * of goods ids, and relation rows found by a goods number.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsGiftRelation;
import com.lanlania.fastboot.core.orm.Mapper;

import java.util.List;

public interface GoodsGiftRelationMapper extends Mapper<GoodsGiftRelation> {
    //根据goods_id查询GoodsGiftRelation
    List<GoodsGiftRelation> listByGoodsId(Integer goodsId);
    //根据goods_id查询具体的Goods
    List<Goods> selectGiftGoodsByGoodsIdList(List<Integer> goodsIds);
    /**
     * 通过goodSku模糊查询 关联赠品信息
     * @param goodsNo
     * @return
     */
    List<GoodsGiftRelation> listByGoodsSku(String goodsNo);

}
