package com.lanlania.fastboot.excel;

/**
 * 导出时对某一列的值做转换
 *
 * @param <T> 行对象的类型
 */
@FunctionalInterface
public interface DataConvert<T> {

    /**
     * @param value 该列按 DataTypeConverter 转成的字符串
     * @param row   行对象
     * @return 写入单元格的值
     */
    String convert(String value, T row);
}
