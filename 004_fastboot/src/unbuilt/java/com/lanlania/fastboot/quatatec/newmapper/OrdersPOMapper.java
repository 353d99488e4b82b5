/*
 * Declares MyBatis operations on OrdersPO records: CRUD by primary key or by OrdersPOExample
 * criteria, plus three custom queries. A status summary is built from a raw Map of parameters, a
 * PayOrderDetailVo query takes and returns that same type, and selectOneByExample reuses
 * OrdersPOExample but expects a single row.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.OrdersPO;
import com.lanlania.fastboot.quatatec.po.OrdersPOExample;
import com.lanlania.fastboot.quatatec.vo.OrderStatusCountVO;
import com.lanlania.fastboot.quatatec.vo.PayOrderDetailVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface OrdersPOMapper {
    long countByExample(OrdersPOExample example);

    int deleteByExample(OrdersPOExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(OrdersPO record);

    int insertSelective(OrdersPO record);

    /**
     * Returns every matching row as a list, which is empty when none match. By contrast,
     * selectOneByExample with the same criteria must match at most one row or MyBatis throws
     * TooManyResultsException.
     */
    List<OrdersPO> selectByExample(OrdersPOExample example);

    OrdersPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") OrdersPO record, @Param("example") OrdersPOExample example);

    int updateByExample(@Param("record") OrdersPO record, @Param("example") OrdersPOExample example);

    int updateByPrimaryKeySelective(OrdersPO record);

    int updateByPrimaryKey(OrdersPO record);

    /**
     * 查询商城订单统计
     * @param orders
     * @return
     */
    OrderStatusCountVO getOrdersStatusSum(Map orders);

    /**
     * 查询支付-订单分账列表
     * @param detailVo
     * @return
     */
    List<PayOrderDetailVo> getPayOrderDetailList(PayOrderDetailVo detailVo);

    /**
     * 根据用户的订单状态查询用户的活动状态
     * @param orderExample
     * @return
     */
    OrdersPO selectOneByExample(OrdersPOExample orderExample);
}
