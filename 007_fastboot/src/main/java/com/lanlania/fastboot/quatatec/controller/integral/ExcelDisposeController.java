/*
 * Exports integral-mall goods, orders and refund orders as .xls downloads, and accepts logistics
 * and order-status imports. Each export endpoint first clears filter fields that arrived as the
 * literal text "undefined" or "null". It then queries ExcelDisposeService and pairs a header array
 * with a field-name array in the same order. ExcelHelper.exportFromList builds an HSSFWorkbook
 * from these, and the workbook is streamed as an attachment with a URL-encoded file name.
 * Reflection and I/O failures during export are rethrown as IllegalStateException. The import
 * endpoints pass a URL or an uploaded file on to the services or to IntegralExcelImportUtils for
 * parsing.
 */
package com.lanlania.fastboot.quatatec.controller.integral;

import com.lanlania.fastboot.quatatec.entity.ImportEntity;
import com.lanlania.fastboot.quatatec.entity.IntegralGoods;
import com.lanlania.fastboot.quatatec.entity.IntegralOrders;
import com.lanlania.fastboot.quatatec.entity.IntegralRefundOrder;
import com.lanlania.fastboot.quatatec.service.ExcelDisposeService;
import com.lanlania.fastboot.quatatec.service.LogisticInfoService;
import com.lanlania.fastboot.quatatec.service.importExcelService;
import com.lanlania.fastboot.core.rest.RestResult;
import com.lanlania.fastboot.excel.ExcelHelper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping(value = "/integral/excel")
@Api(description = "积分商城Excel导入导出API")
public class ExcelDisposeController {

    @Autowired
    private ExcelDisposeService excelDisposeService;

    @Resource
    private StringRedisTemplate stringRedisTemplate;

    @Autowired
    private LogisticInfoService logisticInfoService;

    @Autowired
    private importExcelService importExcelService;

    /**
     * Filter values equal to these strings are treated as absent and set to null before querying.
     */
    public static final String UNDEFINED = "undefined";
    public static final String NULL = "null";

    @ApiOperation("积分商品导出")
    @ApiImplicitParam(name = "merchantId", value = "品牌id", dataType = "int", paramType = "path", required = true)
    @GetMapping("/integralGoodsExport")
    public void integralGoodsExport(Integer merchantId, HttpServletResponse res) {

        List<IntegralGoods> list = excelDisposeService.integralGoodsExport(merchantId);
        // heads[i] is the column title for property fields[i], so the two arrays must keep the
        // same length and order.
        String[] heads = {"商品编号", "商品名称", "商品状态", "积分价", "总库存", "已售数量"};
        String[] fields = {"goodsNo", "goodsName", "shelfName", "price", "totalStock", "actualSales"};

        try {
            // The field names must be properties of IntegralGoods; the checked exceptions thrown
            // by exportFromList are caught below.
            HSSFWorkbook hssfWorkbook = ExcelHelper.exportFromList(list, heads, fields, IntegralGoods.class);
            // The file name is URL-encoded as UTF-8 so the Chinese name survives in the HTTP
            // header.
            res.setHeader("content-disposition", "attachment;filename=" +
                    URLEncoder.encode("积分商品列表.xls", "UTF-8"));
            // The workbook is written straight to the response body, which is then closed. The
            // method returns void because the response itself carries the file.
            hssfWorkbook.write(res.getOutputStream());
            res.getOutputStream().close();
        } catch (NoSuchFieldException | InstantiationException | IOException | IllegalAccessException e) {
            e.printStackTrace();
            // Wrapping in an unchecked exception makes the request fail instead of silently ending
            // with an empty download.
            throw new IllegalStateException(e);
        }


    }

