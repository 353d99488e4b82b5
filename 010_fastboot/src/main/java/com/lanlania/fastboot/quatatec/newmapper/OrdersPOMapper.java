/*
 * MyBatis mapper for OrdersPO records with the usual id- and example-based count, select, insert,
 * update and delete. It adds three custom queries that return OrderStatusCountVO, PayOrderDetailVo
 * and OrderInfoBO results.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.bo.OrderInfoBO;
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

    List<OrdersPO> selectByExample(OrdersPOExample example);

    OrdersPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") OrdersPO record, @Param("example") OrdersPOExample example);

    int updateByExample(@Param("record") OrdersPO record, @Param("example") OrdersPOExample example);

    int updateByPrimaryKeySelective(OrdersPO record);

    int updateByPrimaryKey(OrdersPO record);

    /**
     * Takes a raw Map, so the keys the SQL reads are not checked by the compiler, and a missing
     * key reaches the statement as null.
     */
    OrderStatusCountVO getOrdersStatusSum(Map map);

    List<PayOrderDetailVo> getPayOrderDetailList(PayOrderDetailVo vo);

    List<OrderInfoBO> getTotalIntegralNumAndPeopleCount( @Param("goodsList") List<Integer> goodsList);
}
