/*
 * Reads an integer version from the "ver" request header, with 0 as the fallback.
 */
package com.lanlania.fastboot.quatatec.utils;

import com.lanlania.fastboot.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

public class HttpUtils {


    public static Integer getVer(HttpServletRequest request){
        if (request == null) {
            return 0;
        }
        // A null request, a ver that StringUtils treats as empty, or text Integer.valueOf rejects,
        // such as "1.2", gives 0; "3" gives 3.
        String ver = request.getHeader("ver");
        if (!StringUtils.isEmpty(ver)) {
            try {
                return Integer.valueOf(ver);
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }
}
