/*
 * Holds the Excel suffixes; getOsNameSuffix returns .xls for every request, whatever it contains.
 */
package com.lanlania.fastboot.quatatec.utils;

import javax.servlet.http.HttpServletRequest;

public class FileUtil {

    public static final  String XLSX_2007 = ".xlsx";

    public static final String XLS_2003 = ".xls";

    /**
     * @param request
     * @return
     */
    public static String getOsNameSuffix(HttpServletRequest request){
        return XLS_2003;
    }
}
