/*
 * Runs MyBatis list queries over goods. Most methods take an IntegralGoodsHandWrittenSearchVO, one
 * returns activity goods as response VOs for a Long id, and one fetches goods for a list of ids.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.entity.IntegralGoods;
import com.lanlania.fastboot.quatatec.vo.Integralstore.activity.IntegralActivityGetActivityGoodsResponseVO;
import com.lanlania.fastboot.quatatec.vo.Integralstore.goods.IntegralGoodsHandWrittenSearchVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntegralGoodsHandWrittenMapper {
  // 热门推荐
  List<IntegralGoods> getHotGoodsNew(IntegralGoodsHandWrittenSearchVO goodsVO);

  // 热门-排除员工可以兑换的活动商品
  List<IntegralGoods> getHotGoodsNewExclude(IntegralGoodsHandWrittenSearchVO goodsVO);

  // 商品分类
  List<IntegralGoods> getGoodsByClassifyId(IntegralGoodsHandWrittenSearchVO goodsVO);

  // 商品分类-排除员工可以兑换的活动商品
  List<IntegralGoods> getGoodsByClassifyIdExclude(IntegralGoodsHandWrittenSearchVO goodsVO);

  // 活动专题商品
  List<IntegralGoods> activitySubjectGoods(IntegralGoodsHandWrittenSearchVO goodsVO);

  // 活动商品对应的sku
  List<IntegralActivityGetActivityGoodsResponseVO> getActivityGoods(Long id);

  // 根据商品id批量获取商品信息
  List<IntegralGoods> getGoodsByIds(@Param("ids") List<Integer> goodsIds);

}
