/*
 * Gives MyBatis-mapped access to order records keyed by an Integer id. It combines criteria-based
 * access through IntegralOrdersPOExample with goods cost list queries that return
 * VGIntegralGoodsCostListResponseVo rows, a lookup by order number and a flag update by order id.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.IntegralOrdersPO;
import com.lanlania.fastboot.quatatec.po.IntegralOrdersPOExample;
import com.lanlania.fastboot.vg.model.VGIntegralGoodsCostListRequestVo;
import com.lanlania.fastboot.vg.model.VGIntegralGoodsCostListResponseVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntegralOrdersPOMapper {
    long countByExample(IntegralOrdersPOExample example);

    int deleteByExample(IntegralOrdersPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(IntegralOrdersPO record);

    int insertSelective(IntegralOrdersPO record);

    List<IntegralOrdersPO> selectByExample(IntegralOrdersPOExample example);

    /**
     * Returns null when no order has this id.
     */
    IntegralOrdersPO selectByPrimaryKey(Integer id);

    /**
     * Record and criteria reach the statement under the names record and example.
     */
    int updateByExampleSelective(@Param("record") IntegralOrdersPO record, @Param("example") IntegralOrdersPOExample example);

    int updateByExample(@Param("record") IntegralOrdersPO record, @Param("example") IntegralOrdersPOExample example);

    int updateByPrimaryKeySelective(IntegralOrdersPO record);

    int updateByPrimaryKey(IntegralOrdersPO record);

    /**
     * goodsList and goodsListExport take the same request VO and return the same row type, but
     * each is bound to its own statement.
     */
    List<VGIntegralGoodsCostListResponseVo> goodsList(VGIntegralGoodsCostListRequestVo request);

    List<VGIntegralGoodsCostListResponseVo> goodsListExport(VGIntegralGoodsCostListRequestVo request);

    /**
     * 获取商品订单实体
     *
     * @param orderNo
     * @return
     */
    IntegralOrdersPO getIntegralOrdersPOByOrderNo(@Param("orderNo") String orderNo);

    /**
     * 修改商品是否退钱标识
     *
     * @param orderId            订单id
     * @param whetherReturnPrice 是否退钱
     * @return
     */
    int updateWhetherReturnPriceById(@Param("orderId") Integer orderId, @Param("whetherReturnPrice") Integer whetherReturnPrice);
}
