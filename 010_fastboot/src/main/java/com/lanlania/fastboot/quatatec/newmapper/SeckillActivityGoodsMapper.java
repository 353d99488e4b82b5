/*
 * MyBatis mapper for goods in seckill activities. It inherits base CRUD keyed by Long and adds
 * queries by activity code, goods id or activity status, an update, and an RPC goods list. Several
 * queries return only integer goods ids rather than full rows.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.dto.ActivityForGoodsDTO;
import com.lanlania.fastboot.quatatec.po.SeckillActivityGoodsPO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivityGoodsRpcVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 秒杀活动商品Mapper
 **/
public interface SeckillActivityGoodsMapper extends MyBatisBaseMapper<SeckillActivityGoodsPO, Long> {

    /**
     * rpc 秒杀商品列表
     *
     * @param activityCode
     * @return
     */
    List<SeckillActivityGoodsRpcVO> getSeckillGoodsList(@Param("activityCode") String activityCode);

    /**
     * 多条件查询活动商品
     *
     * @param activityCodes
     * @param goodsIds
     * @return
     */
    List<SeckillActivityGoodsPO> queryGoodsByActivityCodes(@Param("activityCodes") List<String> activityCodes, @Param("goodsIds") List<Integer> goodsIds);

    /**
     * 更新活动商品
     *
     * @param activityGoodsPO
     * @return
     */
    int updateGoods(SeckillActivityGoodsPO activityGoodsPO);

    /**
     * 通过商品 id 查询
     *
     * @param goodsId
     * @return
     */
    List<SeckillActivityGoodsPO> queryByGoodsId(@Param("goodsId") Integer goodsId);

    SeckillActivityGoodsPO querySeckillActivityGoodsPOById(@Param("id") Long id);

    List<Integer> querySeckillActivityGoodsIdByActivityStatus(@Param("activityStatus") Integer activityStatus);

    /**
     * Lists the activities that include one goods id, with the same shape as the integral goods
     * mapper's query.
     */
    List<ActivityForGoodsDTO> queryActivityByGoodsId(@Param("goodsId")Integer goodsId);

    List<Integer> querySeckillActivityGoodsIdByActivityCodeList(@Param("activityCodeList")List<String> activityCodeList);

}
