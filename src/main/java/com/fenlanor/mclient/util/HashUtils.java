/*
 * Turns a string into a four-digit code taken from its MD5 digest.
 */
package com.fenlanor.mclient.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 由字符串算出 4 位数字（MD5 前 4 字节取模），用于生成门禁密码
 */
public class HashUtils {

    public static String hash(String value) {
        try {
            // getBytes uses the platform default charset, which affects the result for non-ASCII
            // input.
            byte[] md5 = MessageDigest.getInstance("MD5").digest(value.getBytes());
            // Packs the first four digest bytes big-endian into one int; & 0xff stops sign
            // extension.
            int n = ((md5[0] & 0xff) << 24) | ((md5[1] & 0xff) << 16) | ((md5[2] & 0xff) << 8) | (md5[3] & 0xff);
            // Clearing the sign bit keeps the result in 0..9999, and %04d pads it, so 42 becomes
            // "0042".
            return String.format("%04d", (n & 0x7fffffff) % 10000);
        } catch (NoSuchAlgorithmException e) {
            return "0000";
        }
    }
}
