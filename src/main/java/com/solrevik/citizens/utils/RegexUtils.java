package com.solrevik.citizens.utils;

import java.util.regex.Pattern;

/**
 * 输入校验：手机号、身份证号、纯数字、含汉字。空值一律不通过。
 */
public class RegexUtils {

    /** 大陆手机号：1 开头，第二位 3-9，共 11 位 */
    public static boolean checkMobile(String mobile) {
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /** 18 位身份证号：地区码、出生日期、顺序码，末位数字或 X */
    public static boolean checkIdCard(String idCard) {
        return idCard != null && Pattern.matches(
                "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$", idCard);
    }

    /** 全部是数字（可以 0 开头，如门锁密码） */
    public static boolean checkInteger(String text) {
        return text != null && Pattern.matches("^\\d+$", text);
    }

    /** 是否含有汉字 */
    public static boolean isContainChinese(String text) {
        return text != null && Pattern.compile("[\\u4e00-\\u9fa5]").matcher(text).find();
    }
}
