/*
 * Collects route path strings, grouped by module. Each value is a two-segment path whose first
 * segment names its group; for example, LOGIN_INPUT_PWD is /login/inputPwd in the login group.
 * Senders and receivers must use the same constant, since routes are plain strings and nothing
 * checks them.
 */
package cn.welraria.common.modelUtil;

public class AppRoutingUri {
    /*公共组件*/
    public static final String COMMON_SELECT_TRAINER = "/common/selectTrainer";
    public static final String COMMON_SHARE_ITEMS = "/common/share";
    public static final String COMMON_RESULTACTIVITY = "/common/resultActivity";

    /*主界面*/
    public static final String APP_MAIN = "/app/mainActivity";
    /**
     * APP_SEETING (/app/setting) and USER_SEETING (/user/setting) share the second segment; only
     * the group segment tells them apart.
     */
    public static final String APP_SEETING = "/app/setting";
    public static final String APP_ACCOUNT = "/app/account";

    /*登录*/
    public static final String LOGIN_LOGINACTIVITY = "/login/loginActivity";
    public static final String LOGIN_IDENTIFCATION = "/login/identification";
    public static final String LOGIN_ADDNEWPHONE = "/login/addNewPhone";
    public static final String LOGIN_INPUT_PWD = "/login/inputPwd";
    public static final String LOGIN_AGREEMENT = "/login/agreement";
    public static final String LOGIN_CREATEUSET = "/login/createUser";

    /* 我的界面*/
    public static final String USER_SEETING = "/user/setting";
    public static final String USER_EDIT = "/user/edit";
    public static final String USER_SPORT_STATISTiCS = "/user/statistics";
    public static final String USER_SWITCH = "/user/switch";
    /**
     * Has the same second segment as LOGIN_IDENTIFCATION but sits in the user group, so the two
     * routes are distinct.
     */
    public static final String USER_IDENTIFCATION = "/user/identification";


    /**训练包*/
    public static final String TRAIN_COMPONENTS = "/train/com";
    /*运动--》日历运动*/
    public static final String CALENDAR_MSPORTACTIVIT = "/calendar/mysport";
    /*首页--》单部运动*/
    public static final String HOME_SINGLE_SPORT = "/home/singleSport";
    /*首页--》计划详细信息*/
    public static final String HOME_PLAN_DETAIL = "/home/trainDetail";
    /*首页--》运动组合*/
    public static final String HOME_SPORT_COM = "/home/sportCom";
    /*首页--》运动筛选*/
    public static final String HOME_SPORT_SELECT = "/home/sportSelect";
    /*运动-》运动详情时间*/
    public static final String SPORT_SPORT_CALENDER = "/sport/sportCalender";


}
