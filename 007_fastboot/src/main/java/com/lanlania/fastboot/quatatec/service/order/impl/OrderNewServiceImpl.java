/*
 * Changes the receiver details of one unshipped order, and runs bulk shipping for a merchant from
 * a spreadsheet. For bulk shipping, orderBatchSend downloads a workbook from an http(s) URL that
 * resolves only to public addresses, checks the header against the template and inserts an import
 * task row. orderBatchSendInfoImportAsync then checks each data row's fields, and
 * disposeSendInfoImport looks up each passing order, applies the status checks and marks it
 * shipped. Both stages write their results to that same task row, and the caller merges both
 * stages into one response. The single-order edit uses the same order lookup (valid flag,
 * merchant, order number) and part of the same status rules.
 */
package com.lanlania.fastboot.quatatec.service.order.impl;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.constants.admin.ImportConstant;
import com.lanlania.fastboot.quatatec.constants.admin.OrdersConstant;
import com.lanlania.fastboot.quatatec.entity.LoginUser;
import com.lanlania.fastboot.quatatec.enums.MarketOrderStatusEnum;
import com.lanlania.fastboot.quatatec.enums.OrderActivityTypeEnum;
import com.lanlania.fastboot.quatatec.enums.admin.BatchSendExportTemplateEnum;
import com.lanlania.fastboot.quatatec.enums.admin.ExportTempleHelp;
import com.lanlania.fastboot.quatatec.newmapper.CompanyBrandRelationPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.CourierPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.ExcelImportPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityOrdersPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.OrdersPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.custommapper.OrdersStatusCheckMapper;
import com.lanlania.fastboot.quatatec.po.CourierPO;
import com.lanlania.fastboot.quatatec.po.CourierPOExample;
import com.lanlania.fastboot.quatatec.po.ExcelImportPO;
import com.lanlania.fastboot.quatatec.po.ExcelImportPOExample;
import com.lanlania.fastboot.quatatec.po.ExcelImportPOWithBLOBs;
import com.lanlania.fastboot.quatatec.po.MarketActivityOrdersPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityOrdersPOExample;
import com.lanlania.fastboot.quatatec.po.OrdersPO;
import com.lanlania.fastboot.quatatec.po.OrdersPOExample;
import com.lanlania.fastboot.quatatec.service.order.OrderNewService;
import com.lanlania.fastboot.quatatec.utils.LoginUtil;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.admin.BatchSendExportResponseVO;
import com.lanlania.fastboot.quatatec.vo.admin.BatchSendExportTempleVO;
import com.lanlania.fastboot.quatatec.vo.admin.ImportVO;
import com.lanlania.fastboot.quatatec.vo.admin.SendInfoErrorExportMessageVO;
import com.lanlania.fastboot.quatatec.vo.admin.SendInfoExportCheck;
import com.lanlania.fastboot.quatatec.vo.admin.ShippingInfoRequestVO;
import com.lanlania.fastboot.config.MallAdminException;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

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
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 订单服务
 */
@Service
public class OrderNewServiceImpl implements OrderNewService {
    private static final Logger log = LoggerFactory.getLogger(OrderNewServiceImpl.class);

    /**
     * Order table access. The single edit and the batch second stage both look orders up by valid
     * flag, merchant and order number, and write back with selective updates by primary key.
     */
    @Resource
    private OrdersPOMapper ordersPOMapper;

    /**
     * Resolves the logged-in user from the request. The account code both scopes the running-task
     * check and is stored on the import task.
     */
    @Resource
    private LoginUtil loginUtil;

    /**
     * Import task records: queried to block a concurrent batch for the same merchant and account,
     * inserted as executing, then updated by each stage.
     */
    @Resource
    private ExcelImportPOMapper excelImportPOMapper;

    /**
     * Used only to fetch the merchant's brand id, which is handed down to the import stages.
     */
    @Resource
    private CompanyBrandRelationPOMapper companyBrandRelationPOMapper;

    /**
     * Courier configuration. A row's shipping vendor must match an active courier name for the
     * merchant, or the row fails.
     */
    @Resource
    private CourierPOMapper courierPOMapper;

    /**
     * Group-buy activity orders, consulted only when an order's activity type equals the PIT code.
     */
    @Resource
    private MarketActivityOrdersPOMapper marketActivityOrdersPOMapper;

    /**
     * Supplies the after-sale count for an order number. Any positive count blocks shipping that
     * order.
     */
    @Resource
    private OrdersStatusCheckMapper ordersStatusCheckMapper;

