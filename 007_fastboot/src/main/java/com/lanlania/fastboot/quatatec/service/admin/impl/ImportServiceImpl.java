/*
 * Imports goods and SKU rows from an Excel file hosted on the configured QiNiu domain, and tracks
 * each run as an ExcelImportPO task record. The goodsImport and skusImport request methods check
 * the URL host, the header row and the row count. They refuse a second running task of the same
 * type for the same merchant and account, insert a task in execution status and hand the parsed
 * first sheet to scheduledThreadPoolExecutor. A first async stage validates rows, logs prices and
 * stores the first error list. A second async stage then writes goods, categories, tags, specs and
 * SKUs row by row and marks the task completed with success and second error lists.
 */
package com.lanlania.fastboot.quatatec.service.admin.impl;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.autoconfigure.qiniu.QiNiuProperties;
import com.lanlania.fastboot.quatatec.constants.admin.GoodsConstant;
import com.lanlania.fastboot.quatatec.constants.admin.ImportConstant;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsClassify;
import com.lanlania.fastboot.quatatec.entity.GoodsClassifyCustom;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.GoodsSpec;
import com.lanlania.fastboot.quatatec.entity.GoodsSpecRelation;
import com.lanlania.fastboot.quatatec.entity.GoodsTag;
import com.lanlania.fastboot.quatatec.entity.GoodsTagCustom;
import com.lanlania.fastboot.quatatec.entity.LoginUser;
import com.lanlania.fastboot.quatatec.entity.MarketActivityGoods;
import com.lanlania.fastboot.quatatec.enums.admin.ExportTempleHelp;
import com.lanlania.fastboot.quatatec.enums.admin.GoodsExportTempleEnum;
import com.lanlania.fastboot.quatatec.enums.admin.SkusExportTempleEnum;
import com.lanlania.fastboot.quatatec.mapper.GoodsClassifyCustomMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsClassifyMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSkuDetailMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSpecMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSpecRelationMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsTagCustomMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsTagMapper;
import com.lanlania.fastboot.quatatec.mapper.MarketActivityGoodsMapper;
import com.lanlania.fastboot.quatatec.newmapper.CompanyBrandRelationPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.ExcelImportPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsGroupRelationPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsSkuDetailPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsSkuLogPOMapper;
import com.lanlania.fastboot.quatatec.po.ExcelImportPO;
import com.lanlania.fastboot.quatatec.po.ExcelImportPOExample;
import com.lanlania.fastboot.quatatec.po.ExcelImportPOWithBLOBs;
import com.lanlania.fastboot.quatatec.po.GoodsGroupPO;
import com.lanlania.fastboot.quatatec.po.GoodsGroupRelationPO;
import com.lanlania.fastboot.quatatec.po.GoodsPO;
import com.lanlania.fastboot.quatatec.po.GoodsPOExample;
import com.lanlania.fastboot.quatatec.po.GoodsSkuDetailPO;
import com.lanlania.fastboot.quatatec.po.GoodsSkuLogPO;
import com.lanlania.fastboot.quatatec.service.admin.ImportService;
import com.lanlania.fastboot.quatatec.service.qdqm.GoodsSyncChildService;
import com.lanlania.fastboot.quatatec.utils.LoginUtil;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.admin.ErrorExportMessageVO;
import com.lanlania.fastboot.quatatec.vo.admin.ExportResponseVO;
import com.lanlania.fastboot.quatatec.vo.admin.GoodsExportCheck;
import com.lanlania.fastboot.quatatec.vo.admin.GoodsExportTempleVO;
import com.lanlania.fastboot.quatatec.vo.admin.ImportSearchVO;
import com.lanlania.fastboot.quatatec.vo.admin.ImportVO;
import com.lanlania.fastboot.quatatec.vo.admin.SkusExportCheck;
import com.lanlania.fastboot.quatatec.vo.admin.SkusExportTempleVO;
import com.lanlania.fastboot.config.MallAdminException;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.util.Strings;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.ss.util.NumberToTextConverter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

import tk.mybatis.mapper.entity.Example;

/**
 * @desc 导入服务
 **/
@Service
public class ImportServiceImpl implements ImportService {

    private static final Logger log = LoggerFactory.getLogger(ImportServiceImpl.class);

    /**
     * Runs both async stages of every import: the row-parsing step, and the database write step
     * that the parsing step queues itself. The request thread returns as soon as the first stage
     * is queued.
     */
    @Autowired
    private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;

    @Resource
    private GoodsMapper goodsMapper;

    @Resource
    private GoodsClassifyMapper goodsClassifyMapper;

    @Resource
    private GoodsTagMapper goodsTagMapper;

    @Resource
    private GoodsTagCustomMapper goodsTagCustomMapper;

    @Resource
    private GoodsSkuDetailMapper goodsSkuDetailMapper;

    @Resource
    private GoodsSpecMapper goodsSpecMapper;

    @Resource
    private GoodsSpecRelationMapper goodsSpecRelationMapper;

    @Resource
    private MarketActivityGoodsMapper marketActivityGoodsMapper;

    /**
     * Holds the import task rows. A task's status is set to execution on insert and to completed
     * by the dispose methods; the running-task checks and queryTaskInfo read that status.
     */
    @Resource
    private ExcelImportPOMapper excelImportPOMapper;

    @Resource
    private GoodsClassifyCustomMapper goodsClassifyCustomMapper;

    @Resource
    private LoginUtil loginUtil;

    @Autowired
    private GoodsSyncChildService goodsSyncChildService;

    /**
     * Resolves the merchant's brand id. The goods write stage matches existing goods by this id
     * and stamps it on new goods and their automatic SKU.
     */
    @Resource
    private CompanyBrandRelationPOMapper companyBrandRelationPOMapper;

    /**
     * Receives one price log row for each validated import row. These rows are written in the
     * first async stage, before any goods or SKU is changed.
     */
    @Resource
    private GoodsSkuLogPOMapper goodsSkuLogPOMapper;

    @Resource
    private GoodsGroupRelationPOMapper goodsGroupRelationPOMapper;

    @Resource
    private GoodsPOMapper goodsPOMapper;

    @Resource
    private GoodsSkuDetailPOMapper goodsSkuDetailPOMapper;

    @Resource
    private QiNiuProperties qiNiuProperties;


    /**
     * Validates the upload on the request thread and starts the goods import. Any failure before
     * the task insert returns a failed message and leaves no task record. The task row is inserted
     * before the async stage is queued, so the running-task check refuses a second request from
     * the same merchant and account while this one runs. The response carries the new task id.
     */
    @Override
    public ResponseData goodsImport(Integer merchantId, ImportVO importVO, HttpServletRequest request) throws Exception {
        LoginUser loginUser = loginUtil.getLoginUser(request);
        String accountCode = loginUser.getAccountCode();
        String accountName = loginUser.getNickName();
        log.info("当前用户:{}",accountCode);
        ExportResponseVO exportResponseVO = new ExportResponseVO();
        String qiNiuUrl = importVO.getQiNiuUrl();
        if (StringUtils.isEmpty(qiNiuUrl)) {
            return ResponseUtil.getFailedMsg("请输入正确url");
        }

        String fileUrl = qiNiuUrl.replace("https", "http").replace("http", "https");

        //判断是否执行中的任务
        ExcelImportPOExample excelImportPOExample = new ExcelImportPOExample();
        // Only a goodsImport task of the same merchant and account that is still in execution
        // status blocks this call. A running skusImport task, or a task of another account, does
        // not.
        excelImportPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andStatusEqualTo(ImportConstant.EXCEL_IMPORT_STATUS_EXECUTION)
                .andImportTypeEqualTo("goodsImport")
                .andAccountcodeEqualTo(accountCode);
        List<ExcelImportPO> excelImportPOS = excelImportPOMapper.selectByExample(excelImportPOExample);
        if (!CollectionUtils.isEmpty(excelImportPOS)) {
            return ResponseUtil.getFailedMsg("商户当前【商品款号】任务正在执行中,请稍后再试");
        }

        //获取url文件
        URL url = new URL(fileUrl);
        if (!url.getHost().equalsIgnoreCase(new URL("https://" + qiNiuProperties.getDomain()).getHost())) {
            return ResponseUtil.getFailedMsg("请输入正确url");
        }
        InputStream is = url.openConnection().getInputStream();
        if (is == null) {
            return ResponseUtil.getFailedMsg("无内容,导入处理失败!");
        }
        // WorkbookFactory.create reads the whole stream into the workbook. Because of that, the
        // stream can be closed in finally, while firstSheet stays readable later on the pool
        // thread.
        Workbook wb = null;
        try {
            wb = WorkbookFactory.create(is);//兼容 xls xlsx两种格式
        } catch (Exception e) {
            log.error("解析文件失败:", e);
            return ResponseUtil.getFailedMsg("解析文件失败,请确定上传了正确文件!");
        } finally {
            if (is != null) {
                is.close();
            }
        }
        // Only the first sheet is read; any other sheets in the workbook are ignored.
        Sheet firstSheet = wb.getSheetAt(0);
        //最后一行
        int lastRowNum = firstSheet.getLastRowNum();
        log.info("最后一行行号:{}", lastRowNum);
        // getLastRowNum is the zero-based index of the last row. A value of 50000 still passes
        // (header at row 0 plus data rows 1 to 50000), while 50001 is refused.
        if (lastRowNum > 50000) {
            return ResponseUtil.getFailedMsg("文档内容超过50000条,请手动拆分文档后再上传");
        }
        //根据商户id查询品牌id
        Integer brandId = companyBrandRelationPOMapper.selectBrandIdByMerchantId(merchantId);
        // notesList gives the expected header titles of the goods template, in column order, and
        // is compared cell by cell with row 0.
        ExportTempleHelp exportTempleHelp = GoodsExportTempleEnum.getExportTempleHelp();
        List<String> notesList = exportTempleHelp.getNotesList();
        Row firstSheetRow = firstSheet.getRow(0);
        if (firstSheetRow == null) {
            return ResponseUtil.getFailedMsg("表头信息有误,请使用正确模板文件");
        }
        //校验表头
        for (int i = 0; i < notesList.size(); i++) {
            String header = getValue(firstSheetRow.getCell(i));
            if (StringUtils.isEmpty(header)) {
                return ResponseUtil.getFailedMsg("表头有空列,请重新查看文件后上传");
            }
            if (!header.trim().equalsIgnoreCase(notesList.get(i))) {
                return ResponseUtil.getFailedMsg("表头信息有误,请使用正确模板文件");
            }
        }
        //新增导入任务
        ExcelImportPOWithBLOBs excelImportPOWithBLOBs = new ExcelImportPOWithBLOBs();
        // The task stores the normalised fileUrl and starts in execution status. This same object
        // is handed to the async stage, which reads its id to update the row and later complete
        // it.
        excelImportPOWithBLOBs.setMerchantId(merchantId);
        excelImportPOWithBLOBs.setImportTime(new Date());
        excelImportPOWithBLOBs.setImportUrl(fileUrl);
        excelImportPOWithBLOBs.setImportType("goodsImport");
        excelImportPOWithBLOBs.setStatus(ImportConstant.EXCEL_IMPORT_STATUS_EXECUTION);
        excelImportPOWithBLOBs.setGmtCreate(new Date());
        excelImportPOWithBLOBs.setBeginTime(new Date());
        excelImportPOWithBLOBs.setAccountcode(accountCode);
        excelImportPOMapper.insertSelective(excelImportPOWithBLOBs);
        log.info("新增导入记录:{}", JSON.toJSONString(excelImportPOWithBLOBs));
        //开启异步
        scheduledThreadPoolExecutor.execute(() -> {
            log.info("商品导入开始任务");
            // The lambda captures only the merchant, brand, task object, sheet, last row index and
            // login values; importVO and the request are not used after this point.
            goodsImportAsync(merchantId, brandId, excelImportPOWithBLOBs, lastRowNum, firstSheet, accountCode, accountName);
        });
        // The task id is returned right after the async stage is queued. Parsing and database
        // writes go on on the pool thread, so their results reach the caller only through the task
        // record.
        exportResponseVO.setTaskId(excelImportPOWithBLOBs.getExcelImportId());
        return ResponseUtil.getSuccessData(exportResponseVO);
    }

