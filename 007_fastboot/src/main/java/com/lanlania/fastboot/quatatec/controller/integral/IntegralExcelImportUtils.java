/*
 * Turns the first sheet of an uploaded spreadsheet into lists of points-mall order records.
 * parseExcel maps fixed column positions of each data row to ImportEntity fields.
 * parseExcelChangeStatus reads only the first column as order numbers and gives each the status
 * "3". Both skip the header row at index 0 and render every cell to text through getCellValue.
 * Both stop the whole read at the first non-null cell whose text is blank and return only the rows
 * completed before it.
 */
package com.lanlania.fastboot.quatatec.controller.integral;

import com.lanlania.fastboot.quatatec.entity.ImportEntity;
import com.lanlania.fastboot.quatatec.entity.IntegralOrders;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.web.multipart.MultipartFile;

public class IntegralExcelImportUtils {


    /**
     * Accepts both .xls and .xlsx content because WorkbookFactory detects the format from the
     * stream, and any read failure is rethrown as IllegalArgumentException with the cause kept.
     * Columns 0, 5, 12, 17 and any past 24 are rendered but not stored, yet a blank cell there
     * still ends the read.
     */
    public  static List<ImportEntity> parseExcel(InputStream fis) throws FileNotFoundException, ParseException {

        // Uses the same pattern as getCellValue's date output, so a date-formatted exchange time
        // converts to text and back. A text cell in another layout makes parse throw
        // ParseException, which aborts the whole import.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Workbook workbook =  null;

        List<ImportEntity> list = new ArrayList<>();
        try {
            workbook = WorkbookFactory.create(fis);
        }catch (Exception ex){
            throw new IllegalArgumentException("Unable to read spreadsheet", ex);
        }
        Sheet sheet = workbook.getSheetAt(0);

        int lastRowNum = sheet.getLastRowNum();

        // Starts at 1 to skip the header row. getLastRowNum is the last index, hence the <= test.
        // Missing rows come back null and are passed over without ending the read.
        for(int j = 1; j <= lastRowNum; j ++){

            Row row = sheet.getRow(j);
            ImportEntity entity = new ImportEntity();
            if(row != null){
                // getLastCellNum is one past the last cell index, so x < lastCellNum visits every
                // position, and null cells in between are tolerated.
                int lastCellNum = row.getLastCellNum();

                for(int x = 0; x < lastCellNum;x++){

                    Cell cell = row.getCell(x);

                    if (cell != null){

                        String value = getCellValue(cell);

                        // A blank value in any column ends parsing of the whole sheet, and the
                        // current row is dropped even if earlier columns were filled. For example,
                        // an empty column 3 in row 5 returns only the entities from rows 1 to 4.
                        if(StringUtils.isBlank(value)){

                            //读到空单元格则停止读取该表格
                            return list;
                        }else {

                            if (x == 1){

                                entity.setOrderNo(value);

                            }else if (x == 2){

                                entity.setGoodsNo(value);
                            }else if (x == 3){

                                entity.setGoodName(value);

                            }else if (x == 4){

                                entity.setCoupon(value);
                            }else if (x == 6){

                                entity.setSpecification(value);
                            }else if (x == 7){

                                entity.setExchangeCounts(value);

                            }else if (x == 8){

                                entity.setExchangeNums(value);

                            }else if (x == 9){

                                entity.setExchangeTotalNums(value);

                            }else if (x == 10){

                                entity.setExchangeTime(sdf.parse(value));

                            }else if (x == 11){

                                // Stores the code for the status label, not the label itself.
                                entity.setOrderStatus(parseStatus(value));

                            }else if (x == 13){

                                entity.setOnlineCardNo(value);

                            }else if (x == 14){

                                entity.setMemberCode(value);

                            }else if (x == 15){

                                entity.setPhone(value);

                            }else if (x == 16){

                                entity.setMemberName(value);

                            }else if (x == 18){

                                entity.setContactName(value);

                            }else if (x == 19){

                                entity.setContactPhone(value);

                            }else if (x == 20){

                                entity.setProvince(value);

                            }else if (x == 21){

                                entity.setCity(value);

                            }else if (x == 22){

                                entity.setArea(value);

                            }else if (x == 23){

                                entity.setAddress(value);

                            }else if (x == 24){

                                entity.setServiceStore(value);

                            }
                        }
                    }
                }
                // A row whose cells are all null still yields an entity with every field unset.
                list.add(entity);
            }
        }
        return list;
    }

