package cn.welraria.login.model;

/**
 * Reply of the OAuth token call authentication/oauth/token.
 */
public class LoginByPwdResult {
    private String access_token;
    private String refresh_token;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
