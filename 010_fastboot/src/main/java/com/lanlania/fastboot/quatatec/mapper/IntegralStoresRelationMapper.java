package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.IntegralStoresRelation;

import tk.mybatis.mapper.common.Mapper;

/**
 * 积分商品店铺库存表
 *
 */
public interface IntegralStoresRelationMapper extends Mapper<IntegralStoresRelation> {
}
