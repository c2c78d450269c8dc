/*
 * Holds relative request path strings for the user module as mutable static fields.
 */
package cn.welraria.usermodel;

public class UserModelUri {
    public static String GET_RELATE_EXERCISER_LIST = "getRelateExerciserList";

    //修改运动者信息
    public static String POST_MODIFY_EXERCISER_INFO = "modifyExerciserInfo";

    //总运动天数和跳绳时间
    public static String GET_ALL_EXERCISED_DAYS_AND_TIME = "getAllExerciseDaysAndTimes?exerciseId=%s";

    /**
     * Takes no format argument, unlike the days-and-times path, which needs one %s.
     */
    public static String GET_EXERCISER = "getExerciserInfo";
}
