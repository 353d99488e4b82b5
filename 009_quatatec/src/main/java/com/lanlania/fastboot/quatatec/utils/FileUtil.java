/*
 * Chooses an Excel file suffix from the request's User-Agent. It returns ".xlsx" when the parsed
 * platform name starts with "Mac", and ".xls" otherwise, including when parsing returns null.
 */
package com.lanlania.fastboot.quatatec.utils;

import cn.hutool.http.useragent.Platform;
import cn.hutool.http.useragent.UserAgent;
import cn.hutool.http.useragent.UserAgentUtil;

import javax.servlet.http.HttpServletRequest;

public class FileUtil {

    //poi 版本的2007的后缀
    public static final String XLSX_2007 = ".xlsx";

    //poi 版本的03的后缀
    public static final String XLS_2003 = ".xls";


    public static String getOsNameSuffix(HttpServletRequest request) {

        //获取request请求头的user-agent
        String header = request.getHeader("User-Agent");
        //用hutool中的工具转型成工具类
        UserAgent parse = UserAgentUtil.parse(header);
        if (parse == null) {
            return XLS_2003;//其他浏览器
        }
        //获取操作系统
        Platform platform = parse.getPlatform();
        // The platform's toString is both printed to stdout and matched by prefix, so "Mac"
        // followed by any further text still yields ".xlsx".
        String osName = platform.toString();
        System.out.println(osName);
        if (osName.startsWith("Mac")) {
            return XLSX_2007;//mac浏览器
        }
        return XLS_2003;//其他浏览器
    }
}
