/*
 * Reads and maintains SKU detail rows of goods. Lookups run by cart line, goods id, SKU number and
 * merchant, plus a store-scoped read and API projections. Stock reduction and restoration form a
 * pair, alongside batch sales increments and checks such as SKUs priced above market price. Only
 * findByGoodsIdAndSkuNo carries inline SQL; the rest are bound by method id to mapper XML.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.api.vo.ApiGetGoodsModel;
import com.lanlania.fastboot.quatatec.api.vo.ApiGetGoodsResponseVO;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.ShopCart;
import com.lanlania.fastboot.core.orm.Mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;

public interface GoodsSkuDetailMapper extends Mapper<GoodsSkuDetail> {

    GoodsSkuDetail findBySkuNo(ShopCart shopCart);

    List<GoodsSkuDetail> findByGoodsId(Integer goodsId);

    /**
     * The inline query maps rows through the BaseResultMap defined for this mapper and keeps only
     * rows with valid=1 and is_del=0, so an invalid or deleted SKU yields null. If the goods id
     * and SKU number match more than one live row, MyBatis raises an error.
     */
    @ResultMap("BaseResultMap")
    @Select("select * from goods_sku_detail where goods_id = #{goodsId} and sku_no = #{skuNo} and valid=1 and is_del=0")
    GoodsSkuDetail findByGoodsIdAndSkuNo(@Param("goodsId") Integer goodsId, @Param("skuNo") String skuNo);

    //商掴sku表扣库存
    int inventoryReduction(GoodsSkuDetail detail);
    //商掴sku表增加库存
    int inventoryResume(GoodsSkuDetail detail);

    void incrementSales(List<GoodsSkuDetail> goodsSkuDetails);

    List<GoodsSkuDetail> selectSkuNoRepeat(GoodsSkuDetail goodsSkuDetail);

    /**
     * The detail is exposed to the statement under the name goodsSkuDetail, so its fields must be
     * referenced with that prefix.
     */
    void updateStockSelective(@Param("goodsSkuDetail") GoodsSkuDetail detail);
    List<GoodsSkuDetail> selectStoreGoodsSkuInfo(@Param("list") List<GoodsSkuDetail> skuLists,@Param("sysStoreId") Long sysStoreId);

    List<ApiGetGoodsResponseVO> apiSkusWithGood(ApiGetGoodsModel apiGetGoodsModel);

    /**
     * 通过商品ID更新
     */
    int updateByGoodsIdSelective(GoodsSkuDetail detail);

    List<GoodsSkuDetail> selectByGoodsId(Integer goodsId);

    /**
     * 查询售价大于吊牌价的sku信息
     */
    List<GoodsSkuDetail> selectSkuSalesGTMarketPrice(GoodsSkuDetail goodsSkuDetail);

    /**
     * 查询商品sku表待验证的商品
     * @return
     */
    Integer selectByItself(GoodsSkuDetail goodsSkuDetail);

    /**
     * 查询部分sku的信息
     * @return
     */
    List<GoodsSkuDetail> selectPartSku (@Param("id") Integer id);

    /**
     * 根据sku_no和商户ID查询sku表
     * @param skuNo
     * @param merchantId
     * @return
     */
    List<GoodsSkuDetail> selectBySkuNo(@Param("skuNo") String skuNo,@Param("merchantId") Integer merchantId);
}
