/*
 * Static helpers for spreadsheet import: reading a cell as text, checking whether a row's fields
 * are all empty, and filling an error record for a rejected row.
 */
package com.lanlania.fastboot.quatatec.utils.admin;

import com.lanlania.fastboot.quatatec.vo.admin.ErrorExportMessageVO;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.util.NumberToTextConverter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

public class ExcelImportUtil {

    private static final Logger log = LoggerFactory.getLogger(ExcelImportUtil.class);

    public static String getValue(Cell cell) {
        String value = "";
        if (cell == null) {
            return value;
        }
        // Only numeric and string cells yield text; formula, boolean, blank and error cells fall
        // through and return the empty string.
        int cellType = cell.getCellType();
        switch (cellType) {
            case Cell.CELL_TYPE_NUMERIC:
                // Formats the double as Excel would display it, so 12.0 becomes "12" rather than
                // "12.0".
                value = NumberToTextConverter.toText(cell.getNumericCellValue());
                break;
            case Cell.CELL_TYPE_STRING:
                value = cell.getStringCellValue();
                break;
        }
        return value;
    }
    //判断 行为空为True
    public static boolean rowIsNull(String... param){
        // A row counts as empty only if every value is null or empty; with no arguments the loop
        // never runs and the result is true.
        for(String s : param){
            if(!StringUtils.isEmpty(s)){
                return false;
            }
        }
        return true;
    }
    //设置message
    public static void setErrorMessage(ErrorExportMessageVO errorExportMessageVO, Integer index, String couponNo, String errorMessage,
                                  String goodsNo, String goodsName, String skuNo){
        log.info("msg:{}",errorMessage);
        errorExportMessageVO.setIndex(index);
        errorExportMessageVO.setCouponNo(couponNo);
        errorExportMessageVO.setErrorMsg(errorMessage);
        errorExportMessageVO.setGoodsNo(goodsNo);
        errorExportMessageVO.setGoodsName(goodsName);
        errorExportMessageVO.setSkuNo(skuNo);
    }

}
