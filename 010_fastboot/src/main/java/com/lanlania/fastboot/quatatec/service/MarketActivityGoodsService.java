/*
 * Declares one query that builds a ReduceProductDto from a MarketActivityGoods filter together
 * with code, uid and activityId strings.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.dto.ReduceProductDto;
import com.lanlania.fastboot.quatatec.entity.MarketActivityGoods;

public interface MarketActivityGoodsService {

    ReduceProductDto queryActivityGoodsInfo(MarketActivityGoods query, String code, String uid, String activityId);
}
