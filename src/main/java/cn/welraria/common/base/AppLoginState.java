/*
 * Integer constants 0 to 3 that name the states of the login flow.
 */
package cn.welraria.common.base;

public class AppLoginState {
    public  static final Integer NOT_LOGIN = 0;
    public static final Integer SET_PWD= 1;
    public static final Integer CREATE_USER= 2;
    public static final Integer LOGIN_SUCCESS= 3;


}
