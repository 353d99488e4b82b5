/*
 * Declares the seckill product-detail lookup, which takes a user id and a designer id and wraps
 * its result in ResponseData.
 */
package com.lanlania.fastboot.quatatec.service.seckill;

import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillGoodDetailResponseVO;

public interface SecKillService {

    /**
     * 根据designerId查询商品详情
     */
    ResponseData<MarketActivitySecKillGoodDetailResponseVO> goodDetail(Integer userId, Integer designerId);


}
