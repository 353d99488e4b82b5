/*
 * Declares the MyBatis data access for GoodsSkuDetailPO rows, by primary key or by example
 * criteria. It adds one lookup of a single SKU row by goods, SKU number and merchant.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.GoodsSkuDetailPO;
import com.lanlania.fastboot.quatatec.po.GoodsSkuDetailPOExample;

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

    GoodsSkuDetailPO selectBySkuNoAndMerchantId(@Param("goodsId") Integer goodsId, @Param("skuNo") String skuNo, @Param("merchantId") Integer merchantId);
}
