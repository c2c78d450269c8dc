package cn.welraria.login.model;

/**
 * Body of authentication/user/initPassword: the new password of the logged-in user.
 */
public class SetPwdBody {
    private String password;

    public void setPassword(String password) {
        this.password = password;
    }
}