    /**
     * First async stage for goods. It reads data rows, validates each one, groups the passing rows
     * by first and then second category name, and writes one price log row for each passing row.
     * Failing rows become ErrorExportMessageVO entries, stored as the task's first error info
     * before the write stage is queued with the category map.
     */
    private void goodsImportAsync(Integer merchantId, Integer brandId, ExcelImportPOWithBLOBs excelImportPOWithBLOBs,
                                  int lastRowNum, Sheet firstSheet, String accountCode, String accountName) {
        //解析excel数据
        List<GoodsExportTempleVO> successGoodsExportTempleVOList = new ArrayList<>(ImportConstant.IMPORT_MAX_LINE_NUM);
        List<ErrorExportMessageVO> errorGoodsExportTempleVOList = new ArrayList<>(ImportConstant.IMPORT_MAX_LINE_NUM);
        // Nested map from first category to second category to rows. Rows (A,X), (A,Y), (B,X) give
        // {A:{X:[r1],Y:[r2]}, B:{X:[r3]}}. HashMap order is unspecified, so the write stage
        // handles rows one category pair at a time, not in file order.
        HashMap<String, HashMap<String, List<GoodsExportTempleVO>>> categoryData = new HashMap<>();
        // Starts at 1 to skip the header and includes lastRowNum itself.
        for (int i = 1; i <= lastRowNum; i++) {
            Row row = firstSheet.getRow(i);
            // Rows that POI never created come back null and are skipped, with no error entry.
            if (row != null) {
                // goodsNo and specType pass through getHandleValue, so a numeric cell 1001.5
                // yields "1001". The other columns keep their text, decimals included.
                String goodsNo = getHandleValue(getValue(row.getCell(0)).trim());
                String goodsName = getValue(row.getCell(1)).trim();
                String firstCategory = getValue(row.getCell(2)).trim();
                String secondCategory = getValue(row.getCell(3)).trim();
                String goodsTag = getValue(row.getCell(4)).trim();
                //强转Integer 更新不保留小数
                String specType = getHandleValue(getValue(row.getCell(5)).trim());
                String salePrice = getValue(row.getCell(6)).trim();
                String tagPrice = getValue(row.getCell(7)).trim();
                String isGift = getValue(row.getCell(8)).trim();
                String shoppingMode = getValue(row.getCell(9)).trim();
                String commissionRate = getValue(row.getCell(10)).trim();
                String priceType = getValue(row.getCell(11)).trim();
                String sort = getValue(row.getCell(12)).trim();
                String limitation = getValue(row.getCell(13)).trim();
                // No shelve column is read. isShelved stays null, which rowIsNull treats as empty
                // and which later reaches checkShelved for goods that already exist.
                String isShelved = null;
                // A row whose fourteen read columns are all empty after trimming is skipped and
                // logged, not reported as an error.
                boolean rowEmpty = rowIsNull(goodsNo, goodsName, firstCategory, secondCategory, goodsTag, specType,
                        salePrice, tagPrice, isGift, shoppingMode, commissionRate, priceType, sort, limitation, isShelved);
                if (rowEmpty) {
                    log.info("poi识别到数据为空,行号:{}", i);
                    continue;
                }
                GoodsExportTempleVO exportTempleVO = new GoodsExportTempleVO();
                exportTempleVO.setIndex(i);
                exportTempleVO.setGoodsNo(goodsNo);
                exportTempleVO.setGoodsName(goodsName);
                exportTempleVO.setFirstCategory(firstCategory);
                exportTempleVO.setSecondCategory(secondCategory);
                exportTempleVO.setGoodsTag(goodsTag);
                exportTempleVO.setSpecType(specType);
                exportTempleVO.setSalePrice(salePrice);
                exportTempleVO.setTagPrice(tagPrice);
                exportTempleVO.setIsGift(isGift);
                exportTempleVO.setShoppingMode(shoppingMode);
                exportTempleVO.setCommissionRate(commissionRate);
                exportTempleVO.setPriceType(priceType);
                exportTempleVO.setSort(sort);
                exportTempleVO.setLimitation(limitation);
                exportTempleVO.setIsShelved(isShelved);
                // checkParam decides pass or fail. On failure the else branch copies the VO's
                // errorMsg together with the row index and goodsNo.
                boolean checkParam = GoodsExportCheck.checkParam(exportTempleVO);
                log.info("checkParam当前行:{},数据:{}", exportTempleVO.getIndex(), JSON.toJSONString(exportTempleVO));
                if (checkParam) {
                    //按分类放入数据中
                    HashMap<String, List<GoodsExportTempleVO>> secondCategoryMap = categoryData.get(firstCategory);
                    // get returns null for a first category not seen yet, and isEmpty(null) is
                    // true, so a fresh inner map is made. The put calls below store maps and lists
                    // back every time, which covers new and existing entries alike.
                    if (CollectionUtils.isEmpty(secondCategoryMap)) {
                        secondCategoryMap = new HashMap<>();
                    }
                    List<GoodsExportTempleVO> secondCategoryDataList = secondCategoryMap.get(secondCategory);
                    if (CollectionUtils.isEmpty(secondCategoryDataList)) {
                        secondCategoryDataList = new ArrayList<>();
                    }
                    secondCategoryDataList.add(exportTempleVO);
                    secondCategoryMap.put(secondCategory, secondCategoryDataList);
                    categoryData.put(firstCategory, secondCategoryMap);
                    //成功数据进行记录
                    successGoodsExportTempleVOList.add(exportTempleVO);

                    //记录导入sku记录
                    GoodsSkuLogPO goodsSkuLogPO = new GoodsSkuLogPO();
                    // Each passing row logs its new prices before any goods row changes, so rows
                    // that the write stage later rejects are logged too.
                    // BigDecimal.valueOf(double) goes through Double.toString, so "19.90" is
                    // logged as 19.9. A NumberFormatException from these parses is not caught
                    // inside this loop and leaves the method.
                    goodsSkuLogPO.setMerchantId(merchantId);
                    goodsSkuLogPO.setGmtCreate(new Date());
                    goodsSkuLogPO.setGoodsNo(goodsNo);
                    goodsSkuLogPO.setNewMarketPrice(BigDecimal.valueOf(Double.valueOf(tagPrice)));
                    goodsSkuLogPO.setNewSalesPrice(BigDecimal.valueOf(Double.valueOf(salePrice)));
                    goodsSkuLogPO.setUserAccount(accountCode);
                    goodsSkuLogPO.setUserCreate(accountName);
                    goodsSkuLogPOMapper.insert(goodsSkuLogPO);
                } else {
                    ErrorExportMessageVO errorExportMessageVO = new ErrorExportMessageVO();
                    errorExportMessageVO.setIndex(exportTempleVO.getIndex());
                    errorExportMessageVO.setGoodsNo(exportTempleVO.getGoodsNo());
                    errorExportMessageVO.setErrorMsg(exportTempleVO.getErrorMsg());
                    errorGoodsExportTempleVOList.add(errorExportMessageVO);
                }
            }
        }

        // A new object with only the id, the first error list and the modified time set.
        // updateByPrimaryKeySelective therefore leaves the status and the other columns as they
        // were inserted.
        ExcelImportPOWithBLOBs param = new ExcelImportPOWithBLOBs();
        //一次错误信息
        param.setFirstErrorInfo(JSON.toJSONString(errorGoodsExportTempleVOList));
        param.setGmtModified(new Date());
        param.setExcelImportId(excelImportPOWithBLOBs.getExcelImportId());
        excelImportPOMapper.updateByPrimaryKeySelective(param);
        log.info("更新任务:{}", JSON.toJSONString(param));
        //处理导入
        scheduledThreadPoolExecutor.execute(() -> {
            log.info("商品导入使用开启线程");
            // The write stage runs as a separate pool task, queued after the first error info has
            // been stored. The parsing thread returns without waiting for it.
            disposeGoodsImport(merchantId, brandId, categoryData, excelImportPOWithBLOBs.getExcelImportId());
        });
    }

