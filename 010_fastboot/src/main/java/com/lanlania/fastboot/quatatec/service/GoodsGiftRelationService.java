package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsGiftRelation;

import java.util.List;

/**
 * 商品与赠品关系表
 *
 */
public interface GoodsGiftRelationService extends com.lanlania.fastboot.starter.common.service.CommonService<GoodsGiftRelation> {


    /**
     * 根据商品id批量查询全部商品
     *
     * @param goodIdList
     * @return
     */
    List<Goods> findGoodsByGoodsIdList(List<Integer> goodIdList);

}
