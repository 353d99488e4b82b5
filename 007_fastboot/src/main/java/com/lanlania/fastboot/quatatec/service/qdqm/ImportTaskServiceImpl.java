/*
 * Registers spreadsheet import tasks and reads them back. addTask accepts only URLs on the
 * configured Qiniu domain. It downloads and parses the file with Apache POI just to reject
 * unreadable files or files over the row limit, then stores a MerchantImportTask that holds the
 * URL, not the rows. getTaskInfo later loads that task by id, downloads the file again and returns
 * each row's first-column text from the first sheet as goods numbers.
 */
package com.lanlania.fastboot.quatatec.service.qdqm;

import com.lanlania.fastboot.autoconfigure.qiniu.QiNiuProperties;
import com.lanlania.fastboot.quatatec.entity.LoginUser;
import com.lanlania.fastboot.quatatec.entity.MerchantImportTask;
import com.lanlania.fastboot.quatatec.mapper.MerchantImportTaskMapper;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.qdqm.ImportGoodsVO;
import com.lanlania.fastboot.quatatec.vo.qdqm.ImportTaskRequestVO;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class ImportTaskServiceImpl implements ImportTaskService {
    private static final Logger log = LoggerFactory.getLogger(ImportTaskServiceImpl.class);


    @Resource
    private MerchantImportTaskMapper merchantImportTaskMapper;

    @Resource
    private QiNiuProperties qiNiuProperties;

    @Override
    public ResponseData<MerchantImportTask> addTask(ImportTaskRequestVO requestVO, LoginUser loginUser) throws Exception {

        String accountCode = loginUser.getAccountCode();

        String fileUrl = requestVO.getFileUrl();
        if (StringUtils.isEmpty(fileUrl)) {
            return ResponseUtil.getFailedMsg("请输入正确url");
        }
        //统一转为https
        fileUrl = fileUrl.replace("https", "http").replace("http", "https");
        URL url = new URL(fileUrl);
        if (!url.getHost().equalsIgnoreCase(new URL("https://" + qiNiuProperties.getDomain()).getHost())) {
            return ResponseUtil.getFailedMsg("请输入正确url");
        }
        // The finally below closes the stream whether parsing succeeds or fails; the parsed
        // workbook stays in memory for the row check.
        InputStream is = url.openConnection().getInputStream();
        if (is == null) {
            return ResponseUtil.getFailedMsg("无内容,导入处理失败!");
        }

        Workbook wb = null;
        try {
            wb = WorkbookFactory.create(is);
        } catch (Exception e) {
            log.error("解析文件失败:", e);
            return ResponseUtil.getFailedMsg("解析文件失败,请确定上传了正确文件!");
        } finally {
            if (is != null) {
                is.close();
            }
        }

        Sheet firstSheet = wb.getSheetAt(0);
        int lastRowNum = firstSheet.getLastRowNum();
        log.info("最后一行行号:{}", lastRowNum);
        // getLastRowNum is zero-based, so a value of exactly 50000 still passes and allows 50001
        // rows.
        if (lastRowNum > 50000) {
            return ResponseUtil.getFailedMsg("文档内容超过50000条,请手动拆分文档后再上传");
        }

        //保存到异步处理表格中
        MerchantImportTask merchantImportTask = new MerchantImportTask();
        merchantImportTask.setMerchantId(requestVO.getMerchantId());
        merchantImportTask.setFileName(requestVO.getFileName());
        merchantImportTask.setFileUrl(fileUrl);
        merchantImportTask.setGmtCreate(new Date());
        merchantImportTask.setValid(Boolean.TRUE);
        merchantImportTask.setType(requestVO.getType());
        merchantImportTask.setAccountcode(accountCode);
        merchantImportTask.setTrace(MDC.get("traceId"));
        merchantImportTaskMapper.insertSelective(merchantImportTask);
        return ResponseUtil.getSuccessData(merchantImportTask);

    }

    /**
     * Returns null rather than throwing when the id is null, the task is unknown, the URL is
     * empty, the file cannot be parsed or it has too many rows, so callers must treat null as no
     * data.
     */
    public ImportGoodsVO getTaskInfo(Integer taskId) throws Exception {
        if (taskId == null) {
            return null;
        }

        MerchantImportTask merchantImportTask = merchantImportTaskMapper.selectByPrimaryKey(taskId);
        if (merchantImportTask == null) {
            return null;
        }
        String fileUrl = merchantImportTask.getFileUrl();
        if (StringUtils.isEmpty(fileUrl)) {
            return null;
        }
        URL url = new URL(fileUrl);
        InputStream is = url.openConnection().getInputStream();
        if (is == null) {
            log.info("无内容,导入处理失败!");
            return null;
        }

        Workbook wb = null;
        try {
            wb = WorkbookFactory.create(is);
        } catch (Exception e) {
            log.error("解析文件失败:", e);
            return null;
        } finally {
            if (is != null) {
                is.close();
            }
        }

        Sheet firstSheet = wb.getSheetAt(0);
        int lastRowNum = firstSheet.getLastRowNum();
        log.info("最后一行行号:{}", lastRowNum);
        if (lastRowNum > 50000) {
            log.error("文档内容超过50000条,请手动拆分文档后再上传");
            return null;
        }
        List<String> goodsNoList = new ArrayList<>();
        //遍历每一行,获取每一行数据
        for (int i = 0; i <= lastRowNum; i++) {
            Row row = firstSheet.getRow(i);
            if (row == null) {
                continue;
            }
            String goodsNo = getValue(row.getCell(0)).trim();
            goodsNoList.add(goodsNo);
        }
        ImportGoodsVO importGoodsVO = new ImportGoodsVO();
        importGoodsVO.setGoodsNoList(goodsNoList);
        return importGoodsVO;
    }

    /**
     * String cells are returned as is. Numeric cells go through BigDecimal, so whole numbers lose
     * their ".0": 12345.0 gives "12345" and 1.5E3 gives "1500". Any other cell type, or a null
     * cell, gives an empty string, never null, which lets the caller trim safely.
     */
    private String getValue(Cell cell) {
        String value = "";
        if (cell == null) {
            return value;
        }
        int cellType = cell.getCellType();
        switch (cellType) {
            case Cell.CELL_TYPE_STRING:
                value = cell.getStringCellValue();
                break;
            case Cell.CELL_TYPE_NUMERIC:
                value = BigDecimal.valueOf(cell.getNumericCellValue()).stripTrailingZeros().toPlainString();
                break;
        }
        return value;
    }
}