    /**
     * Turns a cell into text. Numeric cells go through NumberToTextConverter, which writes the
     * value as Excel shows it (12.0 as "12", 0.5 as "0.5"). String cells are returned as stored. A
     * null cell and every other type, such as formula, boolean or blank, give "", so callers can
     * always trim the result.
     */
    private String getValue(Cell cell) {
        String value = "";
        if (cell == null) {
            return value;
        }
        int cellType = cell.getCellType();
        switch (cellType) {
            case Cell.CELL_TYPE_NUMERIC:
                value = NumberToTextConverter.toText(cell.getNumericCellValue());
                break;
            case Cell.CELL_TYPE_STRING:
                value = cell.getStringCellValue();
                break;
            default:
                break;
        }
        return value;
    }

    /**
     * 强制转为String，然后取整
     *
     * @param value
     * @return
     */
    private static String getHandleValue(String value) {
        // Cuts everything from the first dot, but only when that dot is past index 0. "123.45"
        // gives "123", ".5" stays ".5", and null, empty or blank input is returned unchanged.
        // Nothing is rounded, so "9.9" gives "9".
        if (Strings.isNotBlank(value)) {
            if (value.indexOf(".") > 0) {
                int index = value.indexOf(".");
                value = value.substring(0, index);
            }
        }
        return value;
    }

    /**
     * Same validation flow as goodsImport, for SKU files and the skusImport task type. The task
     * row stores the raw qiNiuUrl rather than the https form, and the async stage receives
     * importVO instead of a brand id.
     */
    @Override
    public ResponseData skusImport(Integer merchantId, ImportVO importVO, HttpServletRequest request) throws Exception {
        LoginUser loginUser = loginUtil.getLoginUser(request);
        String accountCode = loginUser.getAccountCode();
        String accountName = loginUser.getNickName();
        log.info("当前用户:{}",accountCode);
        ExportResponseVO exportResponseVO = new ExportResponseVO();
        String qiNiuUrl = importVO.getQiNiuUrl();
        if (StringUtils.isEmpty(qiNiuUrl)) {
            return ResponseUtil.getFailedMsg("请输入正确url");
        }


        //判断是否执行中的任务
        ExcelImportPOExample excelImportPOExample = new ExcelImportPOExample();
        // Runs before the file is fetched. Only a skusImport task of this merchant and account in
        // execution status blocks the call.
        excelImportPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andStatusEqualTo(ImportConstant.EXCEL_IMPORT_STATUS_EXECUTION)
                .andImportTypeEqualTo("skusImport")
                .andAccountcodeEqualTo(accountCode);
        List<ExcelImportPO> excelImportPOS = excelImportPOMapper.selectByExample(excelImportPOExample);
        if (!CollectionUtils.isEmpty(excelImportPOS)) {
            return ResponseUtil.getFailedMsg("商户当前【商品SKU】任务正在执行中,请稍后再试");
        }

        String fileUrl = qiNiuUrl.replace("https", "http").replace("http", "https");
        //获取url文件
        URL url = new URL(fileUrl);
        if (!url.getHost().equalsIgnoreCase(new URL("https://" + qiNiuProperties.getDomain()).getHost())) {
            return ResponseUtil.getFailedMsg("请输入正确url");
        }
        InputStream is = url.openConnection().getInputStream();
        if (is == null) {
            return ResponseUtil.getFailedMsg("无内容,导入处理失败!");
        }
        Workbook wb = null;
        try {
            wb = WorkbookFactory.create(is);//兼容 xls xlsx两种格式
        } catch (Exception e) {
            log.error("解析文件失败:", e);
            return ResponseUtil.getFailedMsg("解析文件失败,请确定上传了正确文件!");
        } finally {
            if (is != null) {
                is.close();
            }
        }
        Sheet firstSheet = wb.getSheetAt(0);
        //最后一行
        int lastRowNum = firstSheet.getLastRowNum();
        log.info("最后一行行号:{}", lastRowNum);
        if (lastRowNum > 50000) {
            return ResponseUtil.getFailedMsg("文档内容超过50000条,请手动拆分文档后再上传");
        }
        ExportTempleHelp exportTempleHelp = SkusExportTempleEnum.getExportTempleHelp();
        List<String> notesList = exportTempleHelp.getNotesList();
        exportTempleHelp.getFieldsList();
        Row firstSheetRow = firstSheet.getRow(0);
        if (firstSheetRow == null) {
            return ResponseUtil.getFailedMsg("表头信息有误,请使用正确模板文件");
        }
        //校验表头
        for (int i = 0; i < notesList.size(); i++) {
            String header = getValue(firstSheetRow.getCell(i));
            if (StringUtils.isEmpty(header)) {
                return ResponseUtil.getFailedMsg("表头有空列,请重新查看文件后上传");
            }
            if (!header.trim().equalsIgnoreCase(notesList.get(i))) {
                return ResponseUtil.getFailedMsg("表头信息有误,请使用正确模板文件");
            }
        }


        //新增导入任务
        ExcelImportPOWithBLOBs excelImportPOWithBLOBs = new ExcelImportPOWithBLOBs();
        excelImportPOWithBLOBs.setMerchantId(merchantId);
        excelImportPOWithBLOBs.setImportTime(new Date());
        // The raw qiNiuUrl is stored here, while the file itself was fetched from the https form
        // built from it.
        excelImportPOWithBLOBs.setImportUrl(qiNiuUrl);
        excelImportPOWithBLOBs.setImportType("skusImport");
        excelImportPOWithBLOBs.setStatus(ImportConstant.EXCEL_IMPORT_STATUS_EXECUTION);
        excelImportPOWithBLOBs.setGmtCreate(new Date());
        excelImportPOWithBLOBs.setBeginTime(new Date());
        excelImportPOWithBLOBs.setAccountcode(accountCode);
        excelImportPOMapper.insertSelective(excelImportPOWithBLOBs);

        exportResponseVO.setTaskId(excelImportPOWithBLOBs.getExcelImportId());
        // The task id was already set on the response from the inserted record before this
        // queueing. The caller gets it back while parsing continues on the pool thread.
        scheduledThreadPoolExecutor.execute(() -> {
            log.info("商品sku导入开始任务");
            skusImportAsync(merchantId, importVO, excelImportPOWithBLOBs, lastRowNum, firstSheet, accountCode, accountName);
        });
        return ResponseUtil.getSuccessData(exportResponseVO);
    }

    /**
     * Reports whether the caller's account has any task of the given type that is not in completed
     * status, across all merchants, since no merchant filter is applied. If so, the first such
     * record is returned inside a failed response carrying the in-progress message. Otherwise,
     * including when no import has ever run, a success response is returned.
     */
    @Override
    public ResponseData queryTaskInfo(HttpServletRequest request,ImportSearchVO importSearchVO) {
        String type = importSearchVO.getType();
        String accountCode = loginUtil.getLoginUser(request).getAccountCode();
        ExcelImportPOExample example = new ExcelImportPOExample();
        example.createCriteria().andImportTypeEqualTo(type).andStatusNotEqualTo(ImportConstant.EXCEL_IMPORT_STATUS_COMPLETED).andAccountcodeEqualTo(accountCode);
        List<ExcelImportPO> excelImportPOS = excelImportPOMapper.selectByExample(example);
        if (!CollectionUtils.isEmpty(excelImportPOS)) {
            return ResponseUtil.getFailedData(excelImportPOS.get(0), "任务执行中");
        }
        return ResponseUtil.getSuccessData("任务已执行完成");
    }

    /**
     * Synchronous lookup that creates no task record. It reads goods numbers from column 0 of rows
     * 1 onward and returns the matching non-deleted goods of importVO's merchant. No header check
     * or row limit applies, and numbers with no match are skipped without a message.
     */
    @Override
    public ResponseData goodsNoImport(ImportVO importVO, HttpServletRequest request) throws Exception {
        String qiNiuUrl = importVO.getQiNiuUrl();
        if (StringUtils.isEmpty(qiNiuUrl)) {
            return ResponseUtil.getFailedMsg("请输入正确url");
        }
        String fileUrl = qiNiuUrl.replace("https", "http").replace("http", "https");
        //获取url文件
        URL url = new URL(fileUrl);
        if (!url.getHost().equalsIgnoreCase(new URL("https://" + qiNiuProperties.getDomain()).getHost())) {
            return ResponseUtil.getFailedMsg("请输入正确url");
        }
        InputStream is = url.openConnection().getInputStream();
        if (is == null) {
            return ResponseUtil.getFailedMsg("无内容,导入处理失败!");
        }
        Workbook wb = null;
        try {
            wb = WorkbookFactory.create(is);//兼容 xls xlsx两种格式
        } catch (Exception e) {
            log.error("解析文件失败:", e);
            return ResponseUtil.getFailedMsg("解析文件失败,请确定上传了正确文件!");
        } finally {
            if (is != null) {
                is.close();
            }
        }
        List<Goods> goodsList = new ArrayList<>();
        Sheet firstSheet = wb.getSheetAt(0);
        //最后一行
        int lastRowNum = firstSheet.getLastRowNum();
        // Rows start at 1, so the header cell is never used as a goods number; null rows are
        // skipped.
        for (int i = 1; i <= lastRowNum; i++) {
            Row row = firstSheet.getRow(i);
            if (row != null) {
                // Truncated at the first dot as in the import paths, so a numeric cell 1001.5 is
                // looked up as "1001".
                String goodsNo = getHandleValue(getValue(row.getCell(0)).trim());
                Example example = new Example(Goods.class);
                example.createCriteria()
                        .andEqualTo("goodsNo", goodsNo)
                        .andEqualTo("isDel", 0)
                        .andEqualTo("merchantId", importVO.getMerchantId());
                // selectOneByExample expects at most one goods for this number, merchant and
                // deleted flag.
                Goods selectGoods = goodsMapper.selectOneByExample(example);
                if (Objects.nonNull(selectGoods)) {
                    // The goods is read again through selectById, and that copy is the one
                    // returned. Group relations are mapped to GoodsGroupPO objects holding only id
                    // and name, and goodsGroupPOS stays unset when a goods has none.
                    Goods goods = goodsMapper.selectById(selectGoods.getId());
                    List<GoodsGroupRelationPO> goodsGroupRelationPOList = goodsGroupRelationPOMapper.selectByGoodsId(selectGoods.getId());
                    if (goodsGroupRelationPOList.size() > 0) {
                        List<GoodsGroupPO> goodsGroupPOList = new ArrayList<>();
                        goodsGroupRelationPOList.stream().forEach(p -> {
                            GoodsGroupPO goodsGroupPO = new GoodsGroupPO();
                            goodsGroupPO.setId(p.getGoodsGroupId());
                            goodsGroupPO.setGoodsGroupName(p.getGroupName());
                            goodsGroupPOList.add(goodsGroupPO);
                        });
                        goods.setGoodsGroupPOS(goodsGroupPOList);
                    }
                    goodsList.add(goods);
                }
            }
        }
        return ResponseUtil.getSuccessData(goodsList);
    }

