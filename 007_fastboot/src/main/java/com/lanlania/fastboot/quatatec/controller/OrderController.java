/*
 * Serves a merchant's order endpoints: listing and editing orders, shipping checks, daily order
 * and commission statistics, and Excel downloads of those results. Most handlers take the merchant
 * from the merchantId header and write it into the Orders query object, so any merchantId the
 * caller sends as a parameter is overwritten. Downloads take two steps. First, export-key stores
 * the header's merchant in Redis under a random key for 30 seconds. Each export endpoint then gets
 * the merchant only from that key before it queries OrdersService and writes an HSSF workbook to
 * the response.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.dto.StatisticalDTO;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.enums.LogisticsStatusEnum;
import com.lanlania.fastboot.quatatec.enums.OrdersStatusEnum;
import com.lanlania.fastboot.quatatec.enums.PayStatusEnum;
import com.lanlania.fastboot.quatatec.service.MarketActivityService;
import com.lanlania.fastboot.quatatec.service.OrdersService;
import com.lanlania.fastboot.quatatec.service.OrdersServiceImpl;
import com.lanlania.fastboot.core.annotation.Page;
import com.lanlania.fastboot.core.rest.RestResult;
import com.lanlania.fastboot.excel.ExcelHelper;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@RestController
@RequestMapping("orders")
public class OrderController {
    /**
     * Main service for listing, editing, statistics and all three exports.
     */
    @Resource
    private OrdersService ordersService;

    /**
     * Holds the short-lived download_key entries that map a download key to a merchant id.
     */
    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    /**
     * Used only by getOrderById.
     */
    @Resource(name = "commonOrdersServiceImpl") // 指定查询commonOrdersServiceImpl这个Bean
    private OrdersService commonOrdersService;

    /**
     * Concrete implementation, through which judgeSend and pushToOffline are reached.
     */
    @Resource
    private OrdersServiceImpl ordersServiceImpl;

    @Autowired
    private MarketActivityService marketActivityService;

    /**
     * The merchantId header replaces any merchantId bound from query parameters, which limits
     * results to that merchant; the other bound fields of Orders go to findByCondition unchanged.
     */
    @Page
    @GetMapping
    public PageInfo list(@RequestHeader("merchantId") Integer merchantId, Orders orders) {
        orders.setMerchantId(merchantId);
        List<Orders> list = ordersService.findByCondition(orders);
        return new PageInfo(list);
    }

    /**
     * 订单编辑
     *
     * @param orders
     * @return
     */
    @PutMapping("{id}")
    public RestResult update(@RequestHeader("merchantId") Integer merchantId, @RequestBody Orders orders, @PathVariable Integer id) {
        // Header and path values overwrite any merchantId or id sent in the body; a return below
        // 1, such as 0 rows updated, gives a fail result.
        orders.setMerchantId(merchantId);
        orders.setId(id);
        int i = ordersService.update(orders);
        return i < 1 ? RestResult.fail() : RestResult.success();
    }

    /**
     * 判断发货
     *
     * @param id
     * @return
     */
    @GetMapping("/judgeSend")
    public Map judgeSend(@RequestParam("id") Integer id) {
        return ordersServiceImpl.judgeSend(id);
    }

    @GetMapping("{id}")
    public Orders getOrderById(@PathVariable("id") Integer id) {
        return commonOrdersService.findById(id);
    }


    /***
     * 分销统计
     * @param merchantId
     * @param orders
     * @return
     */
    @GetMapping("commissionStatisticalList")
    public PageInfo commissionStatisticalList(@RequestHeader("merchantId") Integer merchantId, Orders orders) {
        // Null, and so an empty body, is returned only when both dates are missing; one date alone
        // is enough to run the query.
        if (orders.getBeginDate() == null && orders.getEndDate() == null) {
            return null;
        }
        orders.setMerchantId(merchantId);
        List<StatisticalDTO> list = ordersService.commissionStatisticalList(orders);
        return new PageInfo(list);
    }

    /**
     * 订单统计
     *
     * @param merchantId
     * @param orders
     * @return
     */
    @GetMapping("orderStatisticalList")
    public PageInfo orderStatisticalList(@RequestHeader("merchantId") Integer merchantId, Orders orders) {
        // Same rule as commissionStatisticalList: if both dates are absent it returns null,
        // otherwise the header merchant is applied and the rows are wrapped in PageInfo.
        if (orders.getBeginDate() == null && orders.getEndDate() == null) {
            return null;
        }
        orders.setMerchantId(merchantId);
        List<StatisticalDTO> list = ordersService.orderStatisticalList(orders);
        return new PageInfo(list);
    }


    @GetMapping("export-key")
    public String export() {
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
        // String.valueOf turns a missing header into the text "null", which downloadMerchantId
        // later fails to parse, so such a key never yields a merchant.
        String merchantId = String.valueOf(request.getHeader("merchantId"));
        String key = UUID.randomUUID().toString();
        // The entry expires after 30 seconds, so the export must be requested with this key within
        // that window.
        stringRedisTemplate.opsForValue().set("download_key:" + key, merchantId, 30, TimeUnit.SECONDS);
        return key;
    }

    private Integer downloadMerchantId(String key) {
        // The entry is read but not deleted, so one key serves any number of exports until it
        // expires.
        String value = stringRedisTemplate.opsForValue().get("download_key:" + key);
        if (value == null) {
            return null;
        }
        try {
            // The value is trimmed before parsing: for example "12 " gives 12, while "null" or
            // "abc" falls into the catch and gives null, just like a missing key.
            return Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /***
     * 订单统计导出文件
     * @param res
     */
    @GetMapping("orderStatisticalExport")
    public void orderStatisticalExport(String key, Orders orders, HttpServletResponse res) {
        Integer merchantId = downloadMerchantId(key);
        if (merchantId == null) {
            // An unknown or expired key ends the request with an empty response and no file.
            return;
        }
        if (orders.getBeginDate() == null && orders.getEndDate() == null) {
            return;
        }
        orders.setMerchantId(merchantId);
        List<StatisticalDTO> list = ordersService.orderStatisticalList(orders);
        // heads and fields are matched by position, 13 each, so the first column is filled from
        // createTime and the last from avgQuantity; a new column must be added to both arrays at
        // the same index.
        String[] heads = {"日期", "下单件数", "下单订单数", "下单金额", "支付件数", "支付订单数", "支付金额", "退款件数", "退款单数", "退款金额", "收藏量", "客单量", "平均成交件数"};
        String[] fields = {"createTime", "quantity", "countOrder", "price", "payQuantity", "countPayOrder", "payAmount", "refundQuantity", "countRefundOrder", "refundPrice", "countCollect", "avgPrice", "avgQuantity"};
        try {
            HSSFWorkbook hssfWorkbook = ExcelHelper.exportFromList(list, heads, fields, StatisticalDTO.class);
            // The file name is URL-encoded as UTF-8 so its non-ASCII characters survive in the
            // header.
            res.setHeader("content-disposition", "attachment;filename=" + URLEncoder.encode("订单统计.xls", "UTF-8"));
            hssfWorkbook.write(res.getOutputStream());
            res.getOutputStream().close();
        } catch (NoSuchFieldException | InstantiationException | IOException | IllegalAccessException e) {
            e.printStackTrace();
            // Reflection and write failures are printed and rethrown unchecked, since the handler
            // declares no checked exceptions.
            throw new IllegalStateException(e);
        }
    }

    /***
     * 分销统计导出文件
     * @param res
     */
    @GetMapping("commissionStatisticalExport")
    public void commissionStatisticalExport(String key, Orders orders, HttpServletResponse res) {
        Integer merchantId = downloadMerchantId(key);
        if (merchantId == null) {
            return;
        }
        if (orders.getBeginDate() == null && orders.getEndDate() == null) {
            return;
        }
        orders.setMerchantId(merchantId);
        List<StatisticalDTO> list = ordersService.commissionStatisticalList(orders);
        // Eight headers line up with eight fields, and commission fills the last column.
        String[] heads = {"日期", "成交件数", "成交订单数", "成交金额", "退款件数", "退款单数", "退款金额", "佣金金额"};
        String[] fields = {"createTime", "quantity", "countOrder", "price", "refundQuantity", "countRefundOrder", "refundPrice", "commission"};
        try {
            HSSFWorkbook hssfWorkbook = ExcelHelper.exportFromList(list, heads, fields, StatisticalDTO.class);
            res.setHeader("content-disposition", "attachment;filename=" + URLEncoder.encode("分销统计.xls", "UTF-8"));
            hssfWorkbook.write(res.getOutputStream());
            res.getOutputStream().close();
        } catch (NoSuchFieldException | InstantiationException | IOException | IllegalAccessException e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
    }

    @GetMapping("orderListExport")
    public void orderListExport(String key, Orders orders, HttpServletResponse res) {
        Integer merchantId = downloadMerchantId(key);
        if (merchantId == null) {
            return;
        }
        // Unlike the statistics exports, there is no date check here: the file covers everything
        // findByCondition returns for this merchant and the bound filters.
        orders.setMerchantId(merchantId);
        List<Orders> list = ordersService.findByCondition(orders);
        for (Orders o : list) {
            // The checks run in order, but at most one can match because each tests a different
            // combination of order, pay and logistics status; an order that matches none keeps
            // whatever outStatus it already had.
            if (o.getOrderStatus().equals(OrdersStatusEnum.FAIL)) {
                o.setOutStatus("已关闭");
            }
            if (o.getPayStatus().equals(PayStatusEnum.UN_PAY) && o.getOrderStatus().equals(OrdersStatusEnum.TRADE)) {
                o.setOutStatus("待支付");
            }
            if (o.getOrderStatus().equals(OrdersStatusEnum.TRADE) && o.getPayStatus().equals(PayStatusEnum.SUCCESS) && o.getLogisticsStatus().equals(LogisticsStatusEnum.UN_SEND)) {
                o.setOutStatus("待发货");
            }
            if (o.getOrderStatus().equals(OrdersStatusEnum.TRADE) && o.getPayStatus().equals(PayStatusEnum.SUCCESS) && o.getLogisticsStatus().equals(LogisticsStatusEnum.SEND)) {
                o.setOutStatus("已发货");
            }
            if (o.getOrderStatus().equals(OrdersStatusEnum.TRADE) && o.getPayStatus().equals(PayStatusEnum.SUCCESS) && o.getLogisticsStatus().equals(LogisticsStatusEnum.RECEIVED)) {
                o.setOutStatus("已收货");
            }
            if (o.getOrderStatus().equals(OrdersStatusEnum.SUCCESS)) {
                // For example, a successful order whose isComment is false is shown as 交易成功(待评价),
                // and one already commented on as plain 交易成功.
                o.setOutStatus("交易成功" + (o.getIsComment() ? "" : "(待评价)"));
            }
        }
        String[] heads = {"订单编号", "购买人", "订单金额", "收货人", "收货人电话", "下单时间", "付款时间", "状态"};
        String[] fields = {"orderNo", "userName", "payAmount", "shippingName", "shippingMobile", "gmtCreate", "payAt", "outStatus"};
        try {
            // The outStatus column is read from the values the loop above has just set.
            HSSFWorkbook hssfWorkbook = ExcelHelper.exportFromList(list, heads, fields, Orders.class);
            res.setHeader("content-disposition", "attachment;filename=" + URLEncoder.encode("订单报表.xls", "UTF-8"));
            hssfWorkbook.write(res.getOutputStream());
            res.getOutputStream().close();
        } catch (NoSuchFieldException | InstantiationException | IOException | IllegalAccessException e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
    }

    @GetMapping("offlineOrdersRetry")
    public void offlineOrdersRetry(@RequestParam("id") Integer id) {
        // Passes the order id from the id request parameter to pushToOffline; nothing is returned,
        // so the caller sees only success or an error status.
        ordersServiceImpl.pushToOffline(id);
    }
}
