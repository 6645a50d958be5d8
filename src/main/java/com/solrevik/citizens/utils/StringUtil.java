/*
 * Static helpers that turn amount strings in cents into display text, check phone, card, code,
 * licence and password strings, and build Android input filters and styled text spans. It also
 * converts between full-width and half-width characters, scales numbers to 万 units, handles dates,
 * masks phone and ID numbers, hashes with MD5 and finds the current activity by reflection. The
 * class keeps no state of its own, so methods can be called in any order. Validators reuse
 * isNumber, isLetterNumber and isChinese(char), and the span helpers read default sizes and
 * colours through MyApplication.getAppContext(), so the application context must be set before
 * they run.
 */
package com.solrevik.citizens.utils;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.solrevik.citizens.MyApplication;
import com.solrevik.citizens.R;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类描述：字符串操作工具
 */
public class StringUtil {

    //将金额从字符串转成int，去掉小数位
    public static String formatIntMoney(String text) {
        // Cuts at the first '.' and then drops the last two digits of the integer part, e.g.
        // "12345.67" becomes "12345" and then "123". A result of two digits or fewer is returned
        // as it is, so "99" stays "99".
        String result = "";
        if (TextUtils.isEmpty(text)) {
            result = "";
        } else {
            int i = text.indexOf(".");
            if (i > -1) {
                result = text.substring(0, i);
            } else {
                result = text;
            }
            int length = result.length();
            if (result.length() > 2) {
                result = result.substring(0, length - 2);
            }
        }
        return result;
    }

    /**
     * 格式化金额字符串
     *
     * @param amString 金额
     * @return
     */
    public static String formatMoney(String amString) {
        // The input is read as a whole number of cents. For example "123456" gives "1,234.56", "5"
        // gives "0.05" and "-12" gives "-0.12".
        if (TextUtils.isEmpty(amString)) {
            return "";
        }
        amString = amString.trim();
        boolean isNegative = false;
        String result = null;
        // The sign is removed first so that it doesn't take part in the digit grouping, and it is
        // put back at the end.
        if (amString.charAt(0) == '-') {
            isNegative = true;
            amString = amString.substring(1);
        }
        StringBuffer sBuffer = new StringBuffer();
        if (amString.length() == 1) {
            sBuffer.append("0.0").append(amString);
        } else if (amString.length() == 2) {
            sBuffer.append("0.").append(amString);
        } else {
            String intString = amString.substring(0, amString.length() - 2);
            // Walks the integer digits from the right and adds a comma before every fourth,
            // seventh and so on, building the text backwards. For "1234" it builds "432,1", which
            // the reverse below turns into "1,234".
            for (int i = 1; i <= intString.length(); i++) {
                if ((i - 1) % 3 == 0 && i != 1) {
                    sBuffer.append(",");
                }
                sBuffer.append(intString.substring(intString.length() - i,
                        intString.length() - i + 1));
            }
            // The reverse has to happen before the last two cent digits are appended, otherwise
            // the decimals would be reversed too.
            sBuffer.reverse().append(".")
                    .append(amString.substring(amString.length() - 2));
        }
        if (isNegative) {
            result = "-" + sBuffer.toString();
        } else {
            result = sBuffer.toString();
        }
        return result;

    }

    /**
     * 格式化金额字符串
     *
     * @param amString 金额
     * @return
     */
    public static String formatMoneyInt(String amString) {
        // Unlike formatMoney, this method doesn't trim the input. Its result has no commas and no
        // trailing zero decimals, e.g. "123400" becomes "1,234.00" and then "1234", "100" becomes
        // "1", and "120" stays "1.20".
        if (TextUtils.isEmpty(amString)) {
            return "";
        }
        boolean isNegative = false;
        String result = null;
        if (amString.charAt(0) == '-') {
            isNegative = true;
            amString = amString.substring(1);
        }
        StringBuffer sBuffer = new StringBuffer();
        if (amString.length() == 1) {
            sBuffer.append("0.0").append(amString);
        } else if (amString.length() == 2) {
            sBuffer.append("0.").append(amString);
        } else {
            // A value that already contains '.' and has more than two characters is copied
            // unchanged; only the ".00"/".0" stripping and comma removal below apply to it.
            if (amString.indexOf(".") >= 0) {
                sBuffer.append(amString);
            } else {
                String intString = amString.substring(0, amString.length() - 2);
                for (int i = 1; i <= intString.length(); i++) {
                    if ((i - 1) % 3 == 0 && i != 1) {
                        sBuffer.append(",");
                    }
                    sBuffer.append(intString.substring(intString.length() - i,
                            intString.length() - i + 1));
                }
                sBuffer.reverse().append(".")
                        .append(amString.substring(amString.length() - 2));
            }
        }
        if (isNegative) {
            result = "-" + sBuffer.toString();
        } else {
            result = sBuffer.toString();
        }
        // This check runs before the ".0" check, so "1.00" ends as "1" rather than "1.0".
        if (result.endsWith(".00")) {
            result = result.replace(".00", "");
        }
        if (result.endsWith(".0")) {
            result = result.replace(".0", "");
        }
        // Commas are removed last, so the grouping built above only affects where the
        // zero-stripping looks.
        return result.replace(",", "");
    }

