/*
 * Declares MyBatis operations on GoodsSkuDetailPO records: CRUD by primary key or by
 * GoodsSkuDetailPOExample criteria, a single-row lookup by goodsId, skuNo and merchantId, and
 * inventoryReduction. inventoryReduction takes a QwWorkbenchStockVO rather than a
 * GoodsSkuDetailPO.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.GoodsSkuDetailPO;
import com.lanlania.fastboot.quatatec.po.GoodsSkuDetailPOExample;
import com.lanlania.fastboot.quatatec.vo.qw.sku.QwWorkbenchStockVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface GoodsSkuDetailPOMapper {
    long countByExample(GoodsSkuDetailPOExample example);

    int deleteByExample(GoodsSkuDetailPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(GoodsSkuDetailPO record);

    int insertSelective(GoodsSkuDetailPO record);

    List<GoodsSkuDetailPO> selectByExample(GoodsSkuDetailPOExample example);

    GoodsSkuDetailPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") GoodsSkuDetailPO record, @Param("example") GoodsSkuDetailPOExample example);

    int updateByExample(@Param("record") GoodsSkuDetailPO record, @Param("example") GoodsSkuDetailPOExample example);

    int updateByPrimaryKeySelective(GoodsSkuDetailPO record);

    int updateByPrimaryKey(GoodsSkuDetailPO record);

    /**
     * Returns one object, so if the three arguments match more than one row MyBatis throws
     * TooManyResultsException; no match yields null.
     */
    GoodsSkuDetailPO selectBySkuNoAndMerchantId(@Param("goodsId") Integer goodsId, @Param("skuNo") String skuNo, @Param("merchantId") Integer merchantId);

    /**
     * The int result is the affected-row count, which callers can test for zero.
     */
    int inventoryReduction(QwWorkbenchStockVO qwWorkbenchStockVO);
}
