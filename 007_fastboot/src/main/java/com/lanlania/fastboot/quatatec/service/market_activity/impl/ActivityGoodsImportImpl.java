/*
 * Validates an uploaded Excel list of goods numbers against the goods table for one kind of
 * marketing activity (full reduction, full gift, seckill, group booking or bargain). The workbook
 * is downloaded from a URL on the configured QiNiu domain and parsed with POI, and its first sheet
 * is read row by row. Each row either becomes a success entry built from the matching goods record
 * or an error entry carrying the row index and a reason. Both lists are returned together in one
 * response, and nothing is written back.
 */
package com.lanlania.fastboot.quatatec.service.market_activity.impl;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.autoconfigure.qiniu.QiNiuProperties;
import com.lanlania.fastboot.quatatec.constants.admin.ImportConstant;
import com.lanlania.fastboot.quatatec.entity.Activity;
import com.lanlania.fastboot.quatatec.enums.ActivitySanEnum;
import com.lanlania.fastboot.quatatec.enums.PriceSystem;
import com.lanlania.fastboot.quatatec.enums.activity.ActivityGoodsImportTypeEnum;
import com.lanlania.fastboot.quatatec.enums.admin.ExportTempleHelp;
import com.lanlania.fastboot.quatatec.enums.admin.GoodsExportTempleEnum;
import com.lanlania.fastboot.quatatec.mapper.ActivityGoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.MarketActivityGoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.MarketActivityMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.ImportTaskPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityGoodsPOMapper;
import com.lanlania.fastboot.quatatec.po.GoodsPO;
import com.lanlania.fastboot.quatatec.po.GoodsPOExample;
import com.lanlania.fastboot.quatatec.po.MarketActivityPO;
import com.lanlania.fastboot.quatatec.service.market_activity.ActivityGoodsImportService;
import com.lanlania.fastboot.quatatec.utils.LoginUtil;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.activity.MarketActivityGoodsImportGoodsResponseVO;
import com.lanlania.fastboot.quatatec.vo.activity.MarketActivityGoodsImportRequestVO;
import com.lanlania.fastboot.quatatec.vo.activity.MarketActivityGoodsImportResponseVO;
import com.lanlania.fastboot.quatatec.vo.admin.ErrorExportMessageVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivityRepeatGoodsVO;
import com.lanlania.fastboot.config.MallAdminException;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.ss.util.NumberToTextConverter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * Spring service behind ActivityGoodsImportService; the public import method is the only entry
 * point, and the private helpers build result rows and read cell text.
 */
@Service
public class ActivityGoodsImportImpl implements ActivityGoodsImportService {
    private static final Logger log = LoggerFactory.getLogger(ActivityGoodsImportImpl.class);

    @Resource
    private LoginUtil loginUtil;

    @Resource
    private ImportTaskPOMapper importTaskPOMapper;

    @Resource
    private GoodsPOMapper goodsPOMapper;

    @Resource
    private ActivityGoodsMapper activityGoodsMapper;

    @Resource
    private MarketActivityMapper marketActivityMapper;

    @Resource
    private MarketActivityGoodsMapper marketActivityGoodsMapper;

    @Resource
    private MarketActivityGoodsPOMapper marketActivityGoodsPOMapper;

    /**
     * Supplies the domain whose host the file URL must match before anything is downloaded.
     */
    @Resource
    private QiNiuProperties qiNiuProperties;


