/*
 * Serves downloadable Excel templates for four kinds of import: goods, SKUs, goods numbers and
 * batch delivery. Each endpoint follows the same steps. It takes the column fields and header
 * notes from an enum helper and builds one or more sample rows. It renders them with
 * `ExcelHelper.exportFromList` into an `HSSFWorkbook`, which is the legacy `.xls` format. It then
 * names the attachment with the URL-encoded template name, writes the workbook to the servlet
 * output stream and closes that stream. Any failure is logged and rethrown as an
 * `IllegalStateException`.
 */
package com.lanlania.fastboot.quatatec.controller.admin;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.enums.admin.BatchSendExportTemplateEnum;
import com.lanlania.fastboot.quatatec.enums.admin.ExportTempleHelp;
import com.lanlania.fastboot.quatatec.enums.admin.ExportTempleNameEnum;
import com.lanlania.fastboot.quatatec.enums.admin.GoodsExportTempleEnum;
import com.lanlania.fastboot.quatatec.enums.admin.GoodsNoTempleEnum;
import com.lanlania.fastboot.quatatec.enums.admin.SkusExportTempleEnum;
import com.lanlania.fastboot.quatatec.vo.admin.BatchSendExportTempleVO;
import com.lanlania.fastboot.quatatec.vo.admin.GoodsExportHelp;
import com.lanlania.fastboot.quatatec.vo.admin.GoodsExportTempleVO;
import com.lanlania.fastboot.quatatec.vo.admin.GoodsNoVO;
import com.lanlania.fastboot.quatatec.vo.admin.OrderExportHelp;
import com.lanlania.fastboot.quatatec.vo.admin.SkusExportTempleVO;
import com.lanlania.fastboot.excel.ExcelHelper;

import io.swagger.annotations.ApiOperation;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("export")
public class ExportController {

    private static final Logger log = LoggerFactory.getLogger(ExportController.class);

    /**
     * 商品模板下载
     */
    @ApiOperation("商品款号模板导出")
    @GetMapping("/goodsTemplate")
    public void goodsTemplate(HttpServletResponse res) throws Exception {
        log.info("ExportController_goodsTemplate");
        try {
            // The helper pairs each field name with the note shown as the column heading;
            // `exportFromList` takes the notes array before the fields array.
            ExportTempleHelp goodsExportTempleHelp = GoodsExportTempleEnum.getExportTempleHelp();
            String[] goodsExportFields = goodsExportTempleHelp.getFields();
            String[] goodsExportNotes = goodsExportTempleHelp.getNotes();
            List<GoodsExportTempleVO> goodsDataList = new ArrayList<>();
            // Only one sample row is built here, and it is wrapped in a list because the exporter
            // takes a list.
            GoodsExportTempleVO goodsExample = GoodsExportHelp.getGoodsExample();
            goodsDataList.add(goodsExample);
            log.info("data:{}", JSON.toJSONString(goodsDataList));
            log.info("field:{}", JSON.toJSONString(goodsExportFields));
            log.info("notes:{}", JSON.toJSONString(goodsExportNotes));
            // The VO class is passed with the rows so the exporter can read each listed field from
            // the row objects.
            HSSFWorkbook goodsWorkbook = ExcelHelper.exportFromList(goodsDataList, goodsExportNotes, goodsExportFields,
                    GoodsExportTempleVO.class);
            // `URLEncoder` uses form encoding, so non-ASCII characters in the template name become
            // percent escapes and spaces become `+` in the file name the browser sees.
            res.setHeader("content-disposition",
                    "attachment;filename=" + URLEncoder.encode(ExportTempleNameEnum.GOODS_EXPORT_TEMPLE.getName(), "UTF-8"));
            // The header has to be set before the body is written, because once the response is
            // committed later headers are ignored.
            goodsWorkbook.write(res.getOutputStream());
            // Closing the stream ends the response, so nothing can be written after this point.
            res.getOutputStream().close();
        } catch (Exception e) {
            log.info("error:{}", e);
            e.printStackTrace();
            // Wrapping in an unchecked exception hands the error to Spring's error handling, but
            // any bytes already written and committed stay in the response.
            throw new IllegalStateException(e);
        }

    }

