/*
 * Adds one query to the generic tk.mybatis single-table methods for market activities; it returns
 * integer goods ids scoped by a merchant id.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.MarketActivity;

import java.util.List;

import org.apache.ibatis.annotations.Param;

import tk.mybatis.mapper.common.Mapper;

public interface MarketActivityMapper extends Mapper<MarketActivity> {

    List<Integer> selectActivityGoodsIds(@Param("merchantId") Integer merchantId);

}
