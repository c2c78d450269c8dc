package cn.welraria.login.model;

/**
 * Body of authentication/user/getMobileCode: which kind of code (0 login, 1 change phone,
 * 2 identity check, 3 forgotten password), the phone it goes to and the request sign. Sent by the
 * login presenters and, as JSON, by IdentificationActivity through common's service.
 */
public class GetCodeBody {
    private int type;
    private String mobile;
    private String sign;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        return "GetCodeBody{type=" + type + ", mobile='" + mobile + "', sign='" + sign + "'}";
    }
}