    /**
     * The workbook is closed in the finally block at the end of this method, so every exception
     * thrown after parsing still releases it.
     */
    @Override
    @Transactional
    public ResponseData marketGoodsImport(MarketActivityGoodsImportRequestVO vo) throws Exception {
        log.info("ActivityGoodsImportImpl#marketGoodsImport:{}", JSON.toJSONString(vo));
        //获取excel文件信息
        URL url = new URL(vo.getFileUrl());
        String protocol = url.getProtocol();
        if ((!"http".equalsIgnoreCase(protocol) && !"https".equalsIgnoreCase(protocol))
                || !url.getHost().equalsIgnoreCase(new URL("https://" + qiNiuProperties.getDomain()).getHost())) {
            throw new MallAdminException("文件地址有误,导入处理失败!");
        }
        // Opens the download only after the URL check, so no connection is made for a rejected
        // address.
        InputStream is = url.openConnection().getInputStream();
        if (is == null) {
            throw new MallAdminException("无内容,导入处理失败!");
        }
        Workbook wb = null;
        //解析工作簿
        try {
            // Any parse failure is logged and rethrown as a MallAdminException with a user-facing
            // message, and the stream is closed in the finally block whether parsing succeeds or
            // not.
            wb = WorkbookFactory.create(is);
        } catch (Exception e) {
            log.error("解析文件失败:", e);
            throw new MallAdminException("解析文件失败,请确定上传了正确文件!");
        } finally {
            is.close();
        }
        // Every row check below runs inside this try so that wb.close() is always reached.
        try {
        Sheet firstSheet = wb.getSheetAt(0);
        //循环总行数
        int lastRowNum = firstSheet.getLastRowNum();
        log.info("最后一行行号:{}", lastRowNum);
        // getLastRowNum is zero-based and row 0 is the header, so a value of 50000 still passes
        // and allows 50000 data rows plus the header.
        if (lastRowNum > 50000) {
            throw new MallAdminException("文档内容超过50000条,请手动拆分文档后再上传");
        }
        //获取表头字段信息
        ExportTempleHelp exportTempleHelp = GoodsExportTempleEnum.getExportTempleHelp();
        exportTempleHelp.getNotesList();
        // The header check only looks at cell A1, which must equal the GOODS_NO note with case and
        // surrounding spaces ignored; other header cells are not checked.
        Row firstSheetRow = firstSheet.getRow(0);
        if (firstSheetRow == null) {
            throw new MallAdminException("表头信息有误,请使用正确模板文件");
        }
        String header = getValue(firstSheetRow.getCell(0));
        if (StringUtils.isEmpty(header)) {
            throw new MallAdminException("表头有空列,请重新查看文件后上传");
        }
        if (!header.trim().equalsIgnoreCase(GoodsExportTempleEnum.GOODS_NO.getNote())) {
            throw new MallAdminException("表头信息有误,请使用正确模板文件");
        }
        // Rows end up in exactly one of these lists, or in neither when the row or its goods
        // number is blank.
        List<MarketActivityGoodsImportGoodsResponseVO> successGoodsImportTempleVOList = new ArrayList<>(ImportConstant.IMPORT_MAX_LINE_NUM);
        List<ErrorExportMessageVO> errorGoodsImportTempleVOList = new ArrayList<>(ImportConstant.IMPORT_MAX_LINE_NUM);
        //读取excel行数信息
        //去重
        Set<String> goodsNames = new HashSet<>();
        // Starts at 1 to skip the header, and i is the sheet row index reported in error entries;
        // for example, the third data row is reported as index 3.
        for (int i = 1; i <= lastRowNum; i++) {
            ErrorExportMessageVO errorExportMessageVO = new ErrorExportMessageVO();
            Row row = firstSheet.getRow(i);
            if (null != row) {
                //商品编号
                String goodsNo = getValue(row.getCell(0)).trim();

                // Blank rows and rows with an empty first cell are skipped silently rather than
                // reported as errors.
                if (StringUtils.isEmpty(goodsNo)) {
                    log.info("poi识别到数据为空,行号:{}", i);
                    continue;
                }
                //判断是否重复
                if (goodsNames.contains(goodsNo)) {
                    errorExportMessageVO = createErrorMsg("excel中商品重复", goodsNo, i);
                    errorGoodsImportTempleVOList.add(errorExportMessageVO);
                    continue;
                } else {
                    // The number is recorded before any database check, so a repeat is reported as
                    // an Excel duplicate even when its first occurrence failed validation; for
                    // example, if A1 is on rows 2 and 5, row 5 always gets the duplicate message.
                    goodsNames.add(goodsNo);
                }
                //验证规则
                GoodsPOExample checkGoodsIsAvailable = new GoodsPOExample();
                // A goods row is usable only if it is valid, not deleted, and belongs to the
                // request's merchant; other merchants' goods count as not found.
                checkGoodsIsAvailable.createCriteria().andValidEqualTo(true).andIsDelEqualTo(false).andGoodsNoEqualTo(goodsNo).andMerchantIdEqualTo(vo.getMerchantId());
                List<GoodsPO> goodsPOList = goodsPOMapper.selectByExample(checkGoodsIsAvailable);
                //判断商品是否无效或者被删除
                if (CollectionUtils.isEmpty(goodsPOList)) {
                    errorExportMessageVO = createErrorMsg("该商品无效或者被删除", goodsNo, i);
                    errorGoodsImportTempleVOList.add(errorExportMessageVO);
                    continue;
                }
                //判断商品编号是否重复
                if (goodsPOList.size() > 1) {
                    // More than one match for the same number and merchant is treated as an error
                    // rather than picking one.
                    errorExportMessageVO = createErrorMsg("库中该商品编号重复", goodsNo, i);
                    errorGoodsImportTempleVOList.add(errorExportMessageVO);
                    continue;
                }
                GoodsPO goodsPO = goodsPOList.get(0);
                //赠品
                Integer gift = 1;
                // Gift goods (isGift equal to 1) are rejected for every activity type except full
                // gift, where the later branch instead requires them.
                if (!ActivityGoodsImportTypeEnum.FULL_GIFT.getCode().equals(vo.getMarketType()) && gift.equals(goodsPO.getIsGift())) {
                    errorExportMessageVO = createErrorMsg("该商品是赠品", goodsNo, i);
                    errorGoodsImportTempleVOList.add(errorExportMessageVO);
                    continue;
                }
                //判断预售商品
                if (null != goodsPO.getIsPreSale() && goodsPO.getIsPreSale()) {
                    // Pre-sale goods are rejected for all activity types, before the type-specific
                    // checks run.
                    errorExportMessageVO = createErrorMsg("该商品预售商品", goodsNo, i);
                    errorGoodsImportTempleVOList.add(errorExportMessageVO);
                    continue;
                }
                //验证满减活动
                if (ActivityGoodsImportTypeEnum.FULL_REDUCTION.getCode().equals(vo.getMarketType())) {
                    //判断商品是否参与满减活动
                    List<Activity> activities = activityGoodsMapper.selectActivityByGoodId(goodsPO.getId(), ActivitySanEnum.FULL_REDUCTION.getCode());
                    // The goods are rejected if the mapper finds any full-reduction activity
                    // already linked to them.
                    if (!CollectionUtils.isEmpty(activities)) {
                        errorExportMessageVO = createErrorMsg("该商品参与满减活动，活动名称", goodsNo, i);
                        errorGoodsImportTempleVOList.add(errorExportMessageVO);
                        continue;
                    }
                    if (!goodsPO.getIsShelved()) {
                        errorExportMessageVO = createErrorMsg("该商品未上架", goodsNo, i);
                        errorGoodsImportTempleVOList.add(errorExportMessageVO);
                        continue;
                    }
                    //满减判断现金价格
                    if (!PriceSystem.MONEY.getCode().equals(goodsPO.getPriceSystem())) {
                        errorExportMessageVO = createErrorMsg("满减非纯现金价格", goodsNo, i);
                        errorGoodsImportTempleVOList.add(errorExportMessageVO);
                        continue;
                    }
                    //验证买赠活动
                } else if (ActivityGoodsImportTypeEnum.FULL_GIFT.getCode().equals(vo.getMarketType())) {
                    // For full-gift imports the rule is inverted: only gift goods pass.
                    if (!gift.equals(goodsPO.getIsGift())) {
                        errorExportMessageVO = createErrorMsg("买赠活动商品不是赠品", goodsNo, i);
                        errorGoodsImportTempleVOList.add(errorExportMessageVO);
                        continue;
                    }
                    //验证秒杀活动
                } else if (ActivityGoodsImportTypeEnum.SEC_KILL.getCode().equals(vo.getMarketType())) {
                    // Seckill, group booking and bargain all require the money price system and
                    // shelved goods, but they report their own messages.
                    if (!PriceSystem.MONEY.getCode().equals(goodsPO.getPriceSystem())) {
                        errorExportMessageVO = createErrorMsg("秒杀商品不是纯现金", goodsNo, i);
                        errorGoodsImportTempleVOList.add(errorExportMessageVO);
                        continue;
                    }
                    if (!goodsPO.getIsShelved()) {
                        errorExportMessageVO = createErrorMsg("该商品未上架", goodsNo, i);
                        errorGoodsImportTempleVOList.add(errorExportMessageVO);
                        continue;
                    }
                    //校验在活动时间内商品是否能重复添加
                    MarketActivityRepeatGoodsVO marketActivityRepeatGoodsVO = new MarketActivityRepeatGoodsVO();
                    // The overlap query is filtered by goods, merchant and the dates set here; any
                    // hit means the goods are already used by a running activity.
                    marketActivityRepeatGoodsVO.setGoodsId(goodsPO.getId());
                    marketActivityRepeatGoodsVO.setMerchantId(vo.getMerchantId());
                    marketActivityRepeatGoodsVO.setStartDate(vo.getStartTime());
                    marketActivityRepeatGoodsVO.setEndDate(vo.getStartTime());
                    List<MarketActivityPO> marketActivityPOS = marketActivityGoodsPOMapper.queryOnGoingInMarketActivity(marketActivityRepeatGoodsVO);
                    if (!CollectionUtils.isEmpty(marketActivityPOS)) {
                        // Only the first overlapping activity is named in the message, even if
                        // several are returned.
                        MarketActivityPO marketActivityPOOnGoing = marketActivityPOS.get(0);
                        String errorMsg = "goodsNo:" + goodsNo + "已在活动:" + marketActivityPOOnGoing.getActivityNo() + "中使用，无法重复添加";
                        log.error("errorMsg:{}", errorMsg);
                        errorExportMessageVO = createErrorMsg(errorMsg, goodsNo, i);
                        errorGoodsImportTempleVOList.add(errorExportMessageVO);
                        continue;
                    }
                    //验证拼团活动
                } else if (ActivityGoodsImportTypeEnum.GROUP_BOOKING.getCode().equals(vo.getMarketType())) {
                    if (!PriceSystem.MONEY.getCode().equals(goodsPO.getPriceSystem())) {
                        errorExportMessageVO = createErrorMsg("拼团商品不是纯现金", goodsNo, i);
                        errorGoodsImportTempleVOList.add(errorExportMessageVO);
                        continue;
                    }
                    if (!goodsPO.getIsShelved()) {
                        errorExportMessageVO = createErrorMsg("拼团商品未上架", goodsNo, i);
                        errorGoodsImportTempleVOList.add(errorExportMessageVO);
                        continue;
                    }
                    //验证砍价活动
                } else if (ActivityGoodsImportTypeEnum.BARGAIN.getCode().equals(vo.getMarketType())) {
                    if (!PriceSystem.MONEY.getCode().equals(goodsPO.getPriceSystem())) {
                        errorExportMessageVO = createErrorMsg("砍价商品不是纯现金", goodsNo, i);
                        errorGoodsImportTempleVOList.add(errorExportMessageVO);
                        continue;
                    }
                    if (!goodsPO.getIsShelved()) {
                        errorExportMessageVO = createErrorMsg("砍价商品未上架", goodsNo, i);
                        errorGoodsImportTempleVOList.add(errorExportMessageVO);
                        continue;
                    }
                }
                // Reached only when every check for the request's market type passed; a market
                // type matching none of the branches gets only the general checks above.
                MarketActivityGoodsImportGoodsResponseVO responseVO = copyPro(goodsPO);
                log.info("成功商品：{}", JSON.toJSONString(responseVO));
                //成功
                BeanUtils.copyProperties(responseVO, goodsPO);
                responseVO.setMarketActivityGoodsMainName(goodsPO.getGoodsName());
                successGoodsImportTempleVOList.add(responseVO);
            }
        }
        log.info("成功:{}", JSON.toJSONString(successGoodsImportTempleVOList));
        log.info("失败:{}", JSON.toJSONString(errorGoodsImportTempleVOList));
        // The method returns a success response even when every row failed; callers must inspect
        // the error list.
        MarketActivityGoodsImportResponseVO result = new MarketActivityGoodsImportResponseVO();
        result.setSuccessGoodsExportTempleVOList(successGoodsImportTempleVOList);
        result.setErrorGoodsExportTempleVOList(errorGoodsImportTempleVOList);
        return ResponseUtil.getSuccessData(result);
        } finally {
            // Closes the workbook on both the normal return and every exception thrown after
            // parsing.
            wb.close();
        }
    }

