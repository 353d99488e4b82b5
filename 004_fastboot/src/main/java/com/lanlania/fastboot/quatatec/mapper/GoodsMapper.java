package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.dto.GoodsQueryDTO;
import com.lanlania.fastboot.quatatec.dto.GoodsStatisticalDTO;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsCopyVO;
import com.lanlania.fastboot.quatatec.entity.GoodsGiftRelation;
import com.lanlania.fastboot.quatatec.vo.admin.GoodsCashSearchRequestVO;
import com.lanlania.fastboot.quatatec.vo.meijiuhui.GetNoOpenGoodsRequestVO;
import com.lanlania.fastboot.quatatec.vo.meijiuhui.GetNoOpenGoodsResponseVO;
import com.lanlania.fastboot.quatatec.vo.rpc.OrgGoodCheckResponseVO;
import com.lanlania.fastboot.core.orm.Mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Goods queries. Basic CRUD comes from the base Mapper; each method declared here is bound by its
 * name to a mapped SQL statement.
 */
public interface GoodsMapper extends Mapper<Goods> {

    /**
     * 商品列表查询
     * @param goods
     * @return
     */
    List<Goods> goodsList(Goods goods);

    /**
     * 活动、裂变选择商品查询
     * @param goods
     * @return
     */
    List<Goods> goodsListForActivity(Goods goods);

    /**
     * 根据id查询商品信息
     * @param id
     * @return
     */
    Goods selectById(Integer id);

    /**
     * 查询当前商品的库存
     * @param goods
     * @return
     */
    List<Goods> goodsStock(Goods goods);

    /**
     * 根据类目查询商品列表
     * @param dto
     * @return
     */
    List<Goods> selectGoodsListByClassifyId(GoodsQueryDTO dto);

    /**
     * 前段查询商品列表排除预约商品
     * @param dto
     * @return
     */
    List<Goods> selectGoodsListByClassifyIdV1(GoodsQueryDTO dto);

    /**
     * 根据ID查询
     * @param goods
     * @return
     */
    Goods selectGoodsById(Goods goods);



    /**
     * 根据商品id查询商品赠品信息
     * @param goodsId
     * @return
     */
    List<GoodsGiftRelation> selectGoodsGiftsByGoodsId(@Param("goodsId")Integer goodsId);

    /**
     * 商品统计
     * @param goods
     * @return
     */
    List<GoodsStatisticalDTO> goodsStatisticalList(Goods goods);

    /**
     * 增加销售数量
     * @param goodsList
     */
    void incrementSales(List<Goods> goodsList);

    /**
     * 查询有效(上架)商品列表
     * @return
     */
    List<Goods> selectGoodsList(Goods goods);

    /**
     * 主数据校验
     * @return
     */
    List<Goods> selectGoodListByGoodIds(List<Integer> goodIds);

    /**
     * 修改实际销售量
     * @param goods
     */
    Integer updateSalesByGoodSelective(Goods goods);

    /**
     * 主数据子数据同步
     * 子数据机构商品查询
     * @return
     */
    List<GoodsCopyVO> selectGoodsListByChildSync(GoodsCopyVO goodsCopyVO);

    /**
     * 主数据同步，母数据机构商品查询
     * @param goodsCopyVO
     * @return
     */
    List<GoodsCopyVO> selectGoodsListByMain(GoodsCopyVO goodsCopyVO);

    /**
     * 获取商品售价--返利根据创客号计算
     * @param merchantId--商家id
     * @param goodsNo--商品编号
     * @return
     */
    Goods selectSalePriceByMerchantId(@Param("merchantId") Integer merchantId, @Param("goodsNo") String goodsNo);

    /**
     * 根据商品skuNo和租户id查询商品
     * @param goods
     * @return
     */
    Goods selectBySkunoAndMerchantId(Goods goods);

    /**
     * Filters are read from the properties of the request object.
     */
    List<Goods> queryCashGoodsByCondition(GoodsCashSearchRequestVO requestVO);

    Goods selectBySkuNo(@Param("skuNo") String skuNo, @Param("merchantId") Integer merchantId);

    /**
     * 查询商品是否开启代客下单功能
     * @param requestVO
     * @return
     */
    List<GetNoOpenGoodsResponseVO> selectNoOpenGoods(GetNoOpenGoodsRequestVO requestVO);

    /**
     * 修改商品是否开启代客下单功能
     * @param goodsIdList
     * @param openJudge
     * @return
     */
    int batchUpdateNoOpenGoods(@Param("goodsIdList") List<Long> goodsIdList, @Param("openJudge") Boolean openJudge);

    /**修改商品的上下架状态
     *
     * @param goodsList
     * @param checked
     * @return
     */
    int updateShelved (@Param("goodsList")List<Goods> goodsList, @Param("checked")Integer checked);

    /**
     * The SKU list is bound as goodSkuList and the merchant as merchantId. The result is a list,
     * so no match gives an empty list, not null.
     */
    List<OrgGoodCheckResponseVO> selectOrgGood(@Param("goodSkuList") List<String> goodSkuList, @Param("merchantId") Integer merchantId);
}
