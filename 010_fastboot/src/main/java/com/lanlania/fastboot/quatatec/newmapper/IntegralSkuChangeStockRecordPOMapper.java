/*
 * MyBatis mapper for SKU stock change records, with count, select, update and delete by criteria
 * object (Example) beside primary-key CRUD. It also holds stock queries for special and seckill
 * activity goods, which return DTO rows per goods or per SKU.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.dto.SearchActiveGoodsCountDTO;
import com.lanlania.fastboot.quatatec.dto.SearchActiveGoodsSkuCountDTO;
import com.lanlania.fastboot.quatatec.po.IntegralSkuChangeStockRecordPO;
import com.lanlania.fastboot.quatatec.po.IntegralSkuChangeStockRecordPOExample;
import com.lanlania.fastboot.quatatec.vo.activity.SearchActiveGoodsCountVO;
import com.lanlania.fastboot.quatatec.vo.activity.SearchActiveGoodsSkuCountVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntegralSkuChangeStockRecordPOMapper {
    long countByExample(IntegralSkuChangeStockRecordPOExample example);

    int deleteByExample(IntegralSkuChangeStockRecordPOExample example);

    int deleteByPrimaryKey(Long id);

    int insert(IntegralSkuChangeStockRecordPO record);

    int insertSelective(IntegralSkuChangeStockRecordPO record);

    List<IntegralSkuChangeStockRecordPO> selectByExample(IntegralSkuChangeStockRecordPOExample example);

    IntegralSkuChangeStockRecordPO selectByPrimaryKey(Long id);

    /**
     * record and example are bound by name so the statement can reach each one separately; the
     * same holds for updateByExample.
     */
    int updateByExampleSelective(@Param("record") IntegralSkuChangeStockRecordPO record, @Param("example") IntegralSkuChangeStockRecordPOExample example);

    int updateByExample(@Param("record") IntegralSkuChangeStockRecordPO record, @Param("example") IntegralSkuChangeStockRecordPOExample example);

    int updateByPrimaryKeySelective(IntegralSkuChangeStockRecordPO record);

    int updateByPrimaryKey(IntegralSkuChangeStockRecordPO record);

    /**
     * 查询专题/秒杀活动商品库存
     */
    List<SearchActiveGoodsCountDTO> findActiveGoodsCount(@Param("record")SearchActiveGoodsCountVO activeGoodsCountVO);

    /**
     * 查询专题/秒杀活动商品每个sku库存
     */
    List<SearchActiveGoodsSkuCountDTO> findActiveGoodsSkuCount(@Param("record")SearchActiveGoodsSkuCountVO activeGoodsSkuCountVO);

    /**
     * 查询每个活动的每个商品的库存
     */
    List<SearchActiveGoodsCountDTO> findActiveGoodsCountByActivityId(@Param("activityId") Long activityId, @Param("activityType") int activityType);
}
