/*
 * Static endpoint-name strings; GET_HOME_INFO holds only an ${exerciserId} template placeholder.
 */
package cn.welraria.homemodel.Model;

public class DefineModelUrl {
    public static String GET_HOME_INFO = "${exerciserId}"; // 查询运动员主页


    public static String GET_EXERCISER = "getExerciserInfo";
    public static String GET_RELATE_EXERCISER_LIST = "getRelateExerciserList";


}
