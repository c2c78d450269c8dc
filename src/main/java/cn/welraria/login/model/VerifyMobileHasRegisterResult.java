package cn.welraria.login.model;

/**
 * Reply of shanks-authentication-service/user/verifyMobileHasRegister: data is true when the
 * phone already belongs to an account.
 */
public class VerifyMobileHasRegisterResult {
    private boolean data;

    public boolean isData() {
        return data;
    }
}