    /***
     * 金额转换为分
     *
     * @param str
     * @return
     */
    public static int formatMoneyFen(String str) {
        // Turns a yuan amount into whole cents. For example "1,234.5" gives "1234.5", then ".50"
        // is implied, giving 123450; "12." gives 1200 and "7" gives 700. str must not be null.
        String s = null;
        if (str.contains(",")) {
            s = str.replaceAll(",", "");
        } else {
            s = str;
        }

        if (s.endsWith(".")) {
            s = s.substring(0, s.length() - 1) + "00";
        } else {
            if (s.contains(".")) {
                // substring runs from the point to the end, so a length of 3 means exactly two
                // decimals. Any other length is treated as one decimal and padded with a single
                // "0".
                String substring = s.substring(s.indexOf("."), s.length());
                if (substring.length() == 3) {
                    s = s.replaceAll("\\.", "");
                } else {
                    s = s.replaceAll("\\.", "") + "0";
                }
            } else {
                s = s + "00";
            }
        }
        // Integer.valueOf throws NumberFormatException for text that isn't a plain integer after
        // the edits above, or for values above Integer.MAX_VALUE cents.
        int parseInt = Integer.valueOf(s);
        return parseInt;
    }

    /**
     * 验证手机号码格式
     *
     * @param phoneNum
     * @return
     */
    public static boolean isMobilePhone(String phoneNum) {
        boolean result = false;
        if (!TextUtils.isEmpty(phoneNum)) {
            // Requires exactly 11 characters: one of the listed three-character prefixes followed
            // by eight digits. The anchors stop longer strings from matching.
            Pattern p = Pattern
                    .compile("^((13[0-9])|(14[5,7])|(15[^4,\\D])|(17[0-9])|(18[0-9]))\\d{8}$");
            Matcher m = p.matcher(phoneNum);
            result = m.matches();
        }
        return result;
    }

    /**
     * 验证银行卡号
     *
     * @param cardNum
     * @return
     */
    public static boolean isBankCard(String cardNum) {
        boolean result = false;
        // Only lengths 16 to 19 are checked further; inside that range the card passes if every
        // character is an ASCII digit.
        if (TextUtils.isEmpty(cardNum) || cardNum.length() < 16 || cardNum.length() > 19) {
            return result;
        }

        result = isNumber(cardNum);
        return result;
    }

    /**
     * 验证字符串是否是数字
     *
     * @param str 待验证字符串
     * @return
     */
    public static boolean isNumber(String str) {
        boolean result = false;
        if (!TextUtils.isEmpty(str)) {
            // The pattern must cover the whole string, so any sign, space or decimal point makes
            // it fail.
            Pattern p = Pattern.compile("[0-9]+");
            Matcher m = p.matcher(str);
            result = m.matches();
        }
        return result;
    }

    /**
     * Accepts 5 to 12 ASCII digits. An empty or null string fails in isNumber before length() is
     * reached.
     */
    public static boolean isQQNumber(String str) {
        if (isNumber(str) && str.length() > 4 && str.length() < 13) {
            return true;
        }
        return false;
    }

