/*
 * Single-method contract that turns one row object into its list of column strings.
 */
package com.lanlania.fastboot.excel;

import java.util.List;

/**
 * 把一个行对象转成各列的值
 */
@FunctionalInterface
public interface ExcelExport<T> {

    List<String> getColumns(T row);
}
