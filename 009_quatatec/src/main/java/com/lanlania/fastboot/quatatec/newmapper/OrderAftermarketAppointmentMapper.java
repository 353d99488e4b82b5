/*
 * MyBatis mapper for after-sales appointment rows, keyed by an Integer id. It pairs the generated
 * example-based CRUD methods with hand-written queries for listing a member's appointments and for
 * the cancel and finish status changes. Every custom method binds its arguments by the @Param
 * names shown, which the mapped SQL must use.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.OrderAftermarketAppointment;
import com.lanlania.fastboot.quatatec.po.OrderAftermarketAppointmentExample;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OrderAftermarketAppointmentMapper {
    long countByExample(OrderAftermarketAppointmentExample example);

    int deleteByExample(OrderAftermarketAppointmentExample example);

    int deleteByPrimaryKey(Integer orderAftermarketAppointmentId);

    int insert(OrderAftermarketAppointment record);

    int insertSelective(OrderAftermarketAppointment record);

    List<OrderAftermarketAppointment> selectByExample(OrderAftermarketAppointmentExample example);

    OrderAftermarketAppointment selectByPrimaryKey(Integer orderAftermarketAppointmentId);

    int updateByExampleSelective(@Param("record") OrderAftermarketAppointment record, @Param("example") OrderAftermarketAppointmentExample example);

    int updateByExample(@Param("record") OrderAftermarketAppointment record, @Param("example") OrderAftermarketAppointmentExample example);

    int updateByPrimaryKeySelective(OrderAftermarketAppointment record);

    int updateByPrimaryKey(OrderAftermarketAppointment record);

    /**
     * Takes merchant, brand, user, a free-text queryInfo, a status and a date range. Its parameter
     * list is identical to the PC variant, but each is bound to its own mapped statement.
     */
    List<OrderAftermarketAppointment> queryAppointmentListByMemberCode(@Param("merchantId") Integer merchantId, @Param("sysBrandId") Integer sysBrandId, @Param("userNo") String userNo, @Param("queryInfo") String queryInfo, @Param("appointmentStatus") Integer appointmentStatus, @Param("startDate") Date startDate, @Param("endDate") Date endDate);

    /**
     * Returns the number of rows updated, so 0 tells the caller that no appointment matched the
     * given brand, merchant, user and id.
     */
    int updateCancelAppointment(@Param("sysBrandId") Integer sysBrandId, @Param("merchantId") Integer merchantId, @Param("userNo") String userNo, @Param("orderAftermarketAppointmentId") Integer orderAftermarketAppointmentId, @Param("cancelReason") String cancelReason);

    /**
     * Scoped by merchant and appointment id, and stores the finish description. The returned row
     * count shows whether any row was changed.
     */
    int updateFinishAfterMarketAppointment(@Param("merchantId") Integer merchantId, @Param("orderAftermarketAppointmentId") Integer orderAftermarketAppointmentId, @Param("finishDescription") String finishDescription);

    /**
     * Filters by user number alone, without merchant, brand or date arguments.
     */
    List<OrderAftermarketAppointment> queryAppointmentListByMemberCodeWX(@Param("userNo") String userNo);

    /**
     * Returns a nullable Integer, so when no row matches the id MyBatis gives null and the caller
     * must check for it before unboxing.
     */
    Integer selectAppointmentStatus(@Param("orderAftermarketAppointmentId") Integer orderAftermarketAppointmentId);

    /**
     * Same arguments as queryAppointmentListByMemberCode but mapped to a separate statement, so
     * either query can change without affecting the other.
     */
    List<OrderAftermarketAppointment> queryAppointmentListByMemberCodePC(@Param("merchantId") Integer merchantId, @Param("sysBrandId") Integer sysBrandId, @Param("userNo") String userNo, @Param("queryInfo") String queryInfo, @Param("appointmentStatus") Integer appointmentStatus, @Param("startDate") Date startDate, @Param("endDate") Date endDate);
}