    @ApiOperation("积分订单导出")
    @GetMapping("/integralOrdersExport")
    public void integralOrdersExport(IntegralOrders integralOrders, HttpServletResponse res) {

        // Each string filter is scrubbed one at a time. A new filter field must get its own check
        // here, or it reaches the query as "undefined".
        if (UNDEFINED.equals(integralOrders.getOrderNo()) || NULL.equals(integralOrders.getOrderNo())) {
            integralOrders.setOrderNo(null);
        }
        if (UNDEFINED.equals(integralOrders.getGoodNo()) || NULL.equals(integralOrders.getGoodNo())) {
            integralOrders.setGoodNo(null);
        }
        if (UNDEFINED.equals(integralOrders.getMemberName()) || NULL.equals(integralOrders.getMemberName())) {
            integralOrders.setMemberName(null);
        }
        if (UNDEFINED.equals(integralOrders.getMemberCardNo()) || NULL.equals(integralOrders.getMemberCardNo())) {
            integralOrders.setMemberCardNo(null);
        }
        if (UNDEFINED.equals(integralOrders.getMemberPhone()) || NULL.equals(integralOrders.getMemberPhone())) {
            integralOrders.setMemberPhone(null);
        }
        if (UNDEFINED.equals(integralOrders.getBeginTime()) || NULL.equals(integralOrders.getBeginTime())) {
            integralOrders.setBeginTime(null);
        }
        if (UNDEFINED.equals(integralOrders.getEndTime()) || NULL.equals(integralOrders.getEndTime())) {
            integralOrders.setEndTime(null);
        }
        if (UNDEFINED.equals(integralOrders.getOrderStatus()) || NULL.equals(integralOrders.getOrderStatus())) {
            integralOrders.setOrderStatus(null);
        }
        if (UNDEFINED.equals(integralOrders.getGoodsName()) || NULL.equals(integralOrders.getGoodsName())) {
            integralOrders.setGoodsName(null);
        }

        // The date range defaults are applied after scrubbing, so a begin time of "undefined" also
        // falls back to the default.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String format = sdf.format(new Date());

        // A missing begin time becomes today's date plus " 00:00:00", and a missing end time
        // becomes today's date plus " 23:59:59". The export therefore covers only the current
        // server-local day unless a range is given.
        if (integralOrders.getBeginTime() == null) {
            integralOrders.setBeginTime(format + " 00:00:00");
        }
        if (integralOrders.getEndTime() == null) {
            integralOrders.setEndTime(format + " 23:59:59");
        }

        List<IntegralOrders> list = excelDisposeService.integralOrdersExport(integralOrders);
        String[] heads = {"积分订单号", "编号", "会员名称", "会员卡号", "订单状态", "商品名称", "商品SKU", "积分兑换价格", "兑换数量", "总兑换积分数", "兑换时间", "收货人", "收货地址", "手机号", "配送方式"};
        String[] fields = {"orderNo", "goodNo", "memberName", "memberCardNo", "orderStatus", "goodsName", "goodsSkuSpecNames", "price", "saleQuantity", "saleIntegral", "gmtCreate", "shippingName", "showAddress", "shippingMobile", "shippingModeDetail"};
        // saleIntegral is overwritten with quantity times unit integral before export. For
        // example, 3 × 100 gives 300, so the total-points column shows the product rather than the
        // stored per-unit value.
        for (IntegralOrders orders : list) {
            orders.setSaleIntegral(orders.getSaleQuantity() * orders.getSaleIntegral());
        }
        try {
            HSSFWorkbook hssfWorkbook = ExcelHelper.exportFromList(list, heads, fields, IntegralOrders.class);
            res.setHeader("content-disposition", "attachment;filename=" +
                    URLEncoder.encode("积分订单列表.xls", "UTF-8"));
            hssfWorkbook.write(res.getOutputStream());
            res.getOutputStream().close();
        } catch (NoSuchFieldException | InstantiationException | IOException | IllegalAccessException e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }


    }

    /**
     * Builds a header-only sheet whose three columns (order number, courier company, tracking
     * number) define the layout for the logistics import.
     */
    @ApiOperation("模板导出")
    @GetMapping("/templateExport")
    public void templateExport(HttpServletResponse res) {
        try {
            HSSFWorkbook hssfWorkbook = new HSSFWorkbook();
            Sheet sheet = hssfWorkbook.createSheet("sheet1");
            HSSFCellStyle cellStyle = hssfWorkbook.createCellStyle();
            //生成字体
            HSSFFont font = hssfWorkbook.createFont();
            // One bold, centered style is created once and shared by every header cell.
            font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
            cellStyle.setFont(font);
            cellStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);

            Row row = sheet.createRow(0);
            String[] heads = {"订单编号", "物流公司", "物流编号"};
            // The cells are created at indexes 0 to 2 of row 0, in the same order as heads.
            for (int i = 0; i < heads.length; ++i) {
                Cell cell = row.createCell(i);
                cell.setCellStyle(cellStyle);
                cell.setCellValue(heads[i]);
            }

            res.setHeader("content-disposition", "attachment;filename=" +
                    URLEncoder.encode("template.xls", "UTF-8"));
            hssfWorkbook.write(res.getOutputStream());
            res.getOutputStream().close();
        } catch (IOException e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
    }

    @ApiOperation("物流信息导入")
    @PostMapping("/importExcel")
    public RestResult importExcel(String qiniuUrl) throws IOException {
        // The URL string is passed unchanged to the service, which produces the RestResult
        // returned here.
        return excelDisposeService.importExcel(qiniuUrl);
    }