    /**
     * First async stage for SKUs. It reads rows 1 to lastRowNum, validates each with
     * SkusExportCheck, logs prices for passing rows and collects the failing ones. It then stores
     * the first error list and queues disposeSkusImport with the passing rows in file order; the
     * rows are not grouped.
     */
    private void skusImportAsync(Integer merchantId, ImportVO importVO, ExcelImportPOWithBLOBs excelImportPOWithBLOBs, int lastRowNum, Sheet firstSheet, String accountCode, String accountName) {
        //解析excel数据
        List<SkusExportTempleVO> successSkusExportTempleVOList = new ArrayList<>(ImportConstant.IMPORT_MAX_LINE_NUM);
        List<ErrorExportMessageVO> errorSkusExportTempleVOList = new ArrayList<>(ImportConstant.IMPORT_MAX_LINE_NUM);
        for (int i = 1; i <= lastRowNum; i++) {
            Row row = firstSheet.getRow(i);
            if (row != null) {
                // goodsNo, skuNo and size are truncated at the first dot, so a numeric size 42.5
                // becomes "42". Color, skuName, prices, stock, volume and weight keep their text.
                String goodsNo = getHandleValue(getValue(row.getCell(0)).trim());
                String skuNo = getHandleValue(getValue(row.getCell(1)).trim());
                String skuName = getValue(row.getCell(2)).trim();
                String color = getValue(row.getCell(3)).trim();
                String size = getHandleValue(getValue(row.getCell(4)).trim());
                String salePrice = getValue(row.getCell(5)).trim();
                String tagPrice = getValue(row.getCell(6)).trim();
                String stock = getValue(row.getCell(7)).trim();
                String volume = getValue(row.getCell(8)).trim();
                String weight = getValue(row.getCell(9)).trim();
                boolean rowEmpty = rowIsNull(goodsNo, skuNo, skuName, color, size, salePrice, tagPrice, stock, volume, weight);
                if (rowEmpty) {
                    log.info("poi识别到数据为空,行号:{}", i);
                    continue;
                }

                SkusExportTempleVO exportTempleVO = new SkusExportTempleVO();
                exportTempleVO.setIndex(i);
                exportTempleVO.setGoodsNo(goodsNo);
                exportTempleVO.setSkuNo(skuNo);
                exportTempleVO.setSkuName(skuName);
                exportTempleVO.setColor(color);
                exportTempleVO.setSize(size);
                exportTempleVO.setSalePrice(salePrice);
                exportTempleVO.setTagPrice(tagPrice);
                exportTempleVO.setStock(stock);
                exportTempleVO.setVolume(volume);
                exportTempleVO.setWeight(weight);

                //校验数据
                boolean checkParam = SkusExportCheck.checkParam(exportTempleVO);
                // The error entry is built before the try, from the index and from the errorMsg
                // left after validation. The failing branch and the catch both add this same
                // entry, so a caught exception's message goes only to the log.
                ErrorExportMessageVO errorExportMessageVO = new ErrorExportMessageVO();
                errorExportMessageVO.setIndex(exportTempleVO.getIndex());
                errorExportMessageVO.setErrorMsg(exportTempleVO.getErrorMsg());
                log.info("checkParam当前行:{},数据:{},bool:{}", exportTempleVO.getIndex(), JSON.toJSONString(exportTempleVO),checkParam);
                try {
                    if (checkParam) {
                        successSkusExportTempleVOList.add(exportTempleVO);
                        //记录导入sku记录
                        GoodsSkuLogPO goodsSkuLogPO = new GoodsSkuLogPO();
                        goodsSkuLogPO.setMerchantId(merchantId);
                        goodsSkuLogPO.setGmtCreate(new Date());
                        goodsSkuLogPO.setGoodsNo(goodsNo);
                        goodsSkuLogPO.setNewMarketPrice(BigDecimal.valueOf(Double.valueOf(tagPrice)));
                        goodsSkuLogPO.setNewSalesPrice(BigDecimal.valueOf(Double.valueOf(salePrice)));
                        goodsSkuLogPO.setUserAccount(accountCode);
                        goodsSkuLogPO.setUserCreate(accountName);
                        goodsSkuLogPOMapper.insert(goodsSkuLogPO);
                    } else {
                        errorSkusExportTempleVOList.add(errorExportMessageVO);
                    }
                } catch (Exception e) {
                    log.error("error:{}",e);
                    errorSkusExportTempleVOList.add(errorExportMessageVO);
                }
            }
        }
        // Only the id, the first error list and the modified time are set. The selective update
        // therefore keeps the status at execution until disposeSkusImport completes the task.
        ExcelImportPOWithBLOBs param = new ExcelImportPOWithBLOBs();
        param.setFirstErrorInfo(JSON.toJSONString(errorSkusExportTempleVOList));
        param.setGmtModified(new Date());
        param.setExcelImportId(excelImportPOWithBLOBs.getExcelImportId());
        excelImportPOMapper.updateByPrimaryKeySelective(param);
        log.info("更新任务:{}", JSON.toJSONString(param));

        log.info("新增导入记录:{}", JSON.toJSONString(excelImportPOWithBLOBs));
        //处理导入
        scheduledThreadPoolExecutor.execute(() -> {
            log.info("订单导入使用开启线程");
            disposeSkusImport(merchantId, successSkusExportTempleVOList, excelImportPOWithBLOBs.getExcelImportId());
        });
    }


