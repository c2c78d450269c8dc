/*
 * Converts between two-digit grade codes, grade labels and class names that contain the 级 marker.
 * In a code, the tens digit picks the school stage and the units digit the year within it.
 */
package cn.welraria.login.utils;

public class StringUtils {
    public static String getGradeFullNumber(String gradeLevel){
        // Example: "2019" becomes "2019级", which getClassYearOfName turns back into "2019".
        return gradeLevel + "级";
    }

    public static String getClassOfName(String className){
        // Example: in "2019级3班" the last 级 is at index 4, so the result is "3班". With no 级, the
        // index is -1 and the whole name is returned.
        int indexOfLevel = className.lastIndexOf("级");

        return className.substring(indexOfLevel + 1,className.length());
    }

    public static String getClassYearOfName(String className){
        int indexOfLevel = className.lastIndexOf("级");

        // Example: "2019级3班" gives "2019". With no 级, substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        return className.substring(0,indexOfLevel);
    }


    public static String getGradeLevelOfNumber(int gradeNumber){
        // Codes 11–19, 21–26, 31–36 and 41–45 map to the four stages; for example, 23 gives "初中",
        // and 27 or 0 gives "未知".
        if (gradeNumber == 11 || gradeNumber == 12 || gradeNumber == 13
        || gradeNumber == 14 || gradeNumber == 15 || gradeNumber == 16
        || gradeNumber == 17 || gradeNumber == 18 || gradeNumber == 19){
            return "小学";
        } else if (gradeNumber == 21 || gradeNumber == 22 || gradeNumber == 23
                || gradeNumber == 24 || gradeNumber == 25 || gradeNumber == 26){
            return "初中";
        } else if (gradeNumber == 31 || gradeNumber == 32 || gradeNumber == 33
        || gradeNumber == 34 || gradeNumber == 35 || gradeNumber == 36){
            return "高中";
        } else if (gradeNumber == 41 || gradeNumber == 42|| gradeNumber == 43
        || gradeNumber == 44|| gradeNumber == 45){
            return "大学";
        }else{
            return "未知";
        }
    }

    /**
     * Covers fewer codes than getGradeLevelOfNumber: 18, 19, 25, 26, 35 and 36 have a stage there
     * but give "未知" here.
     */
    public static String getGradeNameOfNumber(int gradeNumber){
        if (gradeNumber == 11){
            return "一年级";
        }else if (gradeNumber == 12){
            return "二年级";
        }else if (gradeNumber == 13){
            return "三年级";
        }else if (gradeNumber == 14){
            return "四年级";
        }else if (gradeNumber == 15){
            return "五年级";
        }else if (gradeNumber == 16){
            return "六年级";
        }else if (gradeNumber == 17){
            return "七年级";
        }else if (gradeNumber == 21){
            return "初一";
        }else if (gradeNumber == 22){
            return "初二";
        }else if (gradeNumber == 23){
            return "初三";
        }else if (gradeNumber == 24){
            return "初四";
        }else if (gradeNumber == 31){
            return "高一";
        }else if (gradeNumber == 32){
            return "高二";
        }else if (gradeNumber == 33){
            return "高三";
        }else if (gradeNumber == 34){
            return "高四";
        }else if (gradeNumber == 41){
            return "大一";
        }else if (gradeNumber == 42){
            return "大二";
        }else if (gradeNumber == 43){
            return "大三";
        }else if (gradeNumber == 44){
            return "大四";
        }else if (gradeNumber == 45){
            return "大五";
        }else{
            return "未知";
        }
    }
}
