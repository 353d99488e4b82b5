/*
 * MyBatis mapper for seckill activity SKUs, extending MyBatisBaseMapper with Long ids for
 * insertSelective. Reads look SKUs up by activity code, goods id and skuNo. Writes either change a
 * whole SKU or adjust one of several stock figures, each addressed by the SKU id.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.SeckillActivitySkuPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SeckillActivitySkuMapper extends MyBatisBaseMapper<SeckillActivitySkuPO, Long> {

    List<SeckillActivitySkuPO> queryByActivityCodes(@Param("activityCodes") List<String> activityCodes);

    List<SeckillActivitySkuPO> selectActivitySkuList(@Param("activityCode") String activityCode,@Param("list") List<Integer> goodsIds);

    List<SeckillActivitySkuPO> selectContainDeleteSkus(@Param("activityCode")String activityCode,@Param("goodsId") Integer goodsId);

    /**
     * The Long wrapper lets MyBatis return null when no row matches, so callers must check before
     * unboxing.
     */
    Long selectActivitySkuStock(@Param("activityCode")String activityCode, @Param("goodsId")Integer goodsId);

    int updateSku(SeckillActivitySkuPO skuPO);

    /**
     * Takes activityStock off the SKU's activity stock only while enough is left; 0 means no row
     * changed.
     */
    int updateSkuStock(@Param("id") Long id, @Param("activityStock") Integer activityStock);

    /**
     * Puts activityStock back on the SKU's activity stock.
     */
    int addSkuStock(@Param("id") Long id, @Param("activityStock") Integer activityStock);

    int updatePriceStockBySkuId(@Param("id")Long skuId,@Param("activityStock") Integer total);

    int updateCashStockBySkuId(@Param("id")Long skuId,@Param("activityStock") Integer total);

    int updateCashBonusStockBySkuId(@Param("id")Long skuId,@Param("activityStock") Integer total);

    int addPriceStockBySkuId(@Param("id")Long skuId,@Param("activityStock") Integer total);

    int addCashStockBySkuId(@Param("id")Long skuId,@Param("activityStock") Integer total);

    int addCashBonusStockBySkuId(@Param("id")Long skuId,@Param("activityStock") Integer total);
    SeckillActivitySkuPO selectActivitySku(SeckillActivitySkuPO skuEntity);

    /**
     * Integer, so the result is null when nothing matches rather than 0.
     */
    Integer querySkuStock(@Param("activityCode")String activityCode,@Param("goodsId") Integer goodsId,@Param("skuNo") String skuNo);
    SeckillActivitySkuPO queryGoodsSkuStock(@Param("activityCode")String activityCode,@Param("goodsId") Integer goodsId,@Param("skuNo") String skuNo);

}
