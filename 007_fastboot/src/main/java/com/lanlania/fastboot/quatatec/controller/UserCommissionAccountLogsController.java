/*
 * Commission account log handlers for one merchant, taken from the merchantId header: two paged
 * lists, an update that records the caller's IP, and an Excel export. Both lists bind query
 * parameters into UserCommissionAccountLogs. They differ only in the service method called:
 * findByCondition for commissions and withdrawalList for withdrawals. The export calls
 * findByCondition with the same kind of condition, but unlike the list it has no @Page annotation.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.entity.UserCommissionAccountLogs;
import com.lanlania.fastboot.quatatec.service.UserCommissionAccountLogsService;
import com.lanlania.fastboot.core.annotation.Page;
import com.lanlania.fastboot.core.rest.RestResult;
import com.lanlania.fastboot.excel.ExcelHelper;
import com.lanlania.fastboot.util.web.IpAddressHelper;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("commissionLog")
public class UserCommissionAccountLogsController {
    private static final Logger log = LoggerFactory.getLogger(UserCommissionAccountLogsController.class);
    @Autowired
    private UserCommissionAccountLogsService userCommissionAccountLogsService;

    @GetMapping("commission")
    @Page
    public PageInfo commissionList(@RequestHeader("merchantId") Integer merchantId,
                                   UserCommissionAccountLogs userCommissionAccountLogs) {
        // The header value replaces any merchantId sent as a query parameter before the condition
        // reaches the service.
        userCommissionAccountLogs.setMerchantId(merchantId);
        List<UserCommissionAccountLogs> list = userCommissionAccountLogsService.findByCondition(userCommissionAccountLogs);
        return new PageInfo(list);
    }

    @GetMapping("withdrawal")
    @Page
    public PageInfo withdrawalList(@RequestHeader("merchantId") Integer merchantId,
                                   UserCommissionAccountLogs userCommissionAccountLogs) {
        // Same scoping as the commission list; only the service method differs.
        userCommissionAccountLogs.setMerchantId(merchantId);
        List<UserCommissionAccountLogs> list = userCommissionAccountLogsService.withdrawalList(userCommissionAccountLogs);
        return new PageInfo(list);
    }

    @PutMapping("{id}")
    public RestResult update(@RequestHeader("merchantId") Integer merchantId,
                             @PathVariable("id") Integer id,
                             @RequestBody UserCommissionAccountLogs userCommissionAccountLogs,
                             HttpServletRequest request) {
        // The client address from IpAddressHelper is stored on the entity together with the path
        // id and header merchant, replacing any such values in the body.
        String ip = IpAddressHelper.getRemoteHost(request);
        userCommissionAccountLogs.setIp(ip);
        userCommissionAccountLogs.setId(id);
        userCommissionAccountLogs.setMerchantId(merchantId);
        // An update count below one is a failure; for example, 0 affected rows gives
        // RestResult.fail().
        return userCommissionAccountLogsService.update(userCommissionAccountLogs) < 1 ? RestResult.fail() : RestResult.success();
    }

    @GetMapping("commissionExport")
    public void getCommissionExport(@RequestHeader("merchantId") Integer merchantId,
                                    UserCommissionAccountLogs userCommissionAccountLogs,
                                    HttpServletResponse res) {
        userCommissionAccountLogs.setMerchantId(merchantId);
        List<UserCommissionAccountLogs> list = userCommissionAccountLogsService.findByCondition(userCommissionAccountLogs);
        // The five headings pair by index with fields: "订单编号" reads orderNo, "佣金金额" reads
        // changeAmount and "下单时间" reads gmtCreate.
        String[] heads = new String[]{"订单编号", "购买人", "订单金额", "佣金金额", "下单时间"};
        String[] fields = new String[]{"orderNo", "nickname", "orderAmount", "changeAmount", "gmtCreate"};
        try {
            HSSFWorkbook hssfWorkbook = ExcelHelper.exportFromList(list, heads, fields, UserCommissionAccountLogs.class);
            // The file name is URL-encoded as UTF-8 so the Chinese name can be carried in the
            // content-disposition header.
            res.setHeader("content-disposition", "attachment;filename=" + URLEncoder.encode("佣金明细表.xls", "UTF-8"));
            hssfWorkbook.write(res.getOutputStream());
            res.getOutputStream().close();
        } catch (NoSuchFieldException | InstantiationException | IOException | IllegalAccessException e) {
            // Unlike the refund export, failures here are logged and wrapped in
            // IllegalStateException, not MallAdminException.
            UserCommissionAccountLogsController.log.error(e.getMessage(), e);
            throw new IllegalStateException(e);
        }
    }
}
