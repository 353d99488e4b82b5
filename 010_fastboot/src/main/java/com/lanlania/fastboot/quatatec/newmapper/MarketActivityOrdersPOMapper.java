/*
 * Declares the MyBatis mapper for MarketActivityOrdersPO records: criteria- and id-based CRUD
 * calls plus two cancellation queries that both take an OrderCancelVO. selectCancelOrders returns
 * MarketActivityOrdersPO rows, while selectCancelSecKIllOrders returns
 * MarketActivityOrdersWithOrdersVO rows, so the same condition type feeds two statements with
 * different result mappings.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.MarketActivityOrdersPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityOrdersPOExample;
import com.lanlania.fastboot.quatatec.vo.admin.OrderCancelVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivityOrdersWithOrdersVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MarketActivityOrdersPOMapper {
    long countByExample(MarketActivityOrdersPOExample example);

    int deleteByExample(MarketActivityOrdersPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(MarketActivityOrdersPO record);

    int insertSelective(MarketActivityOrdersPO record);

    List<MarketActivityOrdersPO> selectByExample(MarketActivityOrdersPOExample example);

    MarketActivityOrdersPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") MarketActivityOrdersPO record, @Param("example") MarketActivityOrdersPOExample example);

    int updateByExample(@Param("record") MarketActivityOrdersPO record, @Param("example") MarketActivityOrdersPOExample example);

    int updateByPrimaryKeySelective(MarketActivityOrdersPO record);

    int updateByPrimaryKey(MarketActivityOrdersPO record);

    List<MarketActivityOrdersPO> selectCancelOrders(OrderCancelVO vo);

    /**
     * 查询需要取消的秒杀订单
     *
     * @param condition
     * @return
     */
    List<MarketActivityOrdersWithOrdersVO> selectCancelSecKIllOrders(OrderCancelVO condition);
}
