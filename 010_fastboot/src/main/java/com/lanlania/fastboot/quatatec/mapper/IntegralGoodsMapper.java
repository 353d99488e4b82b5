/*
 * Maps the integral_goods table, inheriting generic single-table operations from the tk.mybatis
 * Mapper and adding two hand-written SQL lookups that return plain id lists.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.IntegralGoods;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

import tk.mybatis.mapper.common.Mapper;

public interface IntegralGoodsMapper extends Mapper<IntegralGoods> {
    @Select("SELECT t.merchant_id FROM integral_goods t GROUP BY t.merchant_id")
    public List<Integer> getAllMerchantId();

    /**
     * Returns ids of this merchant's goods rows with member_scope 0, valid 1 and shelf 1; other
     * rows are left out.
     */
    @Select("SELECT id FROM integral_goods where merchant_id=#{merchantId} and member_scope=0 and valid=1 and  shelf=1")
    public List<Integer> getAllGoodIdNoScope(@Param("merchantId") Integer merchantId);
}