    /**
     * Maps the order-status label to its code: awaiting shipment gives "0", shipped gives "1", and
     * any other label gives an empty string.
     */
    public static String parseStatus(String cn){

        String data = "";

        switch (cn){
            case "待发货":
                data = "0";
                break;
            case "已发货":
                data = "1";
                break;
            default:
                break;
        }

        return data;
    }



    /**
     * Renders any cell as text. Numbers go through "#.##", so 12.0 becomes "12" and 3.456 becomes
     * "3.46". Date-formatted numbers become "yyyy-MM-dd HH:mm". Booleans become "true" or "false".
     * Formulas give their cached result, not a recalculated one, and error cells give their
     * numeric error code. Blank and other types give an empty string, which callers treat as the
     * end of data.
     */
    private static String getCellValue(Cell cell) {
        Object result = "";
        DecimalFormat df = new DecimalFormat("#.##");
        if (cell != null) {
            switch (cell.getCellType()) {
                case Cell.CELL_TYPE_STRING:
                    result = cell.getStringCellValue();
                    break;
                case Cell.CELL_TYPE_NUMERIC:
                    // Dates are stored as numeric cells, so this check has to come before plain
                    // number formatting.
                    if(HSSFDateUtil.isCellDateFormatted(cell)){
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        return sdf.format(HSSFDateUtil.getJavaDate(cell.getNumericCellValue())).toString();
                    }
                    result =  df.format(cell.getNumericCellValue());
                    break;
                case Cell.CELL_TYPE_BOOLEAN:
                    result = cell.getBooleanCellValue();
                    break;
                case Cell.CELL_TYPE_FORMULA:
                    if (cell.getCachedFormulaResultType() == Cell.CELL_TYPE_NUMERIC) {
                        result = df.format(cell.getNumericCellValue());
                    } else if (cell.getCachedFormulaResultType() == Cell.CELL_TYPE_STRING) {
                        result = cell.getStringCellValue();
                    } else if (cell.getCachedFormulaResultType() == Cell.CELL_TYPE_BOOLEAN) {
                        result = cell.getBooleanCellValue();
                    } else if (cell.getCachedFormulaResultType() == Cell.CELL_TYPE_ERROR) {
                        result = cell.getErrorCellValue();
                    }
                    break;
                case Cell.CELL_TYPE_ERROR:
                    result = cell.getErrorCellValue();
                    break;
                default:
                    break;
            }
        }

        return result.toString();
    }

    /**
     * Picks the workbook class from the file name. A name ending in "xls", in any letter case,
     * gets the HSSF reader, and every other name gets the XSSF reader, so the extension must match
     * the file's real format. Each order read is marked with status "3" for the batch status
     * change.
     */
    public  static List<IntegralOrders> parseExcelChangeStatus(MultipartFile file) throws IOException {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        Workbook workbook =  null;

        List<IntegralOrders> list = new ArrayList<>();

        String fileName = file.getOriginalFilename();

        if (fileName.toLowerCase().endsWith("xls")) {
            workbook = new HSSFWorkbook(file.getInputStream());
        } else {
            workbook = new XSSFWorkbook(file.getInputStream());
        }

        Sheet sheet = workbook.getSheetAt(0);

        int lastRowNum = sheet.getLastRowNum();

        for(int j = 1; j <= lastRowNum; j ++){

            Row row = sheet.getRow(j);
            IntegralOrders entity = new IntegralOrders();

            if(row != null){
                // Covers column 0 only. A row whose first cell is null is still added, with no
                // order number.
                for(int x = 0; x < 1;x++){

                    Cell cell = row.getCell(x);

                    if (cell != null){

                        String value = getCellValue(cell);

                        if(StringUtils.isBlank(value)){

                            //读到空单元格则停止读取该表格
                            return list;
                        }else {

                            entity.setOrderNo(value);
                            entity.setOrderStatus("3");

                        }
                    }
                }
                list.add(entity);
            }
        }
        return list;
    }

}
