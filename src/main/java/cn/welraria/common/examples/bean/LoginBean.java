package cn.welraria.common.examples.bean;

/**
 * The token reply of the example login.
 */
public class LoginBean {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
