/*
 * Static string helpers for form checks, random text, display formatting and decimal arithmetic.
 * The distance helpers work as a chain: getShouldShowDistance picks a precision from the size of a
 * meter value, and formatDecimalAbandon divides by 1000 and cuts to that many decimals. The
 * formatting helpers build BigDecimal from Double.toString or from the given text, so the printed
 * digits follow the decimal form of the input.
 */
package cn.welraria.common.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("unused")
public class StringUtil {

    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Whitespace-only text also counts as empty; trim removes only characters up to the ASCII
     * space, so a full-width space is kept.
     */
    public static boolean isNull(String string) {
        return string == null || string.trim().equals("");
    }

    /**
     * Checks the length only, not that every character is a digit; a null argument throws.
     */
    public static boolean phoneNumberLength(String phone) {
        return phone.length() == 11;
    }

    /**
     * Accepts 6 to 18 characters inclusive.
     */
    public static boolean passwordLength(String password) {
        return password.length() >= 6 && password.length() <= 18;
    }

    public static boolean containSpace(String code) {
        // Catches both the ASCII space and the full-width space U+3000, but not tabs or line
        // breaks.
        return code.contains(" ") || code.contains("\u3000");
    }

    /**
     * 输入全部由汉字、英文字母（及日文、韩文字符）组成时返回true，否则返回false
     */
    public static boolean isLetterOrChinese(String input) {
        // The anchors and + require at least one character, so an empty string returns false.
        String regex = "^[a-zA-Z\u4E00-\u9FA5\u0800-\u4e00\uAC00-\uD7FF]+$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        return matcher.matches();
    }

    /**
     * Draws each of the code characters from 62 letters and digits with a new Random; zero or a
     * negative length returns an empty string.
     */
    public static String randomString(int code) {
        String a = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < code; i++) {
            buffer.append(a.charAt(random.nextInt(a.length())));
        }
        return buffer.toString();
    }

    /**
     * 从url路径上获取文件名称
     */
    public static String getNameFromUrl(String url) {
        try {
            // With no slash, lastIndexOf gives -1, so the whole text is returned; a null url is
            // caught and yields null.
            return url.substring(url.lastIndexOf("/") + 1);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Cycles the dots with a counter: 5 gives one dot, 6 two, 7 three and 8 none; a negative
     * counter leaves a non-positive remainder and so never adds dots.
     */
    public static String getUploadText(String text, int i) {
        switch (i % 4) {
            case 1:
                return text + ".";
            case 2:
                return text + "..";
            case 3:
                return text + "...";
            default:
                return text;
        }
    }

    /**
     * 根据所给的距离值，获取用户应看到的距离大小
     * 1、> 0m 小于10km 显示 0.00km;
     * 2、>= 10km 小于 100km 显示 00.0km
     * 3、>= 100km 显示 000km
     *
     * @param distance 距离值（米）
     * @return 要显示的距离值
     */
    public static String getShouldShowDistance(double distance) {
        // Zero and negative distances print as 0.00; under 10 km two decimals are kept, e.g. 5678
        // m gives "5.67" because digits are cut rather than rounded, while 12345 m gives "12.3"
        // and 123456 m gives "123".
        if (distance <= 0) {
            return "0.00";
        } else if (distance > 0 && distance < 1.0e4) {
            return formatDecimalAbandon(distance, 2);
        } else if (distance >= 1.0e4 && distance < 1.0e5) {
            return formatDecimalAbandon(distance, 1);
        } else {
            return formatDecimalAbandon(distance, 0);
        }
    }

    /**
     * 四舍五入不够位则添0(默认转为千米格式四舍五入)
     */
    public static String formatDecimalHalfUp(double value, int scale) {
        return formatDecimalHalfUp(value, 1000d, scale);
    }

    /**
     * 四舍五入不够位则添0
     */
    public static String formatDecimalHalfUp(double value, double divisor, int scale) {
        // Building from Double.toString avoids the binary expansion of the double, so 1235 with
        // the default divisor and scale 2 is 1.235 and rounds to "1.24".
        return (new BigDecimal(Double.toString(value)).divide(new BigDecimal(Double.toString(divisor)), scale,
                BigDecimal.ROUND_HALF_UP)).toString();
    }

    /**
     * 直接舍去不够位则添0(默认转为千米格式)
     */
    public static String formatDecimalAbandon(double value, int scale) {
        // ROUND_DOWN cuts toward zero, so -1999 at scale 0 becomes "-1", and the scale pads zeros:
        // 2000 at scale 2 gives "2.00".
        return (new BigDecimal(Double.toString(value)).divide(B_D_TH, scale,
                BigDecimal.ROUND_DOWN)).toString();
    }

    /**
     * Divisor for the meter to kilometer step in formatDecimalAbandon; as a static field it is set
     * before any method runs.
     */
    private static final BigDecimal B_D_TH = new BigDecimal(1000);

    public static String accurateMultiplication(String multiplicand, String multiplier) {
        // Both factors are parsed from text, so the product is exact before its single rounding:
        // "1.25" times "3" is 3.75 and prints "3.8"; non-numeric text throws
        // NumberFormatException.
        return new BigDecimal(multiplicand).multiply(new
                BigDecimal(multiplier)).setScale(1, RoundingMode.HALF_UP).toString();
    }

    /**
     * 精确小数点后数字位数 四舍五入
     *
     * @return String
     */
    public static String scaleDecimal(String doubleString, int decimal) {
        // Null or empty text returns an empty string; other non-numeric text throws
        // NumberFormatException.
        if (TextUtils.isEmpty(doubleString)) return "";
        return new BigDecimal(doubleString).setScale(decimal, RoundingMode.HALF_UP).toString();
    }

    public static String removeHtmlLabel(String content) {
        // Tags are stripped first, then each listed entity is deleted rather than decoded, so
        // "a&amp;b" becomes "ab".
        return replaceMarks(content,
                "<[^>]*>",
                "&quot;",
                "&amp;",
                "&lt;",
                "&gt;",
                "&ldquo;",
                "&rdquo;",
                "&nbsp;");
    }

    /**
     * Each argument is used as a regular expression and applied in the given order; a null content
     * or array returns content unchanged.
     */
    public static String replaceMarks(String content, String... regex) {
        if (regex != null && content != null) {
            for (String reg : regex) {
                content = content.replaceAll(reg, "");
            }
        }
        return content;
    }


    public static double addAllNum(double... values) {
        // A null array returns 0, and an empty one also sums to 0.
        if (values == null) return 0;

        BigDecimal result = new BigDecimal("0");
        for (double item : values) {
            // new BigDecimal(double) keeps the exact binary value, so the sum carries the doubles'
            // representation error before it is turned back into a double.
            result = result.add(new BigDecimal(item));
        }
        return result.doubleValue();
    }

    /**
     * 计算卡路里  ：NT=T*(W*V) 卡路里=运动时间*（体重*运动速度） 运动时间：毫秒
     *
     * @param time     运动时间
     * @param weigth   体重
     * @param velocity 运动速度
     */
    @SuppressWarnings("SuspiciousNameCombination")
    public static int calculateCalories(int time, double weigth, double velocity) {
        double kcal = 24000;
        // With velocity 2, weight 60 and one hour (3600000 ms), nt is 24000/14 + 1, about 1715.29,
        // and the product divided by the milliseconds in an hour gives about 205834, truncated to
        // int.
        double nt = (kcal / ((7 * velocity)) + 1);
        double cal = nt * weigth * velocity * time;
        cal = cal / (1000 * 3600);
        return (int) cal;
    }
}