    /**
     * 修改订单发货信息
     *
     * @param shippingInfoRequestVO 发货信息
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void modifyOrderShippingInfo(ShippingInfoRequestVO shippingInfoRequestVO) {
        // Any failure inside, including the business checks' own MallAdminException, is rethrown
        // as a MallAdminException carrying the original message. Callers therefore see one
        // exception type, and the transaction (rollbackFor Exception) rolls back.
        try {
            //查询出修改的订单信息
            OrdersPOExample queryOrderByOrderNoExample = new OrdersPOExample();
            queryOrderByOrderNoExample.createCriteria()
                    .andValidEqualTo(Boolean.TRUE)
                    .andMerchantIdEqualTo(shippingInfoRequestVO.getMerchantId())
                    .andOrderNoEqualTo(shippingInfoRequestVO.getOrderNo());
            // Because the merchant id is in the criteria, an order number belonging to another
            // merchant is reported as not found.
            List<OrdersPO> orderList = ordersPOMapper.selectByExample(queryOrderByOrderNoExample);
            //业务检查
            if (CollectionUtils.isEmpty(orderList)) {
                throw new MallAdminException("未查询到该订单，无法进行修改！");
            }
            // Order numbers are expected to be unique per merchant; two valid matches abort the
            // edit rather than picking one.
            if (orderList.size() > 1) {
                throw new MallAdminException("有重复订单编号，无法进行修改！");
            }
            OrdersPO ordersPo = orderList.get(0);
            //当前时间
            Date modifyDate = new Date();
            String logisticsStatus = ordersPo.getLogisticsStatus();
            Integer shippingMode = ordersPo.getShippingMode();
            ordersPo.getPayStatus();
            String orderStatus = ordersPo.getOrderStatus();
            //物流状态为未发货时，支持修改收货地址
            if (!"UN_SEND".equals(logisticsStatus)) {
                throw new MallAdminException("订单非未发货状态，无法进行修改！");
            }
            //判断是否为发货订单
            if (!OrdersConstant.IS_SEND_ORDER.equals(shippingMode)) {
                throw new MallAdminException("订单非发货类型订单，无法修改！");
            }
            //订单状态为交易中才可以修改
            if (!"TRADE".equals(orderStatus)) {
                throw new MallAdminException("订单状态非交易状态，无法修改！");
            }
            //执行修改订单发货信息
            OrdersPO modifyOrdersPo = this.convertShippingInfoToModifyOrdersPo(shippingInfoRequestVO, ordersPo, modifyDate);
            // The selective update writes only the non-null fields of the sparse object, leaving
            // every other column of the order as stored.
            ordersPOMapper.updateByPrimaryKeySelective(modifyOrdersPo);
        } catch (Exception e) {
            throw new MallAdminException(e.getMessage(), e);
        }
    }

    /**
     * 批量发货接口
     *
     * @param merchantId 商户id
     * @param importVO   url
     */
    @Override
    public ResponseData orderBatchSend(Integer merchantId, ImportVO importVO, HttpServletRequest request) throws Exception {
        // Rejects an empty URL and rejects the upload if this merchant and account already have an
        // executing batch-send import. It then fetches and parses the workbook, checks the row
        // count and header, inserts the task row, runs both stages and summarizes. Every early
        // return comes before the task row is inserted, so a rejected upload leaves no task row.
        LoginUser loginUser = loginUtil.getLoginUser(request);
        String accountCode = loginUser.getAccountCode();
        String accountName = loginUser.getNickName();
        log.info("当前用户:[{}]_[{}]", accountCode, accountName);
        BatchSendExportResponseVO exportResponseVO = new BatchSendExportResponseVO();
        //获取文件url
        String qiNiuUrl = importVO.getQiNiuUrl();
        if (StringUtils.isEmpty(qiNiuUrl)) {
            return ResponseUtil.getFailedMsg("请输入正确url");
        }
        //把路径中的http 换成 https
        String fileUrl = qiNiuUrl.replace("https", "http").replace("http", "https");
        //检查当前商户是否有正在执行的批量发货任务
        ExcelImportPOExample excelImportPOExample = new ExcelImportPOExample();
        // The check matches on executing status, the import type string, merchant and account
        // code. Another account of the same merchant can therefore still start its own batch.
        excelImportPOExample.createCriteria()
                .andMerchantIdEqualTo(merchantId)
                .andStatusEqualTo(ImportConstant.EXCEL_IMPORT_STATUS_EXECUTION)
                .andImportTypeEqualTo("orderBatchSend")
                .andAccountcodeEqualTo(accountCode);
        List<ExcelImportPO> excelImportPOS = excelImportPOMapper.selectByExample(excelImportPOExample);
        if (!CollectionUtils.isEmpty(excelImportPOS)) {
            return ResponseUtil.getFailedMsg("商户当前【批量发货】任务正在执行中,请稍后再试");
        }
        //连接URL
        URL url = new URL(qiNiuUrl);
        // The host must resolve only to public addresses. An unknown host makes the check throw
        // UnknownHostException out of this method.
        if (!isRemoteFileUrl(url)) {
            return ResponseUtil.getFailedMsg("请输入正确url");
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // With redirects off, a 3xx answer is not followed to another host, so the bytes parsed
        // come only from the host that passed the address check.
        connection.setInstanceFollowRedirects(false);
        InputStream is = connection.getInputStream();
        if (is == null) {
            return ResponseUtil.getFailedMsg("无内容,导入处理失败!");
        }
        //poi解析文件
        Workbook wb = null;
        try {
            // 自动识别excel文件是2003版本还是2007版本
            wb = WorkbookFactory.create(is);
        } catch (Exception e) {
            log.warn("解析文件失败:[{}]_[{}]", e.getMessage(), e);
            return ResponseUtil.getFailedMsg("解析文件失败,请确定上传了正确文件!");
        } finally {
            // The stream is closed whether or not parsing succeeded. The parsed workbook stays in
            // memory, so the sheet can still be read afterwards.
            if (is != null) {
                is.close();
            }
        }
        // Only the first sheet is read; any further sheets are ignored.
        Sheet firstSheet = wb.getSheetAt(0);
        //  excel上总的行数
        int lastRowNum = firstSheet.getLastRowNum();
        log.info("最后一行行号:{}", lastRowNum);
        //检查总行数是否超过 50000
        if (lastRowNum > 50000) {
            return ResponseUtil.getFailedMsg("文档内容超过50000条,请手动拆分文档后再上传");
        }
        Integer brandId = companyBrandRelationPOMapper.selectBrandIdByMerchantId(merchantId);
        ExportTempleHelp exportTempleHelp = BatchSendExportTemplateEnum.getExportTempleHelp();
        List<String> notesList = exportTempleHelp.getNotesList();
        //获取表头数据
        Row firstSheetRow = firstSheet.getRow(0);
        if (firstSheetRow == null) {
            return ResponseUtil.getFailedMsg("表头信息有误,请使用正确模板文件");
        }
        // Only the first notesList.size() columns are compared against the template headings, in
        // order, trimmed and ignoring case; extra columns to the right are not checked. A missing
        // cell reads as empty and fails as an empty column.
        for (int i = 0; i < notesList.size(); i++) {
            String header = getValue(firstSheetRow.getCell(i));
            if (StringUtils.isEmpty(header)) {
                return ResponseUtil.getFailedMsg("表头有空列,请重新查看文件后上传");
            }
            if (!header.trim().equalsIgnoreCase(notesList.get(i))) {
                return ResponseUtil.getFailedMsg("表头信息有误,请使用正确模板文件");
            }
        }
        //初始化导入任务数据
        ExcelImportPOWithBLOBs excelImportPOWithBLOBs = new ExcelImportPOWithBLOBs();
        excelImportPOWithBLOBs.setMerchantId(merchantId);
        excelImportPOWithBLOBs.setImportTime(new Date());
        excelImportPOWithBLOBs.setImportUrl(fileUrl);
        //批量发货
        excelImportPOWithBLOBs.setImportType("orderBatchSend");
        // 执行中
        excelImportPOWithBLOBs.setStatus(ImportConstant.EXCEL_IMPORT_STATUS_EXECUTION);
        excelImportPOWithBLOBs.setGmtCreate(new Date());
        excelImportPOWithBLOBs.setBeginTime(new Date());
        excelImportPOWithBLOBs.setAccountcode(accountCode);
        excelImportPOMapper.insertSelective(excelImportPOWithBLOBs);
        log.info("新增导入记录:{}", JSON.toJSONString(excelImportPOWithBLOBs));
        log.info("批量发货信息导入开始任务");
        //处理批量发货的任务 获取任务执行过程数据
        HashMap<String, HashMap<String, List<SendInfoErrorExportMessageVO>>> successAndErrorInfoMap = this.orderBatchSendInfoImportAsync(merchantId,
                brandId, excelImportPOWithBLOBs, lastRowNum, firstSheet, accountCode, accountName);
        log.info("发货完成后信息返回:{}", JSON.toJSONString(successAndErrorInfoMap));
        // 之前上传解析创建的失败数据
        HashMap<String, List<SendInfoErrorExportMessageVO>> firstStageInfoMap = successAndErrorInfoMap.get("firstStageInfoMap");
        HashMap<String, List<SendInfoErrorExportMessageVO>> secondStageInfoMap = successAndErrorInfoMap.get("secondStageInfoMap");
        List<SendInfoErrorExportMessageVO> firstErrorInfo = firstStageInfoMap.get("firstErrorInfo");
        List<SendInfoErrorExportMessageVO> secondErrorInfoMap = secondStageInfoMap.get("secondErrorInfoMap");
        List<SendInfoErrorExportMessageVO> secondSuccessInfoMap = secondStageInfoMap.get("secondSuccessInfoMap");
        // Counts stay 0 when a list is empty. For example, 2 rows failing the field checks, 1
        // failing the order checks and 5 shipped give errorCount 3 and successCount 5.
        int successCount = 0;
        int firstErrorCount = 0;
        int secondErrorCount = 0;
        if (!CollectionUtils.isEmpty(firstErrorInfo)) {
            firstErrorCount = firstErrorInfo.size();
        }
        if (!CollectionUtils.isEmpty(secondErrorInfoMap)) {
            secondErrorCount = secondErrorInfoMap.size();
        }
        if (!CollectionUtils.isEmpty(secondSuccessInfoMap)) {
            successCount = secondSuccessInfoMap.size();
        }
        // The error list puts first-stage (field check) errors before second-stage (order check)
        // errors. Each entry keeps its sheet row index so the user can locate the row.
        List<SendInfoErrorExportMessageVO> infoErrorExportMessageVOS = new ArrayList<>();
        infoErrorExportMessageVOS.addAll(firstErrorInfo);
        infoErrorExportMessageVOS.addAll(secondErrorInfoMap);
        //结构转换
        exportResponseVO.setTaskId(excelImportPOWithBLOBs.getExcelImportId());
        exportResponseVO.setSuccessCount(successCount);
        exportResponseVO.setErrorCount(firstErrorCount + secondErrorCount);
        exportResponseVO.setErrorList(infoErrorExportMessageVOS);
        // allCount is the last row index, so blank rows skipped during parsing still count towards
        // it.
        exportResponseVO.setAllCount(lastRowNum);
        return ResponseUtil.getSuccessData(exportResponseVO);
    }

    /**
     * 批量发货信息导入
     */
    private HashMap<String, HashMap<String, List<SendInfoErrorExportMessageVO>>> orderBatchSendInfoImportAsync(Integer merchantId,
                                                                                                               Integer brandId,
                                                                                                               ExcelImportPOWithBLOBs excelImportPOWithBLOBs,
                                                                                                               int lastRowNum, Sheet firstSheet,
                                                                                                               String accountCode, String accountName) {
        // 成功集合
        List<BatchSendExportTempleVO> successSendInfoExportTempleVoList = new ArrayList<>(ImportConstant.IMPORT_MAX_LINE_NUM);
        // 错误集合
        List<SendInfoErrorExportMessageVO> sendInfoErrorExportMessageVoList = new ArrayList<>(ImportConstant.IMPORT_MAX_LINE_NUM);
        //返回的分阶段返回信息
        HashMap<String, HashMap<String, List<SendInfoErrorExportMessageVO>>> categoryData = new HashMap<>();
        // Starts at 1 to skip the header and includes lastRowNum itself. Rows that POI never
        // created come back null and are skipped silently.
        for (int i = 1; i <= lastRowNum; i++) {
            //获取当前行
            Row row = firstSheet.getRow(i);
            if (row != null) {
                // Order number and shipping number go through getHandleValue, which cuts the text
                // at the first dot, e.g. "12345.6" becomes "12345". The vendor name is only
                // trimmed.
                String orderNo = getHandleValue(getValue(row.getCell(0)).trim());
                String shippingVendor = getValue(row.getCell(1)).trim();
                String shippingNo = getHandleValue(getValue(row.getCell(2)).trim());
                log.info("orderNo : " + orderNo);
                log.info("shippingVendor : " + shippingVendor);
                log.info("shippingNo : " + shippingNo);
                // A row whose three cells are all empty after trimming is treated as blank and
                // skipped without an error entry.
                if (this.rowIsNull(orderNo, shippingVendor, shippingNo)) {
                    log.info("poi识别到数据为空,行号:{}", i);
                    continue;
                }
                BatchSendExportTempleVO batchSendExportTempleVo = new BatchSendExportTempleVO();
                batchSendExportTempleVo.setIndex(i);
                batchSendExportTempleVo.setOrderNo(orderNo);
                batchSendExportTempleVo.setShippingVendor(shippingVendor);
                batchSendExportTempleVo.setShippingNo(shippingNo);
                //业务参数校验
                boolean checkPassed = SendInfoExportCheck.checkParam(batchSendExportTempleVo);
                log.info("检查当前行:{},数据:{}", batchSendExportTempleVo.getIndex(), JSON.toJSONString(batchSendExportTempleVo));
                if (checkPassed) {
                    successSendInfoExportTempleVoList.add(batchSendExportTempleVo);
                } else {
                    SendInfoErrorExportMessageVO sendInfoErrorExportMessageVo = new SendInfoErrorExportMessageVO();
                    sendInfoErrorExportMessageVo.setIndex(batchSendExportTempleVo.getIndex());
                    sendInfoErrorExportMessageVo.setOrderNo(batchSendExportTempleVo.getOrderNo());
                    sendInfoErrorExportMessageVo.setErrorMsg(batchSendExportTempleVo.getErrorMsg());
                    sendInfoErrorExportMessageVoList.add(sendInfoErrorExportMessageVo);
                }
            }
        }
        //更新任务状态
        ExcelImportPOWithBLOBs param = new ExcelImportPOWithBLOBs();
        param.setFirstErrorInfo(JSON.toJSONString(sendInfoErrorExportMessageVoList));
        param.setGmtModified(new Date());
        param.setExcelImportId(excelImportPOWithBLOBs.getExcelImportId());
        excelImportPOMapper.updateByPrimaryKeySelective(param);
        //存储当前阶段的参数
        HashMap<String, List<SendInfoErrorExportMessageVO>> firstStageInfoMap = new HashMap<>();
        //添加校验参数中的值
        List<SendInfoErrorExportMessageVO> firstSuccessInfo = this.convertListData(successSendInfoExportTempleVoList);
        firstStageInfoMap.put("firstErrorInfo", sendInfoErrorExportMessageVoList);
        firstStageInfoMap.put("firstSuccessInfo", firstSuccessInfo);
        //往最终传递的集合中添加相关数据
        categoryData.put("firstStageInfoMap", firstStageInfoMap);
        log.info("更新任务:{}", JSON.toJSONString(param));
        // 处理校验通过的发货数据
        HashMap<String, List<SendInfoErrorExportMessageVO>> secondStageInfoMap = this.disposeSendInfoImport(merchantId, brandId,
                successSendInfoExportTempleVoList,
                categoryData,
                excelImportPOWithBLOBs.getExcelImportId());
        //往最终返回的信息中写入第二阶段的结果
        categoryData.put("secondStageInfoMap", secondStageInfoMap);
        return categoryData;
    }

    /**
     * 转换校验通过的数据
     *
     * @param successSendInfoExportTempleVoList 校验通过的数据
     * @return 转换后的数据，无数据时为null
     */
    private List<SendInfoErrorExportMessageVO> convertListData(List<BatchSendExportTempleVO> successSendInfoExportTempleVoList) {
        // Copies the index, order number, shipping vendor and shipping number of each passing row
        // into the message type used for results.
        if (!CollectionUtils.isEmpty(successSendInfoExportTempleVoList)) {
            ArrayList<SendInfoErrorExportMessageVO> successMessage = new ArrayList<>();
            successSendInfoExportTempleVoList.forEach(e -> {
                SendInfoErrorExportMessageVO exportMessageVo = new SendInfoErrorExportMessageVO();
                exportMessageVo.setIndex(e.getIndex());
                exportMessageVo.setShippingNo(e.getShippingNo());
                exportMessageVo.setShippingVendor(e.getShippingVendor());
                exportMessageVo.setOrderNo(e.getOrderNo());
                successMessage.add(exportMessageVo);
            });
            return successMessage;
        }
        return null;
    }

    /**
     * 批量发货-第二阶段
     *
     * @param merchantId                        商户id
     * @param brandId                           品牌id
     * @param successSendInfoExportTempleVoList 成功参数
     * @param categoryData                      信息集合
     * @param excelImportId                     导入任务id
     */
    private HashMap<String, List<SendInfoErrorExportMessageVO>> disposeSendInfoImport(Integer merchantId, Integer brandId,
                                                                                      List<BatchSendExportTempleVO> successSendInfoExportTempleVoList,
                                                                                      HashMap<String, HashMap<String, List<SendInfoErrorExportMessageVO>>> categoryData,
                                                                                      Integer excelImportId) {
        log.info("持久化阶段 OrderNewServiceImpl_disposeSendInfoImport_excelImportId:{}", excelImportId);
        //返回的错误集合
        List<SendInfoErrorExportMessageVO> errorList = new ArrayList<>();
        //返回的成功集合
        List<SendInfoErrorExportMessageVO> successList = new ArrayList<>();
        log.info("开始处理批量发货数据");
        // Each row runs in its own try block. An exception from one row is recorded as that row's
        // error, with the exception message, and the loop moves on. This covers a query failure, a
        // non-numeric activity type and the unknown-type exception thrown below.
        for (BatchSendExportTempleVO batchSendExportTempleVo : successSendInfoExportTempleVoList) {
            try {
                String orderNo = batchSendExportTempleVo.getOrderNo();
                String shippingVendor = batchSendExportTempleVo.getShippingVendor();
                String shippingNo = batchSendExportTempleVo.getShippingNo();
                OrdersPOExample example = new OrdersPOExample();
                example.createCriteria()
                        .andValidEqualTo(Boolean.TRUE)
                        .andOrderNoEqualTo(orderNo)
                        .andMerchantIdEqualTo(merchantId);
                // Same lookup as the single edit: valid flag, order number and this merchant. Zero
                // or several matches fail the row.
                List<OrdersPO> ordersPOList = ordersPOMapper.selectByExample(example);
                if (CollectionUtils.isEmpty(ordersPOList)) {
                    SendInfoErrorExportMessageVO errorInfo = gatherErrorMessage(batchSendExportTempleVo, "没有在数据库中找到订单");
                    errorList.add(errorInfo);
                    continue;
                } else if (ordersPOList.size() > 1) {
                    SendInfoErrorExportMessageVO errorInfo = gatherErrorMessage(batchSendExportTempleVo, "订单不唯一");
                    errorList.add(errorInfo);
                    continue;
                } else {
                    if (!CollectionUtils.isEmpty(ordersPOList)) {
                        OrdersPO ordersPo = ordersPOList.get(0);
                        String payStatus = ordersPo.getPayStatus();
                        Integer shippingMode = ordersPo.getShippingMode();
                        String logisticsStatus = ordersPo.getLogisticsStatus();
                        // 订单状态
                        String orderStatus = ordersPo.getOrderStatus();
                        // The checks run in a fixed order: paid (SUCCESS), shipping mode
                        // IS_SEND_ORDER, logistics status UN_SEND, then order status TRADE. The
                        // first check that fails sets the row's message.
                        if (!"SUCCESS".equals(payStatus)) {
                            SendInfoErrorExportMessageVO errorInfo = gatherErrorMessage(batchSendExportTempleVo, "未支付订单");
                            errorList.add(errorInfo);
                            continue;
                        }
                        if (!OrdersConstant.IS_SEND_ORDER.equals(shippingMode)) {
                            SendInfoErrorExportMessageVO errorInfo = gatherErrorMessage(batchSendExportTempleVo, "非发货订单");
                            errorList.add(errorInfo);
                            continue;
                        }
                        if (!"UN_SEND".equals(logisticsStatus)) {
                            SendInfoErrorExportMessageVO errorInfo = gatherErrorMessage(batchSendExportTempleVo, "订单非未发货状态");
                            errorList.add(errorInfo);
                            continue;
                        }
                        if (!"TRADE".equals(orderStatus)) {
                            SendInfoErrorExportMessageVO errorInfo = gatherErrorMessage(batchSendExportTempleVo, "订单状态不在交易中");
                            errorList.add(errorInfo);
                            continue;
                        }
                        //快递配置信息
                        CourierPOExample courierPoExample = new CourierPOExample();
                        // The vendor text from the sheet, trimmed only, must exactly equal an
                        // active courier name configured for this merchant.
                        courierPoExample.createCriteria().andValidEqualTo(Boolean.TRUE)
                                .andMerchantIdEqualTo(merchantId)
                                .andNameEqualTo(shippingVendor);
                        List<CourierPO> courierPoList = courierPOMapper.selectByExample(courierPoExample);
                        if (CollectionUtils.isEmpty(courierPoList)) {
                            SendInfoErrorExportMessageVO errorInfo = gatherErrorMessage(batchSendExportTempleVo, "微商城中快递公司不存在！");
                            errorList.add(errorInfo);
                            continue;
                        }
                        //订单活动类型
                        String ordersActivityType = ordersPo.getOrdersActivityType();
                        log.info("订单:{}", JSON.toJSONString(ordersPo));
                        //判断是怎么类型订单
                        if (StringUtils.isEmpty(ordersActivityType)) {
                            throw new MallAdminException("该订单类型无法识别，请联系管理员！");
                        } else if (OrderActivityTypeEnum.PIT.getCode().equals(Integer.valueOf(ordersActivityType))) {
                            //拼团状态校验
                            MarketActivityOrdersPOExample marketActivityOrdersPOExample = new MarketActivityOrdersPOExample();
                            // Only for group-buy orders: a valid activity order record must exist,
                            // and the status of the first record returned must not be GOING. Other
                            // activity types go straight to the after-sale check.
                            marketActivityOrdersPOExample.createCriteria().andOrdersNoEqualTo(orderNo).andMerchantIdEqualTo(merchantId).andValidEqualTo(1);
                            List<MarketActivityOrdersPO> marketActivityOrdersPOS = marketActivityOrdersPOMapper.selectByExample(marketActivityOrdersPOExample);
                            log.info("marketActivityOrdersPOS_checkFullTeam:{}", JSON.toJSONString(marketActivityOrdersPOS));
                            if (CollectionUtils.isEmpty(marketActivityOrdersPOS)) {
                                SendInfoErrorExportMessageVO errorInfo = gatherErrorMessage(batchSendExportTempleVo, "拼团订单没有活动订单信息");
                                errorList.add(errorInfo);
                                continue;
                            } else if (marketActivityOrdersPOS.get(0).getOrdersStatus().equals(MarketOrderStatusEnum.GOING.getCode())) {
                                SendInfoErrorExportMessageVO errorInfo = gatherErrorMessage(batchSendExportTempleVo, "拼团待成团");
                                errorList.add(errorInfo);
                                continue;
                            }
                        }

                        // The after-sale count is looked up by order number alone, and any value
                        // above 0 blocks shipping.
                        int count = ordersStatusCheckMapper.checkOrderAfterSaleStatus(orderNo);
                        if (count > 0) {
                            SendInfoErrorExportMessageVO errorInfo = gatherErrorMessage(batchSendExportTempleVo, "售后中的订单暂时不支持发货！");
                            errorList.add(errorInfo);
                            continue;
                        }

                        //回写发货单号，更新物流状态
                        log.info("开始对符合条件的订单[" + orderNo + "]进行发货");
                        // The update object holds only the id and the shipping fields. The
                        // selective update therefore changes vendor, shipping number, shipping
                        // time, modified time and logistics status SEND, and nothing else.
                        // Shipping time and modified time share one timestamp.
                        OrdersPO sendOrder = new OrdersPO();
                        Date date = new Date();
                        sendOrder.setId(ordersPo.getId());
                        sendOrder.setShippingVendor(shippingVendor);
                        sendOrder.setShippingNo(shippingNo);
                        sendOrder.setGmtModified(date);
                        sendOrder.setShippingAt(date);
                        sendOrder.setLogisticsStatus("SEND");
                        ordersPOMapper.updateByPrimaryKeySelective(sendOrder);
                        //到此  说明当前订单处理成功
                        SendInfoErrorExportMessageVO successExportMessageVO = new SendInfoErrorExportMessageVO();
                        successExportMessageVO.setIndex(batchSendExportTempleVo.getIndex());
                        successExportMessageVO.setOrderNo(batchSendExportTempleVo.getOrderNo());
                        successList.add(successExportMessageVO);
                    }
                }
            } catch (Exception e) {
                SendInfoErrorExportMessageVO messageVO = this.gatherErrorMessage(batchSendExportTempleVo, e.getMessage());
                errorList.add(messageVO);
                log.warn("disposeSendInfoImport_error:{}", e.getMessage(), e);
            }
        }
        // 结束时间
        long endTime = System.currentTimeMillis();
        log.info("结束处理批量发货数据");
        // The success and second-stage error lists are stored as JSON, together with end time and
        // completed status, on the same task row. Since the running-task check only matches
        // executing rows, this lets the merchant and account start another batch.
        ExcelImportPOWithBLOBs record = new ExcelImportPOWithBLOBs();
        record.setEndTime(new Date(endTime));
        // 处理信息写入错误信息
        record.setSuccessInfo(JSON.toJSONString(successList));
        record.setSecondErrorInfo(JSON.toJSONString(errorList));
        // 完成
        record.setStatus(ImportConstant.EXCEL_IMPORT_STATUS_COMPLETED);
        record.setGmtModified(new Date());
        record.setExcelImportId(excelImportId);
        // 更新导入记录
        excelImportPOMapper.updateByPrimaryKeySelective(record);
        log.info("批量发货任务完成");
        // These inner keys must match the ones orderBatchSend reads back.
        HashMap<String, List<SendInfoErrorExportMessageVO>> secondStageInfoMap = new HashMap<>();
        secondStageInfoMap.put("secondErrorInfoMap", errorList);
        secondStageInfoMap.put("secondSuccessInfoMap", successList);
        return secondStageInfoMap;
    }

    /**
     * when error return param
     *
     * @param batchSendExportTempleVo error param
     * @param errorMsg                error msg
     * @return error message
     */
    private SendInfoErrorExportMessageVO gatherErrorMessage(BatchSendExportTempleVO batchSendExportTempleVo, String errorMsg) {
        // Builds an error entry from a row, keeping its index, order number, vendor and shipping
        // number alongside the message.
        SendInfoErrorExportMessageVO errorExportMessageVO = new SendInfoErrorExportMessageVO();
        errorExportMessageVO.setIndex(batchSendExportTempleVo.getIndex());
        errorExportMessageVO.setErrorMsg(errorMsg);
        errorExportMessageVO.setOrderNo(batchSendExportTempleVo.getOrderNo());
        errorExportMessageVO.setShippingVendor(batchSendExportTempleVo.getShippingVendor());
        errorExportMessageVO.setShippingNo(batchSendExportTempleVo.getShippingNo());
        return errorExportMessageVO;
    }

    /**
     * 文件地址需为 http/https 且指向公网地址
     */
    private static boolean isRemoteFileUrl(URL url) throws UnknownHostException {
        // Accepts only http and https, in any letter case; every other scheme is rejected.
        String protocol = url.getProtocol();
        if (!"http".equalsIgnoreCase(protocol) && !"https".equalsIgnoreCase(protocol)) {
            return false;
        }
        String host = url.getHost();
        if (StringUtils.isEmpty(host)) {
            return false;
        }
        for (InetAddress address : InetAddress.getAllByName(host)) {
            if (address.isAnyLocalAddress() || address.isLoopbackAddress()
                    || address.isLinkLocalAddress() || address.isSiteLocalAddress()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true only when every argument is null or empty; a single non-empty value makes the
     * row count as data. With no arguments it returns true.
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
     * Reads a cell as text. Numeric cells (type 0) go through NumberToTextConverter, which renders
     * whole numbers without a decimal part, e.g. 12345.0 becomes "12345". String cells (type 1)
     * are returned as stored. A null cell or any other type yields the empty string, never null.
     */
    private String getValue(Cell cell) {
        // 定义一个空字符
        String value = "";
        // 单元格为空时返回空字符
        if (null == cell) {
            return value;
        }
        // 获取excel放进的值的类型
        int cellType = cell.getCellType();
        // 判断excel放进的是哪种类型的值，按照不同的类型处理（0:数值，1:字符串）
        switch (cellType) {
            case 0:
                value = NumberToTextConverter.toText(cell.getNumericCellValue());
                break;
            case 1:
                value = cell.getStringCellValue();
                break;
            default:
                log.info("cellType有误！:{}", cellType);
        }
        return value;
    }

    /**
     * 判断获取到的值中是否含有小数点 去掉
     *
     * @param value 原始值
     * @return 去掉小数部分后的值
     */
    private static String getHandleValue(String value) {
        // Cuts at the first dot only when the dot is not the first character. "12345.6" becomes
        // "12345" and "1.2.3" becomes "1", while ".5" and blank values come back unchanged.
        if (Strings.isNotBlank(value) && value.indexOf(".") > 0) {
            // 获取第一个小数点位置
            int index = value.indexOf(".");

            value = value.substring(0, index);
        }
        return value;
    }

    /**
     * 转换发货信息对象
     *
     * @param shippingInfoRequestVO 新的发货信息
     * @param ordersPo              原订单
     * @param modifyDate            修改时间
     * @return 待更新的订单
     */
    private OrdersPO convertShippingInfoToModifyOrdersPo(ShippingInfoRequestVO shippingInfoRequestVO, OrdersPO ordersPo, Date modifyDate) {
        // Compares six receiver fields (name, mobile, province, city, district, address) of the
        // stored order with the request, and sets only the differing ones on a fresh object
        // carrying the id and modified time. For example, stored city A and requested city B, with
        // all else equal, yields id, time and city B only. If nothing differs it throws, and
        // modifyOrderShippingInfo rethrows that with the same message.
        boolean isUpdate = false;
        OrdersPO modifyOrdersPo = new OrdersPO();
        //更新时间
        modifyOrdersPo.setGmtModified(modifyDate);
        //订单id
        modifyOrdersPo.setId(ordersPo.getId());
        if (!ordersPo.getShippingName().equals(shippingInfoRequestVO.getShippingName())) {
            //收货人姓名
            modifyOrdersPo.setShippingName(shippingInfoRequestVO.getShippingName());
            isUpdate = true;
        }
        if (!ordersPo.getShippingMobile().equals(shippingInfoRequestVO.getShippingMobile())) {
            //收货人手机号
            modifyOrdersPo.setShippingMobile(shippingInfoRequestVO.getShippingMobile());
            isUpdate = true;
        }
        if (!ordersPo.getShippingProvince().equals(shippingInfoRequestVO.getShippingProvince())) {
            //收货地址省
            modifyOrdersPo.setShippingProvince(shippingInfoRequestVO.getShippingProvince());
            isUpdate = true;
        }
        if (!ordersPo.getShippingCity().equals(shippingInfoRequestVO.getShippingCity())) {
            //收货地址市区
            modifyOrdersPo.setShippingCity(shippingInfoRequestVO.getShippingCity());
            isUpdate = true;
        }
        if (!ordersPo.getShippingDistrict().equals(shippingInfoRequestVO.getShippingDistrict())) {
            //收货地址县区
            modifyOrdersPo.setShippingDistrict(shippingInfoRequestVO.getShippingDistrict());
            isUpdate = true;
        }
        if (!ordersPo.getShippingAddress().equals(shippingInfoRequestVO.getShippingAddress())) {
            //收货地址
            modifyOrdersPo.setShippingAddress(shippingInfoRequestVO.getShippingAddress());
            isUpdate = true;
        }
        if (!isUpdate) {
            throw new MallAdminException("该订单发货信息已经是你想要的了哦！");
        }
        return modifyOrdersPo;
    }
}
