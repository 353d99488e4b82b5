/*
 * Implements after-sales appointment handling on top of a single mapper, turning mapper row counts
 * into success or failure ResponseData. Cancel and finish first read the current status by id and
 * reject missing, cancelled or finished records, then run the update as a separate mapper call.
 * Paged listing relies on PageHelper's per-thread setting, so startPage must come directly before
 * the query it is meant to page.
 */
package com.lanlania.fastboot.quatatec.service.aftermarket.impl;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.enums.userapplyrefund.AppointmentStatusEnum;
import com.lanlania.fastboot.quatatec.newmapper.OrderAftermarketAppointmentMapper;
import com.lanlania.fastboot.quatatec.po.OrderAftermarketAppointment;
import com.lanlania.fastboot.quatatec.service.aftermarket.AfterMarketAppointmentService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.utils.response.SysResponseEnum;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class AfterMarketAppointmentServiceImpl implements AfterMarketAppointmentService {

    private static final Logger log = LoggerFactory.getLogger(AfterMarketAppointmentServiceImpl.class);

    /**
     * The only data access path; every method in this class delegates to it.
     */
    @Resource
    private OrderAftermarketAppointmentMapper orderAftermarketAppointmentMapper;

    @Override
    public ResponseData insertAppointment(OrderAftermarketAppointment appointment) {
        ResponseData responseData = new ResponseData();
        //新增售后预约数据
        int insert = orderAftermarketAppointmentMapper.insert(appointment);
        //判断响应结果,并为响应数据进行赋值操作
        if (insert == 1) {
            // Reached only when exactly one row was inserted; any other count, such as 0, takes
            // the FAILED branch.
            responseData.setCode(SysResponseEnum.SUCCESS.getCode());
            responseData.setMessage(SysResponseEnum.SUCCESS.getMessage());
        } else {
            responseData.setCode(SysResponseEnum.FAILED.getCode());
            responseData.setMessage(SysResponseEnum.FAILED.getMessage());
        }
        return responseData;
    }

    /**
     * Starts PageHelper paging first; a null or non-numeric pageNum or pageSize throws
     * NumberFormatException before any query runs.
     */
    @Override
    public PageInfo<OrderAftermarketAppointment> queryAppointmentListByMemberCode(Integer merchantId, String userNo, Integer sysBrandId, String queryInfo,
                                                                                  Integer appointmentStatus, Date startDate, Date endDate, String pageNum, String pageSize) {
        //查询售后预约记录数据
        PageHelper.startPage(Integer.parseInt(pageNum), Integer.parseInt(pageSize));
        // Must stay the first query after startPage, because the paging setting is consumed by the
        // next query on this thread; note the mapper takes sysBrandId before userNo, unlike this
        // method's parameters.
        List<OrderAftermarketAppointment> appointmentList = orderAftermarketAppointmentMapper.queryAppointmentListByMemberCodePC(merchantId, sysBrandId,
                userNo, queryInfo, appointmentStatus, startDate, endDate);
        log.info("appointmentList:{}", appointmentList);
        // A null or empty result still yields a PageInfo built over a new empty list, so callers
        // never receive null.
        if (CollectionUtils.isEmpty(appointmentList)) {
            return new PageInfo<OrderAftermarketAppointment>(new ArrayList<>());
        }
        return new PageInfo<OrderAftermarketAppointment>(appointmentList);
    }

    @Override
    public ResponseData updateCancelAppointment(Integer sysBrandId, Integer merchantId, String userNo, Integer orderAftermarketAppointmentId, String cancelReason) {
        ResponseData responseData = new ResponseData();

        // The status is read by id alone; the brand, merchant and user values only take part in
        // the update below.
        Integer appointmentStatus = orderAftermarketAppointmentMapper.selectAppointmentStatus(orderAftermarketAppointmentId);
        if (appointmentStatus == null) {
            return ResponseUtil.getFailedMsg("找不到申请的状态");
        }
        // Finished records cannot be cancelled and cancelled ones cannot be cancelled twice; a
        // status matching neither code goes on to the update.
        if (AppointmentStatusEnum.FINISH.getCode().equals(appointmentStatus)) {
            return ResponseUtil.getFailedMsg("已完成预约无法取消");
        }
        if (AppointmentStatusEnum.CANCEL.getCode().equals(appointmentStatus)) {
            return ResponseUtil.getFailedMsg("请勿重复取消");
        }

        //取消售后预约
        int result = orderAftermarketAppointmentMapper.updateCancelAppointment(sysBrandId, merchantId, userNo, orderAftermarketAppointmentId, cancelReason);
        //判断响应结果,并为响应数据进行赋值操作
        if (result == 1) {
            // Reached only when the update changed exactly one row; any other count returns the
            // FAILED code and message.
            responseData.setMessage(SysResponseEnum.SUCCESS.getMessage());
            responseData.setCode(SysResponseEnum.SUCCESS.getCode());
        } else {
            responseData.setMessage(SysResponseEnum.FAILED.getMessage());
            responseData.setCode(SysResponseEnum.FAILED.getCode());
        }
        return responseData;
    }

    @Override
    public ResponseData updateFinishAfterMarketAppointment(Integer merchantId, Integer orderAftermarketAppointmentId,
                                                           String finishDescription) {
        ResponseData responseData = new ResponseData();

        Integer appointmentStatus = orderAftermarketAppointmentMapper.selectAppointmentStatus(orderAftermarketAppointmentId);
        if (appointmentStatus == null) {
            return ResponseUtil.getFailedMsg("找不到申请的状态");
        }
        // Mirrors the cancel guards: a cancelled record cannot be finished and a finished one
        // cannot be finished again.
        if (AppointmentStatusEnum.CANCEL.getCode().equals(appointmentStatus)) {
            return ResponseUtil.getFailedMsg("已取消预约无法完成");
        }
        if (AppointmentStatusEnum.FINISH.getCode().equals(appointmentStatus)) {
            return ResponseUtil.getFailedMsg("请勿重复完成");
        }

        //完成售后预约
        int result = orderAftermarketAppointmentMapper.updateFinishAfterMarketAppointment(merchantId, orderAftermarketAppointmentId, finishDescription);
        //判断响应结果,并为响应数据进行赋值操作
        if (result == 1) {
            responseData.setMessage(SysResponseEnum.SUCCESS.getMessage());
            responseData.setCode(SysResponseEnum.SUCCESS.getCode());
        } else {
            responseData.setMessage(SysResponseEnum.FAILED.getMessage());
            responseData.setCode(SysResponseEnum.FAILED.getCode());
        }
        return responseData;
    }

    /**
     * Returns an unpaged list from the non-PC mapper query, passing null as its second argument
     * where the paged method passes sysBrandId; the mapper result is returned as is, with no
     * empty-list substitution.
     */
    @Override
    public List<OrderAftermarketAppointment> queryAppointmentList(Integer merchantId, String userNo, String queryInfo,
                                                                  Integer appointmentStatus, Date startDate, Date endDate) {

        //查询售后预约数据集合
        List<OrderAftermarketAppointment> appointmentList = orderAftermarketAppointmentMapper.queryAppointmentListByMemberCode(merchantId,
                null, userNo, queryInfo, appointmentStatus, startDate, endDate);

        return appointmentList;
    }

    /**
     * Wraps whatever selectByPrimaryKey returns as a success response, with no check for a missing
     * record.
     */
    @Override
    public ResponseData queryAppointmentDetail(Integer orderAftermarketAppointmentId) {
        //根据预约id查询详情
        OrderAftermarketAppointment orderAftermarketAppointment = orderAftermarketAppointmentMapper.selectByPrimaryKey(orderAftermarketAppointmentId);
        return ResponseUtil.getSuccessData(orderAftermarketAppointment);
    }
}
