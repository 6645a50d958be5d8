package com.solrevik.citizens.utils.bluetooth;

/**
 * 字节与十六进制字符串互转（大写，无分隔符）。
 */
public class ByteUtils {

    /** {0x0A, 0xFF} → "0AFF"；null 为 "" */
    public static String byteArrayToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /** "0AFF" → {0x0A, 0xFF}，忽略空格 */
    public static byte[] hexStringToByteArray(String hex) {
        String s = hex.replace(" ", "");
        byte[] bytes = new byte[s.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