    /**
     * Second async stage for goods. It loads the merchant's tags once into a name map shared by
     * all rows. For each first category it finds or creates the top-level classification (pid 0),
     * does the same for each second category under it, and passes every row to disposeGoodsInfo. A
     * row that throws is recorded with its message and the loop goes on, then the task is marked
     * completed with both lists.
     */
    @Transactional
    protected void disposeGoodsImport(Integer merchantId, Integer brandId, HashMap<String, HashMap<String, List<GoodsExportTempleVO>>> categoryData, Integer excelImportId) {
        log.info("ImportServiceImpl_disposeGoodsImport_excelImportId:{}", excelImportId);
        List<ErrorExportMessageVO> errorList = new ArrayList<>();
        List<ErrorExportMessageVO> successList = new ArrayList<>();
        long beginTime = System.currentTimeMillis();
        Set<String> firstCategorys = categoryData.keySet();
        log.info("查询当前商户已有tag");
        Example goodsTagExample = new Example(GoodsTag.class);
        goodsTagExample.createCriteria().andEqualTo("merchantId", merchantId);
        List<GoodsTag> goodsTagList = goodsTagMapper.selectByExample(goodsTagExample);
        log.info("新增商户已有tag Map");
        // Keyed by tag name, so if two tags share a name, the later one in the query result wins.
        // disposeGoodsInfo adds the tags it creates here, so later rows reuse them instead of
        // inserting the same name again.
        HashMap<String, GoodsTag> goodsTagHashMap = new HashMap<>();
        if (!CollectionUtils.isEmpty(goodsTagList)) {
            for (GoodsTag goodsTag : goodsTagList) {
                goodsTagHashMap.put(goodsTag.getName(), goodsTag);
            }
        }
        log.info("数据库中当前存在tag:{}", JSON.toJSONString(goodsTagHashMap));
        log.info("开始处理一级分类");
        for (String firstCategory : firstCategorys) {
            GoodsClassify firstGoodsClassify = null;
            log.info("一级分类名称:{}", firstCategory);
            // An empty first category name skips the lookup and leaves firstGoodsClassify null for
            // all its rows. disposeGoodsInfo then leaves the first category id and link of those
            // goods untouched.
            if (!StringUtils.isEmpty(firstCategory)) {
                Example firstGoodsClassifyExample = new Example(GoodsClassify.class);
                // Matched by merchant, name and pid 0, so the same name under another parent is a
                // different classification. A deleted match is re-enabled rather than duplicated,
                // and when several match, the first one returned is used.
                firstGoodsClassifyExample.createCriteria().andEqualTo("merchantId", merchantId).andEqualTo("name", firstCategory).andEqualTo("pid", 0);
                List<GoodsClassify> firstGoodsClassifiesList = goodsClassifyMapper.selectByExample(firstGoodsClassifyExample);
                if (CollectionUtils.isEmpty(firstGoodsClassifiesList)) {
                    firstGoodsClassify = new GoodsClassify();
                    firstGoodsClassify.setMerchantId(merchantId);
                    firstGoodsClassify.setName(firstCategory);
                    firstGoodsClassify.setGmtCreate(new Date());
                    firstGoodsClassify.setPid(0);
                    goodsClassifyMapper.insertSelective(firstGoodsClassify);

                } else {
                    firstGoodsClassify = firstGoodsClassifiesList.get(0);
                    Boolean isDel = firstGoodsClassify.getIsDel();
                    if (isDel) {
                        log.info("一级分类:{}被禁用，导入数据将启用该分类", firstCategory);
                        firstGoodsClassify.setIsDel(Boolean.FALSE);
                        firstGoodsClassify.setGmtModified(new Date());
                        goodsClassifyMapper.updateByPrimaryKeySelective(firstGoodsClassify);
                    }
                }
                log.info("一级分类json:{}", JSON.toJSONString(firstGoodsClassify));
            }

            HashMap<String, List<GoodsExportTempleVO>> secondCategoryMap = categoryData.get(firstCategory);
            Set<String> secondCategorys = secondCategoryMap.keySet();
            for (String secondCategory : secondCategorys) {
                log.info("开始处理一级分类:{}下二级分类:{}", firstCategory, secondCategory);
                GoodsClassify secondGoodsClassify = null;
                if (!StringUtils.isEmpty(secondCategory)) {
                    Example secondGoodsClassifyExample = new Example(GoodsClassify.class);
                    // The second level is looked up under the first level's id, so its names are
                    // unique per parent. A missing one is inserted with that parent, and a deleted
                    // one is re-enabled.
                    secondGoodsClassifyExample.createCriteria().andEqualTo("merchantId", merchantId).andEqualTo("name", secondCategory).andEqualTo("pid", firstGoodsClassify.getId());
                    List<GoodsClassify> secondGoodsClassifies = goodsClassifyMapper.selectByExample(secondGoodsClassifyExample);
                    secondGoodsClassify = new GoodsClassify();
                    if (CollectionUtils.isEmpty(secondGoodsClassifies)) {
                        secondGoodsClassify.setMerchantId(merchantId);
                        secondGoodsClassify.setName(secondCategory);
                        secondGoodsClassify.setGmtCreate(new Date());
                        secondGoodsClassify.setPid(firstGoodsClassify.getId());
                        goodsClassifyMapper.insertSelective(secondGoodsClassify);
                    } else {
                        secondGoodsClassify = secondGoodsClassifies.get(0);
                        Boolean isDel = secondGoodsClassify.getIsDel();
                        if (isDel) {
                            log.info("一级分类:{}下二级分类:{}被禁用，导入数据将启用该分类", firstCategory, secondCategory);
                            secondGoodsClassify.setIsDel(Boolean.FALSE);
                            secondGoodsClassify.setGmtModified(new Date());
                            goodsClassifyMapper.updateByPrimaryKeySelective(secondGoodsClassify);
                        }
                    }
                    log.info("二级分类:{}", JSON.toJSONString(secondGoodsClassify));
                }
                List<GoodsExportTempleVO> goodsExportTempleVOList = secondCategoryMap.get(secondCategory);
                log.info("开始处理数据");
                // Each row is handled on its own. The success list records only the index, while
                // an error entry also keeps goodsNo and the exception message, and the error list
                // becomes the second error info.
                for (GoodsExportTempleVO goodsExportTempleVO : goodsExportTempleVOList) {
                    try {
                        disposeGoodsInfo(merchantId, brandId, goodsTagHashMap, firstGoodsClassify, secondGoodsClassify, goodsExportTempleVO);
                        ErrorExportMessageVO successExportMessageVO = new ErrorExportMessageVO();
                        successExportMessageVO.setIndex(goodsExportTempleVO.getIndex());
                        successList.add(successExportMessageVO);
                    } catch (Exception e) {
                        ErrorExportMessageVO errorExportMessageVO = new ErrorExportMessageVO();
                        errorExportMessageVO.setIndex(goodsExportTempleVO.getIndex());
                        errorExportMessageVO.setErrorMsg(e.getMessage());
                        errorExportMessageVO.setGoodsNo(goodsExportTempleVO.getGoodsNo());
                        errorList.add(errorExportMessageVO);
                        log.info("error:{}", e);
                    }
                }
                log.info("结束处理数据");
            }
        }
        long endTime = System.currentTimeMillis();
        log.info("结束处理一级分类");
        // The task row is read back before the update because updateByPrimaryKeyWithBLOBs writes
        // every column. Reusing the stored row keeps the first error info and the other fields
        // written earlier.
        ExcelImportPOWithBLOBs excelImportPOWithBLOBs = excelImportPOMapper.selectByPrimaryKey(excelImportId);
        excelImportPOWithBLOBs.setEndTime(new Date(endTime));
        excelImportPOWithBLOBs.setSuccessInfo(JSON.toJSONString(successList));
        excelImportPOWithBLOBs.setSecondErrorInfo(JSON.toJSONString(errorList));
        excelImportPOWithBLOBs.setStatus(ImportConstant.EXCEL_IMPORT_STATUS_COMPLETED);
        excelImportPOWithBLOBs.setGmtModified(new Date());
        excelImportPOMapper.updateByPrimaryKeyWithBLOBs(excelImportPOWithBLOBs);
        log.info("更新导入任务完成");
    }

