/*
 * Turns SKU lists from a request into store-level SKU data and checks them, either against the
 * database for a store or against stock returned by an offline source. checkAndGetStoreSkuInfo
 * first calls convert to load store rows, then runs checkStoreGoods against them. Each requested
 * SKU is matched to a database row by skuNo and goodsId through extractSkuInfoFromSkuList.
 * staticConvert instead copies offline stock figures onto the requested SKUs.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.mapper.GoodsSkuDetailMapper;
import com.lanlania.fastboot.quatatec.mapper.StorePriceStockMapper;
import com.lanlania.fastboot.quatatec.service.huairen.vo.GetStockResponseVO;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.util.InputValidator;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

/**
 * 门店级别的商品转换（比如将全部的sku 通过门店转换成 有不同价格的商品）
 *
 */
@Component
public class StoreGoodsConvertHandler {

    @Autowired
    private GoodsSkuDetailMapper goodsSkuDetailMapper;

    @Autowired
    private StorePriceStockMapper storePriceStockMapper;

    /**
     * 将传入的List sku商品 转换为门店级别的下单需求商品数据
     * @param goodsSkuDetailList
     * @param sysStoreId
     * @return
     */
    public List<GoodsSkuDetail> convert(List<GoodsSkuDetail> goodsSkuDetailList, Long sysStoreId) {
        // Every SKU needs a non-null id before the store query runs; one missing id rejects the
        // whole list.
        if (goodsSkuDetailList.stream().filter(e -> e.getId() == null).findAny().isPresent()) {
            throw new CustomException("门店级别查询商品必要参数skuId为空");
        }
        return goodsSkuDetailMapper.selectStoreGoodsSkuInfo(goodsSkuDetailList, sysStoreId);
    }

    public List<GoodsSkuDetail> checkAndGetStoreSkuInfo(List<GoodsSkuDetail> customSkuInfoList, Long sysStoreId) {
        // Returns the database rows, not the request list, so callers get store-level prices and
        // stock.
        List<GoodsSkuDetail> dbSkuInfoList = convert(customSkuInfoList, sysStoreId);
        checkStoreGoods(customSkuInfoList, dbSkuInfoList);
        return dbSkuInfoList;
    }

    /**
     * 校验门店商品是否存在或者库存充足
     *
     * @param goodsSkuDetailList
     * @param dbSkuInfoList
     */
    public static void checkStoreGoods(List<GoodsSkuDetail> goodsSkuDetailList, List<GoodsSkuDetail> dbSkuInfoList) {
        // An empty database result fails at once, before any per-SKU check.
        InputValidator.checkEmpty(dbSkuInfoList, "商品");
        //比对出 数据库中没有的商品
        goodsSkuDetailList.forEach(e -> {
            GoodsSkuDetail extract = extractSkuInfoFromSkuList(e, dbSkuInfoList);
            // A requested SKU with no database match fails via Assert, which throws
            // IllegalArgumentException rather than CustomException.
            Assert.notNull(extract, "商品[" + getGoodsSkuName(e) + "]不存在");
            // The request's stock field is read as the wanted quantity; e.g. 5 in store and 6
            // wanted gives -1 and throws "库存不足".
            if (extract.getStock() - e.getStock() < 0) {
                throw new CustomException("商品[" + getGoodsSkuName(e) + "]库存不足");
            }
        });
    }

    /**
     * 获取商品名称
     *
     * @param orderItems
     * @return
     */
    public static String getGoodsSkuName(GoodsSkuDetail orderItems) {
        return orderItems.getGoodsName() + " " + orderItems.getSkuNo();
    }

    public static GoodsSkuDetail extractSkuInfoFromSkuList(GoodsSkuDetail goodsSkuDetail, List<GoodsSkuDetail> goodsSkuDetailList) {
        for (GoodsSkuDetail gsd : goodsSkuDetailList) {
            // Returns the first row equal on both skuNo and goodsId, or null if none matches.
            if (gsd.getSkuNo().equals(goodsSkuDetail.getSkuNo())
                    && gsd.getGoodsId().equals(goodsSkuDetail.getGoodsId())) {
                return gsd;
            }
        }
        return null;
    }

    /**
     * 适配线下传输的信息
     *
     * @param customeSkuInfo
     * @param offlineDbSkuInfo
     * @return
     */
    public static List<GoodsSkuDetail> staticConvert(List<GoodsSkuDetail> customeSkuInfo, List<GetStockResponseVO> offlineDbSkuInfo) {
        // Each offline record writes its stock onto every requested SKU with the same skuNo, and
        // each such write adds one to flag. The total must equal the request size; e.g. two
        // requested SKUs with only one returned gives 1 and throws. The input list is changed in
        // place and returned.
        int flag = 0;
        for (GetStockResponseVO offline : offlineDbSkuInfo) {
            for (GoodsSkuDetail custome : customeSkuInfo) {
                if (offline.getSkuCode().equals(custome.getSkuNo())) {
                    custome.setStock(offline.getStock());
                    //进行记数
                    flag++;
                }
            }
        }
        if (flag != customeSkuInfo.size()) {
            throw new CustomException("线下回传数据错误");
        }
        return customeSkuInfo;
    }

}
