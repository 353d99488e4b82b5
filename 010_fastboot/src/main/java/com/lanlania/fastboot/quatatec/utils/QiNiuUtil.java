/*
 * Turns a stored resource path into a full HTTPS address under a given host.
 */
package com.lanlania.fastboot.quatatec.utils;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class QiNiuUtil {

    public static String httpUrlCompatible( String routing , String sourcePath ){
        //将资源上传七牛后的返回值
        if( StringUtils.isBlank(sourcePath) ){
            return "";
        }
        if( StringUtils.isBlank(routing) ){
            return sourcePath;
        }
        //如果是http开头的不要拼接域名
        if( sourcePath.toLowerCase().startsWith("http") ){
           return sourcePath;
        }
        return "https://".concat(routing).concat("/").concat(sourcePath);
    }

}
