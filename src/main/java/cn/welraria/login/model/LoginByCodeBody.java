package cn.welraria.login.model;

/**
 * Body of authentication/user/login and shanks-authentication-service/user/modMobile: the SMS
 * code, the phone it was sent to and the code type (see CodeActivity.mType).
 */
public class LoginByCodeBody {
    private String verifyCode;
    private String phone;
    private int type;

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(int type) {
        this.type = type;
    }
}
