/*
 * Keeps the coupons attached to a points activity, keyed by a Long id. Rows are read or deleted
 * per activity and exchange id pair, and ids are collected across several activity ids. Each
 * coupon's activity stock is changed by an amount through updateSkuStock or addSkuStock, both
 * keyed by the coupon's id.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.IntegralActivityConponPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntegralActivityConponMapper {
    int deleteByPrimaryKey(Long id);

    int insert(IntegralActivityConponPO record);

    int insertSelective(IntegralActivityConponPO record);

    IntegralActivityConponPO selectByPrimaryKey(Long id);

    List<IntegralActivityConponPO> selectByActivityId(@Param("activityId") Long activityId, @Param("exchangeId") Long exchangeId);

    List<Long> selectByActivityIds(@Param("activityIds") List<Long> activityIds);

    int updateByPrimaryKeySelective(IntegralActivityConponPO record);

    int deleteActivityCoupons(@Param("activityId")Long activityId,@Param("exchangeId") Long exchangeId);

    int updateByPrimaryKey(IntegralActivityConponPO record);

    int updateSkuStock(@Param("id")Long id,@Param("activityStock") Integer activityStock);

    int addSkuStock(@Param("id")Long id,@Param("activityStock") Integer activityStock);
}
