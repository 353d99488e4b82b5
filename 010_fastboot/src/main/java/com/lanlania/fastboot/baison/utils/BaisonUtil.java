/*
 * Builds the parameter string and the signature for a Baison access-token request from a
 * BaisonAccessTokenRequestDTO. Both builders serialize the DTO to JSON with fastjson and read its
 * fields back by name, so the DTO's JSON property names must match the constants below.
 * appendParam produces a fragment that begins with "&", so it can follow parameters already on a
 * URL. generateTokenSign joins a different field set in a fixed order and hands it to
 * MD5Util.getMD5Str32. getRequestTime supplies the compact timestamp these requests carry.
 */
package com.lanlania.fastboot.baison.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.baison.dto.BaisonAccessTokenRequestDTO;
import com.lanlania.fastboot.quatatec.utils.MD5Util;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @ClassName BaisonUtil
 */
public class BaisonUtil {

    private static final Logger log = LoggerFactory.getLogger(BaisonUtil.class);

    /**
     * Each constant serves both as the JSON property looked up in the DTO and as the parameter
     * name written to the output.
     */
    private static final String KEY = "key";
    private static final String SIGN = "sign";
    private static final String REQUESTTIME = "requestTime";
    private static final String SECRET = "secret";
    private static final String VERSION = "version";
    private static final String SERVICETYPE = "serviceType";
    private static final String DATA = "data";
    private static final String SYMBOL_EQUAL_SIGN = "=";
    private static final String SYMBOL_AND = "&";

    /**
     * Produces a 14-digit string: year, month, day, hour in 24-hour form, minute, second, with no
     * separators.
     */
    private static final String YYYYMMDDHHMMSS = "yyyyMMddHHmmss";
    private static final String FORMAT = "json";

    public static String appendParam(BaisonAccessTokenRequestDTO requestVO) {
        // The JSON round trip turns the DTO into a lookup by serialized name; an absent field
        // makes getString return null, which StringBuilder writes as the text "null".
        JSONObject jsonParam = JSON.parseObject(JSON.toJSONString(requestVO));

        StringBuilder stringBuilder = new StringBuilder();
        // 以SYMBOL_AND开头,拼接在已有参数之后
        stringBuilder.append(SYMBOL_AND);

        stringBuilder.append(KEY)
                .append(SYMBOL_EQUAL_SIGN)
                .append(jsonParam.getString(KEY))
                .append(SYMBOL_AND);

        // Unlike generateTokenSign, this string carries sign and leaves out secret.
        stringBuilder.append(SIGN)
                .append(SYMBOL_EQUAL_SIGN)
                .append(jsonParam.getString(SIGN))
                .append(SYMBOL_AND);

        stringBuilder.append(REQUESTTIME)
                .append(SYMBOL_EQUAL_SIGN)
                .append(jsonParam.getString(REQUESTTIME))
                .append(SYMBOL_AND);

        stringBuilder.append(VERSION)
                .append(SYMBOL_EQUAL_SIGN)
                .append(jsonParam.getString(VERSION))
                .append(SYMBOL_AND);

        stringBuilder.append(SERVICETYPE)
                .append(SYMBOL_EQUAL_SIGN)
                .append(jsonParam.getString(SERVICETYPE))
                .append(SYMBOL_AND);

        // data comes last with no trailing "&"; with values k, s, t, v, m, d the result is
        // "&key=k&sign=s&requestTime=t&version=v&serviceType=m&data=d".
        stringBuilder.append(DATA)
                .append(SYMBOL_EQUAL_SIGN)
                .append(jsonParam.getString(DATA));

        return stringBuilder.toString();
    }


    /**
     * Hashes "key=k&requestTime=t&secret=x&version=v&serviceType=m&data=d". Any change to the
     * field order or the separators changes the resulting hash.
     */
    public static String generateTokenSign(BaisonAccessTokenRequestDTO requestVO) {
        JSONObject jsonParam = JSON.parseObject(JSON.toJSONString(requestVO));

        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(KEY)
                .append(SYMBOL_EQUAL_SIGN)
                .append(jsonParam.getString(KEY))
                .append(SYMBOL_AND);

        stringBuilder.append(REQUESTTIME)
                .append(SYMBOL_EQUAL_SIGN)
                .append(jsonParam.getString(REQUESTTIME))
                .append(SYMBOL_AND);

        stringBuilder.append(SECRET)
                .append(SYMBOL_EQUAL_SIGN)
                .append(jsonParam.getString(SECRET))
                .append(SYMBOL_AND);

        stringBuilder.append(VERSION)
                .append(SYMBOL_EQUAL_SIGN)
                .append(jsonParam.getString(VERSION))
                .append(SYMBOL_AND);

        stringBuilder.append(SERVICETYPE)
                .append(SYMBOL_EQUAL_SIGN)
                .append(jsonParam.getString(SERVICETYPE))
                .append(SYMBOL_AND);

        stringBuilder.append(DATA)
                .append(SYMBOL_EQUAL_SIGN)
                .append(jsonParam.getString(DATA));

        return MD5Util.getMD5Str32(stringBuilder.toString());
    }



    /**
     * 获取格式化 时间yyyyMMddHHmmss时间戳
     *
     * @return
     */
    public static String getRequestTime() {
        // Uses the host's default time zone, so the timestamp follows the server clock's zone.
        LocalDateTime time = LocalDateTime.now(ZoneId.systemDefault());
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern(YYYYMMDDHHMMSS);
        return dateTimeFormatter.format(time);
    }


}