    /**
     * Writes one goods row. Goods are matched by brand id and goodsNo among non-deleted, valid
     * goods: a miss inserts new goods, and a hit updates the first match after checks. The tag and
     * classification links are added next. Any exception, from the checks or from number parsing,
     * propagates to disposeGoodsImport, which records it as that row's error.
     */
    private void disposeGoodsInfo(Integer merchantId, Integer brandId, HashMap<String, GoodsTag> goodsTagHashMap, GoodsClassify firstGoodsClassify, GoodsClassify secondGoodsClassify, GoodsExportTempleVO goodsExportTempleVO) throws Exception {
        log.info("开始处理数据,行号:{},数据:{}", goodsExportTempleVO.getIndex(), JSON.toJSONString(goodsExportTempleVO));
        Example example = new Example(Goods.class);
        example.createCriteria().andEqualTo("merchantId", merchantId).andEqualTo("goodsNo", goodsExportTempleVO.getGoodsNo()).andEqualTo("isDel", Boolean.FALSE);
        GoodsPOExample goodsPOExample = new GoodsPOExample();
        goodsPOExample.createCriteria()
                .andSysBrandIdEqualTo(brandId)
                .andGoodsNoEqualTo(goodsExportTempleVO.getGoodsNo())
                .andIsDelEqualTo(Boolean.FALSE)
                .andValidEqualTo(Boolean.TRUE);
        List<GoodsPO> goodsList = goodsPOMapper.selectByExample(goodsPOExample);
        GoodsPO goods = new GoodsPO();
        // True when specType parses to GoodsConstant.SINGLE_SPECIFICATION. parseInteger truncates,
        // so "1.9" counts as 1. This flag decides whether a single SKU is created or updated
        // together with the goods.
        boolean isUniformParam = GoodsConstant.SINGLE_SPECIFICATION == parseInteger(goodsExportTempleVO.getSpecType());
        // New goods start unshelved, with the file's prices, numbers and category ids. Fields left
        // unset stay null for insertSelective.
        if (CollectionUtils.isEmpty(goodsList)) {
            goods.setMerchantId(merchantId);
            if (firstGoodsClassify != null) {
                goods.setCategoryFirstId(firstGoodsClassify.getId());
            }
            if (secondGoodsClassify != null) {
                goods.setCategorySecondId(secondGoodsClassify.getId());
            }
            goods.setGoodsNo(goodsExportTempleVO.getGoodsNo());
            goods.setGoodsName(goodsExportTempleVO.getGoodsName());
            goods.setIsGift(parseInteger(goodsExportTempleVO.getIsGift()));
            goods.setIsUniform(isUniformParam);
            goods.setSalePrice(new BigDecimal(goodsExportTempleVO.getSalePrice()));
            goods.setMarketPrice(new BigDecimal(goodsExportTempleVO.getTagPrice()));
            goods.setShippingMode(parseInteger(goodsExportTempleVO.getShoppingMode()));
            goods.setCommissionRate(new BigDecimal(goodsExportTempleVO.getCommissionRate()));
            goods.setPriceSystem(parseInteger(goodsExportTempleVO.getPriceType()));
            goods.setSort(parseInteger(goodsExportTempleVO.getSort()));
            goods.setLimitation(parseInteger(goodsExportTempleVO.getLimitation()));
            goods.setIsShelved(Boolean.FALSE);
            goods.setSysBrandId(brandId);
            goodsPOMapper.insertSelective(goods);
            log.info("新增商品:{}", JSON.toJSON(goods));
            //同步子商户商品状态
            Goods goodsParam = new Goods();
            // Called after the insert and given only the id read from goods and the merchant id.
            goodsParam.setId(goods.getId());
            goodsParam.setMerchantId(goods.getMerchantId());
            goodsSyncChildService.modifyChildMerchantStatus(goodsParam);
            Boolean isUniform = goods.getIsUniform();
            //如果是单规格，则自动创建sku
            if (isUniform) {
                // Single-spec goods get exactly one SKU. Its skuNo equals goodsNo, it takes the
                // goods prices, it is enabled, and its volume and weight are 1. Only then is the
                // goods shelved, through goodsMapper with just id and isShelved set. Multi-spec
                // goods stay unshelved here.
                log.info("单规格商品新增自动创建sku");
                GoodsSkuDetailPO goodsSkuDetail = new GoodsSkuDetailPO();
                goodsSkuDetail.setGoodsId(goods.getId());
                goodsSkuDetail.setSkuNo(goods.getGoodsNo());
                goodsSkuDetail.setMarketPrice(goods.getMarketPrice());
                goodsSkuDetail.setSalesPrice(goods.getSalePrice());
                //sku 上下架 启用禁用 0禁用1启用
                goodsSkuDetail.setIsEnabled(Boolean.TRUE);
                goodsSkuDetail.setGmtCreate(new Date());
                //0多规格，1单规格
                goodsSkuDetail.setIsUniform(Boolean.TRUE);
                goodsSkuDetail.setVolume(new BigDecimal("1"));
                goodsSkuDetail.setWeight(new BigDecimal("1"));
                goodsSkuDetail.setMerchantId(merchantId);
                goodsSkuDetail.setSysBrandId(brandId);
                goodsSkuDetailPOMapper.insertSelective(goodsSkuDetail);
                log.info("单规格商品新增自动创建sku对象:{}", JSON.toJSONString(goodsSkuDetail));
                //自动上架新增商品
                log.info("新增商品上架");
                Goods goodsShelved = new Goods();
                goodsShelved.setIsShelved(Boolean.TRUE);
                goodsShelved.setId(goods.getId());
                goodsMapper.updateByPrimaryKeySelective(goodsShelved);
                log.info("商品:{}自动上架成功!", goods.getGoodsNo());
            }
        } else {
            goods = goodsList.get(0);
            log.info("更新商品前商品:{}", JSON.toJSON(goods));
            //不更新商品规格
            Boolean isUniform = goods.getIsUniform();
            // Import never changes the spec type of an existing goods. A mismatch throws, so the
            // row fails with a message naming both values, for example stored true and file false.
            if (isUniformParam != isUniform) {
                log.info("当前商品数据库中规格为:{},文件规格为:{},直接return", isUniform, isUniformParam);
                throw new Exception("当前商品数据库中规格为:" + isUniform + ",文件规格为:" + isUniformParam + ",直接return");
            }

            //修改所有信息
            //判断商品是否参与活动
            Example marketActivityGoodsExample = new Example(MarketActivityGoods.class);
            marketActivityGoodsExample.createCriteria().andEqualTo("goodsId", goods.getId()).andEqualTo("merchantId", merchantId);
            List<MarketActivityGoods> marketActivityGoodsList = marketActivityGoodsMapper.selectByExample(marketActivityGoodsExample);
            // Goods with any market activity entry for this merchant are not updated at all. The
            // throw also skips their tag and category links.
            if (!CollectionUtils.isEmpty(marketActivityGoodsList)) {
                throw new MallAdminException("该商品参与活动,不导入商品信息");
            }
            // The row's shelve value decides the updated shelve state of the goods; for rows from
            // goodsImportAsync that value is null.
            Boolean isShelved = checkShelved(goodsExportTempleVO, goods);

            // A single-spec goods must have exactly one SKU, and zero or more than one throws. The
            // update sets only the listed fields on that SKU's id, so stock, volume and weight
            // stay as stored.
            if (isUniform) {
                List<GoodsSkuDetail> goodsSkuDetailList = goodsSkuDetailMapper.selectByGoodsId(goods.getId());
                if (CollectionUtils.isEmpty(goodsSkuDetailList)) {
                    log.warn("当前商品不存在sku");
                    throw new MallAdminException("当前商品不存在sku");
                }
                if (goodsSkuDetailList.size() > 1) {
                    log.warn("当前单规格商品sku数大于1");
                    throw new MallAdminException("当前单规格商品sku数大于1");
                }
                log.info("单规格商品自动更新sku");
                GoodsSkuDetail goodsSkuDetail = new GoodsSkuDetail();
                goodsSkuDetail.setGoodsId(goods.getId());
                goodsSkuDetail.setSkuNo(goods.getGoodsNo());
                goodsSkuDetail.setMarketPrice(new BigDecimal(goodsExportTempleVO.getTagPrice()));
                goodsSkuDetail.setSalesPrice(new BigDecimal(goodsExportTempleVO.getSalePrice()));
                //sku 上下架 启用禁用 0禁用1启用
                goodsSkuDetail.setIsEnabled(Boolean.TRUE);
                goodsSkuDetail.setGmtModified(new Date());
                //0多规格，1单规格
                goodsSkuDetail.setIsUniform(Boolean.TRUE);
                goodsSkuDetail.setId(goodsSkuDetailList.get(0).getId());
                goodsSkuDetailMapper.updateByPrimaryKeySelective(goodsSkuDetail);
                log.info("单规格商品更新自动更新sku对象:{}", JSON.toJSONString(goodsSkuDetail));

            }
            // Every imported field overwrites the stored goods. Category ids change only when that
            // level was present in the file.
            goods.setMerchantId(merchantId);
            if (firstGoodsClassify != null) {
                goods.setCategoryFirstId(firstGoodsClassify.getId());
            }
            if (secondGoodsClassify != null) {
                goods.setCategorySecondId(secondGoodsClassify.getId());
            }
            goods.setGoodsNo(goodsExportTempleVO.getGoodsNo());
            goods.setGoodsName(goodsExportTempleVO.getGoodsName());
            goods.setIsGift(parseInteger(goodsExportTempleVO.getIsGift()));
            goods.setIsUniform(isUniformParam);
            goods.setSalePrice(new BigDecimal(goodsExportTempleVO.getSalePrice()));
            goods.setMarketPrice(new BigDecimal(goodsExportTempleVO.getTagPrice()));
            goods.setShippingMode(parseInteger(goodsExportTempleVO.getShoppingMode()));
            goods.setCommissionRate(new BigDecimal(goodsExportTempleVO.getCommissionRate()));
            goods.setPriceSystem(parseInteger(goodsExportTempleVO.getPriceType()));
            goods.setSort(parseInteger(goodsExportTempleVO.getSort()));
            goods.setLimitation(parseInteger(goodsExportTempleVO.getLimitation()));
            goods.setGmtModified(new Date());
            goods.setIsShelved(isShelved);
            goodsPOMapper.updateByPrimaryKeySelective(goods);
            log.info("更新商品后商品:{}", JSON.toJSON(goods));
        }
        // Stores the goods id on the row VO. The tag and category steps below key on
        // goods.getId().
        goodsExportTempleVO.setGoodsId(goods.getId());
        String goodsTagValue = goodsExportTempleVO.getGoodsTag();
        log.info("当前商品tag:{}", goodsTagValue);
        // A non-empty tag is taken from the shared map, or created and cached there, then linked
        // to the goods once. An existing link is left as it is, and the goods' other tags are not
        // removed.
        if (!StringUtils.isEmpty(goodsTagValue)) {
            GoodsTag goodsTag = goodsTagHashMap.get(goodsTagValue);
            if (goodsTag == null) {
                goodsTag = new GoodsTag();
                goodsTag.setMerchantId(merchantId);
                goodsTag.setGmtCreate(new Date());
                goodsTag.setName(goodsTagValue);
                goodsTag.setSort(0);
                goodsTagMapper.insertSelective(goodsTag);
                log.info("新增商品tag分类:{}", goodsTag);
                goodsTagHashMap.put(goodsTagValue, goodsTag);
            }
            Example goodsTagCustomExample = new Example(GoodsTagCustom.class);
            goodsTagCustomExample.createCriteria().andEqualTo("goodsId", goods.getId()).andEqualTo("tagId", goodsTag.getId());
            List<GoodsTagCustom> goodsTagCustomsList = goodsTagCustomMapper.selectByExample(goodsTagCustomExample);
            if (CollectionUtils.isEmpty(goodsTagCustomsList)) {
                GoodsTagCustom goodsTagCustom = new GoodsTagCustom();
                goodsTagCustom.setTagId(goodsTag.getId());
                goodsTagCustom.setGoodsId(goods.getId());
                goodsTagCustom.setGmtCreate(new Date());
                goodsTagCustomMapper.insertSelective(goodsTagCustom);
                log.info("新增商品tag关联关系:{}", JSON.toJSONString(goodsTagCustom));
            }
        }
        //商品分类
        log.info("新增商品分类关系");
        // Links are only ever added. With no links yet, the second and then the first level are
        // inserted when present; otherwise each level is added only if its id is missing. Links to
        // other classifications stay, so moving goods to a new category leaves the old links in
        // place.
        List<GoodsClassifyCustom> goodsClassifyCustoms = goodsClassifyCustomMapper.selectByGoodsId(goods.getId());
        if (CollectionUtils.isEmpty(goodsClassifyCustoms)) {
            if (secondGoodsClassify != null) {
                GoodsClassifyCustom secondGoodsClassifyCustom = addGoodsClassifyCustom(secondGoodsClassify, goods);
                log.info("新增商品二级分类:{}", JSON.toJSONString(secondGoodsClassifyCustom));
            }
            if (firstGoodsClassify != null) {
                GoodsClassifyCustom firstGoodsClassifyCustom = addGoodsClassifyCustom(firstGoodsClassify, goods);
                log.info("新增商品一级分类:{}", JSON.toJSONString(firstGoodsClassifyCustom));
            }
        } else {
            log.info("当前商品分类list:{}", JSON.toJSONString(goodsClassifyCustoms));
            ArrayList<Integer> goodsClassifyIdList = new ArrayList<>();
            for (GoodsClassifyCustom goodsClassifyCustom : goodsClassifyCustoms) {
                goodsClassifyIdList.add(goodsClassifyCustom.getClassifyId());

            }
            if (secondGoodsClassify != null && !goodsClassifyIdList.contains(secondGoodsClassify.getId())) {
                GoodsClassifyCustom secondGoodsClassifyCustom = addGoodsClassifyCustom(secondGoodsClassify, goods);
                log.info("不存在商品二级分类，新增商品二级分类:{}", JSON.toJSONString(secondGoodsClassifyCustom));
            }
            if (firstGoodsClassify != null && !goodsClassifyIdList.contains(firstGoodsClassify.getId())) {
                GoodsClassifyCustom firstGoodsClassifyCustom = addGoodsClassifyCustom(firstGoodsClassify, goods);
                log.info("不存在商品一级分类，新增商品一级分类:{}", JSON.toJSONString(firstGoodsClassifyCustom));
            }
        }
    }

