/*
 * Declares the read operations for combination-price activities in which one merchant's goods item
 * is the main goods: a summary list with total price and discount, and a fuller list that carries
 * each activity's goods.
 */
package com.lanlania.fastboot.quatatec.service.activity;

import com.lanlania.fastboot.quatatec.vo.CombinationActivityVO;
import com.lanlania.fastboot.quatatec.vo.activity.CombinationActivityListVO;

import java.util.List;

public interface ActivityNewService {

    /***
     * 根据商品id获取进行中的组合价活动列表
     */
    List<CombinationActivityListVO> getPackages(Integer merchantId, Integer goodsId);

    /**
     * 查看更多组合价活动列表
     */
    List<CombinationActivityVO> getMorePackagesList(Integer merchantId, Integer goodsId);
}
