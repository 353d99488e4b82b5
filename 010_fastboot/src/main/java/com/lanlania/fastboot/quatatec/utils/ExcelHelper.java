/*
 * Builds Excel workbooks from a list of objects: a bold header row, then one row of string cells
 * for each object. The request-based entry asks FileUtil for a suffix and takes either the
 * streaming SXSSF path or a separate HSSF exporter. The field-name overload reads each named field
 * by reflection and can pass its value through a per-field converter. It then hands the result to
 * the generic overload, which lays out the sheet using an ExcelExport that turns one object into
 * its column strings.
 */
package com.lanlania.fastboot.quatatec.utils;

import com.lanlania.fastboot.excel.DataConvert;
import com.lanlania.fastboot.excel.DataTypeConverter;
import com.lanlania.fastboot.excel.ExcelExport;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;

public class ExcelHelper {

    /**
     * The format follows the suffix from FileUtil: ".xlsx" (clients on a Mac) gives SXSSF, any
     * other suffix HSSF.
     */
    public static <T> Workbook exportFromList(List<T> srcList, String[] headNames, String[] dataFieldNames, Class<T> tClass, HttpServletRequest request) throws IOException, IllegalAccessException, InstantiationException, NoSuchFieldException {
        String osNameSuffix = FileUtil.getOsNameSuffix(request);
        if(FileUtil.XLSX_2007.equalsIgnoreCase(osNameSuffix)){
            // No converters are passed here, so each cell holds the plain string form of its
            // field.
            SXSSFWorkbook result = exportFromList(srcList, null, headNames, dataFieldNames, tClass);
            return result;
        }
        // Fully qualified because this calls a different ExcelHelper, in the excel package, which
        // returns an HSSF workbook.
        HSSFWorkbook result = com.lanlania.fastboot.excel.ExcelHelper.exportFromList(srcList, null , headNames, dataFieldNames, tClass);
        return result;
    }


    public static <T> SXSSFWorkbook exportFromList(List<T> srcList, Map<String, DataConvert<T>> convertMap, String[] headNames, String[] dataFieldNames, Class<T> tClass) throws IOException, IllegalAccessException, InstantiationException, NoSuchFieldException {

        return exportFromList(srcList, convertMap, headNames, (obj) -> {
            try {
                List<String> objectFieldValues = new ArrayList<>();
                for (int i = 0; i < dataFieldNames.length; i++) {
                    // The field is looked up again for every object and column. dataFieldNames[i]
                    // fills column i, so its order must match headNames.
                    Field field = getField(tClass, dataFieldNames[i]);
                    String val = DataTypeConverter.parseString(field.get(obj));
                    // A converter keyed by field name receives the string value and the whole
                    // object, and its result replaces the cell text.
                    if (convertMap != null && convertMap.get(dataFieldNames[i]) != null) {
                        val = convertMap.get(dataFieldNames[i]).convert(val, obj);
                    }
                    objectFieldValues.add(val);
                }
                return objectFieldValues;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        });
    }

    public static <T> SXSSFWorkbook exportFromList(List<T> srcList, Map<String, DataConvert<T>> convertMap, String[] headNames, ExcelExport<T> excelExport) throws NoSuchFieldException, IllegalAccessException {

        // SXSSF streams rows and keeps only a recent window in memory, 100 rows by default, so
        // rows are written once, in order.
        SXSSFWorkbook wb = new SXSSFWorkbook();
        Sheet sheet = wb.createSheet("sheet1");
        Row row0 = sheet.createRow(0);
        CellStyle cellStyle = wb.createCellStyle();
        Font font = wb.createFont();
        font.setBoldweight(Font.BOLDWEIGHT_BOLD);
        cellStyle.setFont(font);
        cellStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        //创建标题头
        for (int i = 0; i < headNames.length; i++) {
            Cell cell = row0.createCell(i);
            // POI measures width in 1/256 of a character, so 3662 is about 14 characters.
            sheet.setColumnWidth(i, 3662);
            cell.setCellValue(headNames[i]);
            cell.setCellStyle(cellStyle);
        }
        //内容样式
        CellStyle dataCellStyle = wb.createCellStyle();

        for (int i = 0; i < srcList.size(); i++) {
            // Row 0 holds the headers, so item i goes to row i + 1; the first item lands on row 1.
            Row row = sheet.createRow(i + 1);
            T obj = srcList.get(i);
            List<String> columns = excelExport.getColumns(obj);
            // The cell count follows the column list returned for this object, not the number of
            // headers.
            for (int j = 0; j < columns.size(); j++) {
                Cell cell = row.createCell(j);
                cell.setCellValue(columns.get(j));
                cell.setCellStyle(dataCellStyle);
                sheet.setDefaultColumnStyle(j,cellStyle);
            }
        }

        return wb;
    }

    /**
     * Searches the class and then its superclasses. If no class declares the field, it throws
     * NoSuchFieldException.
     */
    private static Field getField(Class tClass, String fieldName) {
        Field field = null;
        try {
            field = tClass.getDeclaredField(fieldName);
            field.setAccessible(true);
        } catch (NoSuchFieldException e) {
            // Climbs one superclass per call and stops before Object.
            Class sClass = tClass.getSuperclass();
            if (sClass != Object.class)
                return getField(sClass, fieldName);
            else
                try {
                    // Passed through sneakyThrow so this method needs no throws clause, while
                    // callers still receive a NoSuchFieldException.
                    throw new NoSuchFieldException(e.getMessage());
                } catch (NoSuchFieldException noSuchFieldException) {
                    throw sneakyThrow(noSuchFieldException);
                }
        }
        return field;
    }

    // rethrows a checked exception from inside the lambda without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
