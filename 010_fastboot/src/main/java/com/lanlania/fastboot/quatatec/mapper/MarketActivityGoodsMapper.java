/*
 * Activity-goods access for market activities: tk.mybatis CRUD, a goods-detail search, several
 * per-activity aggregate queries that each fill one ReducePriceAnalysisRes, and a batch fetch by
 * goods numbers and ids.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.dto.ReducePriceAnalysisRes;
import com.lanlania.fastboot.quatatec.entity.MarketActivityGoods;

import java.util.List;

import org.apache.ibatis.annotations.Param;

import tk.mybatis.mapper.common.Mapper;

public interface MarketActivityGoodsMapper extends Mapper<MarketActivityGoods> {

    /**
     * Each of the five filters is passed by name, so the statement can reference each one
     * independently.
     */
    List<MarketActivityGoods> getGoodsDetail(@Param("marketActivityNo") String marketActivityNo,
                                             @Param("skuNo")String skuNo,
                                             @Param("goodsNo") String goodsNo,
                                             @Param("queryParams")String queryParams,
                                             @Param("goodsName")String goodsName);

    /**
     * Aggregate for one activity number, returned as a single ReducePriceAnalysisRes row.
     */
    ReducePriceAnalysisRes selectSumInfo(@Param("activityNo") String activityNo);

    /**
     * 查询参与砍价人数 以及 砍价发起数
     * @param activityNo
     * @return
     */
    ReducePriceAnalysisRes selectAboutBarginAndOrders(@Param("activityNo") String activityNo);

    /**
     * 查询商品砍价成功数
     * @param activityNo
     * @return
     */
    ReducePriceAnalysisRes selectCountBargainOrders(@Param("activityNo") String activityNo);
    /**
     * 查询处理中的订单
     * @param activityNo
     * @return
     */
    ReducePriceAnalysisRes selectCountProcessingOrders(@Param("activityNo") String activityNo);

    /**
     * Both lists are bound by name (list and ids) so the statement can iterate over them.
     */
    List<MarketActivityGoods> selectCutDownGoodsList(@Param("list") List<String> goodsNo, @Param("ids") List<Integer> ids);
}
