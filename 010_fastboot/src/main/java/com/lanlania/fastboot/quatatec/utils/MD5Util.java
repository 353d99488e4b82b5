/*
 * Hashes the UTF-8 bytes of a string with MD5 and writes the 16 digest bytes as hex.
 */
package com.lanlania.fastboot.quatatec.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class MD5Util {

    private MD5Util() {
    }

    /**
     * UTF-8 字节的 MD5，32 位小写十六进制
     */
    public static String getMD5Str32(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte such as -1 into 255, printed "ff". %02x
                // pads small values, so every byte yields two characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