    /**
     * 字母加数字、字母加特殊字符、数字加特殊字符 两种及两种以上（密码）
     *
     * @param pwd 密码
     * @return
     */
    public static boolean isQualifiedPwd(String pwd) {
        // Accepts 6 to 20 characters that mix at least two of digits, letters and other
        // characters. For example "abc123" and "abc!!!" pass and "abcdef" fails. pwd must not be
        // null. Character.isLetter also counts CJK characters as letters.
        if (pwd.length() > 20 || pwd.length() < 6)
            return false;
        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
        boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母
        for (int i = 0; i < pwd.length(); i++) { //循环遍历字符串
            if (Character.isDigit(pwd.charAt(i)))//用char包装类中的判断数字的方法判断每一个字符
                isDigit = true;
            if (Character.isLetter(pwd.charAt(i)))//用char包装类中的判断字母的方法判断每一个字符
                isLetter = true;
        }
        // Removing runs of CJK characters, ASCII letters, digits, '-', '_' and whitespace leaves
        // only the characters that count as special. If nothing is left, the password has no
        // special character.
        String regex = "[一-龥]*[a-z]*[A-Z]*\\d*-*_*\\s*";
        //这个是用于判断说否包含特殊子符
        String wz = pwd.replaceAll(regex, "");
        boolean isConSpe = true;
        if (wz.length() == 0) {
            isConSpe = false;
        }
        //当密码中字母，数字，特殊子符中包含两个或三个即为合格密码
        if (isDigit && isLetter || isDigit && isConSpe || isLetter && isConSpe)
            return true;
        else
            return false;
    }

    /**
     * 字母加数字、字母加特殊字符、数字加特殊字符 两种及两种以上（密码）
     *
     * @param pwd 密码
     * @return
     */
    public static boolean isPwd(String pwd) {
        // Uses the same two-of-three rule as isQualifiedPwd, but needs at least 8 characters and
        // has no upper limit, so "abcd1234" passes and "abc123" fails.
        if (pwd.length() < 8)
            return false;
        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
        boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母
        for (int i = 0; i < pwd.length(); i++) { //循环遍历字符串
            if (Character.isDigit(pwd.charAt(i)))//用char包装类中的判断数字的方法判断每一个字符
                isDigit = true;
            if (Character.isLetter(pwd.charAt(i)))//用char包装类中的判断字母的方法判断每一个字符
                isLetter = true;
        }
        String regex = "[一-龥]*[a-z]*[A-Z]*\\d*-*_*\\s*";
        //这个是用于判断说否包含特殊子符
        String wz = pwd.replaceAll(regex, "");
        boolean isConSpe = true;
        if (wz.length() == 0) {
            isConSpe = false;
        }
        //当密码中字母，数字，特殊子符中包含两个或三个即为合格密码
        if (isDigit && isLetter || isDigit && isConSpe || isLetter && isConSpe)
            return true;
        else
            return false;
    }