    /**
     * Inserts one goods-to-classification link for either level, whatever the parameter name says,
     * and returns the new row for logging.
     */
    private GoodsClassifyCustom addGoodsClassifyCustom(GoodsClassify firstGoodsClassify, GoodsPO goods) {
        GoodsClassifyCustom firstGoodsClassifyCustom = new GoodsClassifyCustom();
        firstGoodsClassifyCustom.setGoodsId(goods.getId());
        firstGoodsClassifyCustom.setClassifyId(firstGoodsClassify.getId());
        firstGoodsClassifyCustom.setGmtCreate(new Date());
        goodsClassifyCustomMapper.insertSelective(firstGoodsClassifyCustom);
        return firstGoodsClassifyCustom;
    }

    /**
     * Returns true only when the row's isShelved equals GoodsConstant.IS_SHELVED; the goods
     * argument is not read.
     */
    private Boolean checkShelved(GoodsExportTempleVO goodsExportTempleVO, GoodsPO goods) {
        Boolean isShelved = GoodsConstant.IS_SHELVED.equals(goodsExportTempleVO.getIsShelved());
        return isShelved;
    }

    /**
     * Second async stage for SKUs. It looks up the merchant's top-level color and size spec groups
     * once, then passes each row, in file order, to disposeSkuInfo with caches shared across rows,
     * so a color or size created by one row is reused by the next. Row errors are caught and
     * recorded with skuNo and goodsNo before the task is completed.
     */
    @Transactional
    protected void disposeSkusImport(Integer merchantId, List<SkusExportTempleVO> successSkusExportTempleVOList, Integer excelImportId) {
        log.info("ImportServiceImpl_disposeSkusImport_excelImportId:{}", excelImportId);
        HashMap<String, Goods> goodsHashMap = new HashMap<>();
        List<ErrorExportMessageVO> errorList = new ArrayList<>();
        List<ErrorExportMessageVO> successList = new ArrayList<>();
        HashMap<String, GoodsSpec> colorGoodsSpecMap = new HashMap<>();
        HashMap<String, GoodsSpec> sizeGoodsSpecMap = new HashMap<>();
        log.info("查询颜色组");
        Example colorExample = new Example(GoodsSpec.class);
        colorExample.createCriteria().andEqualTo("merchantId", merchantId).andEqualTo("specName", "颜色").andEqualTo("pid", 0);
        List<GoodsSpec> colorGoodsSpecs = goodsSpecMapper.selectByExample(colorExample);
        // When the merchant has no color group, the color column of every row is ignored;
        // checkSize does the same for sizes.
        boolean checkColor = !CollectionUtils.isEmpty(colorGoodsSpecs);
        log.info("查询尺寸组");
        Example sizeExample = new Example(GoodsSpec.class);
        sizeExample.createCriteria().andEqualTo("merchantId", merchantId).andEqualTo("specName", "尺寸").andEqualTo("pid", 0);
        List<GoodsSpec> sizeGoodsSpecs = goodsSpecMapper.selectByExample(sizeExample);
        boolean checkSize = !CollectionUtils.isEmpty(sizeGoodsSpecs);
        log.info("开始处理数据");
        for (SkusExportTempleVO skusExportTempleVO : successSkusExportTempleVOList) {
            try {
                disposeSkuInfo(merchantId, goodsHashMap, colorGoodsSpecMap, sizeGoodsSpecMap, colorGoodsSpecs, checkColor, sizeGoodsSpecs, checkSize, skusExportTempleVO);
                ErrorExportMessageVO successExportMessageVO = new ErrorExportMessageVO();
                successExportMessageVO.setIndex(skusExportTempleVO.getIndex());
                successList.add(successExportMessageVO);
            } catch (Exception e) {
                ErrorExportMessageVO errorExportMessageVO = new ErrorExportMessageVO();
                errorExportMessageVO.setIndex(skusExportTempleVO.getIndex());
                errorExportMessageVO.setErrorMsg(e.getMessage());
                errorExportMessageVO.setSkuNo(skusExportTempleVO.getSkuNo());
                errorExportMessageVO.setGoodsNo(skusExportTempleVO.getGoodsNo());
                errorList.add(errorExportMessageVO);
                log.warn("disposeSkusImport_error:{}", e.getMessage(), e);
            }
        }
        long endTime = System.currentTimeMillis();
        log.info("结束处理数据");
        //更新任务状态
        ExcelImportPOWithBLOBs record = new ExcelImportPOWithBLOBs();
        record.setEndTime(new Date(endTime));
        record.setSuccessInfo(JSON.toJSONString(successList));
        record.setSecondErrorInfo(JSON.toJSONString(errorList));
        record.setStatus(ImportConstant.EXCEL_IMPORT_STATUS_COMPLETED);
        record.setGmtModified(new Date());
        record.setExcelImportId(excelImportId);
        // Selective update with the id set. It writes the status, end time and both lists, while
        // the first error info stored by skusImportAsync stays.
        excelImportPOMapper.updateByPrimaryKeySelective(record);
        log.info("更新导入任务完成");
    }

