/*
 * Builds an in-memory xls workbook with one sheet: a bold, centred header row from headNames, then
 * one row per list element. Each cell comes from a field that is looked up once and read by
 * reflection, formatted by DataTypeConverter, and optionally rewritten by a per-field DataConvert.
 * The workbook is returned without being written anywhere.
 */
package com.lanlania.fastboot.excel;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * 把对象列表导出为 Excel（xls）：第一行为表头，之后每个对象一行，各列取对象的同名字段（含父类字段）
 */
public class ExcelHelper {

    private ExcelHelper() {
    }

    /**
     * Runs the same export with no per-field converters.
     */
    public static <T> HSSFWorkbook exportFromList(List<T> srcList, String[] headNames, String[] dataFieldNames, Class<T> tClass)
            throws IOException, IllegalAccessException, InstantiationException, NoSuchFieldException {
        return exportFromList(srcList, null, headNames, dataFieldNames, tClass);
    }

    /**
     * @param convertMap 按字段名对该列的值做转换，可为 null
     */
    public static <T> HSSFWorkbook exportFromList(List<T> srcList, Map<String, DataConvert<T>> convertMap, String[] headNames,
                                                  String[] dataFieldNames, Class<T> tClass)
            throws IOException, IllegalAccessException, InstantiationException, NoSuchFieldException {
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet sheet = wb.createSheet("sheet1");
        HSSFCellStyle headStyle = wb.createCellStyle();
        HSSFFont font = wb.createFont();
        font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        headStyle.setFont(font);
        headStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        HSSFRow head = sheet.createRow(0);
        for (int i = 0; i < headNames.length; i++) {
            HSSFCell cell = head.createCell(i);
            // Every header column gets the same fixed width. Data columns beyond the length of
            // headNames keep the default width and have no heading.
            sheet.setColumnWidth(i, 3662);
            cell.setCellValue(headNames[i]);
            cell.setCellStyle(headStyle);
        }
        // Fields are resolved before any data row is written. An unknown name therefore fails with
        // NoSuchFieldException even when srcList is null or empty, and no lookup is repeated per
        // cell.
        Field[] fields = new Field[dataFieldNames.length];
        for (int i = 0; i < dataFieldNames.length; i++) {
            fields[i] = getField(tClass, dataFieldNames[i]);
        }
        // A null list yields a workbook that holds only the header row.
        if (srcList == null) {
            return wb;
        }
        for (int r = 0; r < srcList.size(); r++) {
            T obj = srcList.get(r);
            // Row 0 holds the header, so list element r goes to sheet row r + 1.
            HSSFRow row = sheet.createRow(r + 1);
            for (int i = 0; i < fields.length; i++) {
                String val = DataTypeConverter.parseString(fields[i].get(obj));
                // The converter is keyed by field name, not header text. It receives the already
                // formatted string together with the whole row object.
                if (convertMap != null && convertMap.get(dataFieldNames[i]) != null) {
                    val = convertMap.get(dataFieldNames[i]).convert(val, obj);
                }
                row.createCell(i).setCellValue(val);
            }
        }
        return wb;
    }

    /**
     * 在类及其父类中找字段
     */
    private static Field getField(Class<?> tClass, String fieldName) throws NoSuchFieldException {
        // Walks up from tClass and returns the first class that declares the name. A subclass
        // field therefore hides a superclass field of the same name, and Object is never searched.
        Class<?> c = tClass;
        while (c != null && c != Object.class) {
            try {
                Field field = c.getDeclaredField(fieldName);
                // Without this, get would refuse to read private fields.
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
            }
        }
        throw new NoSuchFieldException(tClass.getName() + "." + fieldName);
    }
}
