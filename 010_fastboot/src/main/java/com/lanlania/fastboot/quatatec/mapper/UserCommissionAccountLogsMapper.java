package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.UserCommissionAccountLogs;
import com.lanlania.fastboot.core.orm.Mapper;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 用户佣金记录
 */
public interface UserCommissionAccountLogsMapper extends Mapper<UserCommissionAccountLogs>  {

    /**
     * 查询
     * @param condition
     * @return
     */
    List<UserCommissionAccountLogs> findList(UserCommissionAccountLogs condition);


    /**
     * 提现记录查询
     * @param condition
     * @return
     */
    List<UserCommissionAccountLogs> withdrawalList(UserCommissionAccountLogs condition);


    /**
     * 贡献收益
     * @param condition
     * @return
     */
    List<Orders> selectCommissionLowerOrderList(UserCommissionAccountLogs condition);


    /**
     * 提现记录查询
     * @param condition
     * @return
     */
     List<UserCommissionAccountLogs> selectLogByUserNo(UserCommissionAccountLogs condition);

    /**
     * 用户户提现到微信零钱，查询提现中金额用
     * @param id
     * @return
     */
    BigDecimal sumAmountByUser(@Param("id")Integer id);


}
