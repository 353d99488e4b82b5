/*
 * Data access for HotGoods: generic CRUD from the project Mapper base, plus hot-goods lists
 * filtered by merchant and an Integer lookup keyed by goods id.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.HotGoods;
import com.lanlania.fastboot.core.orm.Mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface HotGoodsMapper  extends Mapper<HotGoods> {

    List<HotGoods> selectIndexHotGoods(@Param("merchantId") Integer merchantId);

    List<HotGoods> getSubHotGoods(@Param("merchantId") Integer merchantId,@Param("id")Integer id);

    Integer selectSaleOutByGoodsId(Integer goodsId);
}