    /**
     * 验证输入的字符不是字母和数字
     *
     * @param str
     * @return
     */
    public static boolean isIllegalField(String str) {
        // The '*' lets the empty string match, so "" counts as legal. Any character outside ASCII
        // letters, digits, '_' and the CJK range makes the result true.
        if (str.matches("[a-zA-Z0-9_\u4E00-\u9FA5]*")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 不可输入emoji表情
     *
     * @param context
     * @return
     *          过滤emoji 或者 其他非文字类型的字符
     */
    public static InputFilter emojiFilter(final Context context) {
        // The pattern matches surrogate pairs whose high half is U+D83C or U+D83D, the U+2600 to
        // U+27FF symbol range, and two single code points.
        InputFilter emojiFilter = new InputFilter() {
            Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]|\u2B55|\u2B50",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // If any match occurs in source, the whole inserted chunk is rejected by returning
                // "". Returning null keeps the edit exactly as typed.
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        };

        return emojiFilter;
    }

    /**
     * 是对字符串的长度进行逻辑运算
     *
     * @param maxlength
     * @return
     */

    public static InputFilter stringLength(final double maxlength) {
        // Counts characters from 1 to 126 as 1 and all others as 2, so that wide characters count
        // double. For maxlength 10, a field holding "abcd" (4) accepts "中文中" (6) but rejects
        // "中文中a" (7), and the whole paste is dropped rather than cut to fit.
        InputFilter inputSizeFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence c, int start, int end, Spanned dest, int dstart, int dend) {
                double cLen = 0;
                double destLen = 0;
                for (int k = 0; k < c.length(); k++) {
                    int temp = c.charAt(k);
                    if (temp > 0 && temp < 127) {
                        cLen += 1;
                    } else {
                        cLen += 2;
                    }
                }
                // All of dest is counted, including any range dstart..dend that the edit would
                // replace.
                for (int j = 0; j < dest.length(); j++) {
                    int temp = dest.charAt(j);
                    if (temp > 0 && temp < 127) {
                        destLen += 1;
                    } else {
                        destLen += 2;
                    }
                }

                if ((destLen + cLen) > maxlength) {
                    return "";
                } else {
                    return c;
                }

            }
        };
        return inputSizeFilter;
    }

    /**
     * 格式化银行卡卡号
     */
    public static String formatCardNumber(String cardNum) {
        // Keeps the first four and last four characters and puts one '*' in place of each
        // character between them. For example "6222000011112222" gives "6222********2222". Input
        // shorter than 8 gives "".
        if (TextUtils.isEmpty(cardNum))
            return "";
        if (cardNum.length() < 8)
            return "";
        StringBuffer sb = new StringBuffer();
        String beginStr = cardNum.substring(0, 4);
        String endStr = cardNum.substring(cardNum.length() - 4, cardNum.length());
        sb.append(beginStr);
        for (int i = 0; i < cardNum.length() - 8; i++) {
            sb.append("*");
        }
        sb.append(endStr);
        return sb.toString();
    }

    /**
     * 文字解码
     *
     * @param message
     * @return
     * @Description 使用时，source为需要进行转义的字符串，使用方法 1、String str =
     * StringUtil.filter(content);
     */
    public static String filter(String message) {
        // A null message gives "". Entities not listed below are left as they are.
        if (message == null)
            return "";
        // "&amp;" is replaced first, so an input of "&amp;lt;" ends up as "<".
        String result = message.replace("&amp;", "&").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&copy;", "©").replace("&apos;", "'");
        return result;
    }

    /**
     * 类描述：编号校验
     */
    public static boolean checkStoreCode(String storeCode) {
        // Accepts two shapes. An 18-character code passes if it is all digits or if it contains at
        // least one digit and one letter. A 15-character code must be all digits and must not
        // start with '0'. Any other length fails.
        boolean result = false;
        if (!TextUtils.isEmpty(storeCode)) {
            if (storeCode.length() == 18) {
                if (isNumber(storeCode)) {
                    result = true;
                } else {
                    boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
                    boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母
                    for (int i = 0; i < storeCode.length(); i++) { //循环遍历字符串
                        if (Character.isDigit(storeCode.charAt(i)))//用char包装类中的判断数字的方法判断每一个字符
                            isDigit = true;
                        if (Character.isLetter(storeCode.charAt(i)))//用char包装类中的判断字母的方法判断每一个字符
                            isLetter = true;
                    }
                    // Only the presence of a digit and a letter is checked here. Other characters
                    // in the 18-character code don't cause a rejection.
                    if (isDigit == true && isLetter == true) {
                        result = true;
                    }
                }
            } else if (storeCode.length() == 15) {
                if (storeCode.startsWith("0")) {
                    result = false;
                } else {
                    result = isNumber(storeCode);
                }
            }

        }
        return result;
    }


    /**
     * 类描述：设置文本区间的字体大小和颜色
     *
     * @param rgb 颜色值
     */
    public static SpannableStringBuilder formatToSpanWithDefTextSize(String str, int startPos, int endPos, int rgb) {
        // The default size is read from the text_size_14 dimension and converted to whole pixels,
        // which is the unit AbsoluteSizeSpan(int) expects.
        return formatToSpan(str, startPos, endPos,
                MyApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.text_size_14), rgb);
    }

    /**
     * 类描述：设置文本区间的字体大小和颜色
     *
     * @param size 文本尺寸大小
     */
    public static SpannableStringBuilder formatToSpanWithDefTextColor(String str, int startPos, int endPos, int size) {
        // The default colour comes from the default_text_color resource through the application
        // context.
        return formatToSpan(str, startPos, endPos, size,
                MyApplication.getAppContext().getResources().getColor(R.color.default_text_color));
    }

    /**
     * 类描述：设置文本区间的字体大小和颜色
     *
     * @param startPos 起始位置从0开始
     * @param endPos   结束位置，指在起始位置处之后的第一个字符
     * @param rgb      颜色值
     */
    public static SpannableStringBuilder formatToSpan(String str, int startPos, int endPos, int size, int rgb) {
        // Returns null for empty text. When the range can't be applied, the result is an unstyled
        // builder rather than null.
        SpannableStringBuilder spanStr = null;
        if (TextUtils.isEmpty(str)) {
            return spanStr;
        }
        spanStr = new SpannableStringBuilder(str);
        if (startPos >= endPos) {
            return spanStr;
        }
        int len = str.length();
        // After the startPos < endPos check, endPos <= 0 can only happen with a negative start,
        // e.g. start -5 and end 0. The start then becomes 0 and the end the full length, so the
        // whole string is styled.
        if (startPos < 0) {
            startPos = 0;
        }
        // A start past the end of the text leaves the builder unstyled. An end past the text is
        // clamped, so "Total 100" with 6..20 styles "100" (6..9).
        if (startPos <= len) {
            if (endPos <= 0) {
                endPos = len;
            }
            if (endPos > len) {
                endPos = len;
            }
            // Both spans cover the same range and use EXCLUSIVE_EXCLUSIVE, so text inserted later
            // at either edge doesn't pick up the style.
            spanStr.setSpan(new AbsoluteSizeSpan(size), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new ForegroundColorSpan(rgb), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanStr;
    }

    /**
     * 类描述：设置文本区间的字体大小和颜色
     */
    public static SpannableStringBuilder formatToSpanWithDefTextSize(SpannableStringBuilder spanStr, int startPos, int endPos, int rgb) {
        // Uses the same text_size_14 default as the String overload, but applies it to the given
        // builder in place.
        return formatToSpan(spanStr, startPos, endPos,
                MyApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.text_size_14), rgb);
    }

    /**
     * 类描述：设置文本区间的字体大小和颜色
     *
     * @param startPos 起始位置从0开始
     * @param endPos   结束位置，指在起始位置处之后的第一个字符
     * @param rgb      颜色值
     */
    public static SpannableStringBuilder formatToSpan(SpannableStringBuilder spanStr, int startPos, int endPos, int size, int rgb) {
        // Changes and returns the caller's own builder. This overload is stricter than the String
        // one: a start out of range or an end of 0 or less leaves it unchanged instead of being
        // clamped.
        if (TextUtils.isEmpty(spanStr)) {
            return null;
        }
        if (startPos >= endPos) {
            return spanStr;
        }
        int len = spanStr.length();
        if (startPos < 0 || startPos > len) {
            return spanStr;
        }
        if (endPos <= 0) {
            return spanStr;
        }
        if (endPos > len) {
            endPos = len;
        }
        spanStr.setSpan(new AbsoluteSizeSpan(size), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ForegroundColorSpan(rgb), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    /**
     * 格式化长串数字（万、亿、万亿为单位）
     *
     * @param num
     * @return
     */
    public static String numWithUnit(long num) {
        // Integer division truncates and doesn't round, so 99,999,999 gives "9999万" and
        // 123,456,789 gives "1亿". Negative numbers always take the first branch and are printed
        // unchanged.
        String val;
        if (num < 10000) {
            val = String.valueOf(num);
        } else if (num < 100000000) {
            val = (long) (num / 10000) + "万";
        } else if (num < 1000000000000L) {
            val = (long) (num / 100000000) + "亿";
        } else {
            val = (long) (num / 1000000000000L) + "万亿";
        }
        return val;
    }

    /**
     * 类描述：证号校验
     */
    public static boolean checkLicense(String license) {
        // Fewer than 15 characters always fails. At 15 or more, the licence passes when it holds
        // only ASCII letters and digits, which includes the all-digit case.
        boolean result = false;
        if (!TextUtils.isEmpty(license)) {
            if (license.length() < 15) {
                return false;
            } else if (license.length() == 15) {
                if (isNumber(license)) {//全数字
                    result = true;
                } else {
                    result = isLetterNumber(license);
                }
            } else {
                result = isLetterNumber(license);
            }
        }
        return result;
    }

    public static boolean isLetterNumber(String str) {
        boolean result = false;
        if (!TextUtils.isEmpty(str)) {
            //只有字母和数字
            String regex = "^[A-Za-z0-9]+$";
            // Pattern.matches compiles the regex on every call and needs the whole string to
            // match.
            result = Pattern.matches(regex, str);
        }
        return result;
    }

    /**
     * URL 汉字url编码
     *
     * @param url
     * @return
     */
    public static String urlEncode(String url) {
        // Each character for which isChinese(char) is true is percent-encoded on its own with the
        // single-argument URLEncoder.encode, which uses the platform default charset. ASCII
        // characters such as '/', '?' and '&' are copied unchanged, so the URL's structure is
        // kept.
        if (!TextUtils.isEmpty(url) && RegexUtils.isContainChinese(url)) {
            StringBuilder urlStr = new StringBuilder("");
            char[] ch = url.toCharArray();
            for (int i = 0; i < ch.length; i++) {
                if (isChinese(ch[i])) {
                    urlStr.append(URLEncoder.encode(String.valueOf(ch[i])));
                } else {
                    urlStr.append(String.valueOf(ch[i]));
                }
            }
            return urlStr.toString();
        } else {
            return url;
        }
    }

    /**
     * Besides ideographs, this counts CJK punctuation, general punctuation and full-width forms,
     * so '，', '—' and 'Ａ' all return true.
     */
    private static boolean isChinese(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || ub == Character.UnicodeBlock.GENERAL_PUNCTUATION) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否包含中文 通过Unicode编码判断
     *
     * @param strName 待判断字符串
     * @return
     */
    public static boolean isChinese(String strName) {
        // Stops at the first matching character. strName must not be null.
        char[] ch = strName.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            char c = ch[i];
            if (isChinese(c)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 校验字符串是否包含汉字
     *
     * @param str 被校验的字符串
     * @return true代表包含汉字
     */
    public static boolean isChineseByREG(String str) {
        if (str == null) {
            return false;
        }
        // Only the block from U+4E00 to U+9FBF is checked, which is narrower than isChinese. For
        // example "，" returns false here and true there.
        Pattern pattern = Pattern.compile("[\\u4E00-\\u9FBF]+");
        return pattern.matcher(str.trim()).find();
    }

    /**
     * 全角转半角 转换回归正常的字符
     *
     * @param input
     * @return
     */
    public static String ToDBC(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // U+3000, the ideographic space, becomes an ASCII space. U+FF01 to U+FF5E are shifted
            // down by 65248 (0xFEE0) onto ASCII 0x21 to 0x7E, e.g. 'Ａ' (U+FF21) becomes 'A'
            // (U+0041).
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                c[i] = (char) (c[i] - 65248);

            }
        }
        String returnString = new String(c);

        return returnString;
    }

    /**
     * 类描述: 全角转半角，使之恢复正常字符
     *
     * @param input SpannableStringBuilder
     * @return 返回经过处理的字符串
     */
    public static SpannableStringBuilder ToDBC2(SpannableStringBuilder input) {
        // Builds a new builder from plain chars, so spans on the input are not copied. Empty input
        // gives null, where ToDBC gives "".
        if (TextUtils.isEmpty(input)) {
            return null;
        }
        char c[] = new char[input.length()];
        for (int i = 0; i < c.length; i++) {
            char a = input.charAt(i);
            if (a == '\u3000') {
                c[i] = ' ';
            } else if (a > '\uFF00' && a < '\uFF5F') {
                c[i] = (char) (a - 65248);
            } else {
                c[i] = a;
            }
        }
        SpannableStringBuilder returnString = new SpannableStringBuilder(
                new String(c));
        return returnString;
    }

    /**
     * 半角字符转全角字符
     * @param inputStr
     * @return
     */
    public static String transport(String inputStr) {
        // Does the reverse of ToDBC: a space becomes U+3000 and every other char below 127 is
        // shifted up by 65248, e.g. 'A' becomes 'Ａ'. inputStr must not be null.
        char[] chs = inputStr.toCharArray();
        for (int i = 0; i < chs.length; i++) {
            if (chs[i] == ' ') {
                chs[i] = (char) 12288;
            } else {
                if (chs[i] < 127) {
                    chs[i] = (char) (chs[i] + 65248);
                }
            }
        }
        return new String(chs);
    }


    /**
     * 描述：数字字符串按万为单位转float
     *
     * @param text
     * @return float
     */
    public static float formatNoUnitNumber(String text) {
        float resultNumber = 0;
        if (!TextUtils.isEmpty(text)) {
            String result;
            // Divides a digit string by 10,000 by moving the point four places and truncating.
            // "123456" gives 12.34, "120500" gives 12.05, and "123056" gives 12.3 because the
            // second kept digit is "0" and is dropped. Shorter strings are parsed as they are.
            if (text.length() >= 5) {
                result = text.substring(0, text.length() - 4);
                String temp = text.substring(text.length() - 4, text.length());
                String lastText = temp.substring(1, temp.length() - 2);
                if ("0".equals(lastText)) {
                    result += "." + temp.substring(0, 1);
                } else {
                    result += "." + temp.substring(0, 2);
                }
            } else {
                result = text;
            }

            // Text that can't be parsed leaves the result at 0.
            try {
                resultNumber = Float.parseFloat(result);
            } catch (NumberFormatException e) {

            }
        }
        return resultNumber;
    }

    /**
     * 描述：数字字符串按万为单位格式化
     *
     * @param text
     * @return String
     */
    public static String formatNumber(String text) {
        // Uses the same four-place shift as formatNoUnitNumber and adds the 万 suffix. Trailing
        // zero decimals are dropped, so "120000" gives "12万", "123000" gives "12.3万" and "123456"
        // gives "12.34万". Empty input gives "0".
        String result;
        if (TextUtils.isEmpty(text)) {
            result = "0";
        } else if (text.length() >= 5) {
            result = text.substring(0, text.length() - 4);
            String temp = text.substring(text.length() - 4, text.length());
            String lastText = temp.substring(1, temp.length() - 2);
            String lastText2 = temp.substring(0, 1);
            if ("0".equals(lastText)) {
                if ("0".equals(lastText2)) {
                    result += "万";
                } else {
                    result += "." + temp.substring(0, 1) + "万";
                }
            } else {
                result += "." + temp.substring(0, 2) + "万";
            }
        } else {
            result = text;
        }
        return result;
    }

    /**
     * 描述：数字按万为单位换算
     *
     * @param number
     * @return float
     */
    public static float formatHasUnitFolatNumber(float number) {
        float resultNumber = 0;
        if (number == 0)
            return resultNumber;

        String resultText;
        // Float.toString switches to exponent form from 10^7 upwards, e.g. "1.2345678E7".
        // BigDecimal turns that back into plain digits so that the length-based slicing below
        // still works.
        if (String.valueOf(number).indexOf("E") > 0 || String.valueOf(number).indexOf("e") > 0) {
            try {
                BigDecimal bd = new BigDecimal(number);
                resultText = String.valueOf(bd.toPlainString());
            } catch (Exception e) {
                return resultNumber;
            }
        } else {
            resultText = String.valueOf(number);
        }

        // The fraction is dropped before scaling, so 123456.7f becomes "123456" and then 12.34.
        if (resultText.contains(".")) {
            int indexOf = resultText.indexOf(".");
            resultText = resultText.substring(0, indexOf);
        }
        String result;
        if (resultText.length() >= 5) {
            result = resultText.substring(0, resultText.length() - 4);
            String temp = resultText.substring(resultText.length() - 4, resultText.length());

            String lastText = temp.substring(1, temp.length() - 2);
            String lastText2 = temp.substring(0, 1);
            if ("0".equals(lastText)) {
                if (!"0".equals(lastText2)) {
                    result += "." + temp.substring(0, 1);
                }
            } else {
                result += "." + temp.substring(0, 2);
            }
        } else {
            result = resultText;
        }

        try {
            resultNumber = Float.parseFloat(result);
        } catch (NumberFormatException e) {

        }
        return resultNumber;
    }

    /**
     * 描述：数字按万为单位换算
     *
     * @param number
     * @return int
     */
    public static int formatHasUnitFolatNumber(int number) {
        // The same scaling as the float overload, but the parsed value is cast to int, which
        // truncates the decimals. For example 123456 gives "12.34" and then 12, and 9999 is
        // returned unchanged.
        int resultNumber = 0;
        if (number == 0)
            return resultNumber;

        String resultText = String.valueOf(number);

        if (resultText.contains(".")) {
            int indexOf = resultText.indexOf(".");
            resultText = resultText.substring(0, indexOf);
        }
        String result;
        if (resultText.length() >= 5) {
            result = resultText.substring(0, resultText.length() - 4);
            String temp = resultText.substring(resultText.length() - 4, resultText.length());

            String lastText = temp.substring(1, temp.length() - 2);
            if ("0".equals(lastText)) {
                result += "." + temp.substring(0, 1);
            } else {
                result += "." + temp.substring(0, 2);
            }
        } else {
            result = resultText;
        }

        try {
            resultNumber = (int) Double.parseDouble(result);
        } catch (NumberFormatException e) {

        }
        return resultNumber;
    }

    /**
     * 描述：获取最近一个已过的整点45分（HH:45）
     *
     * @return String
     */
    public static String getTimeByMinute() {
        // Returns the latest hh:45 that has already passed. For example 10:50 gives "10:45", 10:45
        // and 10:30 give "9:45", and 00:20 wraps to "23:45". The hour isn't zero-padded.
        Calendar calendar = Calendar.getInstance();
        String resultTime;
        if (calendar.get(Calendar.MINUTE) > 45) {
            resultTime = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + "45";
        } else {
            int hour = calendar.get(Calendar.HOUR_OF_DAY) - 1;
            if (hour < 0)
                hour = 23;
            resultTime = String.valueOf(hour) + ":" + "45";
        }
        return resultTime;
    }

    public static String splitMACAddress(String text) {
        String macAddress = text;
        // Takes everything after the first "mac=". When it has no colons, a ':' is inserted after
        // every two characters and the text is cut at the last ':', so "a1b2c3d4e5f6" gives
        // "a1:b2:c3:d4:e5:f6". With an odd count the final character is cut off, e.g. "abc" gives
        // "ab".
        if (!TextUtils.isEmpty(text) && text.contains("mac=")) {
            int indexOf = text.indexOf("mac=");
            macAddress = text.substring(indexOf + 4, text.length());

            if (!TextUtils.isEmpty(macAddress) && !macAddress.contains(":")) {
                String regex = "(.{2})";
                macAddress = macAddress.replaceAll(regex, "$1:");
                int lastIndexOf = macAddress.lastIndexOf(":");
                macAddress = macAddress.substring(0, lastIndexOf);
            }
        }

        return macAddress;
    }

    public static String splitFormatTime(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Parsing then formatting again normalises the text to zero-padded yyyy-MM-dd.
        // parse(String) reads only the leading date and ignores whatever follows it, such as a
        // time of day. Failures return "".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        String dateStr = "";
        try {
            Date date = format.parse(text);
            dateStr = format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    public static long getTime(String text) {
        long millionSeconds = 0;
        if (!TextUtils.isEmpty(text)) {
            // Returns the epoch milliseconds at midnight of that date in the device's default time
            // zone, or 0 when the text is empty or can't be parsed.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

            try {
                Date date = formatter.parse(text);
                millionSeconds = date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return millionSeconds;
    }

    /**
     * 描述：手机号码隐藏4位
     *
     * @param phone
     * @return String
     */

    public static String hiddenPhone(String phone) {
        // Masking happens only when RegexUtils.checkMobile accepts the number. The first three and
        // last four digits are kept, e.g. "13812345678" gives "138****5678".
        if (RegexUtils.checkMobile(phone)) {
            phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }
        return phone;
    }


    /***
     * 描述：隐藏部分身份证号码：6到14位*号码隐藏
     *
     * @param idCard
     * @return String
     */

    public static String hiddenIdCard(String idCard) {
        // Replaces positions 6 to 13 with eight '*', so an 18-character ID keeps its first six and
        // last four characters. idCard must be non-null and at least 6 characters long, or replace
        // throws.
        StringBuilder sb = new StringBuilder(idCard);
        sb.replace(6, 14, "********");
        return sb.toString();
    }

    public static Activity getActivity() {
        Class activityThreadClass;
        try {
            // Reads ActivityThread's mActivities map and each record's paused and activity fields
            // by reflection. It returns the first record that isn't paused, in the map's iteration
            // order, or null when none is found or a listed reflection exception occurs.
            activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(activityRecord);
                    return activity;
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 判断字符串只含有字母、数字和中文
     *
     * @param str
     * @return
     */
    public static boolean isText(String str) {
        // Inside the brackets '|' is a literal character, so this class accepts ASCII letters,
        // digits, the CJK range and '|'. The '+' makes the empty string return false.
        return str.matches("[a-zA-Z|0-9|\u4E00-\u9FA5]+");
    }

    /**
     * @return MD5字符串
     * @Description 生成字符串的MD5值
     */
    public static String getMD5(String info) {
        String str = "";
        try {
            // 使用MD5算法且转换utf-8格式
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // The text is hashed as UTF-8 bytes. Each byte is written as two lowercase hex digits,
            // with a leading '0' when needed (0x0A gives "0a"), so the result has 32 characters.
            // If an exception is caught, the result is "".
            md5.update(info.getBytes("UTF-8"));
            byte[] encryption = md5.digest();
            StringBuffer strBuf = new StringBuffer();
            for (int i = 0; i < encryption.length; i++) {
                if (Integer.toHexString(0xff & encryption[i]).length() == 1) {
                    strBuf.append("0").append(Integer.toHexString(0xff & encryption[i]));
                } else {
                    strBuf.append(Integer.toHexString(0xff & encryption[i]));
                }
            }
            str = strBuf.toString();
        } catch (NoSuchAlgorithmException e) {
        } catch (UnsupportedEncodingException e) {
        }

        return str;
    }

    /***
     * 判断字符串规则：数字字母组合
     * @param str
     * @return
     */
    public static boolean isPasswordRule(String str) {
        //不能是纯数字或纯字母，且以数字或字母开头
        String regEx = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]";
        // find() with the '^' anchor checks only the first character, after the look-aheads have
        // ruled out all-digit and all-letter strings. "abc123" and "abc!" pass, while "123456" and
        // "!abc1" fail.
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.find();
    }

    /***
     * 判断字符串是否存在标点
     * @param str
     * @return  true 待验证字符串包含标点 否则反之
     */
    public static boolean formatPunctuation(String str) {
        // The class includes ASCII and full-width or Chinese punctuation. find() returns true as
        // soon as any one of these characters appears anywhere in str.
        String regEx = "[`~!@#$^&*()=|{}':;',\\[\\].<>/?~！@#￥……&*（）——|{}【】‘；：”“'。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.find();
    }
}
