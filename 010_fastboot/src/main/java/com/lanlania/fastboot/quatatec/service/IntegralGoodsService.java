/*
 * Declares the integral goods service, mixing abstract operations with default methods. Several
 * defaults take an IntegralGoodsSearchBO, pull the fields they need out of it and pass them to an
 * abstract overload with explicit arguments, so an implementation only has to write the explicit
 * form. The other defaults, such as getNSActivityGoods and getAllGoodsByPage, just throw
 * UnsupportedOperationException, so calling them fails unless the implementing class overrides
 * them.
 */
package com.lanlania.fastboot.quatatec.service;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.bo.IntegralGoodsSearchBO;
import com.lanlania.fastboot.quatatec.entity.IntegralGoods;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.Integralstore.goods.IntrgralGoodsSkuLogVO;
import com.lanlania.fastboot.quatatec.vo.goods.GoodsResquestVO;

import java.util.List;

public interface IntegralGoodsService {

    public ResponseData addGoods(IntegralGoods integralGoods);

    public ResponseData updateGoods(IntegralGoods goods);

    /**
     * 按查询条件查商品：条件对象中的字段对应到按参数查询的形式
     */
    default List<IntegralGoods> getGoods(IntegralGoodsSearchBO searchBO) {
        // A null filter is replaced by a new empty IntegralGoods, so the overload called from here
        // never gets a null goodsFilter.
        IntegralGoods goodsFilter = searchBO.getIntegralGoods() == null ? new IntegralGoods() : searchBO.getIntegralGoods();
        // searchBO itself must not be null, or the getter calls above throw NullPointerException;
        // its fields are passed through unchanged.
        return getGoods(searchBO.getMerchantId(), searchBO.getColumn(), searchBO.getOrderBy(),
                searchBO.getSearchValue(), searchBO.getFromType(), goodsFilter);
    }

    /**
     * 查询商品列表
     * @param merchantId 品牌id
     * @param column 排序字段
     * @param orderBy 排序方式
     * @param searchValue 搜索值(商品编号或名称)
     * @param fromType 来源标志 pc/wx
     * @param goodsFilter 其他过滤条件
     */
    List<IntegralGoods> getGoods(Integer merchantId, String column, String orderBy,
                                 String searchValue, String fromType, IntegralGoods goodsFilter);

    /**
     * The exception message is the method name, which shows which unimplemented default was
     * called.
     */
    default ResponseData<PageInfo<IntegralGoods>> getNSActivityGoods(IntegralGoodsSearchBO searchBO) {
        throw new UnsupportedOperationException("getNSActivityGoods");
    }

    public IntegralGoods getGoodsById(Integer id, String keyName);

    void deleteGoods(Integer id);

    public List<IntegralGoods> getLowerGoods();

    /**
     * Only merchantId is read from searchBO; its sort, search and filter fields have no effect on
     * the hot goods result.
     */
    default List<IntegralGoods> getHotGoods(IntegralGoodsSearchBO searchBO) {
        return getHotGoods(searchBO.getMerchantId());
    }

    /**
     * 热门商品
     */
    List<IntegralGoods> getHotGoods(Integer merchantId);

    /**
     * Arguments are passed in the order classifyId, merchantId, column, orderBy, and the other
     * fields of searchBO are ignored.
     */
    default List<IntegralGoods> getGoodsByClassifyId(IntegralGoodsSearchBO searchBO) {
        return getGoodsByClassifyId(searchBO.getClassifyId(), searchBO.getMerchantId(), searchBO.getColumn(), searchBO.getOrderBy());
    }

    /**
     * 根据分类查询商品
     */
    List<IntegralGoods> getGoodsByClassifyId(Integer classifyId, Integer merchantId, String column, String orderBy);

    Integer getSkuStock(Integer skuId);

    /**
     * 根据sku编号和商品id获取sku库存，sku不存在时返回null
     */
    Integer getSkuStockBySkuNo(String skuNo, Integer goodsId);

    int upperOrlower(Integer id, Boolean flag );

    PageInfo getStockLog(IntrgralGoodsSkuLogVO parmVO);

    /**
     * Same as the other throwing defaults: unusable unless overridden.
     */
    default PageInfo<IntegralGoods> getHotGoodsNew(IntegralGoodsSearchBO searchBO) {
        throw new UnsupportedOperationException("getHotGoodsNew");
    }

    default List<IntegralGoods> getVirtualCardGoodsList(IntegralGoods goods) {
        throw new UnsupportedOperationException("getVirtualCardGoodsList");
    }

    default List<IntegralGoods> getGoodsByGoodsNo(GoodsResquestVO goodsResquestVO) {
        throw new UnsupportedOperationException("getGoodsByGoodsNo");
    }

    default PageInfo<IntegralGoods> getAllGoodsByPage(IntegralGoodsSearchBO searchBO) {
        throw new UnsupportedOperationException("getAllGoodsByPage");
    }


    /**
     * The paged classify lookup has no default delegation, unlike getGoodsByClassifyId above.
     */
    default PageInfo<IntegralGoods> getGoodsByClassifyIdAndPage(IntegralGoodsSearchBO searchBO) {
        throw new UnsupportedOperationException("getGoodsByClassifyIdAndPage");
    }

}