    @ApiOperation(value = "订单处理导出")
    @GetMapping(value = "/orderDisposeExport")
    public void orderDisposeExport(IntegralOrders integralOrders, HttpServletResponse res) {
        // Only orderStatus and searchForm are scrubbed, and no default date range is applied,
        // unlike integralOrdersExport, although both endpoints use the same service query.
        if (UNDEFINED.equals(integralOrders.getOrderStatus()) || NULL.equals(integralOrders.getOrderStatus())) {
            integralOrders.setOrderStatus(null);
        }
        if (UNDEFINED.equals(integralOrders.getSearchForm()) || NULL.equals(integralOrders.getSearchForm())) {
            integralOrders.setSearchForm(null);
        }
        // saleIntegral is not multiplied here, and none of the exported fields uses it.
        List<IntegralOrders> list = excelDisposeService.integralOrdersExport(integralOrders);
        String[] heads = {"会员名称", "会员手机", "订单编号", "订单状态", "商品名称", "规格描述", "购买数量", "下单时间", "物流公司", "配送方式"};
        String[] fields = {"memberName", "memberPhone", "orderNo", "orderStatus", "goodsName", "goodsSkuSpecNames", "saleQuantity", "gmtCreate", "courierCompanyName", "shippingModeDetail"};
        try {
            HSSFWorkbook hssfWorkbook = ExcelHelper.exportFromList(list, heads, fields, IntegralOrders.class);
            res.setHeader("content-disposition", "attachment;filename=" +
                    URLEncoder.encode("订单处理列表.xls", "UTF-8"));
            hssfWorkbook.write(res.getOutputStream());
            res.getOutputStream().close();
        } catch (NoSuchFieldException | InstantiationException | IOException | IllegalAccessException e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
    }

    @ApiOperation(value = "售后处理导出")
    @GetMapping(value = "/refundDisposeExport")
    public void refundDisposeExport(IntegralRefundOrder integralRefundOrder, HttpServletResponse res) {
        // Three refund filters are scrubbed: orderType, orderNo and auditTimeStr.
        if (UNDEFINED.equals(integralRefundOrder.getOrderType()) || NULL.equals(integralRefundOrder.getOrderType())) {
            integralRefundOrder.setOrderType(null);
        }
        if (UNDEFINED.equals(integralRefundOrder.getOrderNo()) || NULL.equals(integralRefundOrder.getOrderNo())) {
            integralRefundOrder.setOrderNo(null);
        }

        if (UNDEFINED.equals(integralRefundOrder.getAuditTimeStr()) || NULL.equals(integralRefundOrder.getAuditTimeStr())) {
            integralRefundOrder.setAuditTimeStr(null);
        }
        List<IntegralRefundOrder> list = excelDisposeService.refundDisposeExport(integralRefundOrder);
        String[] heads = {"订单编号", "购买人", "退款金额", "退款原因", "退款单号", "申请时间", "审核人", "审核时间", "审核反馈", "实际退款金额", "状态"};
        // refundIntegral fills both the refund-amount column and the actual-refund column, so the
        // two columns always show the same value.
        String[] fields = {"orderNo", "buyerName", "refundIntegral", "refundReason", "refundNo", "createTime", "auditor", "auditTimeStr", "auditReback", "refundIntegral", "orderType"};
        try {
            HSSFWorkbook hssfWorkbook = ExcelHelper.exportFromList(list, heads, fields, IntegralRefundOrder.class);
            res.setHeader("content-disposition", "attachment;filename=" +
                    URLEncoder.encode("售后处理列表.xls", "UTF-8"));
            hssfWorkbook.write(res.getOutputStream());
            res.getOutputStream().close();
        } catch (NoSuchFieldException | InstantiationException | IOException | IllegalAccessException e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
    }

    @GetMapping("/imports")
    public void imports(MultipartFile file) throws IOException, ParseException {
        // The upload stream is parsed into ImportEntity rows, and all of them are handed to the
        // service in one call.
        List<ImportEntity> list = IntegralExcelImportUtils.parseExcel(file.getInputStream());
        importExcelService.importExcel(list);
    }

    @GetMapping("/importChangeStatus")
    public void importChangeStatus(MultipartFile file) throws IOException, ParseException {
        // This parser takes the MultipartFile itself rather than its stream. The row count is
        // printed to standard output before the rows are applied.
        List<IntegralOrders> list = IntegralExcelImportUtils.parseExcelChangeStatus(file);
        System.out.println(list.size());
        importExcelService.importChangeStatus(list);
    }

}
