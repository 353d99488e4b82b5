/*
 * Goods service over CommonService<Goods> declaring queries for goods and their props, gifts,
 * activities, specs, skus and comments, plus statistics, paged lists and batch edits. Every method
 * has a default. Most return null or 0 and the batch edits do nothing, while incrementSales,
 * findByCondition and findByConditionV1 throw. What a caller gets therefore depends on which
 * methods the implementation overrides.
 */
package com.lanlania.fastboot.quatatec.service;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.dto.GoodsQueryDTO;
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
import com.lanlania.fastboot.quatatec.vo.GoodsTagVO;
import com.lanlania.fastboot.quatatec.vo.GuessGoodsVO;
import com.lanlania.fastboot.core.rest.RestResult;
import com.lanlania.fastboot.starter.common.service.CommonService;

import java.util.List;

public interface GoodsService extends CommonService<Goods> {

    default int updateShelved(List<Goods> goodsList, Integer checked) {
        // Reports 0 updated rows and changes nothing, so a caller checking the count sees that no
        // goods were shelved.
        return 0;
    }

    /**
     * 查询商品库存
     *
     * @param goods
     * @return
     */
    default List<Goods> goodsStock(Goods goods) {
        // Returns null rather than an empty list, so callers must check for null before iterating.
        return null;
    }

    default List<Goods> findByConditionForActivity(Goods param) {
        return null;
    }

    /**
     * This and the following per-goods lookups for gifts, activities, specs, skus and comments all
     * default to null. Code that assembles them into one detail view has to guard each result.
     */
    default List<GoodsPropValueCustom> getGoodsPropsByGoodsId(Integer id) {
        return null;
    }

    default List<GoodsGiftRelation> getGoodsGiftsByGoodsId(Integer id) {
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


    /**
     * Neither statistics overload calls the other. Each returns null on its own, whatever
     * pageJudge is.
     */
    default PageInfo<GoodsStatisticalDTO> goodsStatisticalList(Goods param, Boolean pageJudge) {
        return null;
    }

    /**
     * 商品统计列表(不分页)
     */
    default List<GoodsStatisticalDTO> goodsStatisticalList(Goods param) {
        return null;
    }

    /**
     * 根据货号 选择一个商品
     *
     * @param goods
     * @return
     */
    default Goods selectByGoodsNo(Goods goods) {
        // Returns null by default, as do findGiftByNo and findByNo. A missing goods number and a
        // missing implementation therefore look the same to callers.
        return null;
    }

    default Integer selectCountGoodsByExpressId(Integer id) {
        // Returns a boxed null, so unboxing the result into an int throws NullPointerException.
        return null;
    }

    default void incrementSales(List<Goods> collect) {
        // Throws instead of doing nothing, so a sales increment fails loudly rather than being
        // silently skipped by default.
        throw notImplementException("");
    }

    default Goods findGiftByNo(Integer merchantId, String goodsNo) {
        return null;
    }

    /**
     * 产品列表查询，带过滤条件,带分页
     *
     * @param goods 过滤条件
     * @return 产品列表分页信息
     */
    default PageInfo<Goods> selectGoodsList(Goods goods) {
        return null;
    }

    default PageInfo<Goods> getGoodListByClassifyName(Object pageQuery) {
        return null;
    }

    /**
     * 按查询对象查商品
     */
    default List<Goods> findByCondition(GoodsQueryDTO condition) {
        // Both condition queries throw rather than return null or empty, so a missing
        // implementation cannot pass for an empty result.
        throw notImplementException("find by query condition");
    }

    default List<Goods> findByConditionV1(Object param) {
        throw notImplementException("find by condition");
    }

    default RestResult updateSalePrice(List<Goods> list) {
        // Returns null rather than a RestResult, so callers reading its status need a null check.
        return null;
    }

    default List<Goods> addCategoryName(List<Goods> list) {
        // Returns null rather than the list it was given, so a caller that replaces its list with
        // the result loses the list.
        return null;
    }

    /**
     * 为商品查询添加子品牌商家Id
     *
     * @param goods
     * @return
     */
    default PageInfo<GoodsCopyVO> selectGoodsListByChildSync(GoodsCopyVO goods) throws Exception {
        // Declares throws Exception, so callers must handle a checked exception even though the
        // default only returns null.
        return null;
    }
    default List<Goods> findByConditionWithGoodsId(Goods param) {
        return null;
    }

    /**
     * 商品组批量编辑
     *
     * @param goodsGroudVos
     * @param merchantId
     */
    default void batchUpdateGroud(GoodsGroudVO goodsGroudVos, Integer merchantId) {

    }

    /**
     * 商品分类批量编辑
     *
     * @param goodsClassificationVO
     * @param merchantId
     */
    default void batchUpdateClassification(GoodsClassificationVO goodsClassificationVO, Integer merchantId) {

    }

    /**
     * 商品标签批量编辑
     *
     * @param goodsTagVO
     * @param merchantId
     */
    default void batchUpdateTag(GoodsTagVO goodsTagVO, Integer merchantId) {

    }

    /**
     * 商品运费模板批量编辑
     *
     * @param goodsExpressTemplateVO
     * @param merchantId
     */
    default void batchUpdateExpressTemplate(GoodsExpressTemplateVO goodsExpressTemplateVO, Integer merchantId) {

    }

    /**
     * 根据商品组Id查询
     * @param merchantId
     * @param groudId
     * @param pageNumber
     * @param pageSize
     * @param judge
     * @return
     */
    default ResponseData findByGroudId(Integer merchantId, Integer groudId, Integer pageNumber, Integer pageSize, Boolean judge){
        // Returns null rather than a failed ResponseData, and the paging arguments and judge have
        // no effect here.
        return null;
    }

    /**
     * 商品猜你喜欢
     * @param merchantId
     * @param guessGoodsVO
     * */
    default PageInfo guessGoods(Integer merchantId, GuessGoodsVO guessGoodsVO) {
        return null;
    }

    default PageInfo<Goods> goodsAddClassifyName(PageInfo<Goods> goodsPages) {
        // Returns null instead of the page it was given, so the caller's goods page is lost if the
        // result replaces it.
        return null;
    }

    /**
     * 商品根据货号获取商品详情
     *
     * @param goodsNo
     * @return
     */
    default GoodsPO findByNo(Integer merchantId, String goodsNo) {
        return null;
    }

    /**
     * 商品批量编辑返佣
     *
     * @param commissionRateVO
     * @param merchantId
     */
    default void batchUpdatecommissionRate(CommissionRateVO commissionRateVO, Integer merchantId) {

    }
}