    /**
     * Writes one SKU of a multi-spec goods. The goods must exist for the merchant and goodsNo, be
     * multi-spec and have no market activity entry, or the row fails. Color and size values are
     * resolved to child specs of the first color and size groups, linked to the goods and joined
     * into specIds and specNames. Then the SKU with that skuNo is inserted or fully updated.
     */
    private void disposeSkuInfo(Integer merchantId, HashMap<String, Goods> goodsHashMap, HashMap<String, GoodsSpec> colorGoodsSpecMap, HashMap<String, GoodsSpec> sizeGoodsSpecMap, List<GoodsSpec> colorGoodsSpecs, boolean checkColor, List<GoodsSpec> sizeGoodsSpecs, boolean checkSize, SkusExportTempleVO skusExportTempleVO) throws Exception {
        String goodsNo = skusExportTempleVO.getGoodsNo();
        // goodsHashMap is checked first. When it has no entry for goodsNo, the first non-deleted
        // goods of the merchant with that number is queried.
        Goods goods = goodsHashMap.get(goodsNo);
        if (goods == null) {
            Example goodsExample = new Example(Goods.class);
            goodsExample.createCriteria().andEqualTo("merchantId", merchantId).andEqualTo("goodsNo", goodsNo).andEqualTo("isDel", Boolean.FALSE);
            List<Goods> goodsList = goodsMapper.selectByExample(goodsExample);
            if (CollectionUtils.isEmpty(goodsList)) {
                throw new MallAdminException("商品不存在");
            }
            goods = goodsList.get(0);
        }
        log.info("查询当前商品:{}", JSON.toJSONString(goods));
        // Single-spec goods reject SKU rows; their one SKU is written by disposeGoodsInfo instead.
        if (goods.getIsUniform()) {
            throw new MallAdminException("商品为单规格设置,不导入sku信息");
        }
        //判断商品是否参与活动
        Example marketActivityGoodsExample = new Example(MarketActivityGoods.class);
        marketActivityGoodsExample.createCriteria().andEqualTo("goodsId", goods.getId()).andEqualTo("merchantId", merchantId);
        List<MarketActivityGoods> marketActivityGoodsList = marketActivityGoodsMapper.selectByExample(marketActivityGoodsExample);
        // Goods in any market activity of the merchant fail here, before any spec link is written.
        if (!CollectionUtils.isEmpty(marketActivityGoodsList)) {
            throw new Exception("该商品参与活动,不导入sku信息");
        }

        //新增规格关联关系
        StringBuilder specIds = new StringBuilder();
        // specIds and specNames are built side by side. Color adds its id and name each followed
        // by a comma, and size adds them with no separator. Color id 11 "Red" with size id 22 "L"
        // gives "11,22" and "Red,L"; color alone gives "11," and "Red,"; size alone gives "22" and
        // "L".
        StringBuilder specNames = new StringBuilder();
        //处理颜色
        String color = skusExportTempleVO.getColor();
        // Only the first color group is used. The goods is linked to the group itself even when
        // the row's color is empty.
        if (checkColor) {
            //默认只有1个颜色组,如果要实现多个颜色组,那么此处逻辑可以优化
            GoodsSpec colorGoodsSpec = colorGoodsSpecs.get(0);
            Example colorGoodsSpecRelationExample = new Example(GoodsSpecRelation.class);
            colorGoodsSpecRelationExample.createCriteria().andEqualTo("specId", colorGoodsSpec.getId()).andEqualTo("goodsId", goods.getId());
            List<GoodsSpecRelation> goodsSpecRelations = goodsSpecRelationMapper.selectByExample(colorGoodsSpecRelationExample);
            if (CollectionUtils.isEmpty(goodsSpecRelations)) {
                GoodsSpecRelation goodsSpecRelation = new GoodsSpecRelation();
                goodsSpecRelation.setGoodsId(goods.getId());
                goodsSpecRelation.setSpecId(colorGoodsSpec.getId());
                goodsSpecRelationMapper.insertSelective(goodsSpecRelation);
                log.info("新增商品颜色规格对应关系:{}", JSON.toJSONString(goodsSpecRelation));
            }
            if (!StringUtils.isEmpty(color)) {
                log.info("开始查询颜色:{}", color);
                // The cache maps a color name to its child spec across rows. On a miss the child
                // is looked up under the group by merchant and name, or inserted. The
                // goods-to-child link is checked and added for every row, because the cache does
                // not track which goods are already linked.
                GoodsSpec colorChildGoodsSpec = colorGoodsSpecMap.get(color);
                if (colorChildGoodsSpec == null) {
                    Example colorChildExample = new Example(GoodsSpec.class);
                    colorChildExample.createCriteria().andEqualTo("merchantId", merchantId).andEqualTo("specName", color).andEqualTo("pid", colorGoodsSpec.getId());
                    List<GoodsSpec> colorChildGoodsSpecsList = goodsSpecMapper.selectByExample(colorChildExample);
                    if (CollectionUtils.isEmpty(colorChildGoodsSpecsList)) {
                        log.info("新增颜色子属性");
                        colorChildGoodsSpec = new GoodsSpec();
                        colorChildGoodsSpec.setMerchantId(merchantId);
                        colorChildGoodsSpec.setSpecName(color);
                        colorChildGoodsSpec.setPid(colorGoodsSpec.getId());
                        colorChildGoodsSpec.setGmtCreate(new Date());
                        goodsSpecMapper.insertSelective(colorChildGoodsSpec);
                    } else {
                        colorChildGoodsSpec = colorChildGoodsSpecsList.get(0);
                    }
                }
                log.info("当前颜色对象:{}", JSON.toJSONString(colorChildGoodsSpec));
                Example goodsSpecRelationExample = new Example(GoodsSpecRelation.class);
                goodsSpecRelationExample.createCriteria().andEqualTo("goodsId", goods.getId()).andEqualTo("specId", colorChildGoodsSpec.getId());
                List<GoodsSpecRelation> sizeGoodsSpecRelations = goodsSpecRelationMapper.selectByExample(goodsSpecRelationExample);
                if (CollectionUtils.isEmpty(sizeGoodsSpecRelations)) {
                    GoodsSpecRelation goodsSpecRelation = new GoodsSpecRelation();
                    goodsSpecRelation.setGoodsId(goods.getId());
                    goodsSpecRelation.setSpecId(colorChildGoodsSpec.getId());
                    goodsSpecRelationMapper.insertSelective(goodsSpecRelation);
                    log.info("新增商品颜色子规格关联关系:{}", JSON.toJSONString(goodsSpecRelation));
                }
                log.info("颜色:{}属性:{}", color, JSON.toJSONString(colorChildGoodsSpec));
                colorGoodsSpecMap.put(color, colorChildGoodsSpec);
                specIds.append(colorChildGoodsSpec.getId()).append(",");
                specNames.append(color).append(",");
            }
        }

        String size = skusExportTempleVO.getSize();
        // Mirrors the color block for the first size group, except that nothing follows the size
        // id and name.
        if (checkSize) {
            //默认只有1个尺寸组,如果要实现多个尺寸组,那么此处逻辑可以优化
            GoodsSpec sizeGoodsSpec = sizeGoodsSpecs.get(0);
            Example sizeGoodsSpecRelationExample = new Example(GoodsSpecRelation.class);
            sizeGoodsSpecRelationExample.createCriteria().andEqualTo("specId", sizeGoodsSpec.getId()).andEqualTo("goodsId", goods.getId());
            List<GoodsSpecRelation> goodsSpecRelations = goodsSpecRelationMapper.selectByExample(sizeGoodsSpecRelationExample);
            if (CollectionUtils.isEmpty(goodsSpecRelations)) {
                GoodsSpecRelation goodsSpecRelation = new GoodsSpecRelation();
                goodsSpecRelation.setGoodsId(goods.getId());
                goodsSpecRelation.setSpecId(sizeGoodsSpec.getId());
                goodsSpecRelationMapper.insertSelective(goodsSpecRelation);
                log.info("新增商品尺寸规格对应关系:{}", JSON.toJSONString(goodsSpecRelation));
            }
            if (!StringUtils.isEmpty(size)) {
                log.info("开始查询尺寸:{}", size);
                GoodsSpec sizeChildGoodsSpec = sizeGoodsSpecMap.get(size);
                if (sizeChildGoodsSpec == null) {
                    Example colorChildExample = new Example(GoodsSpec.class);
                    colorChildExample.createCriteria().andEqualTo("merchantId", merchantId).andEqualTo("specName", size).andEqualTo("pid", sizeGoodsSpec.getId());
                    List<GoodsSpec> sizeChildGoodsSpecsList = goodsSpecMapper.selectByExample(colorChildExample);
                    if (CollectionUtils.isEmpty(sizeChildGoodsSpecsList)) {
                        log.info("新增尺寸子属性");
                        sizeChildGoodsSpec = new GoodsSpec();
                        sizeChildGoodsSpec.setMerchantId(merchantId);
                        sizeChildGoodsSpec.setSpecName(size);
                        sizeChildGoodsSpec.setPid(sizeGoodsSpec.getId());
                        sizeChildGoodsSpec.setGmtCreate(new Date());
                        goodsSpecMapper.insertSelective(sizeChildGoodsSpec);
                    } else {
                        sizeChildGoodsSpec = sizeChildGoodsSpecsList.get(0);
                    }
                }
                log.info("当前尺寸对象:{}", JSON.toJSONString(sizeChildGoodsSpec));
                Example goodsSpecRelationExample = new Example(GoodsSpecRelation.class);
                goodsSpecRelationExample.createCriteria().andEqualTo("goodsId", goods.getId()).andEqualTo("specId", sizeChildGoodsSpec.getId());
                List<GoodsSpecRelation> sizeGoodsSpecRelations = goodsSpecRelationMapper.selectByExample(goodsSpecRelationExample);
                if (CollectionUtils.isEmpty(sizeGoodsSpecRelations)) {
                    GoodsSpecRelation goodsSpecRelation = new GoodsSpecRelation();
                    goodsSpecRelation.setGoodsId(goods.getId());
                    goodsSpecRelation.setSpecId(sizeChildGoodsSpec.getId());
                    goodsSpecRelationMapper.insertSelective(goodsSpecRelation);
                    log.info("新增商品尺寸子规格关联关系:{}", JSON.toJSONString(goodsSpecRelation));
                }
                log.info("尺寸:{}属性:{}", size, JSON.toJSONString(skusExportTempleVO));
                sizeGoodsSpecMap.put(size, sizeChildGoodsSpec);
                specIds.append(sizeChildGoodsSpec.getId());
                specNames.append(size);
            }
        }

        //新增sku信息
        Example goodsSkuDetailExample = new Example(GoodsSkuDetail.class);
        // The SKU is matched by goodsId and skuNo among non-deleted SKUs. A match is updated with
        // every imported field and forced to enabled and not deleted; otherwise a new enabled
        // multi-spec SKU is inserted. Either way, specIds and specNames are replaced by this row's
        // values.
        goodsSkuDetailExample.createCriteria().andEqualTo("goodsId", goods.getId()).andEqualTo("skuNo", skusExportTempleVO.getSkuNo()).andEqualTo("isDel", Boolean.FALSE);
        List<GoodsSkuDetail> goodsSkuDetails = goodsSkuDetailMapper.selectByExample(goodsSkuDetailExample);
        GoodsSkuDetail goodsSkuDetail = new GoodsSkuDetail();
        if (CollectionUtils.isEmpty(goodsSkuDetails)) {
            log.info("开始新增商品!");
            goodsSkuDetail.setGoodsId(goods.getId());
            goodsSkuDetail.setSpecNames(specNames.toString());
            goodsSkuDetail.setSpecIds(specIds.toString());
            goodsSkuDetail.setSkuNo(skusExportTempleVO.getSkuNo());
            goodsSkuDetail.setMarketPrice(new BigDecimal(skusExportTempleVO.getTagPrice()));
            goodsSkuDetail.setSalesPrice(new BigDecimal(skusExportTempleVO.getSalePrice()));
            // parseInteger truncates stock, so "10.9" stores 10. Volume and weight keep their
            // decimals through BigDecimal.
            goodsSkuDetail.setStock(parseInteger(skusExportTempleVO.getStock()));
            goodsSkuDetail.setVolume(new BigDecimal(skusExportTempleVO.getVolume()));
            goodsSkuDetail.setWeight(new BigDecimal(skusExportTempleVO.getWeight()));
            goodsSkuDetail.setIsEnabled(Boolean.TRUE);
            goodsSkuDetail.setGmtCreate(new Date());
            goodsSkuDetail.setIsDel(Boolean.FALSE);
            goodsSkuDetail.setIsUniform(Boolean.FALSE);
            goodsSkuDetailMapper.insertSelective(goodsSkuDetail);
            log.info("多规格商品新增自动创建sku对象:{}", JSON.toJSONString(goodsSkuDetail));

        } else {
            goodsSkuDetail = goodsSkuDetails.get(0);
            log.info("更新前商品sku:{}", JSON.toJSONString(goodsSkuDetail));
            goodsSkuDetail.setGoodsId(goods.getId());
            goodsSkuDetail.setSpecNames(specNames.toString());
            goodsSkuDetail.setSpecIds(specIds.toString());
            goodsSkuDetail.setSkuNo(skusExportTempleVO.getSkuNo());
            goodsSkuDetail.setMarketPrice(new BigDecimal(skusExportTempleVO.getTagPrice()));
            goodsSkuDetail.setSalesPrice(new BigDecimal(skusExportTempleVO.getSalePrice()));
            goodsSkuDetail.setStock(parseInteger(skusExportTempleVO.getStock()));
            goodsSkuDetail.setVolume(new BigDecimal(skusExportTempleVO.getVolume()));
            goodsSkuDetail.setWeight(new BigDecimal(skusExportTempleVO.getWeight()));
            goodsSkuDetail.setIsEnabled(Boolean.TRUE);
            goodsSkuDetail.setGmtModified(new Date());
            goodsSkuDetail.setIsDel(Boolean.FALSE);
            goodsSkuDetail.setIsUniform(Boolean.FALSE);
            goodsSkuDetailMapper.updateByPrimaryKeySelective(goodsSkuDetail);
            log.info("更新后商品sku:{}", JSON.toJSONString(goodsSkuDetail));

        }
    }


    /**
     * Returns false at the first argument that is neither null nor "", and true otherwise,
     * including when no arguments are passed. Callers pass trimmed values, so whitespace-only
     * cells count as empty.
     */
    private boolean rowIsNull(String... param) {
        for (String s : param) {
            if (!StringUtils.isEmpty(s)) {
                return Boolean.FALSE;
            }
        }
        return Boolean.TRUE;
    }

    /**
     * Parses through Double and truncates toward zero: "3" and "3.0" give 3, "2.7" gives 2, "-1.5"
     * gives -1. Null throws NullPointerException, and "" or other text throws
     * NumberFormatException; the per-row catches in both dispose stages turn these into row
     * errors.
     */
    private Integer parseInteger(String param) {
        return Double.valueOf(param).intValue();
    }
}
