/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as 32 lowercase hex characters;
 * a null input is hashed as the empty string.
 */
package com.evvivio.nongchanghui.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 工具类，用来生成请求的 sign 参数
 */
public class MD5Utils {

    /**
     * 返回输入串（UTF-8）的 MD5 值，32 位小写十六进制
     */
    public static String getSign(String str) {
        if (str == null) {
            str = "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Each byte becomes two hex digits, high nibble first. Masking with 0xF drops the
                // sign extension, so byte -1 (0xFF) gives "ff"; forDigit produces lowercase
                // letters.
                sb.append(Character.forDigit((b >> 4) & 0xF, 16));
                sb.append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // 标准 JVM 和 Android 都有 MD5 与 UTF-8
            throw new IllegalStateException(e);
        }
    }
}
