/*
 * Declares operations for integral goods: add and update return a ResponseData wrapper, searches
 * take an IntegralGoodsSearchBO, and the single lookups, stock query, shelving and stock log take
 * an id or a log VO. Every method is abstract, so an implementation must supply all of them.
 * getLowerGoods is the only list query that takes no argument.
 */
package com.lanlania.fastboot.quatatec.service;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.bo.IntegralGoodsSearchBO;
import com.lanlania.fastboot.quatatec.entity.IntegralGoods;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.Integralstore.goods.IntrgralGoodsSkuLogVO;

import java.util.List;

public interface IntegralGoodsService {

    ResponseData addGoods(IntegralGoods goods);

    ResponseData updateGoods(IntegralGoods goods);

    List<IntegralGoods> getGoods(IntegralGoodsSearchBO searchBO);

    IntegralGoods getGoodsById(Integer id, String memberNo);

    void deleteGoods(Integer id);

    List<IntegralGoods> getLowerGoods();


    List<IntegralGoods> getHotGoods(IntegralGoodsSearchBO searchBO);

    List<IntegralGoods> getGoodsByClassifyId(IntegralGoodsSearchBO searchBO);

    /**
     * 获取积分商品库存
     * @param id
     * @return
     */
    Integer getSkuStock(Integer id);

    /**
     * Takes a Boolean wrapper rather than a boolean, so null can be passed and the implementation
     * decides what that means.
     */
    int upperOrlower(Integer id, Boolean b);

    /**
     * Raw PageInfo, unlike the typed PageInfo<IntegralGoods> of getHotGoodsNew, so callers must
     * cast the elements.
     */
    PageInfo getStockLog(IntrgralGoodsSkuLogVO po);

    /**
     * 积分商品分页查询
     */
    PageInfo<IntegralGoods> getHotGoodsNew(IntegralGoodsSearchBO searchBO);

    /**
     * 获取虚拟卡密商品列表
     * @param goods
     * @return
     */
    List<IntegralGoods> getVirtualCardGoodsList(IntegralGoods goods);
}
