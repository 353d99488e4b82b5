/*
 * MyBatis mapper that inserts blind box order rows, then reads a row, sets its order number, or
 * updates it by its external trade number.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.BlindBoxOrderPO;

import org.apache.ibatis.annotations.Param;

public interface BlindBoxOrderMapper {
    int insertSelective(BlindBoxOrderPO record);

    BlindBoxOrderPO selectByOutTradeNo(@Param("outTradeNo") String outTradeNo);

    int updateOrderNo(@Param("outTradeNo") String outTradeNo,@Param("orderNo") String orderNo);

    int updateByOutTradeNo(BlindBoxOrderPO record);
}
