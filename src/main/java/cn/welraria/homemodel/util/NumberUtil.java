package cn.welraria.homemodel.util;

public class NumberUtil {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * A number from 0 to 99 in Chinese numerals: 3 gives 三, 10 十, 12 十二, 20 二十, 21 二十一.
     */
    public static String execute(int number) {
        if (number < 10) {
            return DIGITS[number];
        }
        int tens = number / 10;
        int units = number % 10;
        return (tens == 1 ? "" : DIGITS[tens]) + "十" + (units == 0 ? "" : DIGITS[units]);
    }
}