    /**
     * 初始化失败数据
     */
    private ErrorExportMessageVO createErrorMsg(String msg, String goodsNo, Integer index) {
        // Builds an error entry from the reason, goods number and sheet row index that the import
        // loop passes in.
        ErrorExportMessageVO errorExportMessageVO = new ErrorExportMessageVO();
        errorExportMessageVO.setGoodsNo(goodsNo);
        errorExportMessageVO.setIndex(index);
        errorExportMessageVO.setErrorMsg(msg);
        return errorExportMessageVO;
    }


    /**
     * Copies only the listed fields from the goods record; anything else on the response VO stays
     * unset here.
     */
    private MarketActivityGoodsImportGoodsResponseVO copyPro(GoodsPO good) {
        MarketActivityGoodsImportGoodsResponseVO response = new MarketActivityGoodsImportGoodsResponseVO();
        response.setId(good.getId());
        response.setGoodsName(good.getGoodsName());
        response.setGoodsNo(good.getGoodsNo());
        response.setMarketPrice(good.getMarketPrice());
        response.setSalePrice(good.getSalePrice());
        response.setIsDel(good.getIsDel());
        response.setStock(good.getStock());
        response.setMerchantId(good.getMerchantId());
        return response;
    }


    /**
     * Returns "" for a missing cell, so callers can trim and test for emptiness without a null
     * check.
     */
    private String getValue(Cell cell) {
        String value = "";
        if (null == cell) {
            return value;
        }
        switch (cell.getCellType()) {
            // NumberToTextConverter renders a numeric cell the way Excel shows it, so a goods
            // number typed as 10086 reads as "10086" rather than "10086.0".
            case Cell.CELL_TYPE_NUMERIC:
                //处理POI读取数值后带小数点的问题
                value = NumberToTextConverter.toText(cell.getNumericCellValue());
                break;
            case Cell.CELL_TYPE_STRING:
                value = cell.getStringCellValue();
                break;
            // Formula, boolean, blank and error cells all yield "", so a goods number produced by
            // a formula is treated as an empty row.
            default:
                break;
        }
        return value;
    }
}
