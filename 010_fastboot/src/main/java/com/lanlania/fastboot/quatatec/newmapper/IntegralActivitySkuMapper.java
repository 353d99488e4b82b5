package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.IntegralActivitySkuPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Mapper for per-SKU activity stock, keyed by Long. The add and update stock methods below return
 * the affected row count, so 0 means no row was changed.
 */
public interface IntegralActivitySkuMapper {
    int deleteByPrimaryKey(Long id);

    int insert(IntegralActivitySkuPO record);

    int insertSelective(IntegralActivitySkuPO record);

    IntegralActivitySkuPO selectByPrimaryKey(Long id);

    /**
     * Writes only the non-null fields of the record. Fields left null keep their stored values.
     */
    int updateByPrimaryKeySelective(IntegralActivitySkuPO record);

    int updateByPrimaryKey(IntegralActivitySkuPO record);

    /**
     * 添加活动sku库存
     *
     * @param id
     * @param activityStock
     * @return
     */
    int addSkuStock(@Param("id") Long id, @Param("activityStock") Integer activityStock);

    /**
     * 同步库存
     *
     * @param id
     * @param activityStock
     * @return
     */
    int updateSkuStock(@Param("id") Long id, @Param("activityStock") Integer activityStock);

    /**
     * 根据商品id查询活动商品库存信息
     *
     * @param activityId
     * @param goodsIds
     * @return
     */
    List<IntegralActivitySkuPO> selectActivitySkuList(@Param("activityId") Long activityId, @Param("list") List<Integer> goodsIds);

    /**
     * 扣减活动库存
     *
     * @param id
     * @param activityStock
     * @return
     */
    int updatePriceStockBySkuId(@Param("id") Long id, @Param("activityStock") Integer activityStock);

    /**
     * 扣减活动现金库存
     *
     * @param id
     * @param activityStock
     * @return
     */
    int updateCashStockBySkuId(@Param("id") Long id, @Param("activityStock") Integer activityStock);

    /**
     * 扣减activity_cash_bonus_stock
     *
     * @param id
     * @param activityStock
     * @return
     */
    int updateCashBonusStockBySkuId(@Param("id") Long id, @Param("activityStock") Integer activityStock);

    /**
     * 添加活动库存
     *
     * @param id
     * @param activityStock
     * @return
     */
    int addPriceStockBySkuId(@Param("id") Long id, @Param("activityStock") Integer activityStock);

    /**
     * 添加活动现金库存
     *
     * @param id
     * @param activityStock
     * @return
     */
    int addCashStockBySkuId(@Param("id") Long id, @Param("activityStock") Integer activityStock);

    /**
     * 添加activity_cash_bonus_stock
     *
     * @param id
     * @param activityStock
     * @return
     */
    int addCashBonusStockBySkuId(@Param("id") Long id, @Param("activityStock") Integer activityStock);

    /**
     * Returns null when no row matches the activity, goods id and SKU number. If more than one row
     * matches, MyBatis throws TooManyResultsException.
     */
    IntegralActivitySkuPO queryGoodsSkuStock(@Param("activityId") Long activityId, @Param("goodsId") Integer goodsId, @Param("skuNo") String skuNo);
}
