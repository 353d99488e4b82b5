/*
 * MyBatis mapper for the goods attached to integral activities: primary-key CRUD, lookups by
 * activity and goods, and queries that return goods ids or RPC goods views. Arguments marked
 * @Param are bound under those names for the statements, while a single unannotated object exposes
 * its own properties.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.dto.ActivityForGoodsDTO;
import com.lanlania.fastboot.quatatec.po.IntegralActivityGoodsPO;
import com.lanlania.fastboot.quatatec.vo.rpc.ActivityRequestRpcVO;
import com.lanlania.fastboot.quatatec.vo.rpc.ActivityRpcGoods;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntegralActivityGoodsMapper {
    int deleteByPrimaryKey(Long id);

    int insert(IntegralActivityGoodsPO record);

    int insertSelective(IntegralActivityGoodsPO record);

    IntegralActivityGoodsPO selectByPrimaryKey(Long id);

    List<IntegralActivityGoodsPO> selectByActivityId(@Param("activityId") Long activityId, @Param("goodsId") Integer goodsId);

    /**
     * Takes many activity ids at once and returns only integer ids, not full rows.
     */
    List<Integer> selectByActivityIds(@Param("activityIds") List<Long> activityIds);

    int updateByPrimaryKeySelective(IntegralActivityGoodsPO record);

    int deleteActivityGoods(@Param("activityId") Long activityId, @Param("goodsId") Integer goodsId);

    int updateByPrimaryKey(IntegralActivityGoodsPO record);

    /**
     * 查询积分活动
     *
     * @param record
     * @return
     */
    List<ActivityRpcGoods> selectIntegralActivityGoodsList(ActivityRequestRpcVO record);

    /**
     * 查询未上架商品列表
     * @return
     */
    List<IntegralActivityGoodsPO> selectNotDisplayGoodsList();

    /**
     * 查询活动商品id
     *
     * @param activityStatus
     * @return
     */
    List<Integer> queryIntegralActivityGoodsIdByActivityStatus(@Param("activityStatus") Integer activityStatus);

    /**
     * Works the other way from selectByActivityId, listing the activities for one goods id.
     */
    List<ActivityForGoodsDTO> queryActivityByGoodsId(@Param("goodsId")Integer goodsId);
}
