package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.api.vo.ApiGetGoodsModel;
import com.lanlania.fastboot.quatatec.api.vo.ApiGetGoodsResponseVO;
import com.lanlania.fastboot.quatatec.api.vo.ApiModifyStockRequestVO;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.ShopCart;
import com.lanlania.fastboot.core.orm.Mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;

/**
 * SKU detail queries. findByGoodsIdAndSkuNo keeps its SQL inline, filtering on valid=1 and
 * is_del=0, and reuses BaseResultMap. That result map must stay defined for this mapper, or the
 * statement cannot load.
 */
public interface GoodsSkuDetailMapper extends Mapper<GoodsSkuDetail> {

    /**
     * 通过skuNo查询skuDetail
     *
     * @param shopCart
     * @return
     */
    GoodsSkuDetail findBySkuNo(ShopCart shopCart);

    /**
     * 通过商品Id查询sku
     *
     * @param goodId
     * @return
     */
    List<GoodsSkuDetail> findByGoodsId(Integer goodId);

    /**
     * 通过商品Id查询SKU详情表
     *
     * @param goodsId
     * @return
     */
    @Select("select * from goods_sku_detail where goods_id = #{goodsId} and sku_no = #{skuNo} and valid=1 and is_del=0")
    @ResultMap("BaseResultMap")
    GoodsSkuDetail findByGoodsIdAndSkuNo(@Param("goodsId") Integer goodsId, @Param("skuNo") String skuNo);

    /**
     * 减库存
     *
     * @param goodsSkuDetail
     */
    int inventoryReduction(GoodsSkuDetail goodsSkuDetail);

    /**
     * 回补库存
     *
     * @param goodsSkuDetail
     * @return
     */
    int inventoryResume(GoodsSkuDetail goodsSkuDetail);

    /**
     * 更新销售量
     *
     * @param goodsSkuDetailList
     */
    void incrementSales(List<GoodsSkuDetail> goodsSkuDetailList);

    /**
     * 修改商品、添加规格时校验sku编码是否重复
     *
     * @param goodsSkuDetail
     * @return
     */
    List<GoodsSkuDetail> selectSkuNoRepeat(GoodsSkuDetail goodsSkuDetail);

    /**
     * 库存同步
     *
     * @param goodsSkuDetail
     */
    void updateStockSelective(@Param("goodsSkuDetail") GoodsSkuDetail goodsSkuDetail);

    /**
     * 查询店铺中商品sku信息
     * @param goodsList
     * @param sysStoreId
     * @return
     */
    List<GoodsSkuDetail> selectStoreGoodsSkuInfo(@Param("list") List<GoodsSkuDetail> goodsList, @Param("sysStoreId") Long sysStoreId);

    /**
     * 通过商品skuNo集合查商品
     * @param getGoodsModel
     * @return
     */
    List<ApiGetGoodsResponseVO> apiSkusWithGood(ApiGetGoodsModel getGoodsModel);

    /**
     * 主数据同步 修改商品sku信息
     *
     * @param skuDetails
     */
    int updateByGoodsIdSelective(GoodsSkuDetail skuDetails);

    /**
     * 主数据修改同步 查询母数据规格信息
     *
     * @param id
     * @return
     */
    List<GoodsSkuDetail> selectByGoodsId(Integer id);

    /**
     * 查询sku中促销价大于原价的sku
     *
     * @param skuDetail
     * @return
     */
    List<GoodsSkuDetail> selectSkuSalesGTMarketPrice(GoodsSkuDetail skuDetail);

    /**
     * 根据本机skuNo查询数量
     *
     * @param skuDetail
     * @return
     */
    Integer selectByItself(GoodsSkuDetail skuDetail);

    /**
     * 根据goodsId查无关联母商品的skudetail
     *
     * @param id
     * @return
     */
    List<GoodsSkuDetail> selectPartSku(@Param("id") Integer id);

    /**
     * The list return allows several rows for one skuNo within a merchant. No match gives an empty
     * list.
     */
    List<GoodsSkuDetail> selectBySkuNo(@Param("skuNo") String skuNo, @Param("merchantId") Integer merchantId);

    /**
     * Filters are read from the stock-modify request object, although the parameter is named
     * apiGetGoodsModel. No match gives an empty list.
     */
    List<GoodsSkuDetail> selectWitchGoodsBySkuNo(ApiModifyStockRequestVO apiGetGoodsModel);

}
