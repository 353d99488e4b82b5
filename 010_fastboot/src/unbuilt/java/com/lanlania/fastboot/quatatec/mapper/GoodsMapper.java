package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.dto.GoodsQueryDTO;
import com.lanlania.fastboot.quatatec.dto.GoodsStatisticalDTO;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsCopyVO;
import com.lanlania.fastboot.quatatec.entity.GoodsGiftRelation;
import com.lanlania.fastboot.quatatec.vo.admin.GoodsCashSearchRequestVO;
import com.lanlania.fastboot.core.orm.Mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 商品 相关
 */
public interface GoodsMapper extends Mapper<Goods> {

    /**
     * 商品上下架
     * @param goodsList
     * @param checked
     * @return
     */
    int updateShelved(@Param("goodsList") List<Goods> goodsList, @Param("checked") Integer checked);
    /**
     * The Goods entity is the filter; its properties are read by name. No match gives an empty
     * list.
     */
    List<Goods> goodsList(Goods entity);
    /**
     * Same Goods parameter as goodsList but a separate statement, so changing one leaves the other
     * unchanged.
     */
    List<Goods> goodsListForActivity(Goods entity);

    /**
     * 查询单个
     * @param id
     * @return
     */
    Goods selectById(Integer id);
    /**
     * Filtered by a Goods entity; results come back as Goods rows, not as SKU stock rows.
     */
    List<Goods> goodsStock(Goods entity);

    /**
     * 筛选分类下商品
     * @param dto
     * @return
     */
    List<Goods> selectGoodsListByClassifyId(GoodsQueryDTO dto);


    /**
     * V1筛选分类下商品
     * @param dto
     * @return
     */

    List<Goods> selectGoodsListByClassifyIdV1(GoodsQueryDTO dto);

    /**
     * 商品详情
     * @param goods
     * @return
     */
    Goods selectGoodsById(Goods goods);

    /**
     * 查询商品赠品集合
     * @param goodsId
     * @return
     */
    List<GoodsGiftRelation> selectGoodsGiftsByGoodsId(@Param("goodsId") Integer goodsId);
    /**
     * Rows map onto GoodsStatisticalDTO rather than Goods, so the statement's columns must match
     * that DTO.
     */
    List<GoodsStatisticalDTO> goodsStatisticalList(Goods entity);

    /**
     * 订单支付成功后，增加销量
     * @param goodsList
     */
    void incrementSales(List<Goods> goodsList);

    /**
     * 商品列表，排除组合购里的商品
     * @param entity
     * @return
     */
    List<Goods> selectGoodsList(Goods entity);

    /**
     * 统计不恢复库存的商品用
     * @param goodsIds
     * @return
     */
    List<Goods> selectGoodListByGoodIds(List<Integer> goodsIds);

    /**
     * 修改商品，新加商品购买记录
     * @param goods
     */
    Integer updateSalesByGoodSelective(Goods goods);

    //查询下级需要同步的商品
    List<GoodsCopyVO> selectGoodsListByChildSync(GoodsCopyVO goodsCopy);

    /**
     * 子品牌获取主子品牌结算价
     * @param goodsNo
     * @param merchantId
     * @return
     */
	Goods selectSalePriceByMerchantId(@Param("merchantId") Integer merchantId, @Param("goodsNo") String goodsNo);

    /**
     * 限一次订单购买
     * @param goods
     * @return
     */
	Goods selectBySkunoAndMerchantId(Goods goods);

    /**
     * 查询提货券goods
     * @param requestVO
     */
    List<Goods> queryCashGoodsByCondition(GoodsCashSearchRequestVO requestVO);
}
