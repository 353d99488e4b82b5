/*
 * Declares the after-sales appointment operations: creating a record, listing records page by page
 * or in full, moving one record to cancelled or finished, and fetching one by id. Write operations
 * and the detail lookup return a ResponseData carrying a code and message, while the two list
 * operations return rows directly.
 */
package com.lanlania.fastboot.quatatec.service.aftermarket;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.po.OrderAftermarketAppointment;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;

import java.util.Date;
import java.util.List;

public interface AfterMarketAppointmentService {

    ResponseData insertAppointment(OrderAftermarketAppointment orderAfterMarketAppointment);

    /**
     * Page number and size arrive as strings and must be numeric, since the implementation parses
     * them with Integer.parseInt.
     */
    PageInfo<OrderAftermarketAppointment> queryAppointmentListByMemberCode(Integer merchantId,String userNo,Integer sysBrandId,
                                                                           String queryInfo, Integer appointmentStatus, Date beginTime,
                                                                           Date endTime, String pageNum, String pageSize);
    ResponseData updateCancelAppointment(Integer sysBrandId,Integer merchantId,String userNo, Integer orderAftermarketAppointmentId,String cancelReason);

    ResponseData updateFinishAfterMarketAppointment(Integer merchantId,Integer orderAftermarketAppointmentId,String afterMarketFinishDescription);

    List<OrderAftermarketAppointment> queryAppointmentList(Integer merchantId,String userNo,String queryInfo,
                                                                                             Integer status,Date beginTime,Date endTime);

    ResponseData queryAppointmentDetail(Integer orderAftermarketAppointmentId);
}
