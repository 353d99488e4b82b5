/*
 * Wraps single values in one-entry maps keyed "value" and shortens strings to a template field's
 * length limit.
 */
package com.lanlania.fastboot.quatatec.utils.wxsubscribe;

import com.lanlania.fastboot.quatatec.enums.WXMsgTemplate.WXMsgTemplateStrLengthEnum;
import com.lanlania.fastboot.util.StringUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 按模版创建数据
 */
public class WXTemplateDataCreateUtil {

    /**
     * 创建key value类型数据
     */
    public static Map<String, String> createKeyValue(String value) {
        // Each call returns a new map whose only entry is "value".
        Map<String,String> keyValue=new HashMap<>();
        keyValue.put("value",value);
        return keyValue;
    }
    /**
     * 创建key value类型数据
     */
    public static Map<String, BigDecimal> createKeyValue(BigDecimal value) {
        Map<String,BigDecimal> keyValue=new HashMap<>();
        keyValue.put("value",value);
        return keyValue;
    }
    /**
     * 创建key value类型数据
     */
    public static Map<String, Date> createKeyValue(Date value) {
        Map<String,Date> keyValue=new HashMap<>();
        keyValue.put("value",value);
        return keyValue;
    }

    /**
     * 按模版长度对字段进行截取
     */
    public static String lengthCheck(String str, WXMsgTemplateStrLengthEnum strLengthEnum){
        // Null, empty and short-enough strings are returned unchanged; the enum's code is the
        // maximum length.
        if(!StringUtils.isEmpty(str) && str.length()>strLengthEnum.getCode()){
            // Keeps code minus three characters plus "...", so the result is exactly code long,
            // e.g. limit 20 and 25 characters gives 17 plus "...".
            str=str.substring(0,strLengthEnum.getCode()-3) + "...";
        }
        return str;
    }
}
