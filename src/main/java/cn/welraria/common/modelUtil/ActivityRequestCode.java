/*
 * Holds int request codes for starting activities for a result, grouped by the screen that uses
 * them. Values are plain ints with no clash check, so a new code must not reuse one already
 * listed; for example, 504 is already SCHOOL_CODE.
 */
package cn.welraria.common.modelUtil;

public class ActivityRequestCode {
    /*HomeActivity*/
    /**切换圆点跳转我的界面*/
    public static final int HOME_SWITCH = 101;
    /**家庭-切换圆点跳转我的界面*/
    public static final int HOME_COM = 102;
    /**家庭-跳转我的界面-编辑身份码*/
    public static final int HOME_EDIT = 104;

    /*MySelfActivity*/
    /**我的-切换我的界面-切换选择学生*/
    public static final int MY_SWITCH = 501;





    /**选择年级*/
    public static final int GRADE_CODE = 505;
    /**选择班级*/
    public static final int CLASS_CODE = 506;
    /**选择学校*/
     public static final int SCHOOL_CODE = 504;
    /**登录*/
    public static final int LOGIN_CODE = 111;




    /**
     * 509 and 510 continue the 50x series used by the self screen's codes above.
     */
    public static final int MY_UPDATA = 509;
    public static final int COMMON_TO_USER = 510;




}
