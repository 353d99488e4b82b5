/*
 * Generic service for GoodsGiftRelation rows, plus a lookup of the relations for one goods id.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.GoodsGiftRelation;

import java.util.List;

public interface GiftService extends com.lanlania.fastboot.starter.common.service.CommonService<GoodsGiftRelation> {
    List<GoodsGiftRelation> findListByGoodsId(Integer goodsId);
}
