/*
 * Holds shared constants for the api layer: a cookie key, SSO key strings, AES cipher settings, a
 * charset, radix values, a separator, an error code and a date pattern. It also has a main method
 * that derives and prints a 16-character string from the SSO key.
 */
package com.lanlania.fastboot.quatatec.constants.api;

import com.lanlania.fastboot.quatatec.utils.MD5Util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * api接口 使用常量
 *
 */
public class ApiConstants {
    /**
     * 存放就店人员权限Token的Cookie Key
     */
    public static final String TOKEN = "token";


    /**
     * SsoKey 秘钥串
     */
    public static final String KEY_STR_MEN_DALE = "<SSO_KEY_PLACEHOLDER>";

    /**
     *  test SsoKey 秘钥串
     */
    public static final String KEY_STR_TEST = "<SSO_TEST_KEY_PLACEHOLDER>";


    /**
     * 秘钥算法
     */
    public static final String ENCRYPTION_TYPE = "AES";

    /***
     * 秘钥算法
     * 默认的算法是"PKCS7Padding"，这个是标准输出。Java默认支持的是"PKCS5Padding"。
     */
    public static final String ENCRYPTION_ALGORITHM = "AES/ECB/PKCS5Padding";

    /**
     * 字符集类型
     * 统一设置计算操作的字符集类型，
     * 如不设置，默认使用平台字符集。或引起后续 解密 乱码问题。
     */
    public static final String CHARSET_TYPE = "utf-8";

    public static final int BIN = 2;

    public static final int HEX = 16;

    public static final String SEPARATOR_COMMA = ",";

    public static final Integer ERROR_CODE = -1;

    public static final String PATTERN_DEFAULT = "yyyy-MM-dd HH:mm:ss";


    /**
     * SsoKey 秘钥串base64转码后取MD5，16位截取
     */
    public static void main(String[] args) {
        // Encodes the key's UTF-8 bytes, so the digest input is the Base64 text rather than the
        // raw key; each intermediate value is printed.
        String base64 = Base64.getEncoder().encodeToString(ApiConstants.KEY_STR_MEN_DALE.getBytes(StandardCharsets.UTF_8));
        System.out.println(base64);
        String md5Str32 = MD5Util.getMD5Str32(base64);
        System.out.println(md5Str32);
        // Keeps characters 8 to 23, sixteen in all, and throws if the digest string is shorter
        // than 24.
        String substring = md5Str32.substring(8, 24);
        System.out.println(substring);
    }

}
