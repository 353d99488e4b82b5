package com.lanlania.fastboot.quatatec.service;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.bo.IntegralGoodsSearchBO;
import com.lanlania.fastboot.quatatec.entity.IntegralGoods;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.Integralstore.goods.IntrgralGoodsSkuLogVO;
import com.lanlania.fastboot.quatatec.vo.goods.GoodsResquestVO;

import java.util.List;

/**
 * Only addGoods, updateGoods and getNSActivityGoods wrap their results in ResponseData. The other
 * methods return raw values, lists or PageInfo, so callers must handle the two kinds differently.
 */
public interface IntegralGoodsService {

    public ResponseData addGoods(IntegralGoods integralGoods);

    public ResponseData updateGoods(IntegralGoods goods);

    List<IntegralGoods> getGoods(IntegralGoodsSearchBO searchBO);

    public ResponseData<PageInfo<IntegralGoods>> getNSActivityGoods(IntegralGoodsSearchBO searchBO);

    public IntegralGoods getGoodsById(Integer id, String keyName);

    void deleteGoods(Integer id);

    public List<IntegralGoods> getLowerGoods();

    public List<IntegralGoods> getHotGoods(IntegralGoodsSearchBO searchBO);

    List<IntegralGoods> getGoodsByClassifyId(IntegralGoodsSearchBO searchBO);

    Integer getSkuStock(Integer skuId);

    int upperOrlower(Integer id, Boolean flag );

    /**
     * This returns a raw PageInfo, so the element type is not checked at compile time and callers
     * must cast.
     */
    PageInfo getStockLog(IntrgralGoodsSkuLogVO parmVO);

    public PageInfo<IntegralGoods> getHotGoodsNew(IntegralGoodsSearchBO searchBO);

    List<IntegralGoods> getVirtualCardGoodsList(IntegralGoods goods);

    public List<IntegralGoods> getGoodsByGoodsNo(GoodsResquestVO goodsResquestVO);

    PageInfo<IntegralGoods> getAllGoodsByPage(IntegralGoodsSearchBO searchBO);


    PageInfo<IntegralGoods> getGoodsByClassifyIdAndPage(IntegralGoodsSearchBO searchBO);

}
