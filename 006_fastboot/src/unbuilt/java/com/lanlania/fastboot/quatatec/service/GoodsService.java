/*
 * Declares goods operations on top of CommonService for Goods, all of them as defaults, so an
 * implementation overrides only what it supports. The defaults signal an unsupported call in
 * different ways. Most return null and updateShelved returns 0. The batch update methods and
 * batchUpdatecommissionRate do nothing, and incrementSales and findByConditionV1 throw via the
 * inherited notImplementException. Without an override, a caller therefore gets null, zero, a
 * silent no-op or an exception depending on which method it calls.
 */
package com.lanlania.fastboot.quatatec.service;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.dto.GoodsStatisticalDTO;
import com.lanlania.fastboot.quatatec.entity.Activity;
import com.lanlania.fastboot.quatatec.entity.Comments;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsCopyVO;
import com.lanlania.fastboot.quatatec.entity.GoodsGiftRelation;
import com.lanlania.fastboot.quatatec.entity.GoodsPropValueCustom;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.GoodsSpecRelation;
import com.lanlania.fastboot.quatatec.po.GoodsPO;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.CommissionRateVO;
import com.lanlania.fastboot.quatatec.vo.GoodsClassificationVO;
import com.lanlania.fastboot.quatatec.vo.GoodsExpressTemplateVO;
import com.lanlania.fastboot.quatatec.vo.GoodsGroudVO;
import com.lanlania.fastboot.quatatec.vo.GoodsSkuStockVo;
import com.lanlania.fastboot.quatatec.vo.GoodsTagVO;
import com.lanlania.fastboot.quatatec.vo.GuessGoodsVO;
import com.lanlania.fastboot.core.rest.RestResult;
import com.lanlania.fastboot.starter.common.service.CommonService;

import java.util.List;

public interface GoodsService extends CommonService<Goods> {

    /**
     * Ignores both arguments; a caller reading the result as a count of changed rows sees 0 for
     * any list, even a non-empty one.
     */
    default int updateShelved(List<Goods> list, Integer isShelved) {
        return 0;
    }

    /**
     * Yields null, not an empty list, so a caller looping over the result must check for null
     * first; the same holds for every null-returning list default below.
     */
    default List<GoodsSkuStockVo> goodsStock(Goods goods) {
        return null;
    }

    default List<Goods> findByConditionForActivity(Goods goods) {
        return null;
    }

    default List<GoodsPropValueCustom> getGoodsPropsByGoodsId(Integer goodsId) {
        return null;
    }

    default List<GoodsGiftRelation> getGoodsGiftsByGoodsId(Integer goodsId) {
        return null;
    }

    default List<Activity> getGoodsActivityByGoodsId(Integer goodsId) {
        return null;
    }

    default List<GoodsSpecRelation> getGoodsSpecs(Integer goodsId) {
        return null;
    }

    default List<GoodsSkuDetail> getGoodsSkus(Integer goodsId) {
        return null;
    }

    default List<Comments> getGoodsEvaluate(Integer goodsId) {
        return null;
    }

    default PageInfo<GoodsStatisticalDTO> goodsStatisticalList(Goods goods, Boolean isPage) {
        return null;
    }

    default Goods selectByGoodsNo(Goods goods){
        return null;
    }

    /**
     * A caller that unboxes this into an int, as in int n = selectCountGoodsByExpressId(id), gets
     * a NullPointerException from the null default.
     */
    default Integer selectCountGoodsByExpressId(Integer expressId) {
        return null;
    }

    /**
     * Throws with an empty label rather than returning quietly like its neighbours, so a missing
     * override surfaces on the first call.
     */
    default void incrementSales(List<Goods> arrayList) {
        throw notImplementException("");
    }


    default Goods findGiftByNo(Integer merchantId,String giftNo){
        return null;
    }


    default PageInfo<Goods> selectGoodsList(Goods goods){
        return null;
    }

    default PageInfo<Goods> getGoodListByClassifyName(Object o){
        return null;
    }

    /**
     * Throws, whereas findByConditionWithGoodsId and findByConditionBySku return null, so these
     * finders fail differently when not overridden.
     */
    default List<Goods> findByConditionV1(Object o) {
        throw notImplementException("find by condition");
    }

    /**
     * The default RestResult is null, so a caller reading its status must check for null first.
     */
    default RestResult updateSalePrice(List<Goods> list) {
        return null;
    }

    /**
     * The list passed in is not returned; the default gives null, so code that replaces its list
     * with this result ends up with null.
     */
    default List<Goods> addCategoryName(List<Goods> goods) {
        return null;
    }
    /**
     * Declares throws Exception although the default throws nothing, so every caller must catch or
     * rethrow a checked Exception.
     */
    default PageInfo<GoodsCopyVO> selectGoodsListByChildSync(GoodsCopyVO goodsCopyVO) throws Exception {
        return null;
    }
    default List<Goods> findByConditionWithGoodsId(Goods param){
        return null;
    }

    /**
     * 运营中心批量修改：分组
     * @param vo 实体
     */
    default void batchUpdateGroud(GoodsGroudVO vo, Integer merchantId) {
    }

    /**
     * 批量修改商品分类
     * @param type
     * @param merchantId
     */
    default void batchUpdateClassification(GoodsClassificationVO type, Integer merchantId) {
    }
    /**
     * 批量修改商品标签
     * @param type
     * @param merchantId
     */
    default void batchUpdateTag(GoodsTagVO type, Integer merchantId) {
    }
    /**
     * 批量修改商品运费模板
     * @param type
     * @param merchantId
     */
    default void batchUpdateExpressTemplate(GoodsExpressTemplateVO type,Integer merchantId) {
    }

    /**
     * 通过分组ID获取商品
     * @param merchantId
     * @param groudId
     * @return
     */
    default ResponseData findByGroudId(Integer merchantId, Integer groudId, Integer page, Integer pageSize, Boolean isPage) {
        // The paging arguments are ignored; the default returns a null ResponseData rather than an
        // empty page.
        return null;
    }

    /**
     * 猜你喜欢
     * @return
     */
    default PageInfo guessGoods(Integer merchantId, GuessGoodsVO vo) {
        // Raw PageInfo, so element types are not checked at compile time; the default is null.
        return null;
    }

    /**
     * The page given is not passed back; the default returns null.
     */
    default PageInfo<Goods> goodsAddClassifyName(PageInfo<Goods> goods) {
        return null;
    }

    /**
     * Returns GoodsPO rather than Goods, keyed by mallId and goodsNo; null by default.
     */
    default GoodsPO findByNo(Integer mallId, String goodsNo) {
        return null;
    }

    /**
     * Empty body, like the batch update defaults above: without an override the call returns
     * normally and changes nothing.
     */
    default void batchUpdatecommissionRate(CommissionRateVO vo,Integer merchantId) {
    }

    default List<Goods> findByConditionBySku(Goods goods) {
        return null;
    }
}
