package cn.welraria.login.model;

/**
 * Reply of authentication/user/initPassword; the app reads only the HTTP status.
 */
public class SetPwdResult {
}
