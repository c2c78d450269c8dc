package cn.welraria.homemodel.util;

/**
 * The home part's string helpers; the grade names are those of cn.welraria.login.utils.StringUtils.
 */
public class StringUtils extends cn.welraria.login.utils.StringUtils {

    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /**
     * The text between the first from and the first to after it: ("2019级3班", "级", "班") gives "3".
     */
    public static String subString(String src, String from, String to) {
        int begin = src.indexOf(from) + from.length();
        return src.substring(begin, src.indexOf(to, begin));
    }

    /**
     * The day of the week of an index 1 (Monday) to 7 (Sunday): 1 gives 周一.
     */
    public static String numberToWeek(Integer number) {
        return WEEK[number - 1];
    }
}