    /**
     * 商品Sku模板下载
     */
    @ApiOperation("商品SKU模板导出")
    @GetMapping("/skusTemplate")
    public void skusTemplate(HttpServletResponse res) throws Exception {
        log.info("ExportController_skusTemplate");
        try {
            ExportTempleHelp skuExportTempleHelp = SkusExportTempleEnum.getExportTempleHelp();
            String[] skusExportFields = skuExportTempleHelp.getFields();
            String[] skusExportNotes = skuExportTempleHelp.getNotes();
            // Unlike the goods template, the SKU sample helper already returns a list, which can
            // hold several example rows.
            List<SkusExportTempleVO> skusDataList = GoodsExportHelp.getSkusExample();
            log.info("data:{}", JSON.toJSONString(skusDataList));
            log.info("field:{}", JSON.toJSONString(skusExportFields));
            log.info("notes:{}", JSON.toJSONString(skusExportNotes));
            HSSFWorkbook skusWorkbook = ExcelHelper.exportFromList(skusDataList, skusExportNotes, skusExportFields,
                    SkusExportTempleVO.class);
            res.setHeader("content-disposition",
                    "attachment;filename=" + URLEncoder.encode(ExportTempleNameEnum.SKUS_EXPORT_TEMPLE.getName(), "UTF-8"));
            skusWorkbook.write(res.getOutputStream());
            res.getOutputStream().close();
        } catch (Exception e) {
            log.info("error:{}", e);
            e.printStackTrace();
            throw new IllegalStateException(e);
        }

    }

    /**
     * 商品编码模板下载
     */
    @ApiOperation("商品编码模板导出")
    @GetMapping("/goodsNoTemplate")
    public void goodsNoTemplate(HttpServletResponse res) {
        log.info("ExportController_goodsNoTemplate");
        try {
            ExportTempleHelp goodsNoExportTempleHelp = GoodsNoTempleEnum.getExportTempleHelp();
            String[] goodsNoExportFields = goodsNoExportTempleHelp.getFields();
            String[] goodsNoExportNotes = goodsNoExportTempleHelp.getNotes();
            // The goods-number sample also comes back as a ready list, so it goes straight to the
            // exporter.
            List<GoodsNoVO> goodsNoVOList = GoodsExportHelp.getGoodsNoExample();
            log.info("data:{}", JSON.toJSONString(goodsNoVOList));
            log.info("field:{}", JSON.toJSONString(goodsNoExportFields));
            log.info("notes:{}", JSON.toJSONString(goodsNoExportNotes));
            // The variable name is carried over from the SKU method, but it holds the goods-number
            // workbook.
            HSSFWorkbook skusWorkbook = ExcelHelper.exportFromList(goodsNoVOList, goodsNoExportNotes, goodsNoExportFields,
                    GoodsNoVO.class);
            res.setHeader("content-disposition",
                    "attachment;filename=" + URLEncoder.encode(ExportTempleNameEnum.GOODS_NO_TEMPLE.getName(), "UTF-8"));
            skusWorkbook.write(res.getOutputStream());
            res.getOutputStream().close();
        } catch (Exception e) {
            log.info("error:{}", e);
            e.printStackTrace();
            throw new IllegalStateException(e);
        }

    }

    /**
     * 导出批量发货模板
     */
    @ApiOperation("批量发货模板导出")
    @GetMapping("exportSendTemplate")
    public void exportFailedSendInfo(HttpServletResponse response) {
        // The method name says failed send info, but the endpoint only serves the empty
        // batch-delivery template with one sample row.
        log.info("ExportController_exportFailedSendInfo");
        try {
            ExportTempleHelp exportTempleHelp = BatchSendExportTemplateEnum.getExportTempleHelp();
            String[] fields = exportTempleHelp.getFields();
            String[] notes = exportTempleHelp.getNotes();
            BatchSendExportTempleVO batchSendExample = OrderExportHelp.getBatchSendExample();
            List<BatchSendExportTempleVO> batchSendExampleList = new ArrayList<>();
            batchSendExampleList.add(batchSendExample);
            // Only the single sample object is logged here, not the list that is passed to the
            // exporter.
            log.info("data:{}", JSON.toJSONString(batchSendExample));
            log.info("field:{}", JSON.toJSONString(fields));
            log.info("notes:{}", JSON.toJSONString(notes));
            HSSFWorkbook batchSendWorkbook = ExcelHelper.exportFromList(batchSendExampleList, notes, fields, BatchSendExportTempleVO.class);
            response.setHeader("content-disposition", "attachment;filename=" + URLEncoder.encode(ExportTempleNameEnum.BATCH_SEND_TEMPLE.getName(), "UTF-8"));
            batchSendWorkbook.write(response.getOutputStream());
            response.getOutputStream().close();
        } catch (Exception e) {
            // Logs at warn level with the message, unlike the other three endpoints, which log
            // failures at info level.
            log.warn("批量发货模板导出异常:[{}]_[{}]", e.getMessage(), e);
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
    }

}
