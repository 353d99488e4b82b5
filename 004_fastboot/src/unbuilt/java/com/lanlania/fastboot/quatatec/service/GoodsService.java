/*
 * Service contract for goods, built on CommonService<Goods>, in which every method has a default
 * body, so an implementation overrides only what it supports. The defaults come in three kinds.
 * Most return null, and updateShelved returns 0. incrementSales and findByConditionV1 throw the
 * exception built by notImplementException. The batch updates for groups, classifications, tags,
 * express templates and commission rates do nothing. A caller therefore gets null, an exception or
 * a silent no-op from any method the bound implementation leaves alone, and must check results for
 * null before using them.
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
import com.lanlania.fastboot.quatatec.vo.GoodsTagVO;
import com.lanlania.fastboot.quatatec.vo.GuessGoodsVO;
import com.lanlania.fastboot.core.rest.RestResult;
import com.lanlania.fastboot.starter.common.service.CommonService;

import java.util.List;

public interface GoodsService extends CommonService<Goods> {

    /**
     * 更新商品上下架
     *
     * @return 1成功
     */
    default int updateShelved(List<Goods> goodsList,Integer checked) {
        // The default yields 0, which the doc above does not count as success, so a caller
        // checking for 1 sees failure until this method is overridden.
        return 0;
    }


    /**
     * The default returns null rather than an empty list, so iterating the result without a check
     * throws NullPointerException.
     */
    default List<Goods> goodsStock(Goods goods) {
        return null;
    }

    /**
     * @param goods goods
     * @return List<Goods>
     * 活动创建商品列表
     */
    default List<Goods> findByConditionForActivity(Goods goods) {
        return null;
    }

    /**
     * 获取商品下的自定义属性
     *
     * @param goodsId goodsId
     * @return List<GoodsPropValueCustom>
     */
    default List<GoodsPropValueCustom> getGoodsPropsByGoodsId(Integer goodsId) {
        return null;
    }


    /**
     * 获取商品下的赠品
     *
     * @param goodsId goodsId
     * @return List<GoodsGiftRelation>
     */
    default List<GoodsGiftRelation> getGoodsGiftsByGoodsId(Integer goodsId) {
        return null;
    }

    /**
     * 查询商品的活动(商品详情页)
     *
     * @param goodsId goodsId
     * @return List<Activity>
     */
    default List<Activity> getGoodsActivityByGoodsId(Integer goodsId) {
        return null;
    }

    /**
     * 商品所选的规格
     *
     * @param goodsId goodsId
     * @return List<GoodsSpecRelation>
     */
    default List<GoodsSpecRelation> getGoodsSpecs(Integer goodsId) {
        return null;
    }

    /**
     * 商品详情的sku
     *
     * @param goodsId goodsId
     * @return List<GoodsSkuDetail>
     */
    default List<GoodsSkuDetail> getGoodsSkus(Integer goodsId) {
        return null;
    }

    /**
     * 获取商品的评价, 前台使用 仅评论级别, 无回复
     *
     * @param goodsId 商品id
     * @return List
     */
    default List<Comments> getGoodsEvaluate(Integer goodsId) {
        return null;
    }

    /**
     * 查询商品列表信息
     *
     * @param goods goods
     * @return PageInfo<GoodsStatisticalDTO>
     */
    default PageInfo<GoodsStatisticalDTO> goodsStatisticalList(Goods goods ,Boolean pageJudge) {
        // pageJudge is accepted but unused by the default, which returns null whatever its value.
        return null;
    }

    /**
     * 根据商品标识获取商品,商品索引
     *
     * @param goods goods
     * @return Goods
     */
    default Goods selectByGoodsNo(Goods goods) {
        return null;
    }

    /**
     * 根据运费模板获取商品数量
     *
     * @param id id
     * @return Integer
     */
    default Integer selectCountGoodsByExpressId(Integer id) {
        // Returns a boxed Integer, so assigning the default null to an int throws
        // NullPointerException.
        return null;
    }

    /**
     * 更新销量
     *
     * @param collect 需要更新销量的商品
     */
    default void incrementSales(List<Goods> collect) {
        // Throws with an empty message, so the stack trace, not the message, shows which method
        // was reached.
        throw notImplementException("");
    }

    /**
     * 商品可以被当做赠品
     *
     * @param merchantId 商户id
     * @param goodsNo 商品编号
     * @return 返回简约的商品信息
     */
    default Goods findGiftByNo(Integer merchantId, String goodsNo) {

        return null;
    }

    /**
     * The default returns null instead of an empty PageInfo.
     */
    default PageInfo<Goods> selectGoodsList(Goods goods) {

        return null;
    }

    /**
     * @param condition condition
     * @return PageInfo<Goods>
     */
    default PageInfo<Goods> getGoodListByClassifyName(Object condition) {

        return null;
    }

    /**
     * 根据商品状态查询商品信息
     */
    default List<Goods> findByConditionV1 (Object condition) {

        // Unlike the nearby finders, this default throws instead of returning null, so callers see
        // an exception rather than a null list.
        throw notImplementException("find by condition");
    }

    /**
     * 修改商品的销售价
     */
    default RestResult updateSalePrice (List<Goods> goods) {

        return null;
    }


    /**
     * 为商品添加分销类目
     *
     * @param list List<Goods>
     */
    default List<Goods> addCategoryName(List<Goods> list) {
        // The default returns null rather than the input list, so code that reassigns list =
        // addCategoryName(list) loses its goods unless this is overridden.
        return null;
    }

    /**
     * 查询子账号的商品列表（主账号的商品）
     *
     * @param goods goods
     * @return PageInfo<GoodsCopyVO>
     * @throws Exception
     */
    default PageInfo<GoodsCopyVO> selectGoodsListByChildSync(GoodsCopyVO goods) throws Exception {

        // Declares throws Exception though the default throws nothing, so every caller must still
        // catch or declare it.
        return null;
    }

    /**
     * 查询主账号的商品列表
     *
     * @param goods goods
     * @return PageInfo<GoodsCopyVO>
     * @throws Exception
     */
    default PageInfo<GoodsCopyVO> selectGoodsListByMain(GoodsCopyVO goods) throws Exception {

        // Same checked-Exception contract as selectGoodsListByChildSync; the default returns null.
        return null;
    }

    /**
     * 同步商品
     */
    default List<Goods> findByConditionWithGoodsId(Goods param){
        return null;
    }

    /**
     * 商品分组批量操作
     */
    default void batchUpdateGroud(GoodsGroudVO goodsGroudVos,Integer merchantId) {

    }

    /**
     * 商品分类批量操作
     */
    default void batchUpdateClassification(GoodsClassificationVO goodsClassificationVO,Integer merchantId) {

    }

    /**
     * 商品标签批量操作
     */
    default void batchUpdateTag(GoodsTagVO goodsTagVO,Integer merchantId) {

    }

    /**
     * 商品运费模板批量操作
     */
    default void batchUpdateExpressTemplate(GoodsExpressTemplateVO goodsExpressTemplateVO,Integer merchantId) {

    }

    /**
     * 根据分组id查询商品
     */
    default ResponseData findByGroudId(Integer merchantId, Integer groudId, Integer page, Integer pageSize , Boolean pageJudge) {

        // Returns a raw ResponseData, so the payload type is unchecked at compile time; the
        // default is null.
        return null;
    }

    /**
     * 猜你喜欢 商品
     */
    default PageInfo guessGoods(Integer merchantId, GuessGoodsVO guessGoodsVO) {

        // Returns a raw PageInfo, and the default null carries no page at all.
        return null;
    }

    /**
     * 商品关联分组
     */
    default PageInfo<Goods> goodsAddClassifyName(PageInfo<Goods> goodsPages) {
        // The default drops the given page and returns null instead of passing goodsPages through.
        return null;
    }
    /**
     * 根据商品编码查找单个商品
     */
    default GoodsPO findByNo(Integer merchantId, String goodsNo) {

        // Returns GoodsPO, whereas findGiftByNo with the same arguments returns Goods.
        return null;
    }

    /**
     * 商品分佣比例 批量操作
     */
    default void batchUpdatecommissionRate(CommissionRateVO commissionRateVO, Integer merchantId) {

    }


    /**
     * 根据商品状态查询商品信息
     */
    default List<Goods> findByConditionBySku (Goods goods) {

        // The default returns null, like findByConditionForActivity and the other list finders.
        return null;
    }

}
