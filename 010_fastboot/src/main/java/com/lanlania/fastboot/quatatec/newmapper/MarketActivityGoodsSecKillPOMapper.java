/*
 * Declares the MyBatis mapper for MarketActivityGoodsSecKillPO records plus two queries that
 * return MarketActivityGoodsSecKillVO lists: one driven by a
 * MarketActivityGoodsSecKillConditionVO, the other by an activity id and a merchant id. The CRUD
 * calls take a MarketActivityGoodsSecKillPOExample or the Integer id, while the VO queries take
 * their own inputs instead.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillPOExample;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivityGoodsSecKillConditionVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivityGoodsSecKillVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MarketActivityGoodsSecKillPOMapper {
    long countByExample(MarketActivityGoodsSecKillPOExample example);

    int deleteByExample(MarketActivityGoodsSecKillPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(MarketActivityGoodsSecKillPO record);

    int insertSelective(MarketActivityGoodsSecKillPO record);

    List<MarketActivityGoodsSecKillPO> selectByExample(MarketActivityGoodsSecKillPOExample example);

    MarketActivityGoodsSecKillPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") MarketActivityGoodsSecKillPO record, @Param("example") MarketActivityGoodsSecKillPOExample example);

    int updateByExample(@Param("record") MarketActivityGoodsSecKillPO record, @Param("example") MarketActivityGoodsSecKillPOExample example);

    int updateByPrimaryKeySelective(MarketActivityGoodsSecKillPO record);

    int updateByPrimaryKey(MarketActivityGoodsSecKillPO record);

    List<MarketActivityGoodsSecKillVO> queryMarketActivityVOByMomentId(MarketActivityGoodsSecKillConditionVO marketActivityGoodsSecKillConditionVO);

    /**
     * 根据营销活动id和商户id查询获取营销活动商品VO信息
     *
     * @param marketActivityId
     * @param merchantId
     * @return
     */
    List<MarketActivityGoodsSecKillVO> queryMarketActivityVOByMarketActivityId(@Param("marketActivityId") Integer marketActivityId, @Param("merchantId") Integer merchantId);
}
